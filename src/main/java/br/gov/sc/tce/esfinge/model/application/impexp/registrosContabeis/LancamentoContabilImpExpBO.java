/*
 * Converts accounting entry records between a fixed-layout text file and LancamentoContabil beans
 * for import and export. iniciar must run first: it registers the field layout with the inherited
 * config and creates the LancamentoContabilBO that most other methods delegate to, so calling them
 * earlier would hit a null field. On export, gerarLinha writes one line per bean in layout order.
 * On import, gerarBean reads a field map, resolves the account and the two lookup-table types,
 * records missing ones in the error list and returns a filled bean. Found accounts stay cached in
 * the contas map for the life of the instance.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipolancamento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil.LancamentoContabilBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LancamentoContabilImpExpBO extends ImpExpConfigBO implements
		IRemConfigBO {


	/**
	 * Name of the intermediate file, returned by getNomeArquivoIntermediario.
	 */
	public final static String LANCAMENTOCONTABIL = "LANCAMENTOCONTABIL.TXT";

	/**
	 * Field keys shared by the layout registration in iniciar and the reads in gerarBean, so each
	 * pair must stay identical.
	 */
	private final static String CAMPO_NUMERO_SLIP = "numeroSlip";
	private final static String CAMPO_NUMERO_SEQUENCIAL = "numeroSequencial";
	private final static String CAMPO_TIPO_LANCAMENTO = "tipoLancamento";
	private final static String CAMPO_TIPO_MOVIMENTO = "tipoMovimento";
	private final static String CAMPO_ANO_CRIACAO_CONTA = "anoCriacaoConta";
	private final static String CAMPO_CODIGO_CONTA_CONTABIL = "codigoContaContabil";
	private final static String CAMPO_DATA_LANCAMENTO = "dataLancamento";
	private final static String CAMPO_VALOR_LANCAMENTO = "valorLancamento";
	private final static String CAMPO_HISTORICO_LANCAMENTO = "historicoLancamento";

	/**
	 * Created on first use with the competence released at that moment and never rebuilt
	 * afterwards.
	 */
	private TabelaBasicaCacheBO instanceTipoMovimentoContabilBO;
	private TabelaBasicaCacheBO instanceTipoLancamentoBO;
	
	/**
	 * Created lazily by getContaContabilBO.
	 */
	private ContaContabilBO instanceContaContabilBO = null;

	private LancamentoContabilBO lancamentoContabilBO;

	/**
	 * Set to the current time each time iniciar runs.
	 */
	Date inicio;

	/**
	 * Maps the year of creation concatenated with the account code to a ContaContabil; only found
	 * accounts are stored, so an unknown account is looked up again every time it appears.
	 */
	Map contas;

	public LancamentoContabilImpExpBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Reads the entries for the competence currently released in the inherited config.
	 */
	@Override
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {

		return this.lancamentoContabilBO
				.getLancamentoContabil(super.getCompetenciaLiberada());
	}

	/**
	 * Pure delegation; requires iniciar to have created lancamentoContabilBO.
	 */
	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {

		this.lancamentoContabilBO.verificarRegraNegocioRem(bean, lstErro);

	}

	@Override
	public boolean verificarRegraIndividual() {
		return this.lancamentoContabilBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		this.lancamentoContabilBO.verificarRegraNegocioRem(lstErro);

	}

	@Override
	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {

		return this.lancamentoContabilBO.getLancamentoContabil(competencia);
	}

	/**
	 * Fields are appended in the same order the layout is registered in iniciar; the bean's tipo
	 * lancamento, tipo movimento and conta contabil must be non-null or the chained getters throw.
	 */
	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {

		LancamentoContabil lancamentocontabil = (LancamentoContabil) bean;

		super.criarLinha();

		super.addCampo(lancamentocontabil.getNumeroslip());
		super.addCampo(lancamentocontabil.getNumerosequencial());
		super.addCampo(lancamentocontabil.getTipolancamento()
				.getCodigotipolancamento());
		super.addCampo(lancamentocontabil.getTipomovimentocontabil()
				.getCodigotipomovimentocontabil());
		super.addCampo(lancamentocontabil.getContacontabil()
				.getDataanocriacao());
		super.addCampo(lancamentocontabil.getContacontabil().getCodigoconta());
		super.addCampo(lancamentocontabil.getDatalancamento());
		super.addCampo(lancamentocontabil.getValorlancamento());

		// Historico is written only from competence 201401 on: a bean with competence 201312
		// yields eight fields, one with 201401 yields nine. This pairs with the
		// isMaiorIgual("2014") check in iniciar and gerarBean.
		if (lancamentocontabil.getCompetencia() >= 201401)
			super.addCampo(lancamentocontabil.getHistorico());

		return super.getLinha();
	}

	@Override
	public void iniciar() throws ImpExpException {

		this.inicio = new Date();

		// Recreated on every iniciar, which clears any accounts cached by an earlier run.
		this.contas = new HashMap<String, ContaContabil>();

		lancamentoContabilBO = new LancamentoContabilBO(super.getSessionID(),
				super.getIdentificadorUnidadeGestora());

		// Each entry gives field name, value type and width; registration order defines the column
		// order of the file.
		super.add(new ImpExpConfig(CAMPO_NUMERO_SLIP,
				ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_TIPO_LANCAMENTO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_TIPO_MOVIMENTO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_ANO_CRIACAO_CONTA,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CONTA_CONTABIL,
				ImpExpConfig.TIPO_CARACTER, 50, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_LANCAMENTO,
				ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_LANCAMENTO,
				ImpExpConfig.TIPO_VALOR_FINACEIRO_POSITIVO, 16, true, false));

		// The 150-character history field is part of the layout only when isMaiorIgual("2014")
		// holds, so earlier files keep eight columns.
		if (this.isMaiorIgual("2014"))
			super.add(new ImpExpConfig(CAMPO_HISTORICO_LANCAMENTO,
					ImpExpConfig.TIPO_CARACTER, 150, false, false));
	}

	@Override
	public void finalizar() throws ImpExpException {

	}

	@Override
	public String getNomeArquivoIntermediario() {
		return LANCAMENTOCONTABIL;
	}

	/**
	 * Lazily built on first call and reused afterwards.
	 */
	public ContaContabilBO getContaContabilBO() {
		if (instanceContaContabilBO == null)
			instanceContaContabilBO = new ContaContabilBO(this.sessionID,
					super.getIdentificadorUnidadeGestora());
		return instanceContaContabilBO;
	}

	/**
	 * Lazy cache of movement types, keyed by the integer code read from the file.
	 */
	public TabelaBasicaCacheBO getTipoMovimentoContabilCacheBO()
			throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		if (instanceTipoMovimentoContabilBO == null)
			instanceTipoMovimentoContabilBO = new TabelaBasicaCacheBO(
					super.getSessionID(), Tipomovimentocontabil.class,
					super.getCompetenciaLiberada());
		return instanceTipoMovimentoContabilBO;
	}
	
	public TabelaBasicaCacheBO getTipoLancamentoCacheBO()
			throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		if (instanceTipoLancamentoBO == null)
			instanceTipoLancamentoBO = new TabelaBasicaCacheBO(
					super.getSessionID(), Tipolancamento.class,
					super.getCompetenciaLiberada());
		return instanceTipoLancamentoBO;
	}

	/**
	 * Builds a bean even when lookups fail: missing account, entry type or movement type are
	 * recorded in lstErro through verificarBean and the bean is returned with that reference set
	 * to null, so callers must check lstErro before using it.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		LancamentoContabil lancamentocontabil = new LancamentoContabil();

		String numeroSlip = super.getValorString(map, CAMPO_NUMERO_SLIP);

		int numeroSequencial = super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL);

		int tipoLancamento = super.getValorInt(map, CAMPO_TIPO_LANCAMENTO);

		int tipoMovimento = super.getValorInt(map, CAMPO_TIPO_MOVIMENTO);

		int anoCriacao = super.getValorInt(map, CAMPO_ANO_CRIACAO_CONTA);

		String codigoContaContabil = super.getValorString(map,
				CAMPO_CODIGO_CONTA_CONTABIL);

		Date dataLancamento = super.getValorDate(map, CAMPO_DATA_LANCAMENTO);

		double valorLancamento = super.getValorDouble(map,
				CAMPO_VALOR_LANCAMENTO);

		// Stays null for layouts before 2014, matching the absent column.
		String historico = null;
		if (this.isMaiorIgual("2014"))
			historico = super.getValorString(map, CAMPO_HISTORICO_LANCAMENTO);

		// Taken from the config rather than the file, then narrowed to int when stored on the
		// bean.
		long competencia = super.getCompetenciaLiberada();

		// Date problems are passed to verificarData together with lstErro instead of stopping the
		// conversion here.
		super.verificarData(dataLancamento, "Data do Lançamento Contábil",
				lstErro);

		// contas already looked up are cached by year of creation + account code
		ContaContabil contacontabilBean = (ContaContabil) this.contas
				.get(String.valueOf(anoCriacao) + codigoContaContabil);

		// On a cache miss, year 2010 and code "1.1" form the key "20101.1", and the looked-up
		// account is stored under it only when found.
		if (contacontabilBean == null) {
			contacontabilBean = getContaContabilBO().getChaveUnica(anoCriacao,
					codigoContaContabil);

			if (contacontabilBean != null)
				this.contas.put(String.valueOf(anoCriacao) + codigoContaContabil,
						contacontabilBean);
		}
		
		// Both type lookups go through caches loaded for the competence released at first use.
		Tipolancamento tipolancamentoBean = (Tipolancamento) this
				.getTipoLancamentoCacheBO().get(tipoLancamento);

		Tipomovimentocontabil tipomovimentocontabilBean = (Tipomovimentocontabil) getTipoMovimentoContabilCacheBO()
				.get(tipoMovimento);
		
		// Only the account check passes an extra message argument; the three numeric codes are
		// used as given.
		super.verificarBean(contacontabilBean, 1640L,
				lstErro, new String[] { "Lançamento Contábil" });
		
		super.verificarBean(tipolancamentoBean, 1641L,
				lstErro);
		
		super.verificarBean(tipomovimentocontabilBean, 1642L,
				lstErro);
		
		
		
		// Setters run after all checks so the bean always carries whatever was resolved, including
		// nulls.
		lancamentocontabil.setNumeroslip(numeroSlip);
		lancamentocontabil.setNumerosequencial(numeroSequencial);
		lancamentocontabil.setTipolancamento(tipolancamentoBean);
		lancamentocontabil
				.setTipomovimentocontabil(tipomovimentocontabilBean);
		lancamentocontabil.setContacontabil(contacontabilBean);
		lancamentocontabil.setDatalancamento(dataLancamento);
		lancamentocontabil.setValorlancamento(valorLancamento);
		lancamentocontabil.setCompetencia((int) competencia);
		lancamentocontabil.setHistorico(historico);

		return lancamentocontabil;
	}

	/**
	 * Unique-key checking is delegated; a duplicate surfaces as SfingeUniqueKeyException.
	 */
	@Override
	public void verificarChaveUnica(Object bean)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {

		this.lancamentoContabilBO.verificarChaveUnica(bean);
	}

	/**
	 * Delegates to verificarRegraImportacao, which receives lstErro for rule failures.
	 */
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		this.lancamentoContabilBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Persists the bean through the import path of LancamentoContabilBO.
	 */
	@Override
	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		this.lancamentoContabilBO.insereImportacao(bean);
	}

}
