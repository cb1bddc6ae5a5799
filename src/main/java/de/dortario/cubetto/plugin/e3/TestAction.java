package de.dortario.cubetto.plugin.e3;

import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.plugin.Action;
import com.semture.ecube.repository.cm.Key;

import de.dortario.cubetto.plugin.e3.consistency.ConsistencyCheck;
import de.dortario.cubetto.plugin.e3.consistency.ConsistencyResult;
import de.dortario.cubetto.plugin.e3.dialog.ConsistencyResultDialog;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * die Test-Action, die den Menüeintrag für die Konsistenzprüfung und einen
 * Shortcut zur Verfügung stellt
 *
 */
public class TestAction implements Action {
	private TranslationPlugin plugin;
	
	/**
	 * der Dialog, in dem die Details zum Test (were, why) angezeigt werden
	 */
	private ConsistencyResultDialog testResultDialog;

	/**
	 * Title and message of the success notice. ReverseAction uses the same texts as literals.
	 */
	protected static final String KONSISTENZPRUEFUNG = "Konsistenzprüfung";

	protected static final String IHR_MODELL_IST_KONSISTENT = "Ihr Modell ist konsistent.";
	
	public TestAction(TranslationPlugin plugin) {
		this.plugin = plugin;
		testResultDialog = new ConsistencyResultDialog(plugin.getFrame());
	}
	
	/**
	 * wird aufgerufen, um festzustellen ob die Action in dem augenblickszustand
	 * durchführbar ist.
	 */
	@Override
	public boolean canRun() {
		// Runnable only if the selected model's type has the E3 key. With no model selected,
		// getSelectedModel returns null, and the resulting exception is caught and reported as not
		// runnable.
		try {
			Model model = plugin.getSelectedModel();
			// Must stay identical to the key in ReverseAction.run and TranslationAction.canRun.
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
		return KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK);
	}

	/**
	 * liefert den Name des Action-Elementes
	 * der Name identifiziert das Plugin bei anderen anzumeldenden Plugins,
	 * deshalb wird dieser Name bei der Registrierung angegeben
	 */
	@Override
	public String getName() {
		return "ConsistencyCheck";
	}

	/**
	 * liefert den Tooltip
	 */
	@Override
	public String getTooltip() {
		return "Überprüft ein E3-Modell auf Konsistenz.";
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
		// Not transactional, because the check only reads the model.
		return false;
	}
	
	/**
	 * liefert das Icon für das Plugin.
	 */
	@Override
	public ImageIcon getIcon() {
		// If the image is not found, getResource gives null and the ImageIcon constructor throws;
		// the menu entry then has no icon.
		try {
			return new ImageIcon(getClass().getClassLoader().getResource("de/dortario/cubetto/plugin/e3/images/e3_test.png"));
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * führt die Konsistenzprüfung aus und zeigt einen Dialog an
	 */
	@Override
	public void run() {
		ConsistencyCheck consistencyCheck = new ConsistencyCheck();
		ConsistencyResult consistencyResult = consistencyCheck.checkConsistency(plugin.getSelectedModel());
		// An empty result only shows the notice; any entry, error or not, opens the detail dialog.
		if(consistencyResult.getEntries().isEmpty()) {
			plugin.getScripthelper().showInformation(KONSISTENZPRUEFUNG,IHR_MODELL_IST_KONSISTENT);
		}
		else {
			showConsistecnyResult(consistencyResult);
		}
	}

	/**
	 * zeigt den Dialog an
	 * 
	 * @param consistencyResult Das Ergebnis
	 */
	public void showConsistecnyResult(ConsistencyResult consistencyResult) {
		testResultDialog.getTestResultPanel().setTestResult(consistencyResult);
		testResultDialog.setVisible(true);
	}
}
