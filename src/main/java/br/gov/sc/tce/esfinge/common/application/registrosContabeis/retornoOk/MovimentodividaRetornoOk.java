/*
 * Result of the movimento de divida manager: the message code and the saved movement.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class MovimentodividaRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private MovimentoDivida object;

	public MovimentodividaRetornoOk(long messageCode) {
		super(messageCode);
	}

	public MovimentoDivida getObject() {
		return object;
	}

	public void setObject(MovimentoDivida object) {
		this.object = object;
	}
}
