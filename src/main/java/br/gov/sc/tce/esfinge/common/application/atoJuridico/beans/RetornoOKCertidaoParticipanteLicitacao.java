/*
 * A manager's reply for a bidder's certidões: the certidão written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Only the message code is set at construction, through RetornoOK; the certidão and the list are
 * null until their setters are called.
 */
public class RetornoOKCertidaoParticipanteLicitacao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private CertidaoParticipanteLicitacao certidaoParticipanteLicitacao;
	/**
	 * Raw List, so elements are Object and need a cast; the setter keeps the caller's list by
	 * reference.
	 */
	private List lstCertidaoParticipanteLicitacao;

	/**
	 * Forwards messageCode unchanged to RetornoOK.
	 */
	public RetornoOKCertidaoParticipanteLicitacao(long messageCode) {
		super(messageCode);
	}

	public CertidaoParticipanteLicitacao getCertidaoParticipanteLicitacao() {
		return certidaoParticipanteLicitacao;
	}

	public void setCertidaoParticipanteLicitacao(CertidaoParticipanteLicitacao certidaoParticipanteLicitacao) {
		this.certidaoParticipanteLicitacao = certidaoParticipanteLicitacao;
	}

	public List getLstCertidaoParticipanteLicitacao() {
		return lstCertidaoParticipanteLicitacao;
	}

	public void setLstCertidaoParticipanteLicitacao(List lstCertidaoParticipanteLicitacao) {
		this.lstCertidaoParticipanteLicitacao = lstCertidaoParticipanteLicitacao;
	}
}
