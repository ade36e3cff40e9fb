/*
 * Basic-table row of the origin of a period of service time (origem do tempo de serviço).
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class OrigemTempoServico extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	/** The identificador as the mapped identifier; Criteria paths such as x.id pass it a Long. */
	public long getId() {
		return getIdentificador();
	}

	public void setId(long id) {
		setIdentificador((int) id);
	}

	public int getCodigoOrigemTempoServico() {
		return getCodigo();
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = { "OrigemTempoServico.list.1.1", "OrigemTempoServico.list.1.2" };
		return retorno;
	}

	public String[] getValuesForTable() {
		String[] retorno = { String.valueOf(getCodigo()), getDescricao() };
		return retorno;
	}
}
