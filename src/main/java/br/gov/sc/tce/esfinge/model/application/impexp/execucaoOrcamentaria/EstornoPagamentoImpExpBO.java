/*
 * Maps each line of the ESTORNOPAGAMENTO.TXT layout to an EstornoPagamento and back. iniciar
 * creates the EstornoPagamentoBO that the other methods use and registers the fields in file
 * order: the pagamento (unidade orçamentária, empenho, subempenho, nota and date, as in
 * PAGAMENTOEMPENHO.TXT), the estorno's date and value. On import gerarBean finds the pagamento of
 * the empenho of the year of the released competência. Checks, insertion and listing are
 * delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoPagamento;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoPagamento.EstornoPagamentoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho.PagamentoEmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class EstornoPagamentoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String ESTORNOPAGAMENTO = "ESTORNOPAGAMENTO.TXT";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_NOTA_LIQUIDACAO = "notaLiquidacao";
	private static final String CAMPO_DATA_PAGAMENTO = "dataPagamento";
	private static final String CAMPO_DATA_ESTORNO = "dataEstorno";
	private static final String CAMPO_VALOR_ESTORNO_PAGAMENTO = "valorEstornoPagamento";

	/** Created in iniciar, which every other method needs to have run. */
	private EstornoPagamentoBO estornoPagamentoBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	/**
	 * The session and the unidade gestora stay in the superclass, and iniciar and gerarBean fetch
	 * them to create EstornoPagamentoBO and PagamentoEmpenhoBO.
	 */
	public EstornoPagamentoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		estornoPagamentoBO = new EstornoPagamentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		// The fields are added in the order the line's columns appear, and gerarLinha must call
		// addCampo in exactly this order.
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_NOTA_LIQUIDACAO, ImpExpConfig.TIPO_CARACTER, 20, false, true));
		super.add(new ImpExpConfig(CAMPO_DATA_PAGAMENTO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_ESTORNO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_ESTORNO_PAGAMENTO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	/**
	 * Nothing to release here.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return ESTORNOPAGAMENTO;
	}

	/**
	 * Lists the estornos of the released competência, and the overload below takes the competência
	 * as an argument instead.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return estornoPagamentoBO.getListaEstornoPagamentoPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return estornoPagamentoBO.getListaEstornoPagamentoPorCompetencia(competencia);
	}

	/**
	 * The cast needs an EstornoPagamento, and its pagamento and that pagamento's empenho must be
	 * set, since they are dereferenced directly.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		EstornoPagamento estorno = (EstornoPagamento) bean;
		PagamentoEmpenho pagamento = estorno.getPagamentoEmpenho();
		super.criarLinha();
		// The width depends on the record's own competência, so 200712 gives a 4-digit unit code
		// and 200801 or later gives 5. Because the config object is shared with the superclass,
		// the change holds until the next record sets it again.
		impExpUnidOrcamentaria.setTamanho(estorno.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(pagamento.getEmpenho().getCodigoUnidadeOrcamentaria());
		super.addCampo(pagamento.getEmpenho().getNumeroEmpenho());
		// With no subempenho the column gets null, and otherwise the number is boxed as a Long.
		super.addCampo(pagamento.getSubempenho() == null ? null : new Long(pagamento.getSubempenho().getNumeroSubempenho()));
		// The pagamento's nota and payment date are written so that an import can rebuild the full
		// key used by gerarBean's lookup.
		super.addCampo(pagamento.getNotaLiquidacao());
		super.addCampo(pagamento.getDataPagamento());
		super.addCampo(estorno.getDataEstorno());
		super.addCampo(estorno.getValorEstornoPagamento());
		return super.getLinha();
	}

	/** A pagamento not found is reported with 5820; a blank nota stands for none. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		EstornoPagamento estorno = new EstornoPagamento();
		// Read ahead of the lookup so that an empty nota can be replaced by null in the argument
		// list, and length() is called on it directly.
		String notaLiquidacao = super.getValorString(map, CAMPO_NOTA_LIQUIDACAO);
		// The key is unit, empenho number, year, subempenho, payment date and nota, and the year
		// comes from integer division, so 200906 / 100 = 2009.
		PagamentoEmpenho pagamento = new PagamentoEmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA), super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getCompetenciaLiberada() / 100,
			super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO), super.getValorDate(map, CAMPO_DATA_PAGAMENTO), notaLiquidacao.length() == 0 ? null : notaLiquidacao);
		// This call uses the overload that also takes a String array, and its outcome goes into
		// lstErro, while the pagamento set below is whatever the lookup returned.
		super.verificarBean(pagamento, 5820L, lstErro, new String[] { "" });
		// One read feeds both the date check and the bean, so they cannot disagree.
		Date dataEstorno = super.getValorDate(map, CAMPO_DATA_ESTORNO);
		super.verificarData(dataEstorno, "Estorno de pagamento", lstErro);
		estorno.setPagamentoEmpenho(pagamento);
		estorno.setDataEstorno(dataEstorno);
		estorno.setValorEstornoPagamento(super.getValorDouble(map, CAMPO_VALOR_ESTORNO_PAGAMENTO));
		// This competência decides the exported width later, so an estorno imported under 200704
		// would be written with a 4-digit unit code.
		estorno.setCompetencia(super.getCompetenciaLiberada());
		return estorno;
	}

	/**
	 * The duplicate check is the business object's, and it signals a clash through
	 * SfingeUniqueKeyException.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		estornoPagamentoBO.verificarChaveUnica(bean);
	}

	/**
	 * Delegates to verificarRegraImportacao, which has a different name on the business object.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		estornoPagamentoBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Insertion is the business object's insereImportacao.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		estornoPagamentoBO.insereImportacao(bean);
	}

	/**
	 * Per-record remessa rules, with errors collected in lstErro.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		estornoPagamentoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Passed through unchanged from the business object.
	 */
	public boolean verificarRegraIndividual() {
		return estornoPagamentoBO.verificarRegraIndividual();
	}

	/**
	 * The remessa rules that take only the error list, with no bean given.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		estornoPagamentoBO.verificarRegraNegocioRem(lstErro);
	}
}
