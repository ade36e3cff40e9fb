/*
 * A unidade gestora as stored in table UnidadeGestora.
 */
package br.gov.sc.tce.esfinge.common.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;

import java.io.Serializable;

/**
 * Implements IUnidadeGestora with plain fields and setters, adding nomeUnidade, which the
 * interface does not expose. TipoAplicacao reads getTipoUnidade().getCodigoTipoUnidade() in its
 * constructor, so a unit handed to it must have tipoUnidade set first or that constructor throws
 * NullPointerException.
 */
public class UnidadeGestora implements Serializable, IUnidadeGestora {

	private static final long serialVersionUID = 1L;

	/**
	 * A long, while Entrada carries the logged-in unit as an int identificadorUnidadeGestora.
	 */
	private long id;
	private int codigoUnidade;
	private String siglaUnidade;
	/**
	 * Only on this class; code holding an IUnidadeGestora must cast to read it.
	 */
	private String nomeUnidade;
	private TipoUnidade tipoUnidade;
	private Ente ente;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getCodigoUnidade() {
		return codigoUnidade;
	}

	public void setCodigoUnidade(int codigoUnidade) {
		this.codigoUnidade = codigoUnidade;
	}

	public String getSiglaUnidade() {
		return siglaUnidade;
	}

	public void setSiglaUnidade(String siglaUnidade) {
		this.siglaUnidade = siglaUnidade;
	}

	public String getNomeUnidade() {
		return nomeUnidade;
	}

	public void setNomeUnidade(String nomeUnidade) {
		this.nomeUnidade = nomeUnidade;
	}

	public TipoUnidade getTipoUnidade() {
		return tipoUnidade;
	}

	public void setTipoUnidade(TipoUnidade tipoUnidade) {
		this.tipoUnidade = tipoUnidade;
	}

	public Ente getEnte() {
		return ente;
	}

	public void setEnte(Ente ente) {
		this.ente = ente;
	}
}
