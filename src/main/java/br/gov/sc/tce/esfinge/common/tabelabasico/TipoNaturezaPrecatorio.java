/*
 * Basic-table row of the two-digit nature of a court-ordered debt (tipo de natureza do
 * precatório).
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoNaturezaPrecatorio extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	/** The identificador as the mapped identifier; Criteria paths such as x.id pass it a Long. */
	public long getId() {
		return getIdentificador();
	}

	public void setId(long id) {
		setIdentificador((int) id);
	}

	/** The codigo left-padded with zeros to two digits. */
	public String getCodigoFormatado() {
		return Util.formataZeroEsquerda(String.valueOf(getCodigo()), 2);
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = { "TipoNaturezaPrecatorio.list.1.1", "TipoNaturezaPrecatorio.list.1.2" };
		return retorno;
	}

	public String[] getValuesForTable() {
		String[] retorno = { getCodigoFormatado(), getDescricao() };
		return retorno;
	}
}
