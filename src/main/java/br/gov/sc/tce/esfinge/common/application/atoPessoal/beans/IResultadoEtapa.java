/*
 * The result of one candidate in a stage of a public contest.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

/**
 * Per-stage counterpart of IResultadoConcurso. It adds the EtapaConcurso and ranks the candidate
 * within that stage.
 */
public interface IResultadoEtapa {

	long getId();

	void setId(long id);

	long getCompetencia();

	void setCompetencia(long competencia);

	Especialidade getEspecialidade();

	void setEspecialidade(Especialidade especialidade);

	EtapaConcurso getEtapaConcurso();

	void setEtapaConcurso(EtapaConcurso etapaConcurso);

	String getNomeAprovado();

	void setNomeAprovado(String nomeAprovado);

	long getNumeroCpfAprovado();

	void setNumeroCpfAprovado(long numeroCpfAprovado);

	/**
	 * int here, against long for the same number in IResultadoConcurso. A value copied between the
	 * two must fit in int range.
	 */
	int getNumeroInscricaoAprovado();

	void setNumeroInscricaoAprovado(int numeroInscricaoAprovado);

	int getNumeroClassificacaoAprovadoEtapa();

	void setNumeroClassificacaoAprovadoEtapa(int numeroClassificacaoAprovadoEtapa);

	/**
	 * Takes no arguments, unlike the competência or flag that IConcurso and IResultadoConcurso
	 * pass to their validate methods.
	 */
	void validate() throws SfingeValidateException;
}
