/*
 * Converts the invitees of a convite (ConvidadoLicitacao) to and from the lines of
 * CONVIDADOLICITACAO.TXT: the process number, the person type and the CPF/CNPJ of the invitee, the
 * three the record's key. Listing, the rules (only a convite takes invitees), the key check and the
 * insert go to ConvidadoLicitacaoBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ConvidadoLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.convidadoLicitacao.ConvidadoLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoPessoa.TipoPessoaBO;

import java.util.List;
import java.util.Map;

/**
 * Extends ImpExpConfigBO for the three-field layout and line building, and implements IRemConfigBO
 * by passing the rule checks, the key check and the insert to convidadoLicitacaoBO.
 */
public class ConvidadoLicitacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String CONVIDADOLICITACAO = "CONVIDADOLICITACAO.TXT";

	/**
	 * These names key both the map that gerarBean reads and the configs that iniciar registers;
	 * each must match in both places.
	 */
	private static final String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";
	private static final String CAMPO_CODIGO_TIPO_PESSOA = "codigoTipoPessoa";
	private static final String CAMPO_CODIGO_CIC_CONVIDADO = "codigoCicConvidado";

	/**
	 * Created in iniciar. Every delegating method and both listings dereference it, so they throw
	 * NullPointerException if called before iniciar.
	 */
	private ConvidadoLicitacaoBO convidadoLicitacaoBO;

	/**
	 * Passes only the session and the unit to the superclass; the BO and the layout wait for
	 * iniciar.
	 */
	public ConvidadoLicitacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The BO shares this class's session and unit.
		convidadoLicitacaoBO = new ConvidadoLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Both flags are true on all three fields, so each field is needed and each is part of the
		// key. The same invitee under two processes therefore makes two records.
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PESSOA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		// The CIC takes up to 14 digits, read as a long, which holds even 99999999999999.
		super.add(new ImpExpConfig(CAMPO_CODIGO_CIC_CONVIDADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, true));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Lists the released competência; the overload below takes any other.
		return convidadoLicitacaoBO.getLstConvidadoLicitacaoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return convidadoLicitacaoBO.getLstConvidadoLicitacaoCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Expects both the process and the person type to be set, because their getters are
		// chained without a null check.
		ConvidadoLicitacao convidadoLicitacao = (ConvidadoLicitacao) bean;
		super.criarLinha();
		// The field order follows the configs in iniciar, because addCampo takes no field name.
		super.addCampo(convidadoLicitacao.getProcessoLicitatorio().getNumeroProcessoLicitatorio());
		super.addCampo(convidadoLicitacao.getTipoPessoa().getCodigoTipoPessoa());
		super.addCampo(convidadoLicitacao.getCodigoCicConvidado());
		return super.getLinha();
	}

	/** A process or person type not found is reported (1021, 1651); the invitee is still returned. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Unlike the contract, this layout has no blank case to skip, so the lookup always runs.
		// An unknown number gives a null process and error 1021.
		ProcessoLicitatorio processoLicitatorioBean = new ProcessoLicitatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorString(map, CAMPO_NUMERO_PROCESSO_LICITATORIO));
		super.verificarBean(processoLicitatorioBean, 1021L, lstErro);
		// A new TipoPessoaBO looks up the type on every line, with no cache. An unknown code gives
		// null and error 1651, even when 1021 was already recorded.
		TipoPessoa tipoPessoaBean = new TipoPessoaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorLong(map, CAMPO_CODIGO_TIPO_PESSOA));
		super.verificarBean(tipoPessoaBean, 1651L, lstErro);

		// The bean is built even when a lookup failed, and the failed reference is left null.
		ConvidadoLicitacao convidadoLicitacao = new ConvidadoLicitacao();
		convidadoLicitacao.setProcessoLicitatorio(processoLicitatorioBean);
		convidadoLicitacao.setTipoPessoa(tipoPessoaBean);
		// The CIC is read as a long, so leading zeros on the line are not kept.
		convidadoLicitacao.setCodigoCicConvidado(super.getValorLong(map, CAMPO_CODIGO_CIC_CONVIDADO));
		// Stamps the released competência, the default for getListaRegistro().
		convidadoLicitacao.setCompetencia(super.getCompetenciaLiberada());
		// Returns with no date check, since this layout has no date fields.
		return convidadoLicitacao;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		// Per-record check for the remessa; the BO applies the convite-only rule that the header
		// mentions.
		convidadoLicitacaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return convidadoLicitacaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Whole-set check, given only the error list.
		convidadoLicitacaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A duplicate of process, type and CIC comes back from the BO as SfingeUniqueKeyException,
		// passed on unchanged.
		convidadoLicitacaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules go to the BO's verificarRegraImportacao.
		convidadoLicitacaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Writes the bean through the BO's insereImportacao.
		convidadoLicitacaoBO.insereImportacao(bean);
	}

	/**
	 * Has nothing to drop: this class keeps no cache, and the next iniciar replaces
	 * convidadoLicitacaoBO.
	 */
	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return CONVIDADOLICITACAO;
	}
}
