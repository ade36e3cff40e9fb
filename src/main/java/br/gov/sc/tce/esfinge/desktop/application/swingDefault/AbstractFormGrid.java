/*
 * Base of the list screens whose records open in an AbstractFormSave screen. After a record is
 * included, altered or removed there, the edit screen finds this one by its frame name and calls
 * reloadTableData with its table number and the record the table's rows belong to.
 */
package br.gov.sc.tce.esfinge.desktop.application.swingDefault;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;

public abstract class AbstractFormGrid extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public AbstractFormGrid(String titleKey, String frameName) {
		super(titleKey, frameName);
	}

	/**
	 * Reloads the panel's table nrTable; obj is the record whose rows that table shows (null for a
	 * table of every record).
	 */
	public abstract void reloadTableData(int nrTable, Object obj);
}
