/*
 * A participant of a Convenio: CNPJ, name, participation type, the amount and percentage it
 * contributes, and the competência.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.TipoParticipacaoConvenio;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Plain value holder: setters store their arguments unchecked and getters return them. Numeric
 * fields read 0 and references read null until set.
 */
public class ParticipanteConvenio implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private Convenio convenio;
	/**
	 * Stored as long, so the CNPJ's leading zeros are dropped and it must be padded to 14 digits
	 * when shown; an unset value reads 0.
	 */
	private long codigoCnpjParticipante;
	private String nomeParticipante;
	private TipoParticipacaoConvenio tipoParticipacaoConvenio;
	/**
	 * Both amounts are double, so decimal values are held approximately, e.g. 0.1 + 0.2 yields
	 * 0.30000000000000004; no check ties the percentage to the amount or to other participants.
	 */
	private double valorParticipacao;
	private double valorPercentualParticipacao;
	private int competencia;

	/**
	 * Narrows the long id to int; only the low 32 bits survive, so ids above Integer.MAX_VALUE
	 * come back changed, unlike the value from getId.
	 */
	@Override
	public int getIdentificador() {
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	/**
	 * Returns the name of the field that getIdentificador and setIdentificador read and write.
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

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	public long getCodigoCnpjParticipante() {
		return codigoCnpjParticipante;
	}

	public void setCodigoCnpjParticipante(long codigoCnpjParticipante) {
		this.codigoCnpjParticipante = codigoCnpjParticipante;
	}

	public String getNomeParticipante() {
		return nomeParticipante;
	}

	public void setNomeParticipante(String nomeParticipante) {
		this.nomeParticipante = nomeParticipante;
	}

	public TipoParticipacaoConvenio getTipoParticipacaoConvenio() {
		return tipoParticipacaoConvenio;
	}

	public void setTipoParticipacaoConvenio(TipoParticipacaoConvenio tipoParticipacaoConvenio) {
		this.tipoParticipacaoConvenio = tipoParticipacaoConvenio;
	}

	public double getValorParticipacao() {
		return valorParticipacao;
	}

	public void setValorParticipacao(double valorParticipacao) {
		this.valorParticipacao = valorParticipacao;
	}

	public double getValorPercentualParticipacao() {
		return valorPercentualParticipacao;
	}

	public void setValorPercentualParticipacao(double valorPercentualParticipacao) {
		this.valorPercentualParticipacao = valorPercentualParticipacao;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
