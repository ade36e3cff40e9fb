/*
 * A declaration of unfitness (inidoneidade) of a person or company: CPF/CNPJ, person type, name,
 * publication date, end of the unfitness term, its type, the competência and the unidade gestora
 * that recorded it. validate checks the required fields in a fixed order and throws a
 * SfingeValidateException carrying the code of the first one missing.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoInidoneidade;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class Inidoneidade implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private Long codigoCicCredor;
	private TipoPessoa tipoPessoa;
	private String nome;
	private Date dataPublicacao;
	private Date dataFimPrazoInidoneidade;
	private TipoInidoneidade tipoInidoneidade;
	private long competencia;
	private IUnidadeGestora unidadeGestora;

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

	public Long getCodigoCicCredor() {
		return codigoCicCredor;
	}

	public void setCodigoCicCredor(Long codigoCicCredor) {
		this.codigoCicCredor = codigoCicCredor;
	}

	public TipoPessoa getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(TipoPessoa tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Date getDataPublicacao() {
		return dataPublicacao;
	}

	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}

	public Date getDataFimPrazoInidoneidade() {
		return dataFimPrazoInidoneidade;
	}

	public void setDataFimPrazoInidoneidade(Date dataFimPrazoInidoneidade) {
		this.dataFimPrazoInidoneidade = dataFimPrazoInidoneidade;
	}

	public TipoInidoneidade getTipoInidoneidade() {
		return tipoInidoneidade;
	}

	public void setTipoInidoneidade(TipoInidoneidade tipoInidoneidade) {
		this.tipoInidoneidade = tipoInidoneidade;
	}

	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}

	public IUnidadeGestora getUnidadeGestora() {
		return unidadeGestora;
	}

	public void setUnidadeGestora(IUnidadeGestora unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}

	/**
	 * The first failure wins: no person type 3001, no CPF/CNPJ (null or 0) 51448, a CPF (type
	 * code 1) or CNPJ (type code 2) whose check digits fail 51466, blank name 51449, no
	 * publication date 51447, no unfitness type 51450.
	 */
	public void validate() throws SfingeValidateException {
		if (tipoPessoa == null)
			throw new SfingeValidateException(3001L);
		if (codigoCicCredor == null || codigoCicCredor.longValue() == 0)
			throw new SfingeValidateException(51448L);
		if (tipoPessoa.getCodigoTipoPessoa() == 1 && !Util.validaCPF(codigoCicCredor.toString()))
			throw new SfingeValidateException(51466L);
		if (tipoPessoa.getCodigoTipoPessoa() == 2 && !Util.validaCGC(codigoCicCredor.toString()))
			throw new SfingeValidateException(51466L);
		if (nome == null || nome.trim().equals(""))
			throw new SfingeValidateException(51449L);
		if (dataPublicacao == null)
			throw new SfingeValidateException(51447L);
		if (tipoInidoneidade == null)
			throw new SfingeValidateException(51450L);
	}
}
