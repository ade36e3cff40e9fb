/*
 * An admission or appointment (admissão/nomeação) of a servidor; it shares its identifier with the
 * AtoPessoal that records the act.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Setters store values unchecked and getters return the stored fields; unset primitives read 0 and
 * unset references read null.
 */
public class AdmissaoNomeacao implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	/**
	 * This int unit id and the UnidadeGestora object below are set separately, and nothing here
	 * keeps them in step.
	 */
	private int identificadorUnidadeGestora;
	/**
	 * References are kept as given, not copied.
	 */
	private AtoPessoal atoPessoal;
	private ResultadoConcurso resultadoConcurso;
	private int competencia;
	/**
	 * Boxed Boolean, so besides true and false it can be null when no value was set; unboxing that
	 * null into a boolean throws NullPointerException.
	 */
	private Boolean indicativoParecerControleInterno;
	private UnidadeGestora unidadeGestora;

	/**
	 * Keeps only the low 32 bits of id, so 4294967301 comes back as 5.
	 */
	@Override
	public int getIdentificador() {
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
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
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public AtoPessoal getAtoPessoal() {
		return atoPessoal;
	}

	public void setAtoPessoal(AtoPessoal atoPessoal) {
		this.atoPessoal = atoPessoal;
	}

	public ResultadoConcurso getResultadoConcurso() {
		return resultadoConcurso;
	}

	public void setResultadoConcurso(ResultadoConcurso resultadoConcurso) {
		this.resultadoConcurso = resultadoConcurso;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public Boolean getIndicativoParecerControleInterno() {
		return indicativoParecerControleInterno;
	}

	public void setIndicativoParecerControleInterno(Boolean indicativoParecerControleInterno) {
		this.indicativoParecerControleInterno = indicativoParecerControleInterno;
	}

	public UnidadeGestora getUnidadeGestora() {
		return unidadeGestora;
	}

	public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}
}
