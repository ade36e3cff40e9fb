/*
 * Maps each line of the DESEMBOLSO.TXT layout, the desembolsos of a unit that keeps its own plan
 * of accounts, to a Desembolso and back. iniciar creates the DesembolsoBO that the other methods
 * use and registers the fields in file order: the pagamento (unidade orçamentária, empenho,
 * subempenho, nota and date, as in PAGAMENTOEMPENHO.TXT), the account it was paid from (year of
 * creation and code) and the value. On import gerarBean finds the pagamento of the empenho of the
 * year of the released competência and the unit's analytic account. Checks, insertion and listing
 * are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Desembolso;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.desembolso.DesembolsoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho.PagamentoEmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilBO;

import java.util.List;
import java.util.Map;

public class DesembolsoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String DESEMBOLSO = "DESEMBOLSO.TXT";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_NOTA_LIQUIDACAO = "notaLiquidacao";
	private static final String CAMPO_DATA_PAGAMENTO = "dataPagamento";
	private static final String CAMPO_ANO_CRIACAO_CONTA = "anoCriacaoConta";
	private static final String CAMPO_CODIGO_CONTA_CONTABIL = "codigoContaContabil";
	private static final String CAMPO_VALOR_DESEMBOLSO = "valorDesembolso";

	/** Created in iniciar, which every other method needs to have run. */
	private DesembolsoBO desembolsoBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	public DesembolsoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		desembolsoBO = new DesembolsoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_NOTA_LIQUIDACAO, ImpExpConfig.TIPO_CARACTER, 20, false, true));
		super.add(new ImpExpConfig(CAMPO_DATA_PAGAMENTO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_ANO_CRIACAO_CONTA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CONTA_CONTABIL, ImpExpConfig.TIPO_CARACTER, 50, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_DESEMBOLSO, ImpExpConfig.TIPO_VALOR_FINACEIRO_POSITIVO, 16, true, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return DESEMBOLSO;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return desembolsoBO.getListDesembolsoPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return desembolsoBO.getListDesembolsoPorCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Desembolso desembolso = (Desembolso) bean;
		PagamentoEmpenho pagamento = desembolso.getPagamentoEmpenho();
		super.criarLinha();
		impExpUnidOrcamentaria.setTamanho(desembolso.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(pagamento.getEmpenho().getCodigoUnidadeOrcamentaria());
		super.addCampo(pagamento.getEmpenho().getNumeroEmpenho());
		super.addCampo(pagamento.getSubempenho() == null ? null : new Long(pagamento.getSubempenho().getNumeroSubempenho()));
		super.addCampo(pagamento.getNotaLiquidacao());
		super.addCampo(pagamento.getDataPagamento());
		super.addCampo(desembolso.getContaContabil().getDataanocriacao());
		super.addCampo(desembolso.getContaContabil().getCodigoconta());
		super.addCampo(desembolso.getValorDesembolso());
		return super.getLinha();
	}

	/** A pagamento not found is reported with 5820, an account with 1640; a blank nota stands for none. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Desembolso desembolso = new Desembolso();
		String notaLiquidacao = super.getValorString(map, CAMPO_NOTA_LIQUIDACAO);
		PagamentoEmpenho pagamento = new PagamentoEmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA), super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getCompetenciaLiberada() / 100,
			super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO), super.getValorDate(map, CAMPO_DATA_PAGAMENTO), notaLiquidacao.length() == 0 ? null : notaLiquidacao);
		super.verificarBean(pagamento, 5820L, lstErro, new String[] { "" });
		ContaContabil conta = new ContaContabilBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorInt(map, CAMPO_ANO_CRIACAO_CONTA), super.getValorString(map, CAMPO_CODIGO_CONTA_CONTABIL));
		super.verificarBean(conta, 1640L, lstErro, new String[] { "Desembolso" });
		desembolso.setPagamentoEmpenho(pagamento);
		desembolso.setContaContabil(conta);
		desembolso.setValorDesembolso(super.getValorDouble(map, CAMPO_VALOR_DESEMBOLSO));
		desembolso.setCompetencia(super.getCompetenciaLiberada());
		return desembolso;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		desembolsoBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		desembolsoBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		desembolsoBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		desembolsoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return desembolsoBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		desembolsoBO.verificarRegraNegocioRem(lstErro);
	}
}
