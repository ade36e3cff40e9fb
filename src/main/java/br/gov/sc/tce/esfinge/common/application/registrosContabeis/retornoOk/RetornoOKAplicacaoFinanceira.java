/*
 * Result of the aplicacao financeira manager: the message code and the saved investment.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * Pairs a RetornoOK code with an AplicacaoFinanceira; the investment is not a constructor
 * argument, so it is null until setAplicacaoFinanceira runs.
 */
public class RetornoOKAplicacaoFinanceira extends RetornoOK {

	private static final long serialVersionUID = 1L;

	/**
	 * Same property name as in RetornoOKAplicacaoFinanceiraPU, but holding the non-plano-unico
	 * bean type.
	 */
	private AplicacaoFinanceira aplicacaoFinanceira;

	public RetornoOKAplicacaoFinanceira(long messageCode) {
		super(messageCode);
	}

	public AplicacaoFinanceira getAplicacaoFinanceira() {
		return aplicacaoFinanceira;
	}

	public void setAplicacaoFinanceira(AplicacaoFinanceira aplicacaoFinanceira) {
		this.aplicacaoFinanceira = aplicacaoFinanceira;
	}
}
