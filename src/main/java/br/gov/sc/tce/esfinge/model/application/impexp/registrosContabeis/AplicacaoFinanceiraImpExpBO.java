/*
 * Maps the financial-application file APLICACAOFINANCEIRA.TXT to AplicacaoFinanceira beans and
 * back, acting as both an ImpExpConfigBO and an IRemConfigBO. iniciar registers six column
 * layouts. On import, gerarBean reads each column by name, looks up the analytic ContaContabil by
 * creation year and code, and fills a bean stamped with the released competence. The import hooks
 * then hand that bean to AplicacaoFinanceiraBO for rule checks, a unique-key check and insertion.
 * On export, getListaRegistro fetches the beans for a competence and gerarLinha writes them back
 * in layout order. The AplicacaoFinanceiraBO delegate is assigned only in iniciar, so iniciar must
 * run before any other hook.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira.AplicacaoFinanceiraBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilBO;

import java.util.List;
import java.util.Map;

public class AplicacaoFinanceiraImpExpBO extends ImpExpConfigBO implements IRemConfigBO{

	/**
	 * Intermediate file name returned by getNomeArquivoIntermediario.
	 */
	public static final String APLICACAO_FINANCEIRA = "APLICACAOFINANCEIRA.TXT";

	/**
	 * Column keys used both to register layouts in iniciar and to read values from the colunas map
	 * in gerarBean, so each key must stay identical in both places.
	 */
	private static final String CAMPO_ANO_CRIACAO_CONTA_CONTABIL = "anoCriacaoContaContabil";
	private static final String CAMPO_CODIGO_CONTA_CONTABIL = "codigoContaContabil";
	private static final String CAMPO_ANO_MES = "anoMes";
	private static final String CAMPO_VALOR_APLICADO = "valorAplicado";
	private static final String CAMPO_VALOR_RESGATADO = "valorResgatado";
	private static final String CAMPO_VALOR_RENDIMENTO = "valorRendimento";
	
	
	/**
	 * Aplicação Financeira Business Object
	 */
	private AplicacaoFinanceiraBO aplicacaoFinanceiraBO;

	/**
	 * Conta Contábil Business object
	 */
	private ContaContabilBO contaContabilBO;	
	
	/**
	 * Only stores the session and unit through the superclass; the business objects are built
	 * later, in iniciar or on first lookup.
	 */
	public AplicacaoFinanceiraImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar (){
		// This is the only place the delegate is assigned, and every import, export and remittance
		// hook below dereferences it directly.
		this.aplicacaoFinanceiraBO = new AplicacaoFinanceiraBO (super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Layouts are registered in the same order as the addCampo calls in gerarLinha, so reorder
		// both together.
		super.add(new ImpExpConfig(CAMPO_ANO_CRIACAO_CONTA_CONTABIL, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CONTA_CONTABIL, ImpExpConfig.TIPO_CARACTER, 50, true, true));
		super.add(new ImpExpConfig(CAMPO_ANO_MES, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_APLICADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_RESGATADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_RENDIMENTO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
	}
	
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		aplicacaoFinanceiraBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean)
			throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		aplicacaoFinanceiraBO.verificarChaveUnica(bean);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		aplicacaoFinanceiraBO.insereImportacao(bean);
	}

	@Override
	public void finalizar (){
		//Sem Regras
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object gerarBean(Map colunas, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

	  AplicacaoFinanceira bean = new AplicacaoFinanceira();
		
		int anoCriacaoContaContabil = super.getValorInt(colunas, CAMPO_ANO_CRIACAO_CONTA_CONTABIL);
		String codigoContaContabil = super.getValorString(colunas, CAMPO_CODIGO_CONTA_CONTABIL);
		int anoMes = super.getValorInt(colunas, CAMPO_ANO_MES);
		double valorAplicado = super.getValorDouble(colunas, CAMPO_VALOR_APLICADO);
		double valorResgatado = super.getValorDouble(colunas, CAMPO_VALOR_RESGATADO);
		double valorRendimento = super.getValorDouble(colunas, CAMPO_VALOR_RENDIMENTO);
		
		// The competence comes from the superclass, not from the file; the anoMes column is stored
		// separately and is not compared with it here.
		long competencia = super.getCompetenciaLiberada();

		// The account is found by creation year plus code, and the result is passed to
		// verificarBean with code 1640 and the label Aplicação Financeira before it is set on the
		// bean.
		ContaContabil contaContabil = this.getContaContabilBO().getChaveUnicaAnalitica(anoCriacaoContaContabil, codigoContaContabil, true);
		super.verificarBean(contaContabil, 1640L, lstErro, new String[]{"Aplicação Financeira"});
		
		bean.setContaContabil(contaContabil);
		bean.setAnoMes(anoMes);
		// A zero amount is stored as null, so a valorAplicado of 0.0 becomes null while 125.50
		// becomes Double 125.50; gerarLinha reverses this by writing 0 for null.
		bean.setValorAplicado(valorAplicado == 0 ? null : new Double(valorAplicado));
		bean.setValorResgatado(valorResgatado == 0 ? null : new Double(valorResgatado));
		bean.setValorRendimento(valorRendimento == 0 ? null : new Double(valorRendimento));
		
		bean.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
		// competencia is narrowed from long to int to fit the bean's setter.
		bean.setCompetencia((int)competencia);
		
		return bean;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getNomeArquivoIntermediario() {
		return APLICACAO_FINANCEIRA;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Exports the records of the competence released in the superclass; the overload below
		// takes an explicit competence instead.
		return aplicacaoFinanceiraBO.listar(super.getCompetenciaLiberada());
	}
    
    @Override
	@SuppressWarnings("unchecked")
	public List getListaRegistro(int competencia) throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return aplicacaoFinanceiraBO.listar(competencia);
	}
    
	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		AplicacaoFinanceira aplicacaoFinanceira = (AplicacaoFinanceira)bean;
		
		// criarLinha starts the line, the addCampo calls append to it and getLinha returns it, so
		// these steps must stay in this order.
		super.criarLinha();

		// The account is written as creation year and code, the same pair gerarBean uses to find
		// it on import; this requires getContaContabil to be non-null.
		super.addCampo(aplicacaoFinanceira.getContaContabil().getDataanocriacao());
		super.addCampo(aplicacaoFinanceira.getContaContabil().getCodigoconta());
		super.addCampo(aplicacaoFinanceira.getAnoMes());
		// Null amounts are written as 0, the inverse of the zero-to-null mapping in gerarBean.
		super.addCampo(aplicacaoFinanceira.getValorAplicado() != null ? aplicacaoFinanceira.getValorAplicado() : new Double(0));
		super.addCampo(aplicacaoFinanceira.getValorResgatado() != null ? aplicacaoFinanceira.getValorResgatado() : new Double(0));
		super.addCampo(aplicacaoFinanceira.getValorRendimento() != null ? aplicacaoFinanceira.getValorRendimento() : new Double(0));
		
		return super.getLinha();
	}


	/**
	 * The per-bean and whole-list remittance checks, and verificarRegraIndividual, all delegate
	 * unchanged to AplicacaoFinanceiraBO.
	 */
	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		aplicacaoFinanceiraBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return aplicacaoFinanceiraBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) {
		aplicacaoFinanceiraBO.verificarRegraNegocioRem(lstErro);
	}	
	
	/**
	 * Get a Conta Contábil Business Object.
	 *
	 * @return ContaContabilBO.
	 */
	private ContaContabilBO getContaContabilBO (){
	  // Created on first use and reused afterwards; only gerarBean needs it.
	  if (contaContabilBO == null){
	  	contaContabilBO = new ContaContabilBO (super.getSessionID(), super.getIdentificadorUnidadeGestora());
	  }
	  return contaContabilBO;
	}
}
