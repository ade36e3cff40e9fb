/*
 * Result of the cancelamento de restos a pagar manager: the message code and the saved
 * cancellation.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class CancelarestosRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private CancelamentoRestosAPagar object;

	public CancelarestosRetornoOk(long messageCode) {
		super(messageCode);
	}

	public CancelamentoRestosAPagar getObject() {
		return object;
	}

	public void setObject(CancelamentoRestosAPagar object) {
		this.object = object;
	}
}
