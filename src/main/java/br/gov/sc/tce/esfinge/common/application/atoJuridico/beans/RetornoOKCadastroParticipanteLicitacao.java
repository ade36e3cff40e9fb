/*
 * A manager's reply for a bidder's registration entries: the entry written.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * Carries one CadastroParticipanteLicitacao beside the RetornoOK message code; it stays null until
 * setCadastroParticipanteLicitacao is called.
 */
public class RetornoOKCadastroParticipanteLicitacao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private CadastroParticipanteLicitacao cadastroParticipanteLicitacao;

	/**
	 * Hands messageCode to RetornoOK unchanged and sets nothing else.
	 */
	public RetornoOKCadastroParticipanteLicitacao(long messageCode) {
		super(messageCode);
	}

	public CadastroParticipanteLicitacao getCadastroParticipanteLicitacao() {
		return cadastroParticipanteLicitacao;
	}

	public void setCadastroParticipanteLicitacao(CadastroParticipanteLicitacao cadastroParticipanteLicitacao) {
		this.cadastroParticipanteLicitacao = cadastroParticipanteLicitacao;
	}
}
