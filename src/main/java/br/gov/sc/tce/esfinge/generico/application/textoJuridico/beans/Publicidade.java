/*
 * A publication (publicidade) of a legal text of the unidade gestora: the text, the date it was
 * published and the medium (veículo) that published it, reported in PUBLICIDADE.TXT in a
 * competência.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Links a TextoJuridico object, a publication Date and a medium name; both identifier views read
 * and write the same long id, and nothing here checks the fields.
 */
public class Publicidade implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private TextoJuridico textoJuridico;
	private Date dataPublicacao;
	private String nomeVeiculoPublicacao;
	private int competencia;

	@Override
	public int getIdentificador() {
		// The cast wraps ids above 2147483647: 4294967301 reads as 5.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		// An int widens to long without change, so negative values stay negative.
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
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

	/**
	 * Returns the shared TextoJuridico instance, null until set.
	 */
	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	/**
	 * The stored Date itself, not a copy: changing it changes this publication's date.
	 */
	public Date getDataPublicacao() {
		return dataPublicacao;
	}

	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}

	public String getNomeVeiculoPublicacao() {
		return nomeVeiculoPublicacao;
	}

	/**
	 * The name is kept as passed, null included.
	 */
	public void setNomeVeiculoPublicacao(String nomeVeiculoPublicacao) {
		this.nomeVeiculoPublicacao = nomeVeiculoPublicacao;
	}

	public int getCompetencia() {
		return competencia;
	}

	/**
	 * Zero until set, as an int field.
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
