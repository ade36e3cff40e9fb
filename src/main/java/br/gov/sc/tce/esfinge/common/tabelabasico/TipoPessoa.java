/*
 * Basic-table row of the person type (tipo de pessoa) of a creditor, participant or contractor: 1
 * is a natural person (CPF), 2 a legal person (CNPJ).
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoPessoa extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	/** The identificador as the mapped identifier; Criteria paths such as x.id pass it a Long. */
	public long getId() {
		return getIdentificador();
	}

	public void setId(long id) {
		setIdentificador((int) id);
	}

	public int getCodigoTipoPessoa() {
		return getCodigo();
	}

	public String getDescricaoTipoPessoa() {
		return getDescricao();
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = { "TipoPessoa.list.1.1", "TipoPessoa.list.1.2" };
		return retorno;
	}

	public String[] getValuesForTable() {
		String[] retorno = { String.valueOf(getCodigo()), getDescricao() };
		return retorno;
	}
}
