package de.dortario.cubetto.plugin.e3.dialog;

import de.dortario.cubetto.plugin.e3.elements.CModelType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * modaler Dialog, in dem der zu überführende Modelltyp ausgewählt wird, wenn das
 * E³-Modell mehrere Modelltypen enthält
 */
public class SelectModelTypeDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * die zur Auswahl stehenden Modelltypen
	 */
	private DefaultListModel<CModelType> listModel = new DefaultListModel<CModelType>();

	/**
	 * die Liste, in der die Modelltypen mit ihrem Namen angezeigt werden
	 */
	private JList<CModelType> list = new JList<CModelType>(listModel);

	/**
	 * der mit "OK" gewählte Modelltyp, sonst null
	 */
	private CModelType selection;

	/**
	 * @param owner der Frame, zu dem der Dialog gehört
	 */
	public SelectModelTypeDialog(Frame owner) {
		super(owner, "Modelltyp auswählen", true);
		setDefaultCloseOperation(HIDE_ON_CLOSE);

		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				Object name = value instanceof CModelType ? ((CModelType) value).getName() : value;
				return super.getListCellRendererComponent(list, name, index, isSelected, cellHasFocus);
			}
		});

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selection = list.getSelectedValue();
				setVisible(false);
			}
		});
		JButton cancelButton = new JButton("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selection = null;
				setVisible(false);
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		JPanel contentPanel = new JPanel(new BorderLayout(0, 5));
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		contentPanel.add(new JLabel("Das E³-Modell enthält mehrere Modelltypen. Welcher soll überführt werden?"),
				BorderLayout.NORTH);
		contentPanel.add(new JScrollPane(list), BorderLayout.CENTER);

		getContentPane().add(contentPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
	}

	/**
	 * zeigt die Modelltypen zur Auswahl an und wartet, bis der Dialog geschlossen wird
	 *
	 * @param modelTypes die zur Auswahl stehenden Modelltypen
	 * @return der mit "OK" gewählte Modelltyp oder null bei "Abbrechen" bzw. Schließen des Fensters
	 */
	public CModelType getModelTypeSelection(Collection<CModelType> modelTypes) {
		selection = null;
		listModel.clear();
		for (CModelType modelType : modelTypes) {
			listModel.addElement(modelType);
		}
		list.setSelectedIndex(0);
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
		return selection;
	}
}
