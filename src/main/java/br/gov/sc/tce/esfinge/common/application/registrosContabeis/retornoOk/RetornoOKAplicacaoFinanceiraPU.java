/*
 * Result of the aplicacao financeira (plano unico) manager: the message code and the saved
 * investment.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceiraPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * Mirrors RetornoOKAplicacaoFinanceira with the plano unico bean; the property name
 * aplicacaoFinanceira is the same in both, so code reading either reply calls
 * getAplicacaoFinanceira but receives a different type.
 */
public class RetornoOKAplicacaoFinanceiraPU extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private AplicacaoFinanceiraPlanoUnico aplicacaoFinanceira;

	/**
	 * Only the code is set here; the investment stays null until the setter.
	 */
	public RetornoOKAplicacaoFinanceiraPU(long messageCode) {
		super(messageCode);
	}

	public AplicacaoFinanceiraPlanoUnico getAplicacaoFinanceira() {
		return aplicacaoFinanceira;
	}

	public void setAplicacaoFinanceira(AplicacaoFinanceiraPlanoUnico aplicacaoFinanceira) {
		this.aplicacaoFinanceira = aplicacaoFinanceira;
	}
}
