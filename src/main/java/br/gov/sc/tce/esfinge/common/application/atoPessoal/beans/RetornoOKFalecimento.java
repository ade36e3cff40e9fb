/*
 * A manager's reply for deaths: the record written, the list read and the count of related records
 * by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * The three payload fields are filled separately and stay null until set.
 */
public class RetornoOKFalecimento extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Falecimento falecimento;
	/**
	 * A raw List, so readers must cast each entry.
	 */
	private List lstFalecimento;
	/**
	 * A raw Map with no enforced key or value types; it is null until the manager sets it.
	 */
	private Map relacionamentoFalecimento;

	/**
	 * The code goes unchanged to RetornoOK.
	 */
	public RetornoOKFalecimento(long messageCode) {
		super(messageCode);
	}

	public Falecimento getFalecimento() {
		return falecimento;
	}

	public void setFalecimento(Falecimento falecimento) {
		this.falecimento = falecimento;
	}

	public List getLstFalecimento() {
		return lstFalecimento;
	}

	public void setLstFalecimento(List lstFalecimento) {
		this.lstFalecimento = lstFalecimento;
	}

	public Map getRelacionamentoFalecimento() {
		return relacionamentoFalecimento;
	}

	public void setRelacionamentoFalecimento(Map relacionamentoFalecimento) {
		this.relacionamentoFalecimento = relacionamentoFalecimento;
	}
}
