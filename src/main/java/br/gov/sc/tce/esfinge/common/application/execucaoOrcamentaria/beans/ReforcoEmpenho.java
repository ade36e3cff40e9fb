/*
 * An increase (reforço) of the value of an Empenho: its number within the empenho, date, value and
 * competência. A reforço may not be dated before its empenho.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class ReforcoEmpenho implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	/**
	 * Unique within its empenho and unit.
	 */
	private long numeroReforco;
	private Date dataReforco;
	private double valorReforco;
	private Empenho empenho;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public long getNumeroReforco() {
		return numeroReforco;
	}

	public void setNumeroReforco(long numeroReforco) {
		this.numeroReforco = numeroReforco;
	}

	public Date getDataReforco() {
		return dataReforco;
	}

	public void setDataReforco(Date dataReforco) {
		this.dataReforco = dataReforco;
	}

	public double getValorReforco() {
		return valorReforco;
	}

	public void setValorReforco(double valorReforco) {
		this.valorReforco = valorReforco;
	}

	public Empenho getEmpenho() {
		return empenho;
	}

	public void setEmpenho(Empenho empenho) {
		this.empenho = empenho;
	}

	public int getIdentificador() {
		// Narrows the long id to int; setIdentificador widens an int back into the same field.
		return (int) this.id;
	}

	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}
}
