/*
 * A manager's reply for contest results: the record written, the list read and the count of
 * related records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * The three payload fields are independent, and each stays null until the manager sets it.
 */
public class RetornoOKResultadoConcurso extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ResultadoConcurso resultadoConcurso;
	/**
	 * A raw List, so entries must be cast when read.
	 */
	private List lstResultadoConcurso;
	/**
	 * A raw Map with no enforced key or value types; readers cast what they take out.
	 */
	private Map relacionamentoResultadoConcurso;

	/**
	 * The code goes unchanged to RetornoOK.
	 */
	public RetornoOKResultadoConcurso(long messageCode) {
		super(messageCode);
	}

	public ResultadoConcurso getResultadoConcurso() {
		return resultadoConcurso;
	}

	public void setResultadoConcurso(ResultadoConcurso resultadoConcurso) {
		this.resultadoConcurso = resultadoConcurso;
	}

	public List getLstResultadoConcurso() {
		return lstResultadoConcurso;
	}

	public void setLstResultadoConcurso(List lstResultadoConcurso) {
		this.lstResultadoConcurso = lstResultadoConcurso;
	}

	public Map getRelacionamentoResultadoConcurso() {
		return relacionamentoResultadoConcurso;
	}

	public void setRelacionamentoResultadoConcurso(Map relacionamentoResultadoConcurso) {
		this.relacionamentoResultadoConcurso = relacionamentoResultadoConcurso;
	}
}
