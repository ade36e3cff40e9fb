/*
 * A manager's reply for retirements: the record written, the list read and the count of related
 * records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * Every payload field is null until the manager sets it; the constructor handles only the message
 * code.
 */
public class RetornoOKAposentadoria extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Aposentadoria aposentadoria;
	/**
	 * A raw List, so entries must be cast when read.
	 */
	private List lstAposentadoria;
	/**
	 * A raw Map with unchecked key and value types, so readers cast what they take out.
	 */
	private Map relacionamentoAposentadoria;

	public RetornoOKAposentadoria(long messageCode) {
		super(messageCode);
	}

	public Aposentadoria getAposentadoria() {
		return aposentadoria;
	}

	public void setAposentadoria(Aposentadoria aposentadoria) {
		this.aposentadoria = aposentadoria;
	}

	public List getLstAposentadoria() {
		return lstAposentadoria;
	}

	public void setLstAposentadoria(List lstAposentadoria) {
		this.lstAposentadoria = lstAposentadoria;
	}

	public Map getRelacionamentoAposentadoria() {
		return relacionamentoAposentadoria;
	}

	public void setRelacionamentoAposentadoria(Map relacionamentoAposentadoria) {
		this.relacionamentoAposentadoria = relacionamentoAposentadoria;
	}
}
