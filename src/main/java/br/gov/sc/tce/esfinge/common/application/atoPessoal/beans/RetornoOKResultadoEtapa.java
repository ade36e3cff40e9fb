/*
 * A manager's reply for contest stage results: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Both payload fields stay null until set; the constructor forwards only the message code.
 */
public class RetornoOKResultadoEtapa extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ResultadoEtapa resultadoEtapa;
	/**
	 * A raw List, so its element type is not checked and readers cast each entry.
	 */
	private List lstResultadoEtapa;

	public RetornoOKResultadoEtapa(long messageCode) {
		super(messageCode);
	}

	public ResultadoEtapa getResultadoEtapa() {
		return resultadoEtapa;
	}

	public void setResultadoEtapa(ResultadoEtapa resultadoEtapa) {
		this.resultadoEtapa = resultadoEtapa;
	}

	public List getLstResultadoEtapa() {
		return lstResultadoEtapa;
	}

	public void setLstResultadoEtapa(List lstResultadoEtapa) {
		this.lstResultadoEtapa = lstResultadoEtapa;
	}
}
