/*
 * Basic-table row of the kind of a process sent to the court of accounts: 1 prestação de contas,
 * 2 tomada de contas especial.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class TipoProcessoPrestacaoTCE extends TabelaBasica implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The code of a prestação de contas process. */
	public static final int PRESTACAO_CONTAS = 1;

	public boolean isPrestacaoContas() {
		return getCodigo() == PRESTACAO_CONTAS;
	}
}
