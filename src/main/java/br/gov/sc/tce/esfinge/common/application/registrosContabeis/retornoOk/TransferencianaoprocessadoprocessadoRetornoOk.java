/*
 * Result of the transfer of restos a pagar from not processed to processed: the message code and
 * the saved transfer.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class TransferencianaoprocessadoprocessadoRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private TransferenciaNaoProcessadoProcessado object;

	public TransferencianaoprocessadoprocessadoRetornoOk(long messageCode) {
		super(messageCode);
	}

	public TransferenciaNaoProcessadoProcessado getObject() {
		return object;
	}

	public void setObject(TransferenciaNaoProcessadoProcessado object) {
		this.object = object;
	}
}
