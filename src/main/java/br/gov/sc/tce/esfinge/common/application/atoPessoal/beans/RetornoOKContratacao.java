/*
 * A manager's reply for temporary hirings: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Both payload fields stay null until set; the constructor forwards only the message code.
 */
public class RetornoOKContratacao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Contratacao contratacao;
	/**
	 * A raw List, so its entries must be cast when read.
	 */
	private List lstContratacao;

	public RetornoOKContratacao(long messageCode) {
		super(messageCode);
	}

	public Contratacao getContratacao() {
		return contratacao;
	}

	public void setContratacao(Contratacao contratacao) {
		this.contratacao = contratacao;
	}

	public List getLstContratacao() {
		return lstContratacao;
	}

	public void setLstContratacao(List lstContratacao) {
		this.lstContratacao = lstContratacao;
	}
}
