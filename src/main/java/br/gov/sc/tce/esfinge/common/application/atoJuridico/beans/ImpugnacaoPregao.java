/*
 * A challenge (impugnação) filed against a pregão: the ProcessoLicitatorio, the date it was filed and
 * the competência it was reported in.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain bean: dataImpugnacao is stored as given, with no check that it falls inside the
 * competência or that the process is set.
 */
public class ImpugnacaoPregao implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * The one key field: getId reads it as a long and getIdentificador as an int, so the two agree
	 * only while the id fits in an int.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private ProcessoLicitatorio processoLicitatorio;
	/**
	 * May be null; the setter keeps the Date object passed in, so later changes to that object
	 * show through here.
	 */
	private Date dataImpugnacao;
	private long competencia;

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
		// Names the key field id; keep this string in step if the field is renamed.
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

	public ProcessoLicitatorio getProcessoLicitatorio() {
		return processoLicitatorio;
	}

	public void setProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio) {
		this.processoLicitatorio = processoLicitatorio;
	}

	public Date getDataImpugnacao() {
		return dataImpugnacao;
	}

	public void setDataImpugnacao(Date dataImpugnacao) {
		this.dataImpugnacao = dataImpugnacao;
	}

	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}
}
