/*
 * A file of a legal text (texto jurídico) of the unidade gestora: the text and the name of the file
 * that holds it, reported in ARQUIVOTEXTO.TXT in a competência.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Holds the TextoJuridico object rather than its id, so serializing the record serializes that
 * text with it; the identifier methods share the long id with getId and setId.
 */
public class ArquivoTexto implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private TextoJuridico textoJuridico;
	private String nomeArquivo;
	private int competencia;

	@Override
	public int getIdentificador() {
		// Ids past 2147483647 wrap: 2147483648 reads as -2147483648.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Names the field id, read by getId and written by setId.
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
	 * The same TextoJuridico object is returned; edits made through it show in every record that
	 * holds it.
	 */
	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	/**
	 * Null until set; the name is stored exactly as passed.
	 */
	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public int getCompetencia() {
		return competencia;
	}

	/**
	 * Zero until set.
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
