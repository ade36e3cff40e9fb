/*
 * A budget block (bloqueio orçamentário) tied to a ProcessoLicitatorio: its sequential number and
 * the competência it was reported in. Stored in table BloqueioOrcamentario.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Plain bean with no validation: each setter stores its value as given, so a zero numeroSequencial
 * or a null process is kept.
 */
public class BloqueioOrcamentario implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * The one key field: getId reads it as a long and getIdentificador as an int, so the two agree
	 * only while the id fits in an int.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private int numeroSequencial;
	/**
	 * Util reads a competência as yyyyBB, so 201503 here would cover 1 May to 30 June 2015 in
	 * Util.inicioCompetencia and Util.fimCompetencia.
	 */
	private int competencia;
	private ProcessoLicitatorio processoLicitatorio;

	@Override
	public int getIdentificador() {
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Returns the name of the key field; if id is renamed, this string must follow.
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getNumeroSequencial() {
		return numeroSequencial;
	}

	public void setNumeroSequencial(int numeroSequencial) {
		this.numeroSequencial = numeroSequencial;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public ProcessoLicitatorio getProcessoLicitatorio() {
		return processoLicitatorio;
	}

	public void setProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio) {
		this.processoLicitatorio = processoLicitatorio;
	}
}
