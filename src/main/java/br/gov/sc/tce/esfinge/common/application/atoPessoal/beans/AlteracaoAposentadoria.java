/*
 * A change to a retirement (alteração de aposentadoria): its own AtoPessoal, the Aposentadoria it
 * alters, the legal basis, the reason and the date the retirement was registered at the TCE.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain data holder with no logic beyond its accessors. Every field keeps its Java default (0 or
 * null) until a setter runs, and nothing here checks that atoPessoal or aposentadoria have been
 * set before use.
 */
public class AlteracaoAposentadoria implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * The single key field. getId/setId read and write it as a long, and
	 * getIdentificador/setIdentificador read and write it as an int.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private AtoPessoal atoPessoal;
	private Aposentadoria aposentadoria;
	private String descricaoFundamentoLegal;
	private String descricaoMotivoAlteracao;
	private Date dataRegistroAposentadoriaTce;
	private int competencia;

	@Override
	public int getIdentificador() {
		// The narrowing cast keeps only the low 32 bits, so the two views agree only within int
		// range: an id of 2147483648 reads back here as -2147483648.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		// An int widens to long without loss, so a value written here reads back unchanged through
		// getId.
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// The string names the field that holds the key, so it has to change together with that
		// field if the field is ever renamed.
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

	public AtoPessoal getAtoPessoal() {
		return atoPessoal;
	}

	public void setAtoPessoal(AtoPessoal atoPessoal) {
		this.atoPessoal = atoPessoal;
	}

	public Aposentadoria getAposentadoria() {
		return aposentadoria;
	}

	public void setAposentadoria(Aposentadoria aposentadoria) {
		this.aposentadoria = aposentadoria;
	}

	public String getDescricaoFundamentoLegal() {
		return descricaoFundamentoLegal;
	}

	public void setDescricaoFundamentoLegal(String descricaoFundamentoLegal) {
		this.descricaoFundamentoLegal = descricaoFundamentoLegal;
	}

	public String getDescricaoMotivoAlteracao() {
		return descricaoMotivoAlteracao;
	}

	public void setDescricaoMotivoAlteracao(String descricaoMotivoAlteracao) {
		this.descricaoMotivoAlteracao = descricaoMotivoAlteracao;
	}

	public Date getDataRegistroAposentadoriaTce() {
		return dataRegistroAposentadoriaTce;
	}

	public void setDataRegistroAposentadoriaTce(Date dataRegistroAposentadoriaTce) {
		this.dataRegistroAposentadoriaTce = dataRegistroAposentadoriaTce;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
