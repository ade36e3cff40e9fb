/*
 * A part of an Empenho committed on its own (subempenho): its number within the empenho, issue
 * date, value and competência. It is listed by number when the restos a pagar screens pick the
 * subempenho of an empenho.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class Subempenho implements Serializable, IListTableObject, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	/**
	 * Unique within its empenho and unit.
	 */
	private long numeroSubempenho;
	private Date dataEmissao;
	private double valorSubempenho;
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

	public long getNumeroSubempenho() {
		return numeroSubempenho;
	}

	public void setNumeroSubempenho(long numeroSubempenho) {
		this.numeroSubempenho = numeroSubempenho;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public double getValorSubempenho() {
		return valorSubempenho;
	}

	public void setValorSubempenho(double valorSubempenho) {
		this.valorSubempenho = valorSubempenho;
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

	public String[] getColumnNamesForTable() {
		return new String[] { "Subempenho.1", "Subempenho.2", "Subempenho.3" };
	}

	public String[] getValuesForTable() {
		// The number as plain digits, the issue date as dd/MM/yyyy ("" when there is none) and the
		// value as currency.
		return new String[] { String.valueOf(this.numeroSubempenho), Util.formataDataDDMMAAAA(this.dataEmissao),
				Util.formataCurrency(this.valorSubempenho) };
	}
}
