/*
 * Result of the restos a pagar manager: the message code, the saved inscription and, for the
 * delete confirmation, the map of related records.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Map;

public class RestosapagarRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private RestosAPagar object;

	private Map relacionamento;

	public RestosapagarRetornoOk(long messageCode) {
		super(messageCode);
	}

	public RestosAPagar getObject() {
		return object;
	}

	public void setObject(RestosAPagar object) {
		this.object = object;
	}

	public Map getRelacionamento() {
		return relacionamento;
	}

	public void setRelacionamento(Map relacionamento) {
		this.relacionamento = relacionamento;
	}
}
