/*
 * Contract of a reversal against a Liquidacao (EstornoLiquidacao): the competência the reversal belongs to.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

public interface IEstornoLiquidacao {

	int getCompetencia();

	void setCompetencia(int competencia);
}
