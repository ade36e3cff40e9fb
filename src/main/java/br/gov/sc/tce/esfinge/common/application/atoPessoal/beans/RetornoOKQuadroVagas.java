/*
 * A manager's reply for staff tables: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Both payload fields stay null until set; the constructor forwards only the message code.
 */
public class RetornoOKQuadroVagas extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private QuadroVagas quadroVagas;
	/**
	 * A raw List, so its entries are not type-checked and readers cast them.
	 */
	private List lstQuadroVagas;

	public RetornoOKQuadroVagas(long messageCode) {
		super(messageCode);
	}

	public QuadroVagas getQuadroVagas() {
		return quadroVagas;
	}

	public void setQuadroVagas(QuadroVagas quadroVagas) {
		this.quadroVagas = quadroVagas;
	}

	public List getLstQuadroVagas() {
		return lstQuadroVagas;
	}

	public void setLstQuadroVagas(List lstQuadroVagas) {
		this.lstQuadroVagas = lstQuadroVagas;
	}
}
