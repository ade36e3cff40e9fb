/*
 * A servidor received on loan (recebimento à disposição) from another body: the CPF, the loan
 * period and the publication date of the act.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Unlike Proventos it has no validate method and no AtoPessoal reference; the servidor is
 * identified only by codigoCpf.
 */
public class RecebimentoDisposicao implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	/**
	 * As a long the number drops leading zeros, so a CPF that starts with 0 must be padded back to
	 * 11 digits when shown.
	 */
	private long codigoCpf;
	/**
	 * java.util.Date objects are stored and returned as the same references, so a caller that
	 * changes a Date it passed in also changes this bean.
	 */
	private Date dataInicioDisposicao;
	private Date dataFimDisposicao;
	private Date dataPublicacaoAto;
	/**
	 * A plain int; no code here relates it to the loan dates.
	 */
	private int competencia;

	@Override
	public int getIdentificador() {
		// A narrowing cast: keys above Integer.MAX_VALUE do not come back unchanged.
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

	public long getCodigoCpf() {
		return codigoCpf;
	}

	public void setCodigoCpf(long codigoCpf) {
		this.codigoCpf = codigoCpf;
	}

	public Date getDataInicioDisposicao() {
		return dataInicioDisposicao;
	}

	public void setDataInicioDisposicao(Date dataInicioDisposicao) {
		this.dataInicioDisposicao = dataInicioDisposicao;
	}

	public Date getDataFimDisposicao() {
		return dataFimDisposicao;
	}

	public void setDataFimDisposicao(Date dataFimDisposicao) {
		this.dataFimDisposicao = dataFimDisposicao;
	}

	public Date getDataPublicacaoAto() {
		return dataPublicacaoAto;
	}

	public void setDataPublicacaoAto(Date dataPublicacaoAto) {
		this.dataPublicacaoAto = dataPublicacaoAto;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
