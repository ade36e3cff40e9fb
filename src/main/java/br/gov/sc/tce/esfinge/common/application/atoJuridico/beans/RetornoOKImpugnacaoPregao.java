/*
 * A manager's reply for pregão challenges: the challenge written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Only the message code reaches RetornoOK at construction; the challenge and the list stay null
 * until set.
 */
public class RetornoOKImpugnacaoPregao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ImpugnacaoPregao impugnacaoPregao;
	/**
	 * Raw List: elements need a cast, and the setter keeps the caller's list rather than a copy.
	 */
	private List lstImpugnacaoPregao;

	public RetornoOKImpugnacaoPregao(long messageCode) {
		super(messageCode);
	}

	public ImpugnacaoPregao getImpugnacaoPregao() {
		return impugnacaoPregao;
	}

	public void setImpugnacaoPregao(ImpugnacaoPregao impugnacaoPregao) {
		this.impugnacaoPregao = impugnacaoPregao;
	}

	public List getLstImpugnacaoPregao() {
		return lstImpugnacaoPregao;
	}

	public void setLstImpugnacaoPregao(List lstImpugnacaoPregao) {
		this.lstImpugnacaoPregao = lstImpugnacaoPregao;
	}
}
