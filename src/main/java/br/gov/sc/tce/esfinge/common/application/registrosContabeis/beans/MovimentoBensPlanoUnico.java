/*
 * Movement of assets of the unified chart of accounts: the value moved on an account and conta
 * corrente in a year-month, by movement type, recorded in a competência for one unidade gestora.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Serializable bean with a no-argument constructor and get/set pairs and no validation.
 * getIdentificadorAttributeName names identificador as the identifier property.
 */
public class MovimentoBensPlanoUnico implements Serializable, IObjectIdentifier {

	/**
	 * With the version fixed at 1, Java serialization does not reject streams written by an
	 * earlier field layout.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identifier, 0 until set.
	 */
	private int identificador;

	/**
	 * Year and month of the movement as yyyyMM.
	 */
	private int anoMes;

	/**
	 * The moved value, held as a double with no rounding and no sign check.
	 */
	private double valorMovimento;

	/**
	 * The raw conta corrente code, stored as given; this bean has no formatted form of it.
	 */
	private String contaCorrente;

	private int competencia;

	/**
	 * Null until set; the bean never checks that an account is present.
	 */
	private ContaContabilPlanoUnico contaContabilPlanoUnico = null;

	/**
	 * Movement type, null until set.
	 */
	private TipoMovimentoBens tipoMovimentoBens = null;

	/**
	 * Unidade gestora of the movement, 0 until set.
	 */
	private int identificadorUnidadeGestora = 0;

	public MovimentoBensPlanoUnico() {
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getAnoMes() {
		return anoMes;
	}

	public void setAnoMes(int anoMes) {
		this.anoMes = anoMes;
	}

	public double getValorMovimento() {
		return valorMovimento;
	}

	public void setValorMovimento(double valorMovimento) {
		this.valorMovimento = valorMovimento;
	}

	public String getContaCorrente() {
		return contaCorrente;
	}

	public void setContaCorrente(String contaCorrente) {
		this.contaCorrente = contaCorrente;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public ContaContabilPlanoUnico getContaContabilPlanoUnico() {
		return contaContabilPlanoUnico;
	}

	public void setContaContabilPlanoUnico(ContaContabilPlanoUnico contaContabilPlanoUnico) {
		this.contaContabilPlanoUnico = contaContabilPlanoUnico;
	}

	public TipoMovimentoBens getTipoMovimentoBens() {
		return tipoMovimentoBens;
	}

	public void setTipoMovimentoBens(TipoMovimentoBens tipoMovimentoBens) {
		this.tipoMovimentoBens = tipoMovimentoBens;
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
