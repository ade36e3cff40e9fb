/*
 * A death pension (pensão por morte); it shares its identifier with the AtoPessoal that grants it.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * The pension referenced by BeneficiarioPensao. It links the granting act with the Falecimento
 * that gives rise to it, and nothing here checks that the two concern the same servidor.
 */
public class PensaoMorte implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * The key field, exposed as a long through getId and as an int through getIdentificador.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private AtoPessoal atoPessoal;
	/**
	 * May be null until set. Nothing here requires it.
	 */
	private Falecimento falecimento;
	private int competencia;
	/**
	 * The boxed Boolean gives three states: true, false, or null when no internal-control opinion
	 * indicator has been set.
	 */
	private Boolean indicativoParecerControleInterno;

	@Override
	public int getIdentificador() {
		// Narrowing cast: 2147483648 reads back as -2147483648.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		// Widening from int loses nothing.
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Names the key field above and must follow it if that field is renamed.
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

	public Falecimento getFalecimento() {
		return falecimento;
	}

	public void setFalecimento(Falecimento falecimento) {
		this.falecimento = falecimento;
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
}
