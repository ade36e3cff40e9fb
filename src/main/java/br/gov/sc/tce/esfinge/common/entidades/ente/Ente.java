/*
 * The government body (table Ente) a unidade gestora belongs to, with its esfera.
 */
package br.gov.sc.tce.esfinge.common.entidades.ente;

import java.io.Serializable;

/**
 * Plain holder of an ente's identifier, name and esfera, reached from a unit through
 * IUnidadeGestora.getEnte; every field starts at 0 or null until its setter runs.
 */
public class Ente implements Serializable {

	private static final long serialVersionUID = 1L;

	private long identificador;
	private String nomeEnte;
	/**
	 * Null until setTipoEsfera is called, so reading its codigo on a fresh Ente throws
	 * NullPointerException.
	 */
	private TipoEsfera tipoEsfera;

	public long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(long identificador) {
		this.identificador = identificador;
	}

	public String getNomeEnte() {
		return nomeEnte;
	}

	public void setNomeEnte(String nomeEnte) {
		this.nomeEnte = nomeEnte;
	}

	public TipoEsfera getTipoEsfera() {
		return tipoEsfera;
	}

	public void setTipoEsfera(TipoEsfera tipoEsfera) {
		this.tipoEsfera = tipoEsfera;
	}
}
