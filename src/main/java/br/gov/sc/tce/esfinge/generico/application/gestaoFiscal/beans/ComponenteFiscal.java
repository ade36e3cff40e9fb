/*
 * A value of the fiscal management report (gestão fiscal) of a competência: the code of the
 * component and its value, reported in COMPONENTEFISCAL.TXT.
 */
package br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Implements IObjectIdentifier over a single long id, so the identifier methods and getId/setId
 * read and write the same field.
 */
public class ComponenteFiscal implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int codigoComponente;
	private double valorComponente;
	private int competencia;

	@Override
	public int getIdentificador() {
		// The cast keeps only the low 32 bits: an id of 2147483648 comes back as -2147483648,
		// while getId returns it whole.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Names the field id, the one getId and setId read and write.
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

	public int getCodigoComponente() {
		return codigoComponente;
	}

	public void setCodigoComponente(int codigoComponente) {
		this.codigoComponente = codigoComponente;
	}

	/**
	 * A double holds the value in binary, so an amount like 0.1 is kept as the nearest binary
	 * fraction, not exactly.
	 */
	public double getValorComponente() {
		return valorComponente;
	}

	public void setValorComponente(double valorComponente) {
		this.valorComponente = valorComponente;
	}

	/**
	 * Zero until set, as for any int field.
	 */
	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
