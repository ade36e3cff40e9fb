/*
 * Basic-table row of the kind of an empenho (tipo de empenho); code 1 is the ordinary empenho.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class TipoEmpenho extends TabelaBasica implements Serializable {

	private static final long serialVersionUID = 1L;

	public String getDescricaoTipoEmpenho() {
		return getDescricao();
	}
}
