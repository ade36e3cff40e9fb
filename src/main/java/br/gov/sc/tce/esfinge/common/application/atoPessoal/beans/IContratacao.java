/*
 * A hiring (contratação) of a servidor: its AtoPessoal, the contest result it comes from, the
 * contract dates, the work card and the previous post.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import java.util.Date;

public interface IContratacao {

	long getId();

	void setId(long id);

	AtoPessoal getAtoPessoal();

	void setAtoPessoal(AtoPessoal atoPessoal);

	ResultadoConcurso getResultadoConcurso();

	void setResultadoConcurso(ResultadoConcurso resultadoConcurso);

	Date getDataContrato();

	void setDataContrato(Date dataContrato);

	Date getDataFimContrato();

	void setDataFimContrato(Date dataFimContrato);

	Date getDataDesligamentoCargoAnterior();

	void setDataDesligamentoCargoAnterior(Date dataDesligamentoCargoAnterior);

	String getDescricaoCargoAnteriorOcupado();

	void setDescricaoCargoAnteriorOcupado(String descricaoCargoAnteriorOcupado);

	String getDescricaoFundamentoLegal();

	void setDescricaoFundamentoLegal(String descricaoFundamentoLegal);

	String getDescricaoHabilitacao();

	void setDescricaoHabilitacao(String descricaoHabilitacao);

	String getNumeroCarteiraTrabalho();

	void setNumeroCarteiraTrabalho(String numeroCarteiraTrabalho);

	String getNumeroSerieCarteiraTrabalho();

	void setNumeroSerieCarteiraTrabalho(String numeroSerieCarteiraTrabalho);
}
