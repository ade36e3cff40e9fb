/*
 * A manager's reply for a convenio participant's certidões: the certidão written and the list
 * read.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * The constructor passes the message code to RetornoOK; the certidão and the list stay null until
 * set.
 */
public class RetornoOKCertidaoConveniado extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private CertidaoConveniado certidaoConveniado;
	/**
	 * Raw List: its elements come back as Object and must be cast, and the setter keeps the given
	 * list rather than copying it.
	 */
	private List lstCertidaoConveniados;

	public RetornoOKCertidaoConveniado(long messageCode) {
		super(messageCode);
	}

	public CertidaoConveniado getCertidaoConveniado() {
		return certidaoConveniado;
	}

	public void setCertidaoConveniado(CertidaoConveniado certidaoConveniado) {
		this.certidaoConveniado = certidaoConveniado;
	}

	public List getLstCertidaoConveniados() {
		return lstCertidaoConveniados;
	}

	public void setLstCertidaoConveniados(List lstCertidaoConveniados) {
		this.lstCertidaoConveniados = lstCertidaoConveniados;
	}
}
