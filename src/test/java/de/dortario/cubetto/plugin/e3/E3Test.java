package de.dortario.cubetto.plugin.e3;

import static java.util.concurrent.TimeUnit.SECONDS;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.plugin.MenuItem;
import com.semture.ecube.plugin.SelectionManager;
import com.semture.ecube.plugin.Session;
import com.semture.ecube.util.Etz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeoutException;

import javax.swing.AbstractButton;
import javax.swing.CellRendererPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;

/**
 * Grundlage der Tests: ein Repository aus e3.etz und kleinen .etz-Texten, das Plug-in darauf
 * und das Beantworten modaler Dialoge.
 */
public abstract class E3Test {
	/**
	 * Futures of all answer calls in a test. closeWindows cancels them, which makes isDone true,
	 * so answer threads still polling stop once the test ends.
	 */
	private static final List<CompletableFuture<List<String>>> pending = new ArrayList<>();

	protected Session session;
	/**
	 * One table for all sources of a read, so a later source can refer to ids from e3.etz or an
	 * earlier source, e.g. modelType=mt.E3.
	 */
	protected final Map<String, Object> ids = new HashMap<>();

	/**
	 * liest e3.etz und danach jede Quelle in eine neue Sitzung: eine .etz-Datei neben den Tests (Name endet
	 * auf .etz) oder .etz-Zeilen; alle mit derselben ids-Tabelle
	 */
	protected void read(String... sources) throws IOException {
		// A new session and an empty table on every call, so a test may call read several times
		// and each time starts from these sources only.
		session = new Session();
		ids.clear();
		// e3.etz goes first because the other sources refer to its ids (mt.E3, ot.*, pt.*).
		load(getClass().getClassLoader().getResourceAsStream("de/dortario/cubetto/plugin/e3/ressources/e3.etz"));
		for (String source : sources) {
			// E3Test.class resolves a name relative to this package, even when the test class
			// lives in a subpackage. Any other text is parsed as .etz lines.
			load(source.endsWith(".etz")
					? E3Test.class.getResourceAsStream(source)
					: new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8)));
		}
	}

	/**
	 * shop.etz (ein konsistentes E³-Modell "m") als Text, geändert: eine Zeile mit der id einer Änderung wird durch
	 * sie ersetzt, bei einer id allein gestrichen; die übrigen Änderungen werden angehängt
	 */
	protected static String shop(String... changes) throws IOException {
		List<String> lines;
		try (InputStream in = E3Test.class.getResourceAsStream("shop.etz")) {
			lines = new ArrayList<>(List.of(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")));
		}
		for (String change : changes) {
			// The id is the text before the first space, so a change without a space is the bare
			// id and deletes its line.
			String id = change.split(" ")[0];
			int i = 0;
			// The trailing space keeps id "name" from matching the line "name.min ...". Only the
			// first matching line is changed, and changes apply in order, so a later change sees
			// the earlier ones.
			while (i < lines.size() && !lines.get(i).startsWith(id + " ")) {
				i++;
			}
			if (i == lines.size()) {
				lines.add(change);
			}
			else if (change.equals(id)) {
				lines.remove(i);
			}
			else {
				lines.set(i, change);
			}
		}
		return String.join("\n", lines);
	}

	private void load(InputStream in) throws IOException {
		// Closes the stream also when Etz.read throws.
		try (in) {
			Etz.read(session.getRepository(), in, ids);
		}
	}

	@SuppressWarnings("unchecked")
	protected <T> T get(String id) {
		// Unchecked: a wrong target type fails with a ClassCastException at the caller's
		// assignment, not here.
		return (T) ids.get(id);
	}

	/** das Plug-in, wie das Toolset es startet, mit dem Element der id (null: nichts) ausgewählt */
	protected TranslationPlugin plugin(String selected) {
		TranslationPlugin plugin = new TranslationPlugin();
		plugin.init(session, null, selected == null ? new SelectionManager() : new SelectionManager((Object) get(selected)));
		return plugin;
	}

	/** führt den Menüeintrag mit diesem Text aus; liefert die seitdem erzeugten Elemente */
	protected List<E3Object> run(String selected, String menuText) {
		// Relies on the repository appending new elements to this list, so everything from index
		// before onwards was created by the action.
		List<E3Object> elements = session.getRepository().getElements();
		int before = elements.size();
		// Every item with this text runs. If none matches, nothing runs and the result is empty.
		for (MenuItem item : plugin(selected).getMenuItems()) {
			if (item.getText().equals(menuText)) {
				item.getAction().run();
			}
		}
		return new ArrayList<>(elements.subList(before, elements.size()));
	}

	/** die Namen der Elemente: "[a, b]" */
	protected static String names(List<? extends E3Object> elements) {
		return elements.stream().map(E3Object::getName).toList().toString();
	}

	/** die Elemente der Klasse */
	protected static <T> List<T> of(Class<T> type, List<?> elements) {
		return elements.stream().filter(type::isInstance).map(type::cast).toList();
	}

	/**
	 * beantwortet von einem anderen Thread aus den nächsten sichtbaren modalen Dialog: wählt in seiner Liste
	 * den Eintrag select (falls nicht null) und drückt den Knopf button; liefert Titel und Texte des Dialogs
	 */
	protected static CompletableFuture<List<String>> answer(String button, String select) {
		// Must be called before run, because run does not return while the modal dialog is open.
		CompletableFuture<List<String>> texts = new CompletableFuture<>();
		pending.add(texts);
		Thread thread = new Thread(() -> {
			// Polls every 50 ms on the event thread for at most 40 s, and stops as soon as the
			// future is done or cancelled.
			for (long end = System.currentTimeMillis() + 40000; !texts.isDone() && System.currentTimeMillis() < end;) {
				try {
					SwingUtilities.invokeAndWait(() -> {
						for (Window window : Window.getWindows()) {
							if (window instanceof Dialog dialog && dialog.isModal() && dialog.isShowing()) {
								AbstractButton found = find(dialog, AbstractButton.class, button);
								JList<?> list = find(dialog, JList.class, null);
								// !texts.isDone means only the first matching dialog is answered.
								if (found != null && !texts.isDone()) {
									// With select null nothing is selected. Entries are compared
									// by String.valueOf, and the last match wins.
									for (int i = 0; select != null && i < list.getModel().getSize(); i++) {
										if (select.equals(String.valueOf(list.getModel().getElementAt(i)))) {
											list.setSelectedIndex(i);
										}
									}
									// The texts are taken before the click, since the click may
									// close the dialog.
									texts.complete(texts(dialog));
									found.doClick(0);
								}
							}
						}
					});
					Thread.sleep(50);
				}
				catch (Exception e) {
					texts.completeExceptionally(e);
				}
			}
			// Has no effect if the future was already completed or cancelled.
			texts.completeExceptionally(new TimeoutException("kein modaler Dialog mit " + button));
		});
		thread.setDaemon(true);
		thread.start();
		return texts;
	}

	/** Titel und Texte des Dialogs, den answer beantwortet hat */
	protected static List<String> answered(CompletableFuture<List<String>> texts) throws Exception {
		// Waits 15 s, less than the 40 s of polling. A dialog that never appears gives a
		// TimeoutException here.
		return texts.get(15, SECONDS);
	}

	/** Titel und Texte des sichtbaren Fensters mit diesem Titel, sonst null */
	protected static List<String> showing(String title) throws Exception {
		// Checks no modality, so it also finds a window that is still open after run has returned.
		// Of several with the title, the first in Window.getWindows is used.
		List<List<String>> result = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof Dialog dialog && dialog.isShowing() && title.equals(dialog.getTitle())) {
					result.add(texts(dialog));
				}
			}
		});
		return result.isEmpty() ? null : result.get(0);
	}

	/** Titel, dann die Texte der Beschriftungen, Textfelder, Listen und Tabellenzeilen ("Zelle | Zelle") */
	private static List<String> texts(Dialog dialog) {
		List<String> texts = new ArrayList<>(List.of(dialog.getTitle()));
		collect(dialog, texts);
		return texts;
	}

	private static void collect(Container container, List<String> texts) {
		for (Component c : container.getComponents()) {
			// Skipped because it holds the renderers of lists and tables; their contents are read
			// from the models below instead.
			if (c instanceof CellRendererPane) {
				continue;
			}
			// Only labels with text, and labels are not searched for children. Lists and tables
			// are not descended into either.
			if (c instanceof JLabel label && label.getText() != null && !label.getText().isEmpty()) {
				texts.add(label.getText());
			}
			else if (c instanceof JTextComponent text && c.isVisible() && !text.getText().isEmpty()) {
				texts.add(text.getText());
			}
			else if (c instanceof JList<?> list) {
				for (int i = 0; i < list.getModel().getSize(); i++) {
					texts.add(String.valueOf(list.getModel().getElementAt(i)));
				}
			}
			else if (c instanceof JTable table) {
				for (int row = 0; row < table.getRowCount(); row++) {
					List<String> cells = new ArrayList<>();
					for (int column = 0; column < table.getColumnCount(); column++) {
						cells.add(String.valueOf(table.getValueAt(row, column)));
					}
					texts.add(String.join(" | ", cells));
				}
			}
			else if (c instanceof Container inner) {
				collect(inner, texts);
			}
		}
	}

	private static <T> T find(Container container, Class<T> type, String text) {
		for (Component c : container.getComponents()) {
			// With a text, type must be AbstractButton or a subclass, or the cast fails. The
			// search is depth-first and returns the first hit in component order.
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return type.cast(c);
			}
			T inner = c instanceof Container ? find((Container) c, type, text) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	@AfterEach
	void closeWindows() throws Exception {
		// Cancelling first stops pending answer threads before the windows go away, so none of
		// them answers a dialog of the next test.
		pending.forEach(texts -> texts.cancel(false));
		pending.clear();
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}
}
