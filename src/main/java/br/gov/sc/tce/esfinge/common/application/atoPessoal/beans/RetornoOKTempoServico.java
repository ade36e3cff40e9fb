/*
 * A manager's reply for service time records: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Subclass of RetornoOK: the constructor only hands the message code up, and tempoServico and
 * lstTempoServico stay null until they are set.
 */
public class RetornoOKTempoServico extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private TempoServico tempoServico;
	private List lstTempoServico;

	public RetornoOKTempoServico(long messageCode) {
		super(messageCode);
	}

	public TempoServico getTempoServico() {
		return tempoServico;
	}

	public void setTempoServico(TempoServico tempoServico) {
		this.tempoServico = tempoServico;
	}

	public List getLstTempoServico() {
		return lstTempoServico;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getLstTempoServico.
	 */
	public void setLstTempoServico(List lstTempoServico) {
		this.lstTempoServico = lstTempoServico;
	}
}
