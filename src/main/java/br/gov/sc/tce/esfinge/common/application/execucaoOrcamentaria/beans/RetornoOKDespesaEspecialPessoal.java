/*
 * A manager's reply carrying the DespesaEspecialPessoal records listed, or the one included or
 * changed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Holds either one record or a list. The two fields are set separately and nothing links them, so
 * whichever one the reply does not use stays null and a reader must check which one is filled.
 */
public class RetornoOKDespesaEspecialPessoal extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private DespesaEspecialPessoal despesaEspecialPessoal;
	/**
	 * This is a raw List, so the compiler does not check its element types. Each element read from
	 * it has to be cast to DespesaEspecialPessoal.
	 */
	private List lstDespesaEspecialPessoal;

	/**
	 * Only passes the message code up to RetornoOK, and both payload fields start null.
	 */
	public RetornoOKDespesaEspecialPessoal(long messageCode) {
		super(messageCode);
	}

	public DespesaEspecialPessoal getDespesaEspecialPessoal() {
		return despesaEspecialPessoal;
	}

	public void setDespesaEspecialPessoal(DespesaEspecialPessoal despesaEspecialPessoal) {
		this.despesaEspecialPessoal = despesaEspecialPessoal;
	}

	public List getLstDespesaEspecialPessoal() {
		return lstDespesaEspecialPessoal;
	}

	public void setLstDespesaEspecialPessoal(List lstDespesaEspecialPessoal) {
		this.lstDespesaEspecialPessoal = lstDespesaEspecialPessoal;
	}
}
