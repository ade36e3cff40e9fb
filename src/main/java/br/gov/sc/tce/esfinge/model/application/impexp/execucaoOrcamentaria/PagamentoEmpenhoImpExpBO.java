/*
 * Maps each line of the PAGAMENTOEMPENHO.TXT layout to a PagamentoEmpenho and back. iniciar
 * creates the PagamentoEmpenhoBO that the other methods use and registers the fields in file
 * order: the empenho (unidade orçamentária and number) and its optional subempenho, the nota de
 * liquidação and the date, which with them make the key, the value and the paying bank account.
 * On import gerarBean finds the empenho in the year of the released competência and, for a number
 * other than 0, its subempenho; a blank nota stands for none. Checks, insertion and listing are
 * delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho.PagamentoEmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class PagamentoEmpenhoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String PAGAMENTOEMPENHO = "PAGAMENTOEMPENHO.TXT";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_NOTA_LIQUIDACAO = "notaLiquidacao";
	private static final String CAMPO_DATA_PAGAMENTO = "dataPagamento";
	private static final String CAMPO_VALOR_PAGAMENTO = "valorPagamento";
	private static final String CAMPO_CODIGO_BANCO = "codigoBanco";
	private static final String CAMPO_CODIGO_AGENCIA = "codigoAgencia";
	private static final String CAMPO_NUMERO_CONTA_BANCARIA = "numeroContaBancariaPagadora";

	/** Created in iniciar, which every other method needs to have run. */
	private PagamentoEmpenhoBO pagamentoEmpenhoBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	public PagamentoEmpenhoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		pagamentoEmpenhoBO = new PagamentoEmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_NOTA_LIQUIDACAO, ImpExpConfig.TIPO_CARACTER, 20, false, true));
		super.add(new ImpExpConfig(CAMPO_DATA_PAGAMENTO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_PAGAMENTO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_BANCO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, false, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_AGENCIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, false, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_CONTA_BANCARIA, ImpExpConfig.TIPO_CARACTER, 10, false, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return PAGAMENTOEMPENHO;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return pagamentoEmpenhoBO.getLstPagamentoEmpenhoPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return pagamentoEmpenhoBO.getLstPagamentoEmpenhoPorCompetencia(competencia);
	}

	/** A pagamento of no subempenho writes that column empty, as gerarBean reads 0 back. */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		PagamentoEmpenho pagamento = (PagamentoEmpenho) bean;
		super.criarLinha();
		impExpUnidOrcamentaria.setTamanho(pagamento.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(pagamento.getEmpenho().getCodigoUnidadeOrcamentaria());
		super.addCampo(pagamento.getEmpenho().getNumeroEmpenho());
		super.addCampo(pagamento.getSubempenho() == null ? null : new Long(pagamento.getSubempenho().getNumeroSubempenho()));
		super.addCampo(pagamento.getNotaLiquidacao());
		super.addCampo(pagamento.getDataPagamento());
		super.addCampo(pagamento.getValorPagamento());
		super.addCampo(pagamento.getCodigoBanco());
		super.addCampo(pagamento.getCodigoAgencia());
		super.addCampo(pagamento.getNumeroContaBancariaPagadora());
		return super.getLinha();
	}

	/** A missing empenho is reported with 1631, a missing subempenho with 1632. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		PagamentoEmpenho pagamento = new PagamentoEmpenho();
		Empenho empenho = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA), super.getCompetenciaLiberada() / 100);
		super.verificarBean(empenho, 1631L, lstErro);
		long numeroSubempenho = super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO);
		// Number 0 means no subempenho; the lookup needs the empenho found.
		if (empenho != null && numeroSubempenho != 0) {
			Subempenho subempenho = new SubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(numeroSubempenho, empenho.getId());
			super.verificarBean(subempenho, 1632L, lstErro);
			pagamento.setSubempenho(subempenho);
		}
		String notaLiquidacao = super.getValorString(map, CAMPO_NOTA_LIQUIDACAO);
		Date dataPagamento = super.getValorDate(map, CAMPO_DATA_PAGAMENTO);
		super.verificarData(dataPagamento, "Pagamento de empenho", lstErro);
		pagamento.setEmpenho(empenho);
		pagamento.setNotaLiquidacao(notaLiquidacao.length() == 0 ? null : notaLiquidacao);
		pagamento.setDataPagamento(dataPagamento);
		pagamento.setValorPagamento(super.getValorDouble(map, CAMPO_VALOR_PAGAMENTO));
		pagamento.setCodigoBanco(super.getValorInt(map, CAMPO_CODIGO_BANCO));
		pagamento.setCodigoAgencia(super.getValorInt(map, CAMPO_CODIGO_AGENCIA));
		pagamento.setNumeroContaBancariaPagadora(super.getValorString(map, CAMPO_NUMERO_CONTA_BANCARIA));
		pagamento.setCompetencia(super.getCompetenciaLiberada());
		return pagamento;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		pagamentoEmpenhoBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		pagamentoEmpenhoBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		pagamentoEmpenhoBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		pagamentoEmpenhoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return pagamentoEmpenhoBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		pagamentoEmpenhoBO.verificarRegraNegocioRem(lstErro);
	}
}
