package de.dortario.cubetto.plugin.e3;

import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.plugin.Action;
import com.semture.ecube.repository.cm.Key;

import de.dortario.cubetto.plugin.e3.consistency.ConsistencyCheck;
import de.dortario.cubetto.plugin.e3.consistency.ConsistencyResult;
import de.dortario.cubetto.plugin.e3.consistency.ConsistencyResultEntry;
import de.dortario.cubetto.plugin.e3.translation.Translation;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * die Translation-Action, die den Menüeintrag für die Translation und einen
 * Shortcut zur Verfügung stellt
 *
 */
public class TranslationAction implements Action {
	/**
	 * Reference to the owning plugin; the selection, manager, frame and test dialog are all taken
	 * from it.
	 */
	private TranslationPlugin plugin;
	
	/**
	 * Konstruktor
	 * 
	 * @param plugin Referenz auf das Plugin
	 */
	public TranslationAction(TranslationPlugin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * wird aufgerufen, um festzustellen ob die Action in dem augenblickszustand
	 * durchführbar ist.
	 */
	@Override
	public boolean canRun() {
		try {
			Model model = plugin.getSelectedModel();
			// Must stay identical to the key in ReverseAction.run and TestAction.canRun. A null
			// selection ends in an exception, which is reported as not runnable.
			return model.getModelType().getKey().equals(new Key(703812, 1171980095942L, 28986583, 9, 1171980026971L, 13723152));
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
		return "Das Plugin funktioniert nur, wenn ein E3-Modell ausgewählt wird.";
	}

	/**
	 * liefert das Shortcut-Event für das Plugin
	 */
	@Override
	public KeyStroke getKeyStroke() {
		// Ctrl+Alt+T; it must not collide with the C and R shortcuts of the other actions.
		return KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK);
	}

	/**
	 * liefert den Name des Action-Elementes
	 * der Name identifiziert das Plugin bei anderen anzumeldenden Plugins,
	 * deshalb wird dieser Name bei der Registrierung angegeben
	 */
	@Override
	public String getName() {
		return "E3-Translation";
	}

	/**
	 * liefert den Tooltip
	 */
	@Override
	public String getTooltip() {
		return "Überführt das E3-Modell in die Typebene.";
	}

	@Override
	public String getTransactionDescription() {
		return "E3-Modell in Typebene überführt";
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
		// Transactional because the translation writes through the repository manager.
		return true;
	}
	
	/**
	 * liefert das Icon für das Plugin.
	 */
	@Override
	public ImageIcon getIcon() {
		try {
			return new ImageIcon(getClass().getClassLoader().getResource("de/dortario/cubetto/plugin/e3/images/e3_translation.png"));
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * führt die translation aus
	 */
	@Override
	public void run() {
		// The check runs first; only entries marked as errors block the translation, while other
		// entries do not. The loop stops at the first error.
		ConsistencyCheck consistencyCheck = new ConsistencyCheck();
		ConsistencyResult consistencyResult = consistencyCheck.checkConsistency(plugin.getSelectedModel());
		Iterator<ConsistencyResultEntry> iter = consistencyResult.getEntries().iterator();
		boolean hasError = false;
		while(iter.hasNext()) {
			ConsistencyResultEntry entry = iter.next();
			if(entry.isError()) {
				hasError = true;
				break;
			}
		}
		
		//wenn das Modell einen Fehler enthält darf nicht überführt werden
		if(hasError) {
			// The notice comes first, then the test dialog with the full result, including the
			// non-error entries.
			plugin.getScripthelper().showInformation("Fehler","Das Modell ist inkonsistent. Bitte beseitigen Sie zunächst die im folgenden Dialog angezeigten Fehler.");
					
			plugin.getTestAction().showConsistecnyResult(consistencyResult);
		}
		else {
			// Reached only when no entry is an error.
			Translation translation = new Translation();
			translation.translateModel(plugin.getSelectedModel(), plugin.getManager(), 
					plugin.getFrame());
		}
	}
}
