/*
 * Esfera of an ente (table TipoEsfera): 1 estadual, 2 municipal; identificador and codigo hold
 * the same number.
 */
package br.gov.sc.tce.esfinge.common.entidades.ente;

import java.io.Serializable;

public class TipoEsfera implements Serializable {

	private static final long serialVersionUID = 1L;

	private long identificador;
	private int codigo;
	private String descricao;

	public long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(long identificador) {
		this.identificador = identificador;
	}

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
