/*
 * A record that can describe itself as a row to write: the column names and, at the same
 * positions, their values.
 */
package br.gov.sc.tce;

public interface IBuildQuery {

	String[] getListaColuna();

	Object[] getListaValor();
}
