/*
 * Result of the movimento contabil (plano unico) manager: the message code and the saved movement.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class MovimentoContabilPURetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private MovimentoContabilPlanoUnico movimentocontabil;

	public MovimentoContabilPURetornoOk(long messageCode) {
		super(messageCode);
	}

	public MovimentoContabilPlanoUnico getMovimentocontabil() {
		return movimentocontabil;
	}

	public void setMovimentocontabil(MovimentoContabilPlanoUnico movimentocontabil) {
		this.movimentocontabil = movimentocontabil;
	}
}
