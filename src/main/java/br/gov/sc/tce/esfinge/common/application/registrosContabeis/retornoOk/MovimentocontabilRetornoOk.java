/*
 * Result of the movimento contabil manager: the message code and the saved movement.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * Built with the code alone; the movement starts null and is filled afterwards through
 * setMovimentocontabil, after which getMovimentocontabil returns that same object.
 */
public class MovimentocontabilRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private MovimentoContabil movimentocontabil;

	public MovimentocontabilRetornoOk(long messageCode) {
		super(messageCode);
	}

	public MovimentoContabil getMovimentocontabil() {
		return movimentocontabil;
	}

	/**
	 * A later call overwrites the earlier movement; null is accepted.
	 */
	public void setMovimentocontabil(MovimentoContabil movimentocontabil) {
		this.movimentocontabil = movimentocontabil;
	}
}
