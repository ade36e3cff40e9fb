/*
 * Maps accounting movements to and from fixed-width text lines in the intermediate file
 * MOVIMENTOCONTABIL, for one session and management unit. iniciar declares the six fields in order
 * and creates the movement business object. gerarLinha writes a stored movement as a line in that
 * same order. gerarBean turns a parsed field map back into a MovimentoContabil, resolving its
 * account and movement type and passing problems into lstErro. Listing, rule checks, unique-key
 * checks and insertion go straight to the business object, and finalizar drops the lazily built
 * account and type lookups.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipocontacontabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil.MovimentoContabilBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.List;
import java.util.Map;

/**
 * Keeps per-run state: the movement business object created in iniciar and two lookups that are
 * created on first use and cleared by finalizar.
 */
public class MovimentoContabilImpExpBO extends ImpExpConfigBO implements IRemConfigBO {


	/**
	 * Name of the intermediate file returned by getNomeArquivoIntermediario.
	 */
	public static final String MOVIMENTOCONTABIL = "MOVIMENTOCONTABIL.TXT";
	/**
	 * Keys under which each field is declared in iniciar and read back from the map in gerarBean,
	 * so both places must use the same constants.
	 */
	private static final String CAMPO_ANO_CRIACAO_CONTA				= "anoCriacaoConta";
	private static final String CAMPO_CODIGO_CONTA_CONTABIL	= "codigoContaContabil";
	private static final String CAMPO_TIPO_MOVIMENTO					= "tipoMovimento";
	private static final String CAMPO_ANO_MES									= "anoMes";
	private static final String CAMPO_VALOR_DEBITO						= "valorDebito";
	private static final String CAMPO_VALOR_CREDITO						= "valorCredito";

	/**
	 * Assigned only in iniciar, so every delegating method below needs iniciar to have run first
	 * or it dereferences null.
	 */
	private MovimentoContabilBO movimentoContabilBO;

	/**
	 * Movement-type lookup built on first use for the competence released at that moment;
	 * finalizar resets it.
	 */
	private TabelaBasicaCacheBO instanceTipoMovimentoContabilBO;

	private ContaContabilBO instanceContaContabilBO = null;

	public MovimentoContabilImpExpBO(final String sessionID, final int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Same query as the overload taking a competence, with the currently released competence
	 * filled in.
	 */
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		
		return movimentoContabilBO.getListMovimentoContabil(super.getCompetenciaLiberada());
	}

