/*
 * Result of the movimento de bens (plano unico) manager: the message code and the saved movement.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBensPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class MovimentoBensPURetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private MovimentoBensPlanoUnico movimentoben;

	public MovimentoBensPURetornoOk(long messageCode) {
		super(messageCode);
	}

	public MovimentoBensPlanoUnico getMovimentoben() {
		return movimentoben;
	}

	public void setMovimentoben(MovimentoBensPlanoUnico movimentoben) {
		this.movimentoben = movimentoben;
	}
}
