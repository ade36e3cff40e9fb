/*
 * A manager's reply carrying the Liquidacao records of an Empenho or Subempenho, the one included
 * or changed, or the count of records tied to a Liquidacao (keyed by their class).
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKLiquidacao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Liquidacao liquidacao;
	private List lstLiquidacao;
	private Map relacionamentoLiquidacao;

	public RetornoOKLiquidacao(long messageCode) {
		super(messageCode);
	}

	public Liquidacao getLiquidacao() {
		return liquidacao;
	}

	public void setLiquidacao(Liquidacao liquidacao) {
		this.liquidacao = liquidacao;
	}

	public List getLstLiquidacao() {
		return lstLiquidacao;
	}

	public void setLstLiquidacao(List lstLiquidacao) {
		this.lstLiquidacao = lstLiquidacao;
	}

	public Map getRelacionamentoLiquidacao() {
		return relacionamentoLiquidacao;
	}

	public void setRelacionamentoLiquidacao(Map relacionamentoLiquidacao) {
		this.relacionamentoLiquidacao = relacionamentoLiquidacao;
	}
}
