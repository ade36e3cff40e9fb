/*
 * Accounting movement (movimento contabil) of the old chart of accounts: debit and credit totals
 * of an account in a year-month, by movement type, recorded in a competência for one unidade
 * gestora. Property names are lower case as the mapping and callers use them.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class MovimentoContabil implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private int identificador;

	/**
	 * Year and month of the movement as yyyyMM.
	 */
	private int anomes;

	private double valordebito;

	private double valorcredito;

	private int competencia;

	private ContaContabil contacontabil = null;

	private Tipomovimentocontabil tipomovimentocontabil = null;

	private int identificadorUnidadeGestora = 0;

	public MovimentoContabil() {
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getAnomes() {
		return anomes;
	}

	public void setAnomes(int anomes) {
		this.anomes = anomes;
	}

	public double getValordebito() {
		return valordebito;
	}

	public void setValordebito(double valordebito) {
		this.valordebito = valordebito;
	}

	public double getValorcredito() {
		return valorcredito;
	}

	public void setValorcredito(double valorcredito) {
		this.valorcredito = valorcredito;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public ContaContabil getContacontabil() {
		return contacontabil;
	}

	public void setContacontabil(ContaContabil contacontabil) {
		this.contacontabil = contacontabil;
	}

	public Tipomovimentocontabil getTipomovimentocontabil() {
		return tipomovimentocontabil;
	}

	public void setTipomovimentocontabil(Tipomovimentocontabil tipomovimentocontabil) {
		this.tipomovimentocontabil = tipomovimentocontabil;
	}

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
