/*
 * One row of the Dívida report: a debt's contract, contracted party's CNPJ and the two amounts,
 * already formatted as text, with the code of its tipo and its authorising law.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio.beans;

import java.util.Date;

public class RelatorioDivida {

	private final String numeroContrato;
	private final String numeroCnpjContratado;
	private final int tipoDivida;
	private final String numeroLeiAutorizativa;
	private final Date dataLeiAutorizativa;
	private final String valorAutorizado;
	private final String valorContratado;

	public RelatorioDivida(String numeroContrato, String numeroCnpjContratado, int tipoDivida, String numeroLeiAutorizativa,
		Date dataLeiAutorizativa, String valorAutorizado, String valorContratado) {
		this.numeroContrato = numeroContrato;
		this.numeroCnpjContratado = numeroCnpjContratado;
		this.tipoDivida = tipoDivida;
		this.numeroLeiAutorizativa = numeroLeiAutorizativa;
		this.dataLeiAutorizativa = dataLeiAutorizativa;
		this.valorAutorizado = valorAutorizado;
		this.valorContratado = valorContratado;
	}

	public String getNumeroContrato() {
		return numeroContrato;
	}

	public String getNumeroCnpjContratado() {
		return numeroCnpjContratado;
	}

	public int getTipoDivida() {
		return tipoDivida;
	}

	public String getNumeroLeiAutorizativa() {
		return numeroLeiAutorizativa;
	}

	public Date getDataLeiAutorizativa() {
		return dataLeiAutorizativa;
	}

	public String getValorAutorizado() {
		return valorAutorizado;
	}

	public String getValorContratado() {
		return valorContratado;
	}
}
