/*
 * A manager's reply carrying the PagamentoEmpenho that was included, changed or removed, and the
 * count of records tied to a payment (keyed by their class) that the removal message shows.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.Map;

public class RetornoOKPagamentoEmpenho extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private PagamentoEmpenho pagamentoEmpenho;
	private Map relacionamentoPagamentoEmpenho;

	public RetornoOKPagamentoEmpenho(long messageCode) {
		super(messageCode);
	}

	public PagamentoEmpenho getPagamentoEmpenho() {
		return pagamentoEmpenho;
	}

	public void setPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho) {
		this.pagamentoEmpenho = pagamentoEmpenho;
	}

	public Map getRelacionamentoPagamentoEmpenho() {
		return relacionamentoPagamentoEmpenho;
	}

	public void setRelacionamentoPagamentoEmpenho(Map relacionamentoPagamentoEmpenho) {
		this.relacionamentoPagamentoEmpenho = relacionamentoPagamentoEmpenho;
	}
}
