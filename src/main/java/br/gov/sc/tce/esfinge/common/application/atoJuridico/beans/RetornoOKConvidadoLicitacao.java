/*
 * A manager's reply for the invitees of a bidding process: the invitee written.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKConvidadoLicitacao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ConvidadoLicitacao convidadoLicitacao;

	public RetornoOKConvidadoLicitacao(long messageCode) {
		super(messageCode);
	}

	public ConvidadoLicitacao getConvidadoLicitacao() {
		return convidadoLicitacao;
	}

	public void setConvidadoLicitacao(ConvidadoLicitacao convidadoLicitacao) {
		this.convidadoLicitacao = convidadoLicitacao;
	}
}
