/*
 * A manager's reply carrying the reversals of an Empenho listed, or the one included or changed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * The single-record field and the list field are set separately. Whichever one a reply leaves
 * unset stays null.
 */
public class RetornoOKEstornoEmpenho extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private EstornoEmpenho estornoEmpenho;
	/**
	 * A raw List of reversals whose elements are not type-checked. Each element needs a cast to
	 * EstornoEmpenho when it is read.
	 */
	private List lstEstornoEmpenho;

	/**
	 * Passes the message code to RetornoOK and leaves both payloads null.
	 */
	public RetornoOKEstornoEmpenho(long messageCode) {
		super(messageCode);
	}

	public EstornoEmpenho getEstornoEmpenho() {
		return estornoEmpenho;
	}

	public void setEstornoEmpenho(EstornoEmpenho estornoEmpenho) {
		this.estornoEmpenho = estornoEmpenho;
	}

	public List getLstEstornoEmpenho() {
		return lstEstornoEmpenho;
	}

	public void setLstEstornoEmpenho(List lstEstornoEmpenho) {
		this.lstEstornoEmpenho = lstEstornoEmpenho;
	}
}
