/*
 * A manager's reply for servidores received on loan: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Extends RetornoOK with a single RecebimentoDisposicao and a list; the constructor sets only the
 * message code, so both fields start null.
 */
public class RetornoOkRecebimentoDisposicao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private RecebimentoDisposicao recebimentoDisposicao;
	/**
	 * Raw List: nothing checks that its elements are RecebimentoDisposicao, so readers cast each
	 * element they take out.
	 */
	private List lstRecebimentoDisposicao;

	public RetornoOkRecebimentoDisposicao(long messageCode) {
		super(messageCode);
	}

	public RecebimentoDisposicao getRecebimentoDisposicao() {
		return recebimentoDisposicao;
	}

	public void setRecebimentoDisposicao(RecebimentoDisposicao recebimentoDisposicao) {
		this.recebimentoDisposicao = recebimentoDisposicao;
	}

	public List getLstRecebimentoDisposicao() {
		return lstRecebimentoDisposicao;
	}

	/**
	 * Stores the given list reference directly, with no copy and no null check, so null is
	 * accepted and returned later as is.
	 */
	public void setLstRecebimentoDisposicao(List lstRecebimentoDisposicao) {
		this.lstRecebimentoDisposicao = lstRecebimentoDisposicao;
	}
}
