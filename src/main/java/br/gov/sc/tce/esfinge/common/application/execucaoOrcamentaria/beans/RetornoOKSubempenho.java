/*
 * A manager's reply carrying the Subempenho records of an Empenho, the one included or changed, or
 * the count of records tied to a Subempenho (keyed by their class).
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKSubempenho extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Subempenho subempenho;
	private List lstSubempenho;
	private Map relacionamentoSubempenho;

	public RetornoOKSubempenho(long messageCode) {
		super(messageCode);
	}

	public Subempenho getSubempenho() {
		return subempenho;
	}

	public void setSubempenho(Subempenho subempenho) {
		this.subempenho = subempenho;
	}

	public List getLstSubempenho() {
		return lstSubempenho;
	}

	public void setLstSubempenho(List lstSubempenho) {
		this.lstSubempenho = lstSubempenho;
	}

	public Map getRelacionamentoSubempenho() {
		return relacionamentoSubempenho;
	}

	public void setRelacionamentoSubempenho(Map relacionamentoSubempenho) {
		this.relacionamentoSubempenho = relacionamentoSubempenho;
	}
}
