/*
 * Contract of a reversal against an Empenho (EstornoEmpenho): its id, number, date, reason,
 * value, competência and the Empenho it reverses.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import java.util.Date;

public interface IEstornoEmpenho {

	int getCompetencia();

	void setCompetencia(int competencia);

	Date getDataEstorno();

	void setDataEstorno(Date dataEstorno);

	String getDescricaoMotivoEstorno();

	void setDescricaoMotivoEstorno(String descricaoMotivoEstorno);

	Empenho getEmpenho();

	void setEmpenho(Empenho empenho);

	long getId();

	void setId(long id);

	long getNumeroEstorno();

	void setNumeroEstorno(long numeroEstorno);

	double getValorEstorno();

	void setValorEstorno(double valorEstorno);
}
