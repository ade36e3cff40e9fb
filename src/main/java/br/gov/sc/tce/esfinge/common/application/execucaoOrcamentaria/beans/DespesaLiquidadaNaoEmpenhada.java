/*
 * An expense settled without an empenho, identified in the unit by its month (dataAnoMes, yyyyMM)
 * and a sequence number, with the competência it was reported in. getAnoMesExibicao shows the
 * month as MM/yyyy.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class DespesaLiquidadaNaoEmpenhada implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	/**
	 * The month as yyyyMM, 201507 for July 2015.
	 */
	private int dataAnoMes;
	/**
	 * With dataAnoMes, the unique key of the record in the unit.
	 */
	private int sequencial;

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

	public int getDataAnoMes() {
		return dataAnoMes;
	}

	public void setDataAnoMes(int dataAnoMes) {
		this.dataAnoMes = dataAnoMes;
	}

	public int getSequencial() {
		return sequencial;
	}

	public void setSequencial(int sequencial) {
		this.sequencial = sequencial;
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

	public String getAnoMesExibicao() {
		// 201507 gives "07/2015".
		return Util.formataMesAno(this.dataAnoMes);
	}
}
