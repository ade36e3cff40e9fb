/*
 * One account of the balancete razão: the printed code and name, the saldo inicial, the debits
 * and credits up to and in the bimestre, the saldo before and after the encerramento, each saldo
 * with its type (D or C). The report reads the row through its getters.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio.beans;

import java.io.Serializable;

/**
 * Every field is final and set once in the constructor, and there are no setters, so a row never
 * changes after it is built. With serialVersionUID fixed at 1, adding or removing a field raises
 * no version mismatch on deserialization. Both ends must therefore use the same class shape.
 */
public class RelatorioBalanceteRazao implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String codigoConta;
	private final String nomeConta;
	private final double saldoInicial;
	/**
	 * A saldo's side is held apart from its amount in this string. A reader needs both
	 * saldoInicial and tipoSaldoInicial to know the balance, and the same holds for the two final
	 * saldos.
	 */
	private final String tipoSaldoInicial;
	private final double debitoAteBimestre;
	private final double creditoAteBimestre;
	private final double debitoNoBimestre;
	private final double creditoNoBimestre;
	private final double saldoFinalAntesEncerramento;
	private final String tipoSaldoFinalAntesEncerramento;
	private final double debitoEncerramento;
	private final double creditoEncerramento;
	private final double saldoFinalAposEncerramento;
	private final String tipoSaldoFinalAposEncerramento;

	/**
	 * Takes fourteen positional arguments, many of them adjacent doubles. Swapping, say,
	 * debitoNoBimestre and creditoNoBimestre still compiles and silently moves the amounts into
	 * the wrong columns, so callers must follow the field order exactly. No value is checked or
	 * computed here.
	 */
	public RelatorioBalanceteRazao(String codigoConta, String nomeConta, double saldoInicial, String tipoSaldoInicial, double debitoAteBimestre, double creditoAteBimestre, double debitoNoBimestre, double creditoNoBimestre, double saldoFinalAntesEncerramento, String tipoSaldoFinalAntesEncerramento, double debitoEncerramento, double creditoEncerramento, double saldoFinalAposEncerramento, String tipoSaldoFinalAposEncerramento) {
		this.codigoConta = codigoConta;
		this.nomeConta = nomeConta;
		this.saldoInicial = saldoInicial;
		this.tipoSaldoInicial = tipoSaldoInicial;
		this.debitoAteBimestre = debitoAteBimestre;
		this.creditoAteBimestre = creditoAteBimestre;
		this.debitoNoBimestre = debitoNoBimestre;
		this.creditoNoBimestre = creditoNoBimestre;
		// Stored exactly as passed. It is not derived from saldoInicial and the debits and
		// credits, so nothing here makes the columns add up.
		this.saldoFinalAntesEncerramento = saldoFinalAntesEncerramento;
		this.tipoSaldoFinalAntesEncerramento = tipoSaldoFinalAntesEncerramento;
		this.debitoEncerramento = debitoEncerramento;
		this.creditoEncerramento = creditoEncerramento;
		// Like the saldo before the encerramento, this is taken as given rather than computed from
		// the encerramento debits and credits.
		this.saldoFinalAposEncerramento = saldoFinalAposEncerramento;
		this.tipoSaldoFinalAposEncerramento = tipoSaldoFinalAposEncerramento;
	}

	public String getCodigoConta() {
		return codigoConta;
	}

	public String getNomeConta() {
		return nomeConta;
	}

	public double getSaldoInicial() {
		return saldoInicial;
	}

	public String getTipoSaldoInicial() {
		return tipoSaldoInicial;
	}

	public double getDebitoAteBimestre() {
		return debitoAteBimestre;
	}

	public double getCreditoAteBimestre() {
		return creditoAteBimestre;
	}

	public double getDebitoNoBimestre() {
		return debitoNoBimestre;
	}

	public double getCreditoNoBimestre() {
		return creditoNoBimestre;
	}

	public double getSaldoFinalAntesEncerramento() {
		return saldoFinalAntesEncerramento;
	}

	public String getTipoSaldoFinalAntesEncerramento() {
		return tipoSaldoFinalAntesEncerramento;
	}

	public double getDebitoEncerramento() {
		return debitoEncerramento;
	}

	public double getCreditoEncerramento() {
		return creditoEncerramento;
	}

	public double getSaldoFinalAposEncerramento() {
		return saldoFinalAposEncerramento;
	}

	public String getTipoSaldoFinalAposEncerramento() {
		return tipoSaldoFinalAposEncerramento;
	}
}
