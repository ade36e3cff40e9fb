/*
 * Basic-table row of the six-digit detail of a resource destination (detalhamento da destinação de
 * recurso).
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class DetalhamentoDestinacaoRecurso extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	/** The identificador as the mapped identifier; Criteria paths such as x.id pass it a Long. */
	public long getId() {
		return getIdentificador();
	}

	public void setId(long id) {
		setIdentificador((int) id);
	}

	/** The codigo left-padded with zeros to six digits. */
	public String getCodigoDetalhamentoDestinacaoRecursoFormatado() {
		return Util.formataZeroEsquerda(String.valueOf(getCodigo()), 6);
	}

	/** The codigo under the name the receita arrecadada Criteria use. */
	public int getCodigoDetalhamentoDestinacaoRecurso() {
		return getCodigo();
	}

	public void setCodigoDetalhamentoDestinacaoRecurso(int codigo) {
		setCodigo(codigo);
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = { "DetalhamentoDestinacaoRecurso.list.1.1", "DetalhamentoDestinacaoRecurso.list.1.2" };
		return retorno;
	}

	public String[] getValuesForTable() {
		String[] retorno = { getCodigoDetalhamentoDestinacaoRecursoFormatado(), getDescricao() };
		return retorno;
	}
}
