/*
 * One line of the balancete da despesa por elemento: the natureza's code and name and its amounts
 * empenhado, liquidado and pago. The report reads the row through its getters.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio.beans;

import java.io.Serializable;

public class RelatorioBalanceteDespesaPorElemento implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String codigoElemento;
	private final String nomeElemento;
	private final double valorEmpenhado;
	private final double valorLiquidado;
	private final double valorPago;

	public RelatorioBalanceteDespesaPorElemento(String codigoElemento, String nomeElemento, double valorEmpenhado, double valorLiquidado, double valorPago) {
		this.codigoElemento = codigoElemento;
		this.nomeElemento = nomeElemento;
		this.valorEmpenhado = valorEmpenhado;
		this.valorLiquidado = valorLiquidado;
		this.valorPago = valorPago;
	}

	public String getCodigoElemento() {
		return codigoElemento;
	}

	public String getNomeElemento() {
		return nomeElemento;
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
