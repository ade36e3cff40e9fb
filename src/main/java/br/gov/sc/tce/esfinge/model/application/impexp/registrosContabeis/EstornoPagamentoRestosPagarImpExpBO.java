/*
 * Maps each line of the ESTORNOPAGAMENTORESTOSPAGAR.TXT layout to an EstornoPagamentoRestosPagar
 * and back. iniciar creates the BO that the other methods use and registers the fields in file
 * order: the baixa (the restos a pagar's unidade orçamentária, year, empenho and subempenho
 * numbers, the nota de liquidação and date of the payment, as in BAIXAPAGAMENTORESTOSPAGAR.TXT),
 * the date of the estorno, which with it makes the key, and the value. On import gerarBean finds
 * the unit's restos a pagar and its baixa. Checks, insertion and listing are delegated to the
 * business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.EstornoPagamentoRestosPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.baixaRestos.BaixaRestosBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.estornoPagamentoRestosPagar.EstornoPagamentoRestosPagarBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar.RestosaPagarBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Export reads estorno, then its baixa, then the baixa's restos a pagar to rebuild the key
 * columns. Import goes the other way, from those columns to the same two records. The estorno
 * itself supplies only its date, value and competência.
 */
public class EstornoPagamentoRestosPagarImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String ESTORNOPAGAMENTORESTOSPAGAR = "ESTORNOPAGAMENTORESTOSPAGAR.TXT";

	/**
	 * Each constant both names a column in iniciar and is the key gerarBean reads from the parsed
	 * map, so both uses depend on the same string.
	 */
	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_ANO_EMPENHO = "anoEmpenho";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_NOTA_LIQUIDACAO = "notaLiquidacao";
	private static final String CAMPO_DATA_BAIXA = "dataBaixa";
	private static final String CAMPO_DATA_ESTORNO = "dataEstorno";
	private static final String CAMPO_VALOR_ESTORNO = "valorEstornoPagamentoRestosPagar";

	/** Created in iniciar, which every other method needs to have run. */
	private EstornoPagamentoRestosPagarBO estornoPagamentoRestosPagarBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	/**
	 * Only stores the session and unidade gestora. No business object exists until iniciar runs,
	 * and each BO built later receives these same two values.
	 */
	public EstornoPagamentoRestosPagarImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		estornoPagamentoRestosPagarBO = new EstornoPagamentoRestosPagarBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The config is kept in a field as well as added, because gerarLinha resizes it for each
		// record. Here the width follows the session's year: 4 digits when isMaiorIgual2008 is
		// false, 5 when it is true.
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_ANO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		// The fourth flag is false only for the subempenho and the nota de liquidação, the two
		// columns that may be blank. The fifth is true for every column except the value.
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_NOTA_LIQUIDACAO, ImpExpConfig.TIPO_CARACTER, 20, false, true));
		super.add(new ImpExpConfig(CAMPO_DATA_BAIXA, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_ESTORNO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_ESTORNO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return ESTORNOPAGAMENTORESTOSPAGAR;
	}

	/**
	 * Lists the estornos of the session's competência liberada; the overload below takes any
	 * competência instead.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return estornoPagamentoRestosPagarBO.getListEstornoPagamentoRestosPagarPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return estornoPagamentoRestosPagarBO.getListEstornoPagamentoRestosPagarPorCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		EstornoPagamentoRestosPagar estorno = (EstornoPagamentoRestosPagar) bean;
		// Every key column comes from the baixa and its restos a pagar, so an estorno needs both
		// set before it is written.
		BaixaPagamentoRestosAPagar baixa = estorno.getBaixaPagamentoRestosAPagar();
		RestosAPagar restos = baixa.getRestosapagar();
		super.criarLinha();
		// The width follows this record's competência, not the session's. For example, 200712
		// gives 4 digits and 200801 gives 5, so one export spanning both years writes each line in
		// its own layout. It is set after criarLinha and before the unit code is added.
		impExpUnidOrcamentaria.setTamanho(estorno.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(restos.getCodigoUnidadeOrcamentaria());
		super.addCampo(restos.getAnoempenho());
		super.addCampo(restos.getNumeroEmpenho());
		// A subempenho of 0 means none and is passed as null, matching the optional column; any
		// other number is boxed as a Long.
		super.addCampo(restos.getNumeroSubempenho() == 0 ? null : new Long(restos.getNumeroSubempenho()));
		super.addCampo(baixa.getNotaLiquidacao());
		super.addCampo(baixa.getDatabaixa());
		super.addCampo(estorno.getDataEstorno());
		super.addCampo(estorno.getValorEstornoPagamentoRestosPagar());
		return super.getLinha();
	}

	/** A restos a pagar not found is reported with 1629, its baixa with 6933; a blank nota stands for none. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		EstornoPagamentoRestosPagar estorno = new EstornoPagamentoRestosPagar();
		// The lookup takes the year before the unit, unlike the column order. A new RestosaPagarBO
		// is made for each line.
		RestosAPagar restos = new RestosaPagarBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getRestosAPagar(
			super.getValorInt(map, CAMPO_ANO_EMPENHO), super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA),
			super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO));
		super.verificarBean(restos, 1629L, lstErro);
		// Only the baixa lookup needs the restos. When the restos is missing, the baixa stays
		// unset, but the estorno date and value are still read, so the line's other checks still
		// run.
		if (restos != null) {
			String notaLiquidacao = super.getValorString(map, CAMPO_NOTA_LIQUIDACAO);
			// The baixa is matched by its payment date, its nota and the restos just found, the
			// same fields that identify it in the baixa layout.
			BaixaPagamentoRestosAPagar baixa = new BaixaRestosBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
				super.getValorDate(map, CAMPO_DATA_BAIXA), notaLiquidacao.length() == 0 ? null : notaLiquidacao, restos);
			super.verificarBean(baixa, 6933L, lstErro);
			estorno.setBaixaPagamentoRestosAPagar(baixa);
		}
		Date dataEstorno = super.getValorDate(map, CAMPO_DATA_ESTORNO);
		// The label passed here names this date for verificarData's check.
		super.verificarData(dataEstorno, "Estorno de pagamento de restos a pagar", lstErro);
		estorno.setDataEstorno(dataEstorno);
		estorno.setValorEstornoPagamentoRestosPagar(super.getValorDouble(map, CAMPO_VALOR_ESTORNO));
		// The competência is not a column; it comes from the session, so an import files every
		// estorno under the competência liberada.
		estorno.setCompetencia(super.getCompetenciaLiberada());
		return estorno;
	}

	/**
	 * Uniqueness is decided by the business object from the bean gerarBean built, whose key is the
	 * baixa plus the estorno date.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		estornoPagamentoRestosPagarBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		estornoPagamentoRestosPagarBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		estornoPagamentoRestosPagarBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		estornoPagamentoRestosPagarBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * This flag and both verificarRegraNegocioRem overloads are answered by the business object.
	 * One overload takes a bean and the error list; the other takes only the error list.
	 */
	public boolean verificarRegraIndividual() {
		return estornoPagamentoRestosPagarBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		estornoPagamentoRestosPagarBO.verificarRegraNegocioRem(lstErro);
	}
}
