/*
 * The model a list table shows in place of its own model: it shows the wrapped model's rows and
 * columns and passes on its changes. The rows keep the wrapped model's order, because the screens
 * read the wrapped model with the table's row numbers.
 */
package br.gov.sc.tce.esfinge.desktop.framework.model;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TableSorter extends AbstractTableModel implements TableModelListener {

	private static final long serialVersionUID = 1L;

	private final TableModel tableModel;

	public TableSorter(TableModel tableModel) {
		this.tableModel = tableModel;
		tableModel.addTableModelListener(this);
	}

	/** The wrapped model. */
	public TableModel getTableModel() {
		return tableModel;
	}

	public int getRowCount() {
		return tableModel.getRowCount();
	}

	public int getColumnCount() {
		return tableModel.getColumnCount();
	}

	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return tableModel.getColumnClass(column);
	}

	public Object getValueAt(int row, int column) {
		return tableModel.getValueAt(row, column);
	}

	public boolean isCellEditable(int row, int column) {
		return tableModel.isCellEditable(row, column);
	}

	public void setValueAt(Object value, int row, int column) {
		tableModel.setValueAt(value, row, column);
	}

	public void tableChanged(TableModelEvent e) {
		fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
	}
}
