/*
 * A manager's reply for cargo changes: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Both payload fields stay null until set; the constructor passes the message code to RetornoOK.
 */
public class RetornoOKAtualizacaoCargo extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private AtualizacaoCargo atualizacaoCargo;
	/**
	 * A raw List, so its element type is not checked and readers cast each entry.
	 */
	private List lstAtualizacaoCargo;

	public RetornoOKAtualizacaoCargo(long messageCode) {
		super(messageCode);
	}

	public AtualizacaoCargo getAtualizacaoCargo() {
		return atualizacaoCargo;
	}

	public void setAtualizacaoCargo(AtualizacaoCargo atualizacaoCargo) {
		this.atualizacaoCargo = atualizacaoCargo;
	}

	public List getLstAtualizacaoCargo() {
		return lstAtualizacaoCargo;
	}

	public void setLstAtualizacaoCargo(List lstAtualizacaoCargo) {
		this.lstAtualizacaoCargo = lstAtualizacaoCargo;
	}
}
