/*
 * A special personnel expense tied to an Empenho: the description of the period it refers to, the
 * part of the value that belongs to the moving year (exercício móvel), its competência and, when
 * it pays a court order, the Precatorio.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class DespesaEspecialPessoal implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	private String descricaoPeriodoCompetencia;
	private double valorPertencenteExercicioMovel;
	private Empenho empenho;
	/**
	 * Null when the expense pays no court order.
	 */
	private Precatorio precatorio;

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

	public String getDescricaoPeriodoCompetencia() {
		return descricaoPeriodoCompetencia;
	}

	public void setDescricaoPeriodoCompetencia(String descricaoPeriodoCompetencia) {
		this.descricaoPeriodoCompetencia = descricaoPeriodoCompetencia;
	}

	public double getValorPertencenteExercicioMovel() {
		return valorPertencenteExercicioMovel;
	}

	public void setValorPertencenteExercicioMovel(double valorPertencenteExercicioMovel) {
		this.valorPertencenteExercicioMovel = valorPertencenteExercicioMovel;
	}

	public Empenho getEmpenho() {
		return empenho;
	}

	public void setEmpenho(Empenho empenho) {
		this.empenho = empenho;
	}

	public Precatorio getPrecatorio() {
		return precatorio;
	}

	public void setPrecatorio(Precatorio precatorio) {
		this.precatorio = precatorio;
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
