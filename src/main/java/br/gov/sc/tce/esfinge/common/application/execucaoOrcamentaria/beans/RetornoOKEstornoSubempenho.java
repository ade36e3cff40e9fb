/*
 * A manager's reply carrying the reversals of a Subempenho listed, or the one included or changed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Holds one reversal or a list of them in separate fields. The field a reply does not set stays
 * null, so callers must check which one is present.
 */
public class RetornoOKEstornoSubempenho extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private EstornoSubempenho estornoSubempenho;
	/**
	 * This is a raw List, so elements are not checked against EstornoSubempenho. A cast is needed
	 * on each read.
	 */
	private List lstEstornoSubempenho;

	public RetornoOKEstornoSubempenho(long messageCode) {
		super(messageCode);
	}

	public EstornoSubempenho getEstornoSubempenho() {
		return estornoSubempenho;
	}

	public void setEstornoSubempenho(EstornoSubempenho estornoSubempenho) {
		this.estornoSubempenho = estornoSubempenho;
	}

	public List getLstEstornoSubempenho() {
		return lstEstornoSubempenho;
	}

	/**
	 * Stores the list reference as given, so the caller and this reply share the same list object.
	 */
	public void setLstEstornoSubempenho(List lstEstornoSubempenho) {
		this.lstEstornoSubempenho = lstEstornoSubempenho;
	}
}
