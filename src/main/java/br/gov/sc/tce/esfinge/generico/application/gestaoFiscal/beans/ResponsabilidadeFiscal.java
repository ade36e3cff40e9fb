/*
 * A person who answers for the fiscal management report of a competência: CPF, name and the post
 * held, reported in RESPONSABILIDADEFISCAL.TXT.
 */
package br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so serialized records stay readable after
 * recompiling while the fields stay compatible; the identifier methods act on the same long id as
 * getId and setId.
 */
public class ResponsabilidadeFiscal implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private long numeroCpf;
	private String nomeResponsavel;
	private String descricaoCargo;
	private int competencia;

	@Override
	public int getIdentificador() {
		// Only the low 32 bits survive the cast: an id of 2147483648 gives -2147483648.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		// The int widens to long unchanged, sign included, so -1 is stored as -1.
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
	 * A long holds all 11 digits a CPF can have, beyond the int range; leading zeros are not kept,
	 * so 01234567890 reads back as 1234567890.
	 */
	public long getNumeroCpf() {
		return numeroCpf;
	}

	public void setNumeroCpf(long numeroCpf) {
		this.numeroCpf = numeroCpf;
	}

	public String getNomeResponsavel() {
		return nomeResponsavel;
	}

	public void setNomeResponsavel(String nomeResponsavel) {
		this.nomeResponsavel = nomeResponsavel;
	}

	public String getDescricaoCargo() {
		return descricaoCargo;
	}

	public void setDescricaoCargo(String descricaoCargo) {
		this.descricaoCargo = descricaoCargo;
	}

	/**
	 * Zero until set.
	 */
	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
