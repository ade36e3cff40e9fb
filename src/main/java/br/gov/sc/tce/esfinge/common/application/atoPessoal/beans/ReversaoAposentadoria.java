/*
 * Holds a retirement reversal: the reversal's salary, qualification and legal basis, plus links to
 * the AtoPessoal that records the act, the Aposentadoria being reversed and a
 * CargoGrupoReferenciaNivel. validate reads most of its rules through atoPessoal, so that
 * reference must be set before validate runs, or the first check fails with a
 * NullPointerException. Checks run in order: server, post, level, act number, retirement, start
 * date, then publication date. The first failure throws SfingeValidateException with its code.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Classe que armazena os dados da reversao de aposentadoria do servidor público
 */
public class ReversaoAposentadoria implements Serializable,IObjectIdentifier, IReversaoAposentadoria {
 
	private long id = 0;
	private double valorVencimento = 0;
	private String descricaoHabilitacao = null;
	private String descricaoFundamentoLegal = null;
	private AtoPessoal atoPessoal;
	private Aposentadoria aposentadoria;
	/**
	 * Public and also exposed through its accessors; validate requires it to be non-null.
	 */
	public CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel = null;
	private int identificadorUnidadeGestora = 0;
	/**
	 * Independent of the competencia held by atoPessoal. validate compares the publication date
	 * against the act's value, not this one.
	 */
	private int competencia;
	public int getCompetencia() {
		return competencia;
	}
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
	@Override
	public int getIdentificador() {
		return (int) id;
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
	public void setIdentificador(int identificador) {
		id = identificador;
	}
	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}
	@Override
	public CargoGrupoReferenciaNivel getCargoGrupoReferenciaNivel() {
		return cargoGrupoReferenciaNivel;
	}
	@Override
	public void setCargoGrupoReferenciaNivel(
			CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel) {
		this.cargoGrupoReferenciaNivel = cargoGrupoReferenciaNivel;
	}
	@Override
	public Aposentadoria getAposentadoria() {
		return aposentadoria;
	}
	@Override
	public void setAposentadoria(Aposentadoria aposentadoria) {
		this.aposentadoria = aposentadoria;		
	}
	@Override
	public AtoPessoal getAtoPessoal() {
		return atoPessoal;
	}
	@Override
	public void setAtoPessoal(AtoPessoal atoPessoal) {
		this.atoPessoal = atoPessoal;
	}
	@Override
	public String getDescricaoHabilitacao() {
		return descricaoHabilitacao;
	}
	@Override
	public void setDescricaoHabilitacao(String descricaoHabilitacao) {
		this.descricaoHabilitacao = descricaoHabilitacao;
	}
	@Override
	public long getId() {
		return id;
	}
	@Override
	public void setId(long id) {
		this.id = id;
	}
	@Override
	public double getValorVencimento() {
		return valorVencimento;
	}
	@Override
	public void setValorVencimento(double valorVencimento) {
		this.valorVencimento = valorVencimento;
	}
	@Override
	public String getDescricaoFundamentoLegal() {
		return descricaoFundamentoLegal;
	}
	@Override
	public void setDescricaoFundamentoLegal(String descricaoFundamentoLegal) {
		this.descricaoFundamentoLegal = descricaoFundamentoLegal;
	}
	/*
	 * Efetua a validacao dos campos pertencentes a reversao de aposentadoria.
	 */
	@Override
	public void validate() throws SfingeValidateException {

		if (atoPessoal.getServidor() == null) {
			throw new SfingeValidateException(4103L);
		}

		if (atoPessoal.getCargo() == null) {
			throw new SfingeValidateException(4104L);
		}

		if (this.cargoGrupoReferenciaNivel == null) {
			throw new SfingeValidateException(4110L);
		}

		if (atoPessoal.getNumeroAto() == null) {
			throw new SfingeValidateException(4106L);
		}

		if (this.getAposentadoria() == null) {
			throw new SfingeValidateException(4105L);
		}

		// The start date must be present before it is handed to DateUtils.verificarData. The same
		// order, null check first and then verification, repeats for the publication date below.
		if (this.atoPessoal.getDataInicioVigenciaCargo() == null)
			throw new SfingeValidateException(2024L);
		DateUtils.verificarData(this.atoPessoal.getDataInicioVigenciaCargo(),
				"Início Vigência Ato");

		if (this.atoPessoal.getDataPublicacao() == null) {
			throw new SfingeValidateException(4111L);
		}

		DateUtils.verificarData(this.atoPessoal.getDataPublicacao(),
				"Publicação");

		// Rejects a publication date after the end of the act's competencia period. This check
		// comes last, once the date is known to be non-null and has been verified.
		if (Util.isDataMaiorFimPeriodoCompetencia(
				this.atoPessoal.getCompetencia(),
				this.atoPessoal.getDataPublicacao())) {
			throw new SfingeValidateException(4112L);
		}
	}

}
