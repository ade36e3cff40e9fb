/*
 * Basic-table row of the type of an earning or deduction (tipo de provento ou desconto) of a
 * personnel payment.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoProventosDesconto extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	/** The identificador as the mapped identifier; Criteria paths such as x.id pass it a Long. */
	public long getId() {
		return getIdentificador();
	}

	public void setId(long id) {
		setIdentificador((int) id);
	}

	public int getCodigoTipoProventoDesconto() {
		return getCodigo();
	}

	public String getDescricaoTipoProventoDesconto() {
		return getDescricao();
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = { "TipoProventosDesconto.list.1.1", "TipoProventosDesconto.list.1.2" };
		return retorno;
	}

	public String[] getValuesForTable() {
		String[] retorno = { String.valueOf(getCodigo()), getDescricao() };
		return retorno;
	}
}
