/*
 * One list of a list screen: a titled box with a text field and, optionally, the "open" button on
 * top, and the table of the records below. The owning panel fills the text field from the selected
 * row and clears the selection when the user empties it; the button, made by the owning panel,
 * opens the edit screen of the selected row. rebuildTable puts a new model of rows in the table and
 * its listener in place of the row listeners given before. The table's rows are the model's rows
 * (no sorter), so the selected row indexes the model directly.
 */
package br.gov.sc.tce.esfinge.desktop.application.swingDefault;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class PnlListBtnOpen extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JTableCompetencia tblDataViewCompetencia;
	private final JTextField txtTopText;
	private final JButton openButton;
	/** The row listeners given through addTableRowListener and rebuildTable, in force now. */
	private final List rowListeners = new ArrayList();

	/**
	 * @param model the rows
	 * @param openButton the owning panel's open button, or null
	 * @param showOpenButton whether the button is shown, next to the text field
	 * @param topTextColumns the text field's width in characters
	 * @param multipleSelection whether several rows may be selected (else one)
	 * @param horizontalScroll whether the columns keep their widths, with a horizontal scroll bar
	 *        (else they share the table's width)
	 * @param topTextReadOnly whether the user cannot type in the text field
	 * @param borderTitle the box's title (a text, not a key)
	 */
	public PnlListBtnOpen(TableModel model, JButton openButton, boolean showOpenButton, int topTextColumns,
		boolean multipleSelection, boolean horizontalScroll, boolean topTextReadOnly, String borderTitle) {
		super(new BorderLayout(0, 4));
		this.openButton = openButton;
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), borderTitle));

		txtTopText = new JTextField(topTextColumns);
		txtTopText.setEditable(!topTextReadOnly);
		JPanel topo = new JPanel(new BorderLayout());
		JPanel campo = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		campo.add(txtTopText);
		topo.add(campo, BorderLayout.CENTER);
		if (showOpenButton && openButton != null)
			topo.add(openButton, BorderLayout.EAST);
		add(topo, BorderLayout.NORTH);

		tblDataViewCompetencia = new JTableCompetencia(model instanceof AbstractListTableModelCompetencia
			? (AbstractListTableModelCompetencia) model : null);
		if (!(model instanceof AbstractListTableModelCompetencia))
			tblDataViewCompetencia.setModel(model);
		if (multipleSelection)
			tblDataViewCompetencia.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		if (horizontalScroll)
			tblDataViewCompetencia.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		add(new JScrollPane(tblDataViewCompetencia), BorderLayout.CENTER);
	}

	/** The table of the records. */
	public JTableCompetencia getTblDataViewCompetencia() {
		return tblDataViewCompetencia;
	}

	/** The table's current model, the one given last. */
	public TableModel getTblModelCompetencia() {
		return tblDataViewCompetencia.getModel();
	}

	/** The text field above the table. */
	public JTextField getTxtTopText() {
		return txtTopText;
	}

	/** The open button given, shown or not (null when none was given). */
	public JButton getOpenButton() {
		return openButton;
	}

	/** Hears the table's row selection, until rebuildTable replaces the listener. */
	public void addTableRowListener(ListSelectionListener listener) {
		if (listener == null)
			return;
		tblDataViewCompetencia.getSelectionModel().addListSelectionListener(listener);
		rowListeners.add(listener);
	}

	/**
	 * Shows the model's rows, no row selected, and hears the selection with the listener given
	 * instead of the earlier ones (which do not hear the change of rows).
	 */
	public void rebuildTable(TableModel model, ListSelectionListener listener) {
		ListSelectionModel selecao = tblDataViewCompetencia.getSelectionModel();
		for (Iterator it = rowListeners.iterator(); it.hasNext();)
			selecao.removeListSelectionListener((ListSelectionListener) it.next());
		rowListeners.clear();
		tblDataViewCompetencia.clearSelection();
		tblDataViewCompetencia.setModel(model);
		addTableRowListener(listener);
	}
}
