/*
 * Result of the lancamento contabil manager: the message code and the saved entry.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * Same shape as the plano unico reply but typed to LancamentoContabil; the entry is null until
 * setLancamentocontabil is called, since the constructor only passes the code to RetornoOK.
 */
public class LancamentocontabilRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private LancamentoContabil lancamentocontabil;

	public LancamentocontabilRetornoOk(long messageCode) {
		super(messageCode);
	}

	public LancamentoContabil getLancamentocontabil() {
		return lancamentocontabil;
	}

	/**
	 * Replaces any entry set before; passing null clears it.
	 */
	public void setLancamentocontabil(LancamentoContabil lancamentocontabil) {
		this.lancamentocontabil = lancamentocontabil;
	}
}
