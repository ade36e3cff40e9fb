/*
 * A manager's reply carrying the special audit (TomadaContasEspecial) that was included or
 * changed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * Has a single payload field and no list, unlike the reversal replies.
 */
public class RetornoOKTomadaContasEspecial extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private TomadaContasEspecial tomadaContasEspecial;

	/**
	 * Forwards the message code to RetornoOK, and the audit stays null until
	 * setTomadaContasEspecial is called.
	 */
	public RetornoOKTomadaContasEspecial(long messageCode) {
		super(messageCode);
	}

	public TomadaContasEspecial getTomadaContasEspecial() {
		return tomadaContasEspecial;
	}

	public void setTomadaContasEspecial(TomadaContasEspecial tomadaContasEspecial) {
		this.tomadaContasEspecial = tomadaContasEspecial;
	}
}
