/*
 * A regrading (reenquadramento) of a servidor; it shares its identifier with its AtoPessoal.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Carries the act and a cargo, with no validation of its own.
 */
public class Reenquadramento implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing in this class copies the id from atoPessoal, so whoever builds the object must set
	 * both to the same key.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private AtoPessoal atoPessoal;
	/**
	 * May be null until set; the class does not require it.
	 */
	private Cargo cargo;

	@Override
	public int getIdentificador() {
		// A narrowing cast of id: only keys within int range come back unchanged.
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

	public Cargo getCargo() {
		return cargo;
	}

	public void setCargo(Cargo cargo) {
		this.cargo = cargo;
	}
}
