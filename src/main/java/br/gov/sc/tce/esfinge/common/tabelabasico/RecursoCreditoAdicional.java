/*
 * Basic-table row of the resource that funds an additional credit (recurso do crédito adicional),
 * coded in two digits.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class RecursoCreditoAdicional extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	/** The identificador as the mapped identifier; Criteria paths such as x.id pass it a Long. */
	public long getId() {
		return getIdentificador();
	}

	public void setId(long id) {
		setIdentificador((int) id);
	}

	/** The codigo left-padded with zeros to two digits, " - " and the descricao. */
	public String getCodigoDescricaoFormatado() {
		return Util.formataZeroEsquerda(String.valueOf(getCodigo()), 2) + " - " + getDescricao();
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = { "RecursoCreditoAdicional.list.1.1", "RecursoCreditoAdicional.list.1.2" };
		return retorno;
	}

	public String[] getValuesForTable() {
		String[] retorno = { Util.formataZeroEsquerda(String.valueOf(getCodigo()), 2), getDescricao() };
		return retorno;
	}
}
