/*
 * A manager's reply carrying the desembolso (plano único) of a pagamento that was included,
 * changed or removed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKDesembolso extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private DesembolsoPlanoUnico desembolso;

	public RetornoOKDesembolso(long messageCode) {
		super(messageCode);
	}

	public DesembolsoPlanoUnico getDesembolso() {
		return desembolso;
	}

	public void setDesembolso(DesembolsoPlanoUnico desembolso) {
		this.desembolso = desembolso;
	}
}
