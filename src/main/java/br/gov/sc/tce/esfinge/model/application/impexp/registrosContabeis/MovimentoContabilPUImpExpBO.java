/*
 * Maps single-plan accounting movements to and from text lines in the intermediate file
 * MOVIMENTO_CONTABIL_PLANO_UNICO. iniciar declares six fields in order, and gerarLinha writes a
 * stored movement in that same order. gerarBean parses a field map back into a
 * MovimentoContabilPlanoUnico. It first splits an optional revenue/expense account off the account
 * code, then validates a current account whenever the account requires one. Listing, rule checks,
 * unique-key checks and insertion go to a MovimentoContabilPUBO that is built lazily, so none of
 * those calls depend on iniciar having run.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipocontacontabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilPUBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil.MovimentoContabilPUBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.List;
import java.util.Map;

/**
 * Keeps the lazily created business objects and lookup caches for one import or export run.
 */
public class MovimentoContabilPUImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Name of the intermediate file returned by getNomeArquivoIntermediario.
	 */
	public final static String	MOVIMENTO_CONTABIL_PLANO_UNICO	= "MOVIMENTOCONTABILPLANOUNICO.TXT";

	/**
	 * Field keys shared by iniciar and gerarBean; each constant must be used in both places for a
	 * field to be declared and then read back.
	 */
	private static final String	CAMPO_CODIGO_CONTA_CONTABIL			= "codigoContaContabil";

	private static final String	CAMPO_CONTA_CORRENTE_CONTABIL		= "contaCorrenteContabil";

	private static final String	CAMPO_TIPO_MOVIMENTO							= "tipoMovimento";

	private static final String	CAMPO_ANO_MES											= "anoMes";

	private static final String	CAMPO_VALOR_DEBITO								= "valorDebito";

	private static final String	CAMPO_VALOR_CREDITO								= "valorCredito";

	private MovimentoContabilPUBO		movimentoContabilPUBO;

	/**
	 * Movement-type cache created on first use with the competence released at that moment.
	 */
	private TabelaBasicaCacheBO			instanceTipoMovimentoContabilBO;

	/**
	 * Account-type cache built on first use by getTipoContaContabilCacheBO.
	 */
	private TabelaBasicaCacheBO			instanceTipoContaContabilBO;

	private ContaContabilPUBO				instanceContaContabilPUBO			= null;

	public MovimentoContabilPUImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Lists the movements of the currently released competence through the lazily created business
	 * object.
	 */
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {

		return getMovimentoContabilPUBO().listMovimentoContabil(super.getCompetenciaLiberada());
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		getMovimentoContabilPUBO().verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return getMovimentoContabilPUBO().verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException,
			SfingeApplicationException {
		getMovimentoContabilPUBO().verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return getMovimentoContabilPUBO().listMovimentoContabil(competencia);
	}

	/**
	 * Fields are added in the order iniciar declares them. The first field holds the
	 * revenue/expense code when the movement has one, otherwise the account's own formatted code.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		MovimentoContabilPlanoUnico movimentoContabilPU = (MovimentoContabilPlanoUnico) bean;

		super.criarLinha();

		super
				.addCampo(gerarCodigoContaContabilPlanoUnico(movimentoContabilPU.getContaContabilPlanoUnico(), movimentoContabilPU
						.getCodigoContaReceitaDespesa()));
		super.addCampo(movimentoContabilPU.getContaCorrente());
		super.addCampo(movimentoContabilPU.getTipoMovimentoContabil().getCodigotipomovimentocontabil());
		super.addCampo(movimentoContabilPU.getAnoMes());
		super.addCampo(movimentoContabilPU.getValorDebito());
		super.addCampo(movimentoContabilPU.getValorCredito());

		return super.getLinha();
	}

	
	/**
	 * Example: a movement imported with a revenue/expense account has codigoReceitaDespesa set,
	 * and that number is formatted by ContaContabilPlanoUnico.formataCodigo. When it is null, the
	 * result falls back to contaContabilPU.getCodigoFormatado(), which needs a non-null account.
	 */
	private String gerarCodigoContaContabilPlanoUnico(ContaContabilPlanoUnico contaContabilPU, Integer codigoReceitaDespesa) {
		return (codigoReceitaDespesa != null) ? ContaContabilPlanoUnico.formataCodigo(codigoReceitaDespesa.intValue())
				: contaContabilPU.getCodigoFormatado();
	}

	/**
	 * Widths are 21 characters for the account code, 50 for the current account, 2 for the type, 6
	 * for year-month and 16 for each amount.
	 */
	public void iniciar() throws ImpExpException {
		super.add(new ImpExpConfig(CAMPO_CODIGO_CONTA_CONTABIL, ImpExpConfig.TIPO_CARACTER, 21, true, true));
		super.add(new ImpExpConfig(CAMPO_CONTA_CORRENTE_CONTABIL, ImpExpConfig.TIPO_CARACTER, 50, false, true));
		super.add(new ImpExpConfig(CAMPO_TIPO_MOVIMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_ANO_MES, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_DEBITO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_CREDITO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	/**
	 * Clears the account business object and the movement-type cache so the next run rebuilds them
	 * against the competence released then. The account-type cache and the movement business
	 * object stay.
	 */
	public void finalizar() throws ImpExpException {
		instanceContaContabilPUBO = null;
		instanceTipoMovimentoContabilBO = null;
	}

	public String getNomeArquivoIntermediario() {
		return MovimentoContabilPUImpExpBO.MOVIMENTO_CONTABIL_PLANO_UNICO;
	}

	public TabelaBasicaCacheBO getTipoMovimentoContabilCacheBO() throws SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException {
		if (instanceTipoMovimentoContabilBO == null) {
			instanceTipoMovimentoContabilBO = new TabelaBasicaCacheBO(super.getSessionID(), Tipomovimentocontabil.class,
					super.getCompetenciaLiberada());
		}
		return instanceTipoMovimentoContabilBO;
	}

	public ContaContabilPUBO getContaContabilPUBO() {
		if (instanceContaContabilPUBO == null)
			instanceContaContabilPUBO = new ContaContabilPUBO(sessionID, super.getIdentificadorUnidadeGestora());
		return instanceContaContabilPUBO;
	}

	/**
	 * Uses the same create-once pattern as the movement-type cache, here for account types.
	 */
	public TabelaBasicaCacheBO getTipoContaContabilCacheBO() throws SfingeHibernateException,
			SfingeApplicationException, SfingeBusinessException {
		if (instanceTipoContaContabilBO == null) {
			instanceTipoContaContabilBO = new TabelaBasicaCacheBO(super.getSessionID(), Tipocontacontabil.class,
					super.getCompetenciaLiberada());
		}
		return instanceTipoContaContabilBO;
	}

	/**
	 * Steps run in this order: split the account code, read the other fields, resolve and check
	 * the account and the type, then handle the current account. Unlike the lookup checks, a
	 * required but blank current account throws at once instead of going into lstErro.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		MovimentoContabilPlanoUnico movimentoContabilPU = new MovimentoContabilPlanoUnico();

		String codigoContaContabilPU = super.getValorString(map, CAMPO_CODIGO_CONTA_CONTABIL);

		// The account code may carry a revenue/expense account appended to it
		ContaCorrente contaReceitaDespesa = ContaContabilPUBO.extraiContaReceitaDespesa(codigoContaContabilPU);
		MovimentoContabilPUBO mcPUBO = getMovimentoContabilPUBO();
		// A revenue/expense account found in the code is verified first and then stripped off, so
		// the account lookup below uses only the single-plan code.
		if (contaReceitaDespesa != null) {
			mcPUBO.verificaContaCorrente(contaReceitaDespesa);

			codigoContaContabilPU = ContaContabilPUBO.extraiContaContabilPlanoUnico(codigoContaContabilPU);
		}

		// The current account is read with getRawString, unlike the account code, which is read
		// with getValorString.
		String contaCorrenteContabil = super.getRawString(map, CAMPO_CONTA_CORRENTE_CONTABIL);
		int tipoMovimento = super.getValorInt(map, CAMPO_TIPO_MOVIMENTO);
		int anoMes = super.getValorInt(map, CAMPO_ANO_MES);
		double valorDebito = super.getValorDouble(map, CAMPO_VALOR_DEBITO);
		double valorCredito = super.getValorDouble(map, CAMPO_VALOR_CREDITO);
		long competencia = super.getCompetenciaLiberada();

		// This is the same instance as mcPUBO, because getMovimentoContabilPUBO returns the cached
		// object.
		ContaContabilPlanoUnico contaContabilPU = getMovimentoContabilPUBO().getContaContabilPlanoUnico(codigoContaContabilPU);

		super
				.verificarBean(contaContabilPU, 1640L, lstErro,
						new String[] { "Movimento Cont\u00e1bil" });

		Tipomovimentocontabil tipomovimentocontabilBean = (Tipomovimentocontabil) getTipoMovimentoContabilCacheBO().get(tipoMovimento);

		super.verificarBean(tipomovimentocontabilBean, 1644L, lstErro);

		boolean hasContaCorrente = ContaContabilPUBO.hasContaCorrente(contaContabilPU);

		// Blank means null or only whitespace after trim. Such a value is rejected only when the
		// resolved account requires a current account.
		if (hasContaCorrente && (contaCorrenteContabil == null || contaCorrenteContabil.trim().compareTo("") == 0)) {
			throw new SfingeBusinessException(51315L,
					new String[] { "conta corrente" });
		}

		if (hasContaCorrente) {
			// The stored value is the toString of the extracted and verified current account.
			// Accounts without one get an empty string rather than null.
			ContaCorrente contaCorrente = mcPUBO.extraiContaCorrente(contaCorrenteContabil, contaContabilPU, (int) competencia);
			mcPUBO.verificaContaCorrente(contaCorrente);
			
			movimentoContabilPU.setContaCorrente(contaCorrente.toString());
		} else {
			movimentoContabilPU.setContaCorrente("");
		}

		if (contaReceitaDespesa != null) {
			// The revenue/expense account is stored as an Integer parsed from its toString. That
			// text must be numeric or NumberFormatException is thrown.
			movimentoContabilPU.setCodigoContaReceitaDespesa(new Integer(contaReceitaDespesa.toString()));
		}

		movimentoContabilPU.setContaContabilPlanoUnico(contaContabilPU);
		movimentoContabilPU.setTipoMovimentoContabil(tipomovimentocontabilBean);
		movimentoContabilPU.setAnoMes(anoMes);
		movimentoContabilPU.setValorDebito(valorDebito);
		movimentoContabilPU.setValorCredito(valorCredito);
		// The released competence is a long and is narrowed to int for the bean.
		movimentoContabilPU.setCompetencia((int) competencia);

		return movimentoContabilPU;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		getMovimentoContabilPUBO().verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException,
			SfingeApplicationException {
		getMovimentoContabilPUBO().verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getMovimentoContabilPUBO().insereImportacao(bean);
	}

	/**
	 * Creates the business object on the first call and returns the same instance afterwards, for
	 * every delegating method.
	 */
	private MovimentoContabilPUBO getMovimentoContabilPUBO() {
		if (movimentoContabilPUBO == null) {
			movimentoContabilPUBO = new MovimentoContabilPUBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return movimentoContabilPUBO;
	}

}
