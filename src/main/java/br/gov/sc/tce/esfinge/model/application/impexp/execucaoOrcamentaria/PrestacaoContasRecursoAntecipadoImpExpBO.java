/*
 * Maps each line of the PRESTACAOCONTASRECURSOANTECIPADO.TXT layout to a
 * PrestacaoContasRecursoAntecipado and back. iniciar creates the BO that the other methods use and
 * registers the fields in file order: the payment the accounting is rendered for (unidade
 * orçamentária, year, empenho and subempenho numbers, nota and date), whether that payment is the
 * baixa of a restos a pagar rather than a pagamento of an empenho of the year, the date of the
 * accounting and the number of its process (of type 1, prestação de contas), which is optional. On
 * import gerarBean finds the pagamento, or the restos a pagar and its baixa, and takes the unit's
 * process with the number or a new one, which the BO saves with the accounting. Checks, insertion
 * and listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho.PagamentoEmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.prestacaoContasRecursoAntecipado.PrestacaoContasRecursoAntecipadoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE.ProcessoPrestacaoTCEBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.baixaRestos.BaixaRestosBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar.RestosaPagarBO;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PrestacaoContasRecursoAntecipadoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String PRESTACAOCONTASRECURSOANTECIPADO = "PRESTACAOCONTASRECURSOANTECIPADO.TXT";

	/** The code of the tipo de processo of a prestação de contas. */
	private static final int TIPO_PROCESSO_PRESTACAO_CONTAS = 1;

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_ANO_EMPENHO = "anoEmpenho";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_NOTA_LIQUIDACAO = "notaLiquidacao";
	private static final String CAMPO_DATA_PAGAMENTO = "dataPagamento";
	private static final String CAMPO_INDICATIVO_RESTOS_A_PAGAR = "indicativoPrestacaoRestosAPagar";
	private static final String CAMPO_DATA_PRESTACAO_CONTAS = "dataPrestacaoContas";
	private static final String CAMPO_NUMERO_PROCESSO = "numeroProcesso";

	/** Created in iniciar, which every other method needs to have run. */
	private PrestacaoContasRecursoAntecipadoBO prestacaoContasBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	public PrestacaoContasRecursoAntecipadoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		prestacaoContasBO = new PrestacaoContasRecursoAntecipadoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_ANO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_NOTA_LIQUIDACAO, ImpExpConfig.TIPO_CARACTER, 20, false, true));
		super.add(new ImpExpConfig(CAMPO_DATA_PAGAMENTO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_RESTOS_A_PAGAR, ImpExpConfig.TIPO_LOGICO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_PRESTACAO_CONTAS, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO, ImpExpConfig.TIPO_CARACTER, 16, false, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return PRESTACAOCONTASRECURSOANTECIPADO;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return prestacaoContasBO.getListPrestacaoContasPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return prestacaoContasBO.getListPrestacaoContasPorCompetencia(competencia);
	}

	/** The payment columns come from the baixa's restos a pagar or from the pagamento's empenho. */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		PrestacaoContasRecursoAntecipado prestacaoContas = (PrestacaoContasRecursoAntecipado) bean;
		super.criarLinha();
		impExpUnidOrcamentaria.setTamanho(prestacaoContas.getCompetencia() >= 200801 ? 5 : 4);
		if (prestacaoContas.isIndicativoPrestacaoRestosAPagar()) {
			BaixaPagamentoRestosAPagar baixa = prestacaoContas.getBaixarestos();
			RestosAPagar restos = baixa.getRestosapagar();
			super.addCampo(restos.getCodigoUnidadeOrcamentaria());
			super.addCampo(restos.getAnoempenho());
			super.addCampo(restos.getNumeroEmpenho());
			super.addCampo(restos.getNumeroSubempenho() == 0 ? null : new Long(restos.getNumeroSubempenho()));
			super.addCampo(baixa.getNotaLiquidacao());
			super.addCampo(baixa.getDatabaixa());
		} else {
			PagamentoEmpenho pagamento = prestacaoContas.getPagamentoEmpenho();
			Calendar dataEmpenho = Calendar.getInstance();
			dataEmpenho.setTime(pagamento.getEmpenho().getDataEmpenho());
			super.addCampo(pagamento.getEmpenho().getCodigoUnidadeOrcamentaria());
			super.addCampo(dataEmpenho.get(Calendar.YEAR));
			super.addCampo(pagamento.getEmpenho().getNumeroEmpenho());
			super.addCampo(pagamento.getSubempenho() == null ? null : new Long(pagamento.getSubempenho().getNumeroSubempenho()));
			super.addCampo(pagamento.getNotaLiquidacao());
			super.addCampo(pagamento.getDataPagamento());
		}
		super.addCampo(Boolean.valueOf(prestacaoContas.isIndicativoPrestacaoRestosAPagar()));
		super.addCampo(prestacaoContas.getDataPrestacaoContas());
		super.addCampo(prestacaoContas.getProcesso() == null ? null : prestacaoContas.getProcesso().getNumeroProcesso());
		return super.getLinha();
	}

	/**
	 * A pagamento not found is reported with 5820; a restos a pagar with 1629 and its baixa with
	 * 6933. A blank nota stands for none.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		PrestacaoContasRecursoAntecipado prestacaoContas = new PrestacaoContasRecursoAntecipado();
		int codigoUnidadeOrcamentaria = super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA);
		int anoEmpenho = super.getValorInt(map, CAMPO_ANO_EMPENHO);
		long numeroEmpenho = super.getValorLong(map, CAMPO_NUMERO_EMPENHO);
		long numeroSubempenho = super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO);
		String notaLiquidacao = super.getValorString(map, CAMPO_NOTA_LIQUIDACAO);
		Date dataPagamento = super.getValorDate(map, CAMPO_DATA_PAGAMENTO);
		boolean restosAPagar = super.getValorBoolean(map, CAMPO_INDICATIVO_RESTOS_A_PAGAR);
		if (notaLiquidacao.length() == 0)
			notaLiquidacao = null;
		if (restosAPagar) {
			RestosAPagar restos = new RestosaPagarBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getRestosAPagar(anoEmpenho,
				codigoUnidadeOrcamentaria, numeroEmpenho, numeroSubempenho);
			super.verificarBean(restos, 1629L, lstErro);
			if (restos != null) {
				BaixaPagamentoRestosAPagar baixa = new BaixaRestosBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(dataPagamento,
					notaLiquidacao, restos);
				super.verificarBean(baixa, 6933L, lstErro);
				prestacaoContas.setBaixarestos(baixa);
			}
		} else {
			PagamentoEmpenho pagamento = new PagamentoEmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
				codigoUnidadeOrcamentaria, numeroEmpenho, anoEmpenho, numeroSubempenho, dataPagamento, notaLiquidacao);
			super.verificarBean(pagamento, 5820L, lstErro, new String[] { "" });
			prestacaoContas.setPagamentoEmpenho(pagamento);
		}
		String numeroProcesso = super.getValorString(map, CAMPO_NUMERO_PROCESSO);
		if (numeroProcesso.length() > 0) {
			ProcessoPrestacaoTCE processo = new ProcessoPrestacaoTCEBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getProcessoImportacao(
				TIPO_PROCESSO_PRESTACAO_CONTAS, numeroProcesso);
			super.verificarBean(processo, 6926L, lstErro, new String[] { numeroProcesso });
			prestacaoContas.setProcesso(processo);
		}
		Date dataPrestacaoContas = super.getValorDate(map, CAMPO_DATA_PRESTACAO_CONTAS);
		super.verificarData(dataPrestacaoContas, "Prestação de contas", lstErro);
		prestacaoContas.setIndicativoPrestacaoRestosAPagar(restosAPagar);
		prestacaoContas.setDataPrestacaoContas(dataPrestacaoContas);
		prestacaoContas.setCompetencia(super.getCompetenciaLiberada());
		return prestacaoContas;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		prestacaoContasBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		prestacaoContasBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		prestacaoContasBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		prestacaoContasBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return prestacaoContasBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		prestacaoContasBO.verificarRegraNegocioRem(lstErro);
	}
}
