// Stand-in für das Cubetto Toolset (Host-Programm): lädt das E3-Plugin wie das Toolset, kein Original.
package com.semture.ecube;

import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.elements.types.ModelType;
import com.semture.ecube.plugin.MenuItem;
import com.semture.ecube.plugin.SelectionManager;
import com.semture.ecube.plugin.Session;
import com.semture.ecube.util.Etz;

import de.dortario.cubetto.plugin.e3.TranslationPlugin;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Startet das Plugin wie das Toolset: liest .etz-Dateien in ein Repository, wählt das genannte Modell oder den
 * genannten Modelltyp aus, übergibt Sitzung, Fenster und Auswahl und zeigt die Menüeinträge des Plugins.
 * Aufruf: Launcher [--save DATEI.etz] NAME DATEI.etz...
 */
public class Launcher {
	public static void main(String[] args) throws Exception {
		int first = 0;
		File save = null;
		if (args.length > 1 && args[0].equals("--save")) {
			save = new File(args[1]);
			first = 2;
		}
		if (args.length < first + 2) {
			System.err.println("Aufruf: Launcher [--save DATEI.etz] NAME DATEI.etz...");
			System.exit(2);
		}
		Session session = new Session();
		Map<String, Object> ids = new HashMap<String, Object>();
		for (int i = first + 1; i < args.length; i++) {
			try (InputStream in = Files.newInputStream(new File(args[i]).toPath())) {
				Etz.read(session.getRepository(), in, ids);
			}
		}
		E3Object selected = null;
		for (E3Object element : session.getRepository().getElements()) {
			if ((element instanceof Model || element instanceof ModelType) && args[first].equals(element.getName())) {
				selected = element;
				break;
			}
		}
		if (selected == null) {
			System.err.println("Kein Modell und kein Modelltyp mit dem Namen " + args[first]);
			System.exit(2);
		}
		File saveFile = save;
		E3Object selection = selected;
		SwingUtilities.invokeAndWait(() -> show(session, selection, saveFile));
	}

	private static void show(Session session, E3Object selected, File save) {
		JFrame frame = new JFrame("Cubetto Toolset (Stand-in) – " + selected.getName());
		TranslationPlugin plugin = new TranslationPlugin();
		plugin.init(session, frame, new SelectionManager(selected));

		List<MenuItem> items = new ArrayList<MenuItem>(plugin.getMenuItems());
		items.sort(Comparator.comparingInt(MenuItem::getGroup).thenComparingInt(MenuItem::getIndex));
		JMenu menu = new JMenu("Plugins");
		menu.setMnemonic('P');
		List<JMenuItem> menuItems = new ArrayList<JMenuItem>();
		for (MenuItem item : items) {
			JMenuItem menuItem = new JMenuItem(item.getText(), item.getIcon());
			menuItem.setMnemonic(item.getMnemonic());
			menuItem.setAccelerator(item.getAction().getKeyStroke());
			menuItem.setToolTipText(item.getAction().getTooltip());
			menuItem.setEnabled(item.getAction().canRun());
			menuItem.addActionListener(e -> {
				item.getAction().run();
				if (save != null) {
					try {
						Etz.write(session.getRepository(), save);
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			menu.add(menuItem);
			menuItems.add(menuItem);
		}
		menu.addMenuListener(new MenuListener() {
			public void menuSelected(MenuEvent e) {
				for (int i = 0; i < items.size(); i++) {
					menuItems.get(i).setEnabled(items.get(i).getAction().canRun());
				}
			}

			public void menuDeselected(MenuEvent e) {
			}

			public void menuCanceled(MenuEvent e) {
			}
		});
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		frame.setJMenuBar(bar);
		frame.add(new JLabel("  Ausgewählt: " + selected.getName() + " (" + selected.getClass().getSimpleName() + ")"));
		frame.setSize(600, 300);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}
}
