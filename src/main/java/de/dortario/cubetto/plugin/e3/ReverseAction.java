package de.dortario.cubetto.plugin.e3;

import com.semture.ecube.elements.Manager;
import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.elements.types.ModelType;
import com.semture.ecube.plugin.Action;
import com.semture.ecube.plugin.Session;
import com.semture.ecube.repository.cm.Key;

import de.dortario.cubetto.plugin.e3.consistency.ConsistencyCheck;
import de.dortario.cubetto.plugin.e3.consistency.ConsistencyResult;
import de.dortario.cubetto.plugin.e3.dialog.ConsistencyResultDialog;
import de.dortario.cubetto.plugin.e3.translation.Layout;
import de.dortario.cubetto.plugin.e3.translation.Reverse;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

/**
 * die Reverse-Action, die den Menüeintrag für die Reverse-Translation und einen
 * Shortcut zur Verfügung stellt
 *
 */
public class ReverseAction implements Action {
	/**
	 * Reference to the owning plugin; it supplies the selection, the manager, the frame and the
	 * ScriptHelper on every run.
	 */
	private TranslationPlugin plugin;
	
	/**
	 * ein JFileChooser für den SaveDialog
	 */
	private JFileChooser jf = new JFileChooser();
	
	/**
	 * der Dialog, in dem die Details zum Test (were, why) angezeigt werden
	 */
	private ConsistencyResultDialog testResultDialog;
	
	/**
	 * der ByteArrayOuputSteam für die Umleitung von Systemausgaben
	 */
	private ByteArrayOutputStream bos = new ByteArrayOutputStream();
	
	/**
	 * der Printstream, der die Ausgaben in den ByteArrayOuputStream schreibt
	 */
	private PrintStream ps = new PrintStream(bos);
	
	public ReverseAction(TranslationPlugin plugin) {
		this.plugin = plugin;
		testResultDialog = new ConsistencyResultDialog(plugin.getFrame());
		jf.resetChoosableFileFilters();
		// Directories are accepted so the user can move through folders. The extension match
		// ignores case, so both "a.etz" and "A.ETZ" are listed.
		jf.addChoosableFileFilter(new FileFilter() {
			public boolean accept(File file) {
	        	return file.isDirectory() || (file.getName().toLowerCase().endsWith(".etz"));
			}

			@Override
			public String getDescription() {
				return "Cubetto Toolset Konfiguration (*.etz)";
			}
	    });
	}

	/**
	 * wird aufgerufen, um festzustellen ob die Action in dem augenblickszustand
	 * durchführbar ist.
	 */
	@Override
	public boolean canRun() {
		// Any exception while looking up the selection, for example before init has set the
		// SelectionManager, makes the action not runnable.
		try {
			return (plugin.getSelectedModelType() !=null);
		}
		catch (Exception e) {
			return false;
		}
	}

	/**
	 * liefert die Hilfe zur Nutzung als String
	 */
	@Override
	public String getHelp() {
		return "Das Plugin funktioniert nur, wenn ein ModelTyp ausgewählt wird.";
	}

