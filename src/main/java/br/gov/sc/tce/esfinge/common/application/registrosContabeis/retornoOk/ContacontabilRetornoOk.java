/*
 * Result of the conta contabil manager: the message code, the saved account and, for the delete
 * confirmation, the map of related records.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Map;

public class ContacontabilRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ContaContabil contacontabil;

	private Map relacionamentosContaContabil;

	public ContacontabilRetornoOk(long messageCode) {
		super(messageCode);
	}

	public ContaContabil getContacontabil() {
		return contacontabil;
	}

	public void setContacontabil(ContaContabil contacontabil) {
		this.contacontabil = contacontabil;
	}

	public Map getRelacionamentosContaContabil() {
		return relacionamentosContaContabil;
	}

	public void setRelacionamentosContaContabil(Map relacionamentosContaContabil) {
		this.relacionamentosContaContabil = relacionamentosContaContabil;
	}
}
