/*
 * A manager's reply carrying the Empenho that was included, changed or removed, and the count of
 * records tied to an Empenho (keyed by their class) that the removal message shows.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Map;

public class RetornoOKEmpenho extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Empenho empenho;
	private Map relacionamentoEmpenho;

	public RetornoOKEmpenho(long messageCode) {
		super(messageCode);
	}

	public Empenho getEmpenho() {
		return empenho;
	}

	public void setEmpenho(Empenho empenho) {
		this.empenho = empenho;
	}

	public Map getRelacionamentoEmpenho() {
		return relacionamentoEmpenho;
	}

	public void setRelacionamentoEmpenho(Map relacionamentoEmpenho) {
		this.relacionamentoEmpenho = relacionamentoEmpenho;
	}
}
