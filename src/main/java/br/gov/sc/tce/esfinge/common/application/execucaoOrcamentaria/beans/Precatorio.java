/*
 * A court-ordered payment (precatório) that a DespesaEspecialPessoal may pay, known in its unit by
 * its number, with the competência the PRECATORIO file brought it in.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Serializable bean with no validation of its own; identity goes through IObjectIdentifier, whose
 * three methods all use the single long id field.
 */
public class Precatorio implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	/**
	 * A String, so leading zeros and any punctuation in the number survive as given; null until
	 * setNumeroPrecatorio is called.
	 */
	private String numeroPrecatorio;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public String getNumeroPrecatorio() {
		return numeroPrecatorio;
	}

	public void setNumeroPrecatorio(String numeroPrecatorio) {
		this.numeroPrecatorio = numeroPrecatorio;
	}

	/**
	 * Casts the long id to int: ids up to 2147483647 come back as they are, while 2147483648 wraps
	 * to -2147483648.
	 */
	public int getIdentificador() {
		return (int) id;
	}

	/**
	 * Widening an int into the long field loses nothing, so getId then returns the same value.
	 */
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	/**
	 * Names the attribute that holds the identifier, the id field read by getId and
	 * getIdentificador.
	 */
	public String getIdentificadorAttributeName() {
		return "id";
	}
}
