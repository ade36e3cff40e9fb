/*
 * A manager's reply for retirement reversals: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Both payload fields stay null until the manager sets them; only the message code reaches
 * RetornoOK.
 */
public class RetornoOKReversaoAposentadoria extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ReversaoAposentadoria reversaoAposentadoria;
	/**
	 * A raw List, so its entries are not type-checked and must be cast when read.
	 */
	private List lstReversaoAposentadoria;

	/**
	 * The code is handed unchanged to RetornoOK.
	 */
	public RetornoOKReversaoAposentadoria(long messageCode) {
		super(messageCode);
	}

	public ReversaoAposentadoria getReversaoAposentadoria() {
		return reversaoAposentadoria;
	}

	public void setReversaoAposentadoria(ReversaoAposentadoria reversaoAposentadoria) {
		this.reversaoAposentadoria = reversaoAposentadoria;
	}

	public List getLstReversaoAposentadoria() {
		return lstReversaoAposentadoria;
	}

	public void setLstReversaoAposentadoria(List lstReversaoAposentadoria) {
		this.lstReversaoAposentadoria = lstReversaoAposentadoria;
	}
}
