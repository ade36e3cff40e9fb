/*
 * Result of the lancamento contabil (plano unico) manager: the message code and the saved entry.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * The constructor takes only the code, so the plano unico entry is null until
 * setLancamentocontabil runs, and getLancamentocontabil then returns that same object.
 */
public class LancamentoContabilPURetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private LancamentoContabilPlanoUnico lancamentocontabil;

	/**
	 * RetornoOK stores the code; nothing here checks its value or requires an entry.
	 */
	public LancamentoContabilPURetornoOk(long messageCode) {
		super(messageCode);
	}

	public LancamentoContabilPlanoUnico getLancamentocontabil() {
		return lancamentocontabil;
	}

	public void setLancamentocontabil(LancamentoContabilPlanoUnico lancamentocontabil) {
		this.lancamentocontabil = lancamentocontabil;
	}
}
