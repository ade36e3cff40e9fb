/*
 * Basic-table row of the one-digit use indicator (identificador de uso) of a resource destination.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class IndicadorUso extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	/** The identificador as the mapped identifier; Criteria paths such as x.id pass it a Long. */
	public long getId() {
		return getIdentificador();
	}

	public void setId(long id) {
		setIdentificador((int) id);
	}

	/** The codigo left-padded with zeros to one digit. */
	public String getCodigoIndicadorUsoFormatado() {
		return Util.formataZeroEsquerda(String.valueOf(getCodigo()), 1);
	}

	public int getCodigoIndicadorUso() {
		return getCodigo();
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = { "IndicadorUso.list.1.1", "IndicadorUso.list.1.2" };
		return retorno;
	}

	public String[] getValuesForTable() {
		String[] retorno = { getCodigoIndicadorUsoFormatado(), getDescricao() };
		return retorno;
	}
}
