/*
 * What the two kinds of accounting account share: ContaContabil (old chart) and
 * ContaContabilPlanoUnico (unified chart) both give a name, a formatted code and a list-table row.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface IContaContabilComum {

	String getNomeConta();

	String getCodigoFormatado();

	String[] getColumnNamesForTable();

	String[] getValuesForTable();
}
