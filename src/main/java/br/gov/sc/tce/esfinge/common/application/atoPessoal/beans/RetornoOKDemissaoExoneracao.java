/*
 * A manager's reply for dismissals: the record written, the list read and the count of related
 * records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * The bean property names follow the fields, so the record is exposed as exoneracao and
 * lstExoneracao, not demissaoExoneracao.
 */
public class RetornoOKDemissaoExoneracao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private DemissaoExoneracao exoneracao;
	private List lstExoneracao;
	/**
	 * A raw Map with unchecked key and value types; it is null until set.
	 */
	private Map relacionamentoDemissaoExoneracao;

	/**
	 * The code is handed unchanged to RetornoOK.
	 */
	public RetornoOKDemissaoExoneracao(long messageCode) {
		super(messageCode);
	}

	public DemissaoExoneracao getExoneracao() {
		return exoneracao;
	}

	public void setExoneracao(DemissaoExoneracao exoneracao) {
		this.exoneracao = exoneracao;
	}

	public List getLstExoneracao() {
		return lstExoneracao;
	}

	public void setLstExoneracao(List lstExoneracao) {
		this.lstExoneracao = lstExoneracao;
	}

	public Map getRelacionamentoDemissaoExoneracao() {
		return relacionamentoDemissaoExoneracao;
	}

	public void setRelacionamentoDemissaoExoneracao(Map relacionamentoDemissaoExoneracao) {
		this.relacionamentoDemissaoExoneracao = relacionamentoDemissaoExoneracao;
	}
}
