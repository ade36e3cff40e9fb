/*
 * Basic-table row of the two-digit expense element (elemento da despesa) of an expense nature
 * code.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class ElementoDespesa extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	/** The identificador as the mapped identifier; Criteria paths such as x.id pass it a Long. */
	public long getId() {
		return getIdentificador();
	}

	public void setId(long id) {
		setIdentificador((int) id);
	}

	/** The codigo left-padded with zeros to two digits. */
	public String getCodigoElementoFormatado() {
		return Util.formataZeroEsquerda(String.valueOf(getCodigo()), 2);
	}

	public int getCodigoElemento() {
		return getCodigo();
	}

	public String getDescricaoElementoDespesa() {
		return getDescricao();
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = { "ElementoDespesa.list.1.1", "ElementoDespesa.list.1.2" };
		return retorno;
	}

	public String[] getValuesForTable() {
		String[] retorno = { getCodigoElementoFormatado(), getDescricao() };
		return retorno;
	}
}
