/*
 * A manager's reply carrying the person held responsible for damages that was included, changed or
 * removed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKDanosResponsavelPrestacaoContasTCE extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private DanosResponsavelPrestacaoContasTCE danosResponsavel;

	public RetornoOKDanosResponsavelPrestacaoContasTCE(long messageCode) {
		super(messageCode);
	}

	public DanosResponsavelPrestacaoContasTCE getDanosResponsavel() {
		return danosResponsavel;
	}

	public void setDanosResponsavel(DanosResponsavelPrestacaoContasTCE danosResponsavel) {
		this.danosResponsavel = danosResponsavel;
	}
}
