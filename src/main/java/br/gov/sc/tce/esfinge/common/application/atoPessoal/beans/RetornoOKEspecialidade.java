/*
 * A manager's reply for contest specialities: the record written, the list read and the count of
 * related records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * The three payload fields are independent and each stays null until the manager sets it.
 */
public class RetornoOKEspecialidade extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Especialidade especialidade;
	/**
	 * A raw List, so entries must be cast when read.
	 */
	private List lstEspecialidade;
	/**
	 * A raw Map with no enforced key or value types; callers must agree on its contents.
	 */
	private Map relacionamentoEspecialidade;

	/**
	 * The code goes unchanged to RetornoOK.
	 */
	public RetornoOKEspecialidade(long messageCode) {
		super(messageCode);
	}

	public Especialidade getEspecialidade() {
		return especialidade;
	}

	public void setEspecialidade(Especialidade especialidade) {
		this.especialidade = especialidade;
	}

	public List getLstEspecialidade() {
		return lstEspecialidade;
	}

	public void setLstEspecialidade(List lstEspecialidade) {
		this.lstEspecialidade = lstEspecialidade;
	}

	public Map getRelacionamentoEspecialidade() {
		return relacionamentoEspecialidade;
	}

	public void setRelacionamentoEspecialidade(Map relacionamentoEspecialidade) {
		this.relacionamentoEspecialidade = relacionamentoEspecialidade;
	}
}
