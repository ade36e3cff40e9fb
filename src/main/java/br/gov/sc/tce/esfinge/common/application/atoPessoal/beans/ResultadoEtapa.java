/*
 * Holds one candidate's result in a single stage of a public competition, tied to an Especialidade
 * and an EtapaConcurso, and enforces its required fields in validate. Callers populate it through
 * setters and then call validate. validate stops at the first missing or invalid field, checking
 * in order the inscription, CPF presence, CPF validity, name and stage rank. Unlike the
 * whole-competition result, the inscription and stage rank are ints and there is no alteration
 * flag, so the inscription number is required on every validation.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Classe que armazena o resultado de cada participante em relação à etapa do
 * concurso público.
 */

public class ResultadoEtapa implements Serializable, IObjectIdentifier, IResultadoEtapa {

	/**
	 * Backs both getId and getIdentificador. The latter casts to int, so callers of the
	 * IObjectIdentifier view get only the low 32 bits.
	 */
	private long id = 0;
	private int numeroInscricaoAprovado = 0;
	private long numeroCpfAprovado = 0;
	/**
	 * validate rejects only null here; an empty or blank name passes.
	 */
	private String nomeAprovado = null;
	private int numeroClassificacaoAprovadoEtapa = 0;
	private long competencia = 0;
	private Especialidade especialidade;
	private EtapaConcurso etapaConcurso;
	private int identificadorUnidadeGestora = 0;

	@Override
	public int getIdentificador() {
		return (int) id;
	}

	@Override
	public String getIdentificadorAttributeName() {
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	@Override
	public long getCompetencia() {
		return this.competencia;
	}

	@Override
	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}

	@Override
	public Especialidade getEspecialidade() {
		return this.especialidade;
	}

	@Override
	public void setEspecialidade(Especialidade especialidade) {
		this.especialidade = especialidade;
	}

	@Override
	public EtapaConcurso getEtapaConcurso() {
		return this.etapaConcurso;
	}

	@Override
	public void setEtapaConcurso(EtapaConcurso etapaConcurso) {
		this.etapaConcurso = etapaConcurso;
	}

	@Override
	public long getId() {
		return this.id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	@Override
	public String getNomeAprovado() {
		return this.nomeAprovado;
	}

	@Override
	public void setNomeAprovado(String nomeAprovado) {
		this.nomeAprovado = nomeAprovado;
	}

	@Override
	public int getNumeroClassificacaoAprovadoEtapa() {
		return this.numeroClassificacaoAprovadoEtapa;
	}

	@Override
	public void setNumeroClassificacaoAprovadoEtapa(int numeroClassificacaoAprovadoEtapa) {
		this.numeroClassificacaoAprovadoEtapa = numeroClassificacaoAprovadoEtapa;
	}

	@Override
	public long getNumeroCpfAprovado() {
		return this.numeroCpfAprovado;
	}

	@Override
	public void setNumeroCpfAprovado(long numeroCpfAprovado) {
		this.numeroCpfAprovado = numeroCpfAprovado;
	}

	@Override
	public int getNumeroInscricaoAprovado() {
		return this.numeroInscricaoAprovado;
	}

	@Override
	public void setNumeroInscricaoAprovado(int numeroInscriçaoAprovado) {
		this.numeroInscricaoAprovado = numeroInscriçaoAprovado;
	}

	/**
	 * Efetua a validacao dos dados do resultado da etapa.
	 * 
	 * @throws SfingeValidateException
	 *             codigos 5405, 5406, 5407, 5408 ou 5409
	 */
	@Override
	public void validate() throws SfingeValidateException {
		if (this.getNumeroInscricaoAprovado() == 0)
			throw new SfingeValidateException(5405L);

		if (this.getNumeroCpfAprovado() == 0)
			throw new SfingeValidateException(5406L);

		// Runs only after the zero check above, so validaCPF always receives a non-zero number as
		// decimal text.
		if (!Util.validaCPF(Long.toString(this.getNumeroCpfAprovado())))
			throw new SfingeValidateException(5407L);

		if (this.getNomeAprovado() == null)
			throw new SfingeValidateException(5408L);

		// A rank of 0 counts as missing.
		if (this.getNumeroClassificacaoAprovadoEtapa() == 0)
			throw new SfingeValidateException(5409L);
	}


}
