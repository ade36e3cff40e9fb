/*
 * A manager's reply for earnings and deductions: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

public class RetornoOKProventos extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Proventos proventos;
	private List lstProventos;

	public RetornoOKProventos(long messageCode) {
		super(messageCode);
	}

	public Proventos getProventos() {
		return proventos;
	}

	public void setProventos(Proventos proventos) {
		this.proventos = proventos;
	}

	public List getLstProventos() {
		return lstProventos;
	}

	public void setLstProventos(List lstProventos) {
		this.lstProventos = lstProventos;
	}
}
