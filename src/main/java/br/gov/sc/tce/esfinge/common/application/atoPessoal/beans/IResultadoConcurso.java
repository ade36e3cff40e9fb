/*
 * The result of one candidate in a public contest speciality.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

import java.util.Date;

/**
 * Contract for one approved candidate in a speciality. IResultadoEtapa keeps the same identity
 * data per stage.
 */
public interface IResultadoConcurso {

	long getId();

	void setId(long id);

	long getCompetencia();

	void setCompetencia(long competencia);

	Especialidade getEspecialidade();

	void setEspecialidade(Especialidade especialidade);

	String getNomeAprovado();

	void setNomeAprovado(String nomeAprovado);

	/**
	 * CPF held as a long, so leading zeros are not kept: 01234567890 is held as 1234567890.
	 */
	long getNumeroCpfAprovado();

	void setNumeroCpfAprovado(long numeroCpfAprovado);

	/**
	 * Both the registration and the classification numbers are long here but int in
	 * IResultadoEtapa.
	 */
	long getNumeroInscricaoAprovado();

	void setNumeroInscricaoAprovado(long numeroInscricaoAprovado);

	long getNumeroClassificacaoAprovado();

	void setNumeroClassificacaoAprovado(long numeroClassificacaoAprovado);

	boolean isIndicativoPortadorDeficiencia();

	void setIndicativoPortadorDeficiencia(boolean indicativoPortadorDeficiencia);

	Date getDataDesabilitacao();

	void setDataDesabilitacao(Date dataDesabilitacao);

	/**
	 * The boxed Double lets the final grade be absent (null), unlike the primitive fields.
	 */
	Double getNotaFinal();

	void setNotaFinal(Double notaFinal);

	/**
	 * The flag tells validation whether the record is a change to an existing result.
	 */
	void validate(boolean isAlteracao) throws SfingeValidateException;
}
