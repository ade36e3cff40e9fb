/*
 * Contract of a reversal against a Subempenho (EstornoSubempenho): the competência the reversal belongs to.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

public interface IEstornoSubempenho {

	int getCompetencia();

	void setCompetencia(int competencia);
}
