/*
 * A manager's reply for a contractor's certidões: the certidão written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * The constructor only forwards the message code to RetornoOK, so the certidão and the list both
 * stay null until their setters run.
 */
public class RetornoOKCertidaoContratado extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private CertidaoContratado certidaoContratado;
	/**
	 * Raw List, so elements are typed Object and need a cast; the setter stores the caller's list
	 * itself, not a copy.
	 */
	private List lstCertidaoContratado;

	public RetornoOKCertidaoContratado(long messageCode) {
		super(messageCode);
	}

	public CertidaoContratado getCertidaoContratado() {
		return certidaoContratado;
	}

	public void setCertidaoContratado(CertidaoContratado certidaoContratado) {
		this.certidaoContratado = certidaoContratado;
	}

	public List getLstCertidaoContratado() {
		return lstCertidaoContratado;
	}

	public void setLstCertidaoContratado(List lstCertidaoContratado) {
		this.lstCertidaoContratado = lstCertidaoContratado;
	}
}
