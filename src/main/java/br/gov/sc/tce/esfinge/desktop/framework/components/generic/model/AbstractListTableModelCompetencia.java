/*
 * Base of the list screens' table models: rows are the beans of data, columns are titled by the
 * texts of the message keys given, and each subclass tells whether a row belongs to the current
 * competência (competenciaAtual), which the table shows apart. JTableCompetencia changes the rows
 * through insertObject, updateObject and removeObject.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic.model;

import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractListTableModelCompetencia extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/** The rows' beans; null when there are none. */
	protected List data;
	/** The competência the rows are compared with. */
	protected long competenciaAtual;

	private final String[] columnKeys;

	public AbstractListTableModelCompetencia(String[] columnKeys, long competenciaAtual) {
		this(columnKeys, null, competenciaAtual);
	}

	public AbstractListTableModelCompetencia(String[] columnKeys, List data, long competenciaAtual) {
		this.columnKeys = columnKeys;
		this.data = data;
		this.competenciaAtual = competenciaAtual;
	}

	/** Whether the row's record belongs to the current competência. */
	public abstract boolean isCompenteniciaAtual(int row);

	public int getRowCount() {
		return data == null ? 0 : data.size();
	}

	public int getColumnCount() {
		return columnKeys.length;
	}

	/** The text of the column's key. */
	public String getColumnName(int column) {
		return MessagesApplication.getString(columnKeys[column]);
	}

	/** Adds the bean as the last row. */
	public void insertObject(Object object) {
		if (data == null)
			data = new ArrayList();
		data.add(object);
		fireTableRowsInserted(data.size() - 1, data.size() - 1);
	}

	/** Puts the bean in the row's place. */
	public void updateObject(int row, Object object) {
		data.set(row, object);
		fireTableRowsUpdated(row, row);
	}

	public void removeObject(int row) {
		data.remove(row);
		fireTableRowsDeleted(row, row);
	}
}
