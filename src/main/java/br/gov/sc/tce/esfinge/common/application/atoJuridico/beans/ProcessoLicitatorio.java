/*
 * A bidding process (processo licitatório): its number and edital, the TextoJuridico that
 * publishes it, the ComissaoLicitacao that runs it, modality, type, object type and quotation type,
 * the dates of its steps, the legal advisor, the pregoeiro's CPF, the estimated total and guarantee
 * values, and the competência.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCotacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoObjetoLicitacao;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;
import java.util.Date;

/**
 * Bean for one bidding process with no logic beyond field access. Setters store their arguments
 * unchecked, and no rule ties the dates to one another, such as the proposal deadline to the
 * opening of the certame. Unset primitives read 0 and unset references read null.
 */
public class ProcessoLicitatorio implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as long; getIdentificador narrows it to int.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	/**
	 * Kept as String, so leading zeros and separators in the process and edital numbers survive,
	 * unlike the numeric CPF field below.
	 */
	private String numeroProcessoLicitatorio;
	private String numeroEdital;
	/**
	 * References to other beans; the setters keep the given objects rather than copies, so later
	 * changes to those objects show through this process.
	 */
	private TextoJuridico textoJuridico;
	private ComissaoLicitacao comissaoLicitacao;
	/**
	 * Classification values from the tabelabasico types; each is null until set, and no default is
	 * chosen here.
	 */
	private TipoCotacao tipoCotacao;
	private TipoObjetoLicitacao tipoObjetoLicitacao;
	private ModalidadeLicitacao modalidadeLicitacao;
	private TipoLicitacao tipoLicitacao;
	/**
	 * Dates are shared references: each getter hands out the stored Date, so mutating it changes
	 * this bean, and null means that step has no date recorded.
	 */
	private Date dataLimiteEntregaPropostas;
	private String nomeResponsavelJuridico;
	private Date dataAprovacaoAcessoriaJuridica;
	/**
	 * Free text with no length or content check here; null until set.
	 */
	private String descricaoObjetoLicitacao;
	/**
	 * A double holds decimals approximately, so values such as 0.1 + 0.2 sum to
	 * 0.30000000000000004; compare or total these amounts with rounding.
	 */
	private double valorTotalPrevisto;
	private Date dataAberturaCertame;
	private Date dataPlanilhaCustos;
	private Date dataPesquisa;
	private String descricaoOrgaoReferenciaPreco;
	private Date dataHomologacao;
	private double valorGarantiaProposta;
	/**
	 * A long drops leading zeros, so the CPF must be padded back to 11 digits; an unset value
	 * reads 0.
	 */
	private long numeroCpfPregoeiro;
	private int competencia;

	/**
	 * Keeps only the low 32 bits of id: 4294967301 becomes 5, while getId returns the whole value.
	 */
	@Override
	public int getIdentificador() {
		return (int) id;
	}

	/**
	 * Widens the argument to long, so ids set this way stay within the int range.
	 */
	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	/**
	 * Names the field behind the two identifier methods above.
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

	/**
	 * Full-width id, unaffected by the int cast in getIdentificador.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNumeroProcessoLicitatorio() {
		return numeroProcessoLicitatorio;
	}

	public void setNumeroProcessoLicitatorio(String numeroProcessoLicitatorio) {
		this.numeroProcessoLicitatorio = numeroProcessoLicitatorio;
	}

	public String getNumeroEdital() {
		return numeroEdital;
	}

	public void setNumeroEdital(String numeroEdital) {
		this.numeroEdital = numeroEdital;
	}

	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	public ComissaoLicitacao getComissaoLicitacao() {
		return comissaoLicitacao;
	}

	public void setComissaoLicitacao(ComissaoLicitacao comissaoLicitacao) {
		this.comissaoLicitacao = comissaoLicitacao;
	}

	public TipoCotacao getTipoCotacao() {
		return tipoCotacao;
	}

	public void setTipoCotacao(TipoCotacao tipoCotacao) {
		this.tipoCotacao = tipoCotacao;
	}

	public TipoObjetoLicitacao getTipoObjetoLicitacao() {
		return tipoObjetoLicitacao;
	}

	public void setTipoObjetoLicitacao(TipoObjetoLicitacao tipoObjetoLicitacao) {
		this.tipoObjetoLicitacao = tipoObjetoLicitacao;
	}

	public ModalidadeLicitacao getModalidadeLicitacao() {
		return modalidadeLicitacao;
	}

	public void setModalidadeLicitacao(ModalidadeLicitacao modalidadeLicitacao) {
		this.modalidadeLicitacao = modalidadeLicitacao;
	}

	public TipoLicitacao getTipoLicitacao() {
		return tipoLicitacao;
	}

	public void setTipoLicitacao(TipoLicitacao tipoLicitacao) {
		this.tipoLicitacao = tipoLicitacao;
	}

	public Date getDataLimiteEntregaPropostas() {
		return dataLimiteEntregaPropostas;
	}

	public void setDataLimiteEntregaPropostas(Date dataLimiteEntregaPropostas) {
		this.dataLimiteEntregaPropostas = dataLimiteEntregaPropostas;
	}

	public String getNomeResponsavelJuridico() {
		return nomeResponsavelJuridico;
	}

	public void setNomeResponsavelJuridico(String nomeResponsavelJuridico) {
		this.nomeResponsavelJuridico = nomeResponsavelJuridico;
	}

	public Date getDataAprovacaoAcessoriaJuridica() {
		return dataAprovacaoAcessoriaJuridica;
	}

	public void setDataAprovacaoAcessoriaJuridica(Date dataAprovacaoAcessoriaJuridica) {
		this.dataAprovacaoAcessoriaJuridica = dataAprovacaoAcessoriaJuridica;
	}

	public String getDescricaoObjetoLicitacao() {
		return descricaoObjetoLicitacao;
	}

	public void setDescricaoObjetoLicitacao(String descricaoObjetoLicitacao) {
		this.descricaoObjetoLicitacao = descricaoObjetoLicitacao;
	}

	/**
	 * Returned as stored; nothing here derives it from items or quotations.
	 */
	public double getValorTotalPrevisto() {
		return valorTotalPrevisto;
	}

	public void setValorTotalPrevisto(double valorTotalPrevisto) {
		this.valorTotalPrevisto = valorTotalPrevisto;
	}

	public Date getDataAberturaCertame() {
		return dataAberturaCertame;
	}

	public void setDataAberturaCertame(Date dataAberturaCertame) {
		this.dataAberturaCertame = dataAberturaCertame;
	}

	public Date getDataPlanilhaCustos() {
		return dataPlanilhaCustos;
	}

	public void setDataPlanilhaCustos(Date dataPlanilhaCustos) {
		this.dataPlanilhaCustos = dataPlanilhaCustos;
	}

	public Date getDataPesquisa() {
		return dataPesquisa;
	}

	public void setDataPesquisa(Date dataPesquisa) {
		this.dataPesquisa = dataPesquisa;
	}

	public String getDescricaoOrgaoReferenciaPreco() {
		return descricaoOrgaoReferenciaPreco;
	}

	public void setDescricaoOrgaoReferenciaPreco(String descricaoOrgaoReferenciaPreco) {
		this.descricaoOrgaoReferenciaPreco = descricaoOrgaoReferenciaPreco;
	}

	public Date getDataHomologacao() {
		return dataHomologacao;
	}

	public void setDataHomologacao(Date dataHomologacao) {
		this.dataHomologacao = dataHomologacao;
	}

	public double getValorGarantiaProposta() {
		return valorGarantiaProposta;
	}

	public void setValorGarantiaProposta(double valorGarantiaProposta) {
		this.valorGarantiaProposta = valorGarantiaProposta;
	}

	public long getNumeroCpfPregoeiro() {
		return numeroCpfPregoeiro;
	}

	public void setNumeroCpfPregoeiro(long numeroCpfPregoeiro) {
		this.numeroCpfPregoeiro = numeroCpfPregoeiro;
	}

	/**
	 * Reads 0 until setCompetencia is called.
	 */
	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
