/*
 * A manager's reply for bidders: the bidder written, the list read and the count of related
 * records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * Extends RetornoOK with three payload fields that start null, since the constructor sets only the
 * message code.
 */
public class RetornoOKParticipanteLicitacao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ParticipanteLicitacao participanteLicitacao;
	/**
	 * Raw List whose elements come back as Object and need a cast; the setter stores the caller's
	 * list, not a copy.
	 */
	private List lstParticipanteLicitacao;
	/**
	 * Raw Map with Object keys and values, so readers cast both; held by reference, so later
	 * changes by the caller show here.
	 */
	private Map relacionamentoParticipanteLicitacao;

	/**
	 * Passes messageCode to RetornoOK unchanged.
	 */
	public RetornoOKParticipanteLicitacao(long messageCode) {
		super(messageCode);
	}

	public ParticipanteLicitacao getParticipanteLicitacao() {
		return participanteLicitacao;
	}

	public void setParticipanteLicitacao(ParticipanteLicitacao participanteLicitacao) {
		this.participanteLicitacao = participanteLicitacao;
	}

	public List getLstParticipanteLicitacao() {
		return lstParticipanteLicitacao;
	}

	public void setLstParticipanteLicitacao(List lstParticipanteLicitacao) {
		this.lstParticipanteLicitacao = lstParticipanteLicitacao;
	}

	public Map getRelacionamentoParticipanteLicitacao() {
		return relacionamentoParticipanteLicitacao;
	}

	public void setRelacionamentoParticipanteLicitacao(Map relacionamentoParticipanteLicitacao) {
		this.relacionamentoParticipanteLicitacao = relacionamentoParticipanteLicitacao;
	}
}
