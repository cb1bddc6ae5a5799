package de.dortario.cubetto.plugin.e3.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * nicht-modaler Dialog, der das Ergebnis einer Konsistenzprüfung anzeigt
 */
public class ConsistencyResultDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * das Panel mit der Ergebnistabelle und den Fehlerausgaben
	 */
	private ConsistencyResultPanel testResultPanel = new ConsistencyResultPanel();

	/**
	 * @param owner der Frame, zu dem der Dialog gehört (darf null sein)
	 */
	public ConsistencyResultDialog(Frame owner) {
		super(owner, "Konsistenzprüfung", false);
		setDefaultCloseOperation(HIDE_ON_CLOSE);

		JButton closeButton = new JButton("Schließen");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(closeButton);

		testResultPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		getContentPane().add(testResultPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(closeButton);

		setSize(700, 300);
		setLocationRelativeTo(owner);
	}

	/**
	 * liefert das Panel, in dem das Ergebnis angezeigt wird
	 *
	 * @return das Ergebnis-Panel
	 */
	public ConsistencyResultPanel getTestResultPanel() {
		return testResultPanel;
	}

	/**
	 * zeigt die abgefangenen System-Ausgaben unter der Tabelle an
	 *
	 * @param error der anzuzeigende Text (null oder leer blendet den Bereich aus)
	 */
	public void setError(String error) {
		testResultPanel.setError(error);
	}

	/**
	 * zeigt den Dialog nur an, wenn die Tabelle Zeilen enthält oder ein Fehlertext vorliegt
	 */
	public void showIfNeeded() {
		if (testResultPanel.hasContent()) {
			setVisible(true);
		}
	}
}
