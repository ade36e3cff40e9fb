/*
 * One line of the balancete da receita arrecadada: the receita's code and name, the destinação
 * de recursos code and name, the amount collected and the kind of the receita. The report reads the row through its getters.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio.beans;

import java.io.Serializable;

public class RelatorioBalanceteReceitaArrecadada implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String codigoReceita;
	private final String nomeReceita;
	private final String codigoDestinacaoRecurso;
	private final String nomeDestinacaoRecurso;
	private final double valorArrecadado;
	private final String tipoReceita;

	public RelatorioBalanceteReceitaArrecadada(String codigoReceita, String nomeReceita, String codigoDestinacaoRecurso, String nomeDestinacaoRecurso, double valorArrecadado, String tipoReceita) {
		this.codigoReceita = codigoReceita;
		this.nomeReceita = nomeReceita;
		this.codigoDestinacaoRecurso = codigoDestinacaoRecurso;
		this.nomeDestinacaoRecurso = nomeDestinacaoRecurso;
		this.valorArrecadado = valorArrecadado;
		this.tipoReceita = tipoReceita;
	}

	public String getCodigoReceita() {
		return codigoReceita;
	}

	public String getNomeReceita() {
		return nomeReceita;
	}

	public String getCodigoDestinacaoRecurso() {
		return codigoDestinacaoRecurso;
	}

	public String getNomeDestinacaoRecurso() {
		return nomeDestinacaoRecurso;
	}

	public double getValorArrecadado() {
		return valorArrecadado;
	}

	public String getTipoReceita() {
		return tipoReceita;
	}
}
