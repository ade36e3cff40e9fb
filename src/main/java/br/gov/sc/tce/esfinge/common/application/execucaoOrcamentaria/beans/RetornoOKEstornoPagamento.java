/*
 * A manager's reply carrying the reversals of a PagamentoEmpenho listed, or the one included or
 * changed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * The single reversal and the list of reversals are independent fields. A reply usually fills one
 * of them, and the other stays null.
 */
public class RetornoOKEstornoPagamento extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private EstornoPagamento estornoPagamento;
	/**
	 * A raw List whose elements are not type-checked by the compiler. Readers cast each element to
	 * EstornoPagamento.
	 */
	private List lstEstornoPagamento;

	/**
	 * Only forwards the message code to RetornoOK, and neither payload is set here.
	 */
	public RetornoOKEstornoPagamento(long messageCode) {
		super(messageCode);
	}

	public EstornoPagamento getEstornoPagamento() {
		return estornoPagamento;
	}

	public void setEstornoPagamento(EstornoPagamento estornoPagamento) {
		this.estornoPagamento = estornoPagamento;
	}

	public List getLstEstornoPagamento() {
		return lstEstornoPagamento;
	}

	public void setLstEstornoPagamento(List lstEstornoPagamento) {
		this.lstEstornoPagamento = lstEstornoPagamento;
	}
}
