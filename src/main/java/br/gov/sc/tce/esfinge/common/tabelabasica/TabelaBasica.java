/*
 * Base of a basic-table row: identifier, code, description and the dates between which the code
 * is in force (a null date leaves that side open).
 */
package br.gov.sc.tce.esfinge.common.tabelabasica;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds the fields shared by basic-table rows; CategoriaEconomicaDespesa and
 * DetalhamentoDestinacaoRecurso add getId and setId over identificador and a zero-padded text of
 * codigo. A row can be built empty and filled by setters, or with all five values at once.
 */
public class TabelaBasica implements Serializable {

	private static final long serialVersionUID = 1L;

	private int identificador;
	/**
	 * Subclasses pad this for display, for example 7 with six digits becomes 000007.
	 */
	private int codigo;
	private String descricao;
	private Date dataAtivacao;
	private Date dataDesativacao;

	public TabelaBasica() {
	}

	/**
	 * Keeps the given Date objects themselves, so the caller and the row share them, and the
	 * getters hand out those same objects.
	 */
	public TabelaBasica(int identificador, int codigo, String descricao, Date dataAtivacao, Date dataDesativacao) {
		this.identificador = identificador;
		this.codigo = codigo;
		this.descricao = descricao;
		this.dataAtivacao = dataAtivacao;
		this.dataDesativacao = dataDesativacao;
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	/**
	 * Overload for callers holding an Integer; a null argument throws NullPointerException at
	 * intValue instead of storing 0.
	 */
	public void setCodigo(Integer codigo) {
		setCodigo(codigo.intValue());
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Date getDataAtivacao() {
		return dataAtivacao;
	}

	public void setDataAtivacao(Date dataAtivacao) {
		this.dataAtivacao = dataAtivacao;
	}

	public Date getDataDesativacao() {
		return dataDesativacao;
	}

	public void setDataDesativacao(Date dataDesativacao) {
		this.dataDesativacao = dataDesativacao;
	}
}
