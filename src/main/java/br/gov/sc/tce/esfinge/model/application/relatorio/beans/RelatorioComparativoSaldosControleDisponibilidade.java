/*
 * The one row of the comparativo de saldos report: the disponibilidade por fonte balances set
 * against the ativo and passivo financeiro and the resultado financeiro. The report reads the row through its getters.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio.beans;

import java.io.Serializable;

/**
 * Immutable: seven final doubles set once in the constructor, with no setters.
 */
public class RelatorioComparativoSaldosControleDisponibilidade implements Serializable {

	private static final long serialVersionUID = 1L;

	private final double dfrUtilizarComprometida;
	private final double controleDfr;
	private final double dfrUtilizada;
	private final double controleDfrUtilizada;
	private final double saldoAtivoFinanceiro;
	private final double saldoPassivoFinanceiro;
	/**
	 * Supplied by the caller, not computed here from saldoAtivoFinanceiro and
	 * saldoPassivoFinanceiro. The row does not check that the three agree.
	 */
	private final double resultadoFinanceiro;

	/**
	 * All seven parameters are doubles, so an argument out of order still compiles and lands in
	 * the wrong column. Arguments must follow the field order.
	 */
	public RelatorioComparativoSaldosControleDisponibilidade(double dfrUtilizarComprometida, double controleDfr, double dfrUtilizada, double controleDfrUtilizada, double saldoAtivoFinanceiro, double saldoPassivoFinanceiro, double resultadoFinanceiro) {
		this.dfrUtilizarComprometida = dfrUtilizarComprometida;
		this.controleDfr = controleDfr;
		this.dfrUtilizada = dfrUtilizada;
		this.controleDfrUtilizada = controleDfrUtilizada;
		this.saldoAtivoFinanceiro = saldoAtivoFinanceiro;
		this.saldoPassivoFinanceiro = saldoPassivoFinanceiro;
		this.resultadoFinanceiro = resultadoFinanceiro;
	}

	public double getDfrUtilizarComprometida() {
		return dfrUtilizarComprometida;
	}

	public double getControleDfr() {
		return controleDfr;
	}

	public double getDfrUtilizada() {
		return dfrUtilizada;
	}

	public double getControleDfrUtilizada() {
		return controleDfrUtilizada;
	}

	public double getSaldoAtivoFinanceiro() {
		return saldoAtivoFinanceiro;
	}

	public double getSaldoPassivoFinanceiro() {
		return saldoPassivoFinanceiro;
	}

	public double getResultadoFinanceiro() {
		return resultadoFinanceiro;
	}
}
