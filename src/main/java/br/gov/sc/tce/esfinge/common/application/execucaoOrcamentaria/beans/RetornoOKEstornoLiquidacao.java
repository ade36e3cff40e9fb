/*
 * A manager's reply carrying the reversals of a Liquidacao listed, or the one included, changed or
 * removed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Carries either the one reversal that was included, changed or removed, or the list. The unused
 * field stays null, so readers should test for null before using either one.
 */
public class RetornoOKEstornoLiquidacao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private EstornoLiquidacao estornoLiquidacao;
	/**
	 * This is a raw List, so element types go unchecked at compile time. Each element must be cast
	 * to EstornoLiquidacao when it is read.
	 */
	private List lstEstornoLiquidacao;

	public RetornoOKEstornoLiquidacao(long messageCode) {
		super(messageCode);
	}

	public EstornoLiquidacao getEstornoLiquidacao() {
		return estornoLiquidacao;
	}

	public void setEstornoLiquidacao(EstornoLiquidacao estornoLiquidacao) {
		this.estornoLiquidacao = estornoLiquidacao;
	}

	public List getLstEstornoLiquidacao() {
		return lstEstornoLiquidacao;
	}

	/**
	 * Keeps the caller's reference rather than a copy, so changes made to the list afterwards are
	 * visible through the getter.
	 */
	public void setLstEstornoLiquidacao(List lstEstornoLiquidacao) {
		this.lstEstornoLiquidacao = lstEstornoLiquidacao;
	}
}
