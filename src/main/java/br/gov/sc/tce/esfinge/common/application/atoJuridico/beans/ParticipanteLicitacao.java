/*
 * A bidder (participante) of a ProcessoLicitatorio: person type and CPF/CNPJ, name, kind of
 * participation, the consortium's CNPJ, the proposal's validity date and the competência.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.TipoParticipacaoLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Value holder whose setters accept any value without checks; numbers default to 0 and the date
 * and references to null until set.
 */
public class ParticipanteLicitacao implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private ProcessoLicitatorio processoLicitatorio;
	private TipoPessoa tipoPessoa;
	/**
	 * One long holds either a CPF or a CNPJ, and nothing here checks it against tipoPessoa;
	 * leading zeros are lost, so 11 digits (CPF) or 14 (CNPJ) must be restored for display.
	 */
	private long codigoCicParticipante;
	private String nomeParticipante;
	private TipoParticipacaoLicitacao tipoParticipacaoLicitacao;
	/**
	 * A long cannot be null, so a bidder outside any consortium reads 0 here unless a value is
	 * set.
	 */
	private long codigoCnpjConsorcio;
	/**
	 * Returned by reference: editing the Date obtained from getDataValidadeProposta alters this
	 * bean.
	 */
	private Date dataValidadeProposta;
	private int competencia;

	/**
	 * Casts the long id to int, keeping the low 32 bits; for id 4294967301 it returns 5.
	 */
	@Override
	public int getIdentificador() {
		return (int) id;
	}

	/**
	 * Widens the int into id, so a negative argument stores a negative id.
	 */
	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	/**
	 * Gives the name of the field behind getIdentificador and setIdentificador.
	 */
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

	public ProcessoLicitatorio getProcessoLicitatorio() {
		return processoLicitatorio;
	}

	public void setProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio) {
		this.processoLicitatorio = processoLicitatorio;
	}

	public TipoPessoa getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(TipoPessoa tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public long getCodigoCicParticipante() {
		return codigoCicParticipante;
	}

	public void setCodigoCicParticipante(long codigoCicParticipante) {
		this.codigoCicParticipante = codigoCicParticipante;
	}

	public String getNomeParticipante() {
		return nomeParticipante;
	}

	public void setNomeParticipante(String nomeParticipante) {
		this.nomeParticipante = nomeParticipante;
	}

	public TipoParticipacaoLicitacao getTipoParticipacaoLicitacao() {
		return tipoParticipacaoLicitacao;
	}

	public void setTipoParticipacaoLicitacao(TipoParticipacaoLicitacao tipoParticipacaoLicitacao) {
		this.tipoParticipacaoLicitacao = tipoParticipacaoLicitacao;
	}

	public long getCodigoCnpjConsorcio() {
		return codigoCnpjConsorcio;
	}

	public void setCodigoCnpjConsorcio(long codigoCnpjConsorcio) {
		this.codigoCnpjConsorcio = codigoCnpjConsorcio;
	}

	public Date getDataValidadeProposta() {
		return dataValidadeProposta;
	}

	public void setDataValidadeProposta(Date dataValidadeProposta) {
		this.dataValidadeProposta = dataValidadeProposta;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
