/*
 * One line of the balancete da despesa por fonte: the fonte de recursos and its amounts empenhado,
 * liquidado and pago. The report reads the row through its getters.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio.beans;

import java.io.Serializable;

public class RelatorioBalanceteDespesaPorFonte implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fonteRecursos;
	private final double valorEmpenhado;
	private final double valorLiquidado;
	private final double valorPago;

	public RelatorioBalanceteDespesaPorFonte(String fonteRecursos, double valorEmpenhado, double valorLiquidado, double valorPago) {
		this.fonteRecursos = fonteRecursos;
		this.valorEmpenhado = valorEmpenhado;
		this.valorLiquidado = valorLiquidado;
		this.valorPago = valorPago;
	}

	public String getFonteRecursos() {
		return fonteRecursos;
	}

	public double getValorEmpenhado() {
		return valorEmpenhado;
	}

	public double getValorLiquidado() {
		return valorLiquidado;
	}

	public double getValorPago() {
		return valorPago;
	}
}
