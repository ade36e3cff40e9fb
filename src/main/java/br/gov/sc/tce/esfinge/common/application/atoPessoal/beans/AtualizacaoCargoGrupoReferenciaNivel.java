/*
 * A change made by a legal text to a cargo's group/reference/level entry
 * (CargoGrupoReferenciaNivel).
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;

/**
 * Same shape as AtualizacaoCargo, except that the target is a CargoGrupoReferenciaNivel entry and
 * no counts are carried. The kind of change comes from tipoAtualizacao and its legal basis from
 * textoJuridico.
 */
public class AtualizacaoCargoGrupoReferenciaNivel implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * The key field. getId exposes it as a long and getIdentificador as an int.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	/**
	 * May be null until set. This class does not check it.
	 */
	private CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel;
	private TextoJuridico textoJuridico;
	private TipoAtualizacao tipoAtualizacao;
	private int competencia;

	@Override
	public int getIdentificador() {
		// Narrowing cast: an id of 2147483648 reads back as -2147483648.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		// Widening from int loses nothing, so getId returns the same number.
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Names the key field above and must follow it if that field is renamed.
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

	public CargoGrupoReferenciaNivel getCargoGrupoReferenciaNivel() {
		return cargoGrupoReferenciaNivel;
	}

	public void setCargoGrupoReferenciaNivel(CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel) {
		this.cargoGrupoReferenciaNivel = cargoGrupoReferenciaNivel;
	}

	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	public TipoAtualizacao getTipoAtualizacao() {
		return tipoAtualizacao;
	}

	public void setTipoAtualizacao(TipoAtualizacao tipoAtualizacao) {
		this.tipoAtualizacao = tipoAtualizacao;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
