/*
 * A record a list screen shows as one row: the message keys of the column titles and the cell
 * texts, index-aligned.
 */
package br.gov.sc.tce.esfinge.common.view.beans;

public interface IListTableObject {

	String[] getColumnNamesForTable();

	String[] getValuesForTable();
}
