/*
 * Entry of the basic table of conta-corrente types (TIPOCONTACORRENTE). The code is one of the
 * type codes of IContaCorrente (5 = conta bancaria, for example); identifier, code, description
 * and dates come from TabelaBasica.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class TipoContaCorrente extends TabelaBasica implements Serializable {

	private static final long serialVersionUID = 1L;

	public TipoContaCorrente() {
		super();
	}
}
