/*
 * Result of the prestacao de contas de recurso antecipado manager: the message code and the saved
 * accounting of the advanced resource.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class PrestacaocontasantecipadoRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private PrestacaoContasRecursoAntecipado object;

	public PrestacaocontasantecipadoRetornoOk(long messageCode) {
		super(messageCode);
	}

	public PrestacaoContasRecursoAntecipado getObject() {
		return object;
	}

	public void setObject(PrestacaoContasRecursoAntecipado object) {
		this.object = object;
	}
}
