/*
 * Contract of a Liquidacao of an Empenho or Subempenho: its id, date, value, competência and the
 * Empenho and Subempenho it settles.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import java.util.Date;

public interface ILiquidacao {

	int getCompetencia();

	void setCompetencia(int competencia);

	Date getDataLiquidacao();

	void setDataLiquidacao(Date dataLiquidacao);

	Empenho getEmpenho();

	void setEmpenho(Empenho empenho);

	long getId();

	void setId(long id);

	Subempenho getSubEmpenho();

	void setSubEmpenho(Subempenho subEmpenho);

	double getValorLiquidacao();

	void setValorLiquidacao(double valorLiquidacao);
}
