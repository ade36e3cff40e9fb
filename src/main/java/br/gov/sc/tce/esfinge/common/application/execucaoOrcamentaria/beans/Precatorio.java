/*
 * A court-ordered payment (precatório) that a DespesaEspecialPessoal may pay, known by its number.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import java.io.Serializable;

public class Precatorio implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String numeroPrecatorio;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNumeroPrecatorio() {
		return numeroPrecatorio;
	}

	public void setNumeroPrecatorio(String numeroPrecatorio) {
		this.numeroPrecatorio = numeroPrecatorio;
	}
}
