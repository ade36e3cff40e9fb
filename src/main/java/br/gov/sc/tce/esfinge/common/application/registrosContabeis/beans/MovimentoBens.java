/*
 * Movement of assets (movimento de bens) of the old chart of accounts: the value moved on an
 * account in a year-month, by movement type, recorded in a competência for one unidade gestora.
 * Property names are lower case as the mapping and callers use them.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class MovimentoBens implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private int identificador;

	/**
	 * Year and month of the movement as yyyyMM.
	 */
	private int anomes;

	private double valormovimento;

	private int competencia;

	private ContaContabil contacontabil = null;

	private TipoMovimentoBens tipomovimentoben = null;

	private int identificadorUnidadeGestora = 0;

	public MovimentoBens() {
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

	public double getValormovimento() {
		return valormovimento;
	}

	public void setValormovimento(double valormovimento) {
		this.valormovimento = valormovimento;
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

	public TipoMovimentoBens getTipomovimentoben() {
		return tipomovimentoben;
	}

	public void setTipomovimentoben(TipoMovimentoBens tipomovimentoben) {
		this.tipomovimentoben = tipomovimentoben;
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
