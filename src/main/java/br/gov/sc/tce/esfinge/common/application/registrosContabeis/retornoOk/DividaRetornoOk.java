/*
 * Result of the divida manager: the message code, the saved debt and, for the delete confirmation,
 * the map of related records.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Map;

public class DividaRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Divida object;

	private Map relacionamento;

	public DividaRetornoOk(long messageCode) {
		super(messageCode);
	}

	public Divida getObject() {
		return object;
	}

	public void setObject(Divida object) {
		this.object = object;
	}

	public Map getRelacionamento() {
		return relacionamento;
	}

	public void setRelacionamento(Map relacionamento) {
		this.relacionamento = relacionamento;
	}
}
