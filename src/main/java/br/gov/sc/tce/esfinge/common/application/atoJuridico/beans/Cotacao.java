/*
 * A price quotation (cotação) a ParticipanteLicitacao gave for one ItemLicitacao, with its rank
 * (numeroOrdemClassificacao) and the competência it was reported in.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Links a participant to an item with a classification rank; a plain bean with no validation, so
 * the rank and both links are stored as given, zero or null included.
 */
public class Cotacao implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * The one key field: getId reads it as a long and getIdentificador as an int, so the two agree
	 * only while the id fits in an int.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private ParticipanteLicitacao participanteLicitacao;
	private ItemLicitacao itemLicitacao;
	/**
	 * Stays 0 until set; the bean itself does not ensure that ranks are unique or start at 1.
	 */
	private long numeroOrdemClassificacao;
	/**
	 * Held as a long, as in ItemLicitacao and ImpugnacaoPregao; Util reads 201503 as the period
	 * from 1 May to 30 June 2015.
	 */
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

	public ParticipanteLicitacao getParticipanteLicitacao() {
		return participanteLicitacao;
	}

	public void setParticipanteLicitacao(ParticipanteLicitacao participanteLicitacao) {
		this.participanteLicitacao = participanteLicitacao;
	}

	public ItemLicitacao getItemLicitacao() {
		return itemLicitacao;
	}

	public void setItemLicitacao(ItemLicitacao itemLicitacao) {
		this.itemLicitacao = itemLicitacao;
	}

	public long getNumeroOrdemClassificacao() {
		return numeroOrdemClassificacao;
	}

	public void setNumeroOrdemClassificacao(long numeroOrdemClassificacao) {
		this.numeroOrdemClassificacao = numeroOrdemClassificacao;
	}

	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}
}
