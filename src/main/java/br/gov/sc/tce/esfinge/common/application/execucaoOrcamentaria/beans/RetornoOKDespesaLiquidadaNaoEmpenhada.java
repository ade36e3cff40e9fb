/*
 * A manager's reply carrying the DespesaLiquidadaNaoEmpenhada records listed, or the one included
 * or changed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Either field may be filled: the single record after an include or change, or the list after a
 * listing. Nothing ties the two together, so a reader must check which one is non-null.
 */
public class RetornoOKDespesaLiquidadaNaoEmpenhada extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada;
	/**
	 * This is a raw List, so the compiler does not check element types. Each element must be cast
	 * to DespesaLiquidadaNaoEmpenhada when it is read.
	 */
	private List lstDespesaLiquidadaNaoEmpenhada;

	public RetornoOKDespesaLiquidadaNaoEmpenhada(long messageCode) {
		super(messageCode);
	}

	public DespesaLiquidadaNaoEmpenhada getDespesaLiquidadaNaoEmpenhada() {
		return despesaLiquidadaNaoEmpenhada;
	}

	public void setDespesaLiquidadaNaoEmpenhada(DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada) {
		this.despesaLiquidadaNaoEmpenhada = despesaLiquidadaNaoEmpenhada;
	}

	public List getLstDespesaLiquidadaNaoEmpenhada() {
		return lstDespesaLiquidadaNaoEmpenhada;
	}

	/**
	 * Stores the caller's list reference as it is, so later changes to that list show through
	 * getLstDespesaLiquidadaNaoEmpenhada.
	 */
	public void setLstDespesaLiquidadaNaoEmpenhada(List lstDespesaLiquidadaNaoEmpenhada) {
		this.lstDespesaLiquidadaNaoEmpenhada = lstDespesaLiquidadaNaoEmpenhada;
	}
}