	/**
	 * liefert das Shortcut-Event für das Plugin
	 */
	@Override
	public KeyStroke getKeyStroke() {
		// Ctrl+Alt+R. The other actions use Ctrl+Alt+C and Ctrl+Alt+T, so the letters must stay
		// distinct.
		return KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK);
	}

	/**
	 * liefert den Name des Action-Elementes
	 * der Name identifiziert das Plugin bei anderen anzumeldenden Plugins,
	 * deshalb wird dieser Name bei der Registrierung angegeben
	 */
	@Override
	public String getName() {
		return "ReverseTranslation";
	}

	/**
	 * liefert den Tooltip
	 */
	@Override
	public String getTooltip() {
		return "Überprüft eine Typisierung in ein E3-Modell";
	}

	@Override
	public String getTransactionDescription() {
		return "";
	}

	/**
	 * Die Methode wird von der Plugin-Engine herangezogen, um zu klären, ob 
	 * vor der ClosePresentations und nach der ShowPresentations-Action die run-Methode 
	 * aufgerufen werden muss.
	 * Ist das nicht notwendig, sollte das Ergebnis false sein
	 */
	public boolean isClosePresentationsNeeded() {
		return false;
	}

	/**
	 * wird aufgerufen, um die Information zu erhalten,
	 * ob die Action eine Transaktion benötigt oder nicht
	 */
	@Override
	public boolean isTransactional() {
		// Transactional because run creates a new model through the repository builder.
		return true;
	}
	
	/**
	 * liefert das Icon für das Plugin.
	 */
	@Override
	public ImageIcon getIcon() {
		return null;
	}

	/**
	 * führt die Reverse-Translation aus
	 */
	@Override
	public void run() {
		// The original streams are kept so they can be restored. Between here and the restore, all
		// console output goes into bos and ends up in the result dialog.
		PrintStream out = System.out;
		PrintStream err = System.err;
		System.setOut(ps);
		System.setErr(ps);
		try {
			Manager manager = plugin.getManager();
			// This key literal also appears in TestAction.canRun and TranslationAction.canRun; all
			// three must stay identical.
			Key modelTypeKey = new Key(703812, 1171980095942L, 28986583, 9, 1171980026971L, 13723152);
			
			ModelType e3ModelType = (ModelType)manager.getE3Object(modelTypeKey);
			
			// Fallback: the bundled e3.etz is read into a separate session, and from here on
			// manager belongs to that session's repository. The new model is then created there,
			// not in the current repository.
			if(e3ModelType == null) {
				//E3-Modelltyp fehlt im Repository: Hilfskonfiguration aus den Ressourcen laden
				InputStream inputStream = ReverseAction.class.getClassLoader()
						.getResourceAsStream("de/dortario/cubetto/plugin/e3/ressources/e3.etz");
				
				Session session = plugin.getScripthelper().readETZ(plugin.getManager().getSession(), inputStream);
				manager = session.getRepository().getManager();
				e3ModelType = (ModelType)manager.getE3Object(modelTypeKey);
			}
			Model model = manager.getBuilder().createModel(plugin.getSelectedModelType().getName(), e3ModelType);
			Reverse reverse = new Reverse(manager); 
			reverse.translate(plugin.getSelectedModelType(), model);
			
			Layout layout = new Layout(reverse, manager);
			layout.layout(model);
			
			ConsistencyCheck consistencyCheck = new ConsistencyCheck();
			ConsistencyResult consistencyResult = consistencyCheck.checkConsistency(model);
			testResultDialog.getTestResultPanel().setTestResult(consistencyResult);
			
			// The managers differ only after the fallback. The model then exists only in the
			// helper session, so it is offered for saving as an etz file. Cancelling the dialog
			// leaves it unsaved.
			if(manager != plugin.getManager()) {
				//hier das Model in ein etz-file wegschreiben
				int returnVal = jf.showSaveDialog(plugin.getFrame());
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					plugin.getScripthelper().createETZ(jf.getSelectedFile(), model);
				}
			}
			else {
				// Only a result with no entries gets the success message; any other result is
				// shown by showIfNeeded below.
				if(consistencyResult.getEntries().isEmpty()) {
					plugin.getScripthelper().showInformation("Konsistenzprüfung", "Ihr Modell ist konsistent.");
				}
			}
			// reverse is reset only after layout, which was built with it, has finished.
			reverse.reset();
			layout.reset();
		}
		catch (Throwable t) {
			t.printStackTrace(ps);
			// Flushed so the trace is already in bos when it is read below.
			ps.flush();
			t.printStackTrace(err);
		}
		// Read before reset, so each run shows only its own output and the next run starts empty.
		testResultDialog.setError(bos.toString());
		bos.reset();
		// Streams are restored before the dialog is shown.
		System.setOut(out);
		System.setErr(err);
		testResultDialog.showIfNeeded();
	}
}
