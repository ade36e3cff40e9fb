/*
 * The kind of a unidade gestora (table TipoUnidade); the code tests identificador and
 * codigoTipoUnidade against the same numbers (5 and 14, for example).
 */
package br.gov.sc.tce.esfinge.common.entidades.unidadeGestora;

import java.io.Serializable;

public class TipoUnidade implements Serializable {

	private static final long serialVersionUID = 1L;

	private int identificador;
	private int codigoTipoUnidade;
	private String descricaoTipoUnidade;

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getCodigoTipoUnidade() {
		return codigoTipoUnidade;
	}

	public void setCodigoTipoUnidade(int codigoTipoUnidade) {
		this.codigoTipoUnidade = codigoTipoUnidade;
	}

	public String getDescricaoTipoUnidade() {
		return descricaoTipoUnidade;
	}

	public void setDescricaoTipoUnidade(String descricaoTipoUnidade) {
		this.descricaoTipoUnidade = descricaoTipoUnidade;
	}
}
