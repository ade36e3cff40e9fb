/*
 * Result of the baixa de pagamento de restos a pagar manager: the message code, the saved
 * write-off and, for the delete confirmation, the map of related records.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Map;

public class BaixarestosRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private BaixaPagamentoRestosAPagar object;

	private Map relacionamento;

	public BaixarestosRetornoOk(long messageCode) {
		super(messageCode);
	}

	public BaixaPagamentoRestosAPagar getObject() {
		return object;
	}

	public void setObject(BaixaPagamentoRestosAPagar object) {
		this.object = object;
	}

	public Map getRelacionamento() {
		return relacionamento;
	}

	public void setRelacionamento(Map relacionamento) {
		this.relacionamento = relacionamento;
	}
}
