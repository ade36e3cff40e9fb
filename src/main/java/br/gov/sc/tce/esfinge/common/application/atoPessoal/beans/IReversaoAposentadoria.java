/*
 * A reversal of a retirement (reversão de aposentadoria): its AtoPessoal, the Aposentadoria
 * reversed, the group/reference/level entry, the salary and the legal basis.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

public interface IReversaoAposentadoria {

	long getId();

	void setId(long id);

	AtoPessoal getAtoPessoal();

	void setAtoPessoal(AtoPessoal atoPessoal);

	Aposentadoria getAposentadoria();

	void setAposentadoria(Aposentadoria aposentadoria);

	CargoGrupoReferenciaNivel getCargoGrupoReferenciaNivel();

	void setCargoGrupoReferenciaNivel(CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel);

	String getDescricaoHabilitacao();

	void setDescricaoHabilitacao(String descricaoHabilitacao);

	double getValorVencimento();

	void setValorVencimento(double valorVencimento);

	String getDescricaoFundamentoLegal();

	void setDescricaoFundamentoLegal(String descricaoFundamentoLegal);

	void validate() throws SfingeValidateException;
}
