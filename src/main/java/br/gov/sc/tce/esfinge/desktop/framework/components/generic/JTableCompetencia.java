/*
 * The list screens' table. Rows of another competência than the current one show in grey. The
 * screens change rows through it: insertObject adds a row and clears the selection, so a later
 * update or removal with nothing selected makes the screen reload the whole table instead;
 * updateObjectSelected and removeObjectSelected act on the selected row. The rows are those of the
 * competência model it was built with, also when a TableSorter wraps it.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class JTableCompetencia extends JTable {

	private static final long serialVersionUID = 1L;

	public JTableCompetencia(AbstractListTableModelCompetencia model) {
		super(model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
	}

	/** Adds the bean as the last row, leaving no row selected. */
	public void insertObject(Object object) {
		clearSelection();
		getModelCompetencia().insertObject(object);
	}

	/** Replaces the selected row's bean; nothing happens when no row is selected. */
	public void updateObjectSelected(Object object) {
		int row = getSelectedRow();
		if (row < 0)
			return;
		getModelCompetencia().updateObject(row, object);
		setRowSelectionInterval(row, row);
	}

	/**
	 * The list screens deselect getSelectedRow() after an insertion, which is -1 when no row is
	 * selected: then there is nothing to deselect.
	 */
	public void removeRowSelectionInterval(int index0, int index1) {
		if (index0 >= 0 && index1 >= 0)
			super.removeRowSelectionInterval(index0, index1);
	}

	/** Removes the selected row; nothing happens when no row is selected. */
	public void removeObjectSelected() {
		int row = getSelectedRow();
		if (row < 0)
			return;
		clearSelection();
		getModelCompetencia().removeObject(row);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component celula = super.prepareRenderer(renderer, row, column);
		AbstractListTableModelCompetencia model = getModelCompetencia();
		if (!isRowSelected(row))
			celula.setForeground(model != null && !model.isCompenteniciaAtual(row) ? Color.GRAY : getForeground());
		return celula;
	}

	private AbstractListTableModelCompetencia getModelCompetencia() {
		TableModel model = getModel();
		if (model instanceof TableSorter)
			model = ((TableSorter) model).getTableModel();
		return model instanceof AbstractListTableModelCompetencia ? (AbstractListTableModelCompetencia) model : null;
	}
}