	public void verificarRegraNegocioRem(final Object bean, final List lstErro) {
		movimentoContabilBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return movimentoContabilBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(final List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		movimentoContabilBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(final int competencia) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		return movimentoContabilBO.getListMovimentoContabil(competencia);
	}

	/**
	 * The line is built by position, so the six addCampo calls must follow the declaration order
	 * in iniciar: account creation year, account code, movement type code, year-month, debit, then
	 * credit.
	 */
	public String gerarLinha(final Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		final MovimentoContabil movimentocontabil = (MovimentoContabil) bean;

		super.criarLinha();

		super.addCampo(movimentocontabil.getContacontabil().getDataanocriacao());
		super.addCampo(movimentocontabil.getContacontabil().getCodigoconta());
		super.addCampo(movimentocontabil.getTipomovimentocontabil().getCodigotipomovimentocontabil());
		super.addCampo(movimentocontabil.getAnomes());
		super.addCampo(movimentocontabil.getValordebito());
		super.addCampo(movimentocontabil.getValorcredito());
		return super.getLinha();
	}

	/**
	 * Declares the record layout with widths of 4 digits for the creation year, 50 characters for
	 * the account code, 2 for the type, 6 for year-month and 16 for each amount.
	 */
	public void iniciar() throws ImpExpException {
		movimentoContabilBO = new MovimentoContabilBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_ANO_CRIACAO_CONTA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CONTA_CONTABIL, ImpExpConfig.TIPO_CARACTER, 50, true, true));
		super.add(new ImpExpConfig(CAMPO_TIPO_MOVIMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_ANO_MES, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_DEBITO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true,false));
		super.add(new ImpExpConfig(CAMPO_VALOR_CREDITO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	/**
	 * Only the two lookups are reset, so the next run rebuilds them against the competence
	 * released at that time; movimentoContabilBO is kept.
	 */
	public void finalizar()	throws ImpExpException {
		instanceContaContabilBO = null;
		instanceTipoMovimentoContabilBO = null;
	}

	public String getNomeArquivoIntermediario() {
		return MovimentoContabilImpExpBO.MOVIMENTOCONTABIL;
	}

	/**
	 * Creates the cache once and then reuses it, so a change in the released competence only takes
	 * effect after finalizar.
	 */
	public TabelaBasicaCacheBO getTipoMovimentoContabilCacheBO() throws SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException {
		if (instanceTipoMovimentoContabilBO == null) {
			instanceTipoMovimentoContabilBO = new TabelaBasicaCacheBO(super.getSessionID(),
					Tipomovimentocontabil.class, super.getCompetenciaLiberada());
		}
		return instanceTipoMovimentoContabilBO;
	}

	/**
	 * Creates the account business object on first use and shares it across all gerarBean calls
	 * until finalizar.
	 */
	public ContaContabilBO getContaContabilBO() {
		if (instanceContaContabilBO == null)
			instanceContaContabilBO = new ContaContabilBO(sessionID, super.getIdentificadorUnidadeGestora());
		return instanceContaContabilBO;
	}
	
	/**
	 * Reads every field first, then resolves the account through up to three lookups, each tried
	 * only while the account is still null: the exact year and code, then the same code with year
	 * 2008, then a saved analytic copy. The last two run only for state modular units. The
	 * movement is then assembled from whatever was resolved.
	 */
	public Object gerarBean(final Map map,
			final List lstErro) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		final MovimentoContabil movimentocontabil = new MovimentoContabil();

		final int anoCriacao = super.getValorInt(map, CAMPO_ANO_CRIACAO_CONTA);
		final String codigoContaContabil = super.getValorString(map, CAMPO_CODIGO_CONTA_CONTABIL);

		final int tipoMovimento = super.getValorInt(map,
				CAMPO_TIPO_MOVIMENTO);
		final int anoMes = super.getValorInt(map, CAMPO_ANO_MES);
		final double valorDebito = super.getValorDouble(map, CAMPO_VALOR_DEBITO);
		final double valorCredito = super.getValorDouble(map, CAMPO_VALOR_CREDITO);
		final long competencia = super.getCompetenciaLiberada();

		ContaContabil contacontabilBean = null;
		// A lookup that throws is treated like one that finds nothing, so the fallbacks below
		// still run.
		try {
			contacontabilBean = getContaContabilBO().getChaveUnica(anoCriacao, codigoContaContabil);
		} catch (Exception exc) {}
		// For state modular units, fall back to the account created in 2008
		if (contacontabilBean == null && isUGEstadualModular()) {
			contacontabilBean = getContaContabilBO().getChaveUnica(2008, codigoContaContabil);
		}
		// Otherwise copy the synthetic account as a new analytic one
		if (contacontabilBean == null && isUGEstadualModular()) {
			// Example: a creation year of 2010 and a code found by neither lookup above reach this
			// step. If getChaveUnicaAnalitica with false returns an account for that year and
			// code, it is copied field by field into a new account with the analytic flag forced
			// to true.
			contacontabilBean = getContaContabilBO().getChaveUnicaAnalitica(anoCriacao, codigoContaContabil, false);
			if (contacontabilBean != null) {
				ContaContabil novaConta = new ContaContabil();
				novaConta.setCodigoagenciabancaria(contacontabilBean.getCodigoagenciabancaria());
				novaConta.setCodigoAgenciaBancariaAnterior(contacontabilBean.getCodigoAgenciaBancariaAnterior());
				novaConta.setCodigobanco(contacontabilBean.getCodigobanco());
				novaConta.setCodigoconta(contacontabilBean.getCodigoconta());
				novaConta.setCodigocontabancaria(contacontabilBean.getCodigocontabancaria());
				novaConta.setCodigoContaBancariaAnterior(contacontabilBean.getCodigoContaBancariaAnterior());
				novaConta.setCompetencia(contacontabilBean.getCompetencia());
				novaConta.setContasuperior(contacontabilBean.getContasuperior());
				novaConta.setDataanocriacao(contacontabilBean.getDataanocriacao());
				novaConta.setDescricaoconta(contacontabilBean.getDescricaoconta());
				novaConta.setIdentificadorUnidadeGestora(contacontabilBean.getIdentificadorUnidadeGestora());
				novaConta.setIndicativocontaanalitica(true);
				novaConta.setNaturezasaldo(contacontabilBean.getNaturezasaldo());
				novaConta.setNomeconta(contacontabilBean.getNomeconta());
				novaConta.setNumeronivel(contacontabilBean.getNumeronivel());
				// The account type is not copied from the source account; it is taken from the
				// account-type cache by key 9.
				novaConta.setTipocontacontabil((Tipocontacontabil) getContaContabilBO().getTipoContaContabilCacheBO().get(9l));
				try {
					// On success the saved copy becomes the movement's account. On failure the
					// account is reset to null and the error code is added to lstErro, so the
					// check below also sees a missing account.
					getContaContabilBO().saveProcess(novaConta, 2);
					contacontabilBean = novaConta;
				} catch (SfingeSuperException exc) {					
					contacontabilBean = null;
					lstErro.add(new SfingeBusinessException(exc.getErrorCode()));
				}
			}
		}
		
		// The account and the type are each passed to verificarBean with their own code and the
		// shared lstErro.
		super.verificarBean(contacontabilBean, 1640L,lstErro, new String[] { "Movimento Cont\u00e1bil" });

		// The movement type is looked up by the integer code read from the file.
		final Tipomovimentocontabil tipomovimentocontabilBean = (Tipomovimentocontabil) getTipoMovimentoContabilCacheBO().get(tipoMovimento);
		
		super.verificarBean(tipomovimentocontabilBean, 1644L,lstErro);

		movimentocontabil.setContacontabil(contacontabilBean);
		movimentocontabil.setTipomovimentocontabil(tipomovimentocontabilBean);
		movimentocontabil.setAnomes(anoMes);
		movimentocontabil.setValordebito(valorDebito);
		movimentocontabil.setValorcredito(valorCredito);
		// The released competence is a long and is narrowed to int for the bean.
		movimentocontabil.setCompetencia((int) competencia);
		return movimentocontabil;
	}

	/**
	 * The unique-key check, the import-rule check and the insert are all done by
	 * movimentoContabilBO, in whatever order the caller invokes them.
	 */
	public void verificarChaveUnica(final Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeUniqueKeyException {
		movimentoContabilBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(final Object bean,
			final List lstErro) throws SfingeHibernateException,
			SfingeApplicationException {
		movimentoContabilBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(final Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		movimentoContabilBO.insereImportacao(bean);
	}

}
