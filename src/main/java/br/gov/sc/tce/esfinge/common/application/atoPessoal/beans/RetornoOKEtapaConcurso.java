/*
 * A manager's reply for contest stages: the record written, the list read and the count of related
 * records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * Each payload field is null until set; only the message code passes through the constructor.
 */
public class RetornoOKEtapaConcurso extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private EtapaConcurso etapaConcurso;
	/**
	 * A raw List, so its entries are not type-checked.
	 */
	private List lstEtapaConcurso;
	/**
	 * A raw Map with unchecked key and value types; readers cast what they take out.
	 */
	private Map relacionamentoEtapaConcurso;

	/**
	 * The code is handed unchanged to RetornoOK.
	 */
	public RetornoOKEtapaConcurso(long messageCode) {
		super(messageCode);
	}

	public EtapaConcurso getEtapaConcurso() {
		return etapaConcurso;
	}

	public void setEtapaConcurso(EtapaConcurso etapaConcurso) {
		this.etapaConcurso = etapaConcurso;
	}

	public List getLstEtapaConcurso() {
		return lstEtapaConcurso;
	}

	public void setLstEtapaConcurso(List lstEtapaConcurso) {
		this.lstEtapaConcurso = lstEtapaConcurso;
	}

	public Map getRelacionamentoEtapaConcurso() {
		return relacionamentoEtapaConcurso;
	}

	public void setRelacionamentoEtapaConcurso(Map relacionamentoEtapaConcurso) {
		this.relacionamentoEtapaConcurso = relacionamentoEtapaConcurso;
	}
}
