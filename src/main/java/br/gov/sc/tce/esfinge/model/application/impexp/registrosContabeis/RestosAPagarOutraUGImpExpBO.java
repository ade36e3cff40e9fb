/*
 * The RESTOSPAGAR.TXT file of a municipal unit in 2009, whose restos a pagar may come from
 * empenhos that another unit issued: the same layout as RestosAPagarImpExpBO, but each restos a
 * pagar is kept by the numbers of its empenho and subempenho alone, never linked to an empenho of
 * the program.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

public class RestosAPagarOutraUGImpExpBO extends RestosAPagarImpExpBO {

	public RestosAPagarOutraUGImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	protected boolean isEmpenhoDaUnidade() {
		return false;
	}
}
