/*
 * Basic-table row of the two-digit detail of an expense element (detalhamento do elemento da
 * despesa), tied to its element and to a tipo de esfera.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class DetalhamentoElementoDespesa extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	private long identificadorElementoDespesa;
	private long identificadorTipoEsfera;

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

	public long getIdentificadorElementoDespesa() {
		return identificadorElementoDespesa;
	}

	public void setIdentificadorElementoDespesa(long identificadorElementoDespesa) {
		this.identificadorElementoDespesa = identificadorElementoDespesa;
	}

	public long getIdentificadorTipoEsfera() {
		return identificadorTipoEsfera;
	}

	public void setIdentificadorTipoEsfera(long identificadorTipoEsfera) {
		this.identificadorTipoEsfera = identificadorTipoEsfera;
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = { "DetalhamentoElementoDespesa.list.1.1", "DetalhamentoElementoDespesa.list.1.2" };
		return retorno;
	}

	public String[] getValuesForTable() {
		String[] retorno = { getCodigoFormatado(), getDescricao() };
		return retorno;
	}
}
