/*
 * Result of the movimento de bens manager: the message code and the saved movement.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class MovimentobenRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private MovimentoBens movimentoben;

	public MovimentobenRetornoOk(long messageCode) {
		super(messageCode);
	}

	public MovimentoBens getMovimentoben() {
		return movimentoben;
	}

	public void setMovimentoben(MovimentoBens movimentoben) {
		this.movimentoben = movimentoben;
	}
}
