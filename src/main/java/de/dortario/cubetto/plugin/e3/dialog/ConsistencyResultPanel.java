package de.dortario.cubetto.plugin.e3.dialog;

import de.dortario.cubetto.plugin.e3.consistency.ConsistencyResult;
import de.dortario.cubetto.plugin.e3.consistency.ConsistencyResultEntry;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * Panel, das die Einträge eines Konsistenzprüfungsergebnisses in einer Tabelle
 * und darunter gegebenenfalls aufgetretene Fehlerausgaben anzeigt
 */
public class ConsistencyResultPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * das Tabellenmodell mit einer Zeile je Ergebniseintrag (nicht editierbar)
	 */
	private DefaultTableModel tableModel = new DefaultTableModel(
			new Object[] {"Art", "Element", "Präsentation", "Meldung"}, 0) {

		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	/**
	 * der Textbereich für die abgefangenen Fehlerausgaben
	 */
	private JTextArea errorArea = new JTextArea();

	/**
	 * der Scrollbereich um den Textbereich, ausgeblendet, solange kein Text vorliegt
	 */
	private JScrollPane errorScrollPane = new JScrollPane(errorArea);

	public ConsistencyResultPanel() {
		super(new BorderLayout(0, 5));
		JTable table = new JTable(tableModel);
		table.setFillsViewportHeight(true);
		table.getColumnModel().getColumn(0).setPreferredWidth(70);
		table.getColumnModel().getColumn(1).setPreferredWidth(150);
		table.getColumnModel().getColumn(2).setPreferredWidth(150);
		table.getColumnModel().getColumn(3).setPreferredWidth(330);
		add(new JScrollPane(table), BorderLayout.CENTER);

		errorArea.setEditable(false);
		errorScrollPane.setPreferredSize(new Dimension(0, 100));
		errorScrollPane.setVisible(false);
		add(errorScrollPane, BorderLayout.SOUTH);
	}

	/**
	 * zeigt die Einträge des Ergebnisses an, je Eintrag eine Zeile
	 *
	 * @param consistencyResult das Ergebnis der Konsistenzprüfung (null leert die Tabelle)
	 */
	public void setTestResult(ConsistencyResult consistencyResult) {
		tableModel.setRowCount(0);
		if (consistencyResult == null) return;
		for (ConsistencyResultEntry entry : consistencyResult.getEntries()) {
			tableModel.addRow(new Object[] {getKind(entry), entry.getElement(),
					entry.getPresentation(), entry.getMessage()});
		}
	}

	/**
	 * zeigt die abgefangenen System-Ausgaben unter der Tabelle an;
	 * ist der Text null oder leer, wird der Textbereich ausgeblendet
	 *
	 * @param error der anzuzeigende Text
	 */
	public void setError(String error) {
		boolean hasError = error != null && error.length() > 0;
		errorArea.setText(hasError ? error : "");
		errorArea.setCaretPosition(0);
		errorScrollPane.setVisible(hasError);
		revalidate();
		repaint();
	}

	/**
	 * liefert, ob es etwas anzuzeigen gibt (Tabellenzeilen oder Fehlertext)
	 *
	 * @return true, wenn die Tabelle Zeilen enthält oder ein Fehlertext vorliegt
	 */
	boolean hasContent() {
		return tableModel.getRowCount() > 0 || errorArea.getText().length() > 0;
	}

	/**
	 * liefert die Art des Eintrags als Text
	 */
	private static String getKind(ConsistencyResultEntry entry) {
		if (entry.isError()) return "Fehler";
		if (entry.isWarning()) return "Warnung";
		if (entry.isInformation()) return "Hinweis";
		return "";
	}
}
