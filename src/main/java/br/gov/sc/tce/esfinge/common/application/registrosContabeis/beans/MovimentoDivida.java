/*
 * Movement of a debt (movimento de divida): a dated value of a given movement type on a Divida,
 * recorded in a competência for one unidade gestora.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean with a no-argument constructor and get/set pairs and no validation.
 * getIdentificadorAttributeName names identificador as the identifier property.
 */
public class MovimentoDivida implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private int identificador;

	/**
	 * The getter and setter hand over this same Date object, so a caller that changes a returned
	 * Date changes this movement.
	 */
	private Date dataMovimento;

	/**
	 * The moved value as a double, with no rounding or sign check.
	 */
	private double valorMovimentacao;

	private int competencia;

	/**
	 * The debt that the movement belongs to, null until set.
	 */
	private Divida divida = null;

	/**
	 * Movement type. The property name is taken from the lower-case getter, so renaming the
	 * accessors renames the property.
	 */
	private Tipomovimentodivida tipomovimentodivida = null;

	/**
	 * Unidade gestora of the movement, 0 until set.
	 */
	private int identificadorUnidadeGestora = 0;

	public MovimentoDivida() {
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public Date getDataMovimento() {
		return dataMovimento;
	}

	public void setDataMovimento(Date dataMovimento) {
		this.dataMovimento = dataMovimento;
	}

	public double getValorMovimentacao() {
		return valorMovimentacao;
	}

	public void setValorMovimentacao(double valorMovimentacao) {
		this.valorMovimentacao = valorMovimentacao;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public Divida getDivida() {
		return divida;
	}

	public void setDivida(Divida divida) {
		this.divida = divida;
	}

	public Tipomovimentodivida getTipomovimentodivida() {
		return tipomovimentodivida;
	}

	public void setTipomovimentodivida(Tipomovimentodivida tipomovimentodivida) {
		this.tipomovimentodivida = tipomovimentodivida;
	}

	/**
	 * This text must stay equal to the identificador property name of the accessors above.
	 */
	public String getIdentificadorAttributeName() {
		return "identificador";
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}
}
