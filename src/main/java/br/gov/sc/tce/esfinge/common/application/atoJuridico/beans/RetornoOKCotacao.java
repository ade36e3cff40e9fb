/*
 * A manager's reply for price quotations: the quotation written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * The constructor forwards only the message code, so the quotation and the list read null until
 * set.
 */
public class RetornoOKCotacao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Cotacao cotacao;
	/**
	 * Raw List of Object elements, stored by reference.
	 */
	private List listCotacao;

	public RetornoOKCotacao(long messageCode) {
		super(messageCode);
	}

	public Cotacao getCotacao() {
		return cotacao;
	}

	public void setCotacao(Cotacao cotacao) {
		this.cotacao = cotacao;
	}

	public List getListCotacao() {
		return listCotacao;
	}

	public void setListCotacao(List listCotacao) {
		this.listCotacao = listCotacao;
	}
}
