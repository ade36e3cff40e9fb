/*
 * Maps APLICACAOFINANCEIRAPLANOUNICO.TXT to AplicacaoFinanceiraPlanoUnico beans and back. iniciar
 * registers six column layouts. On import, gerarBean resolves the single-plan account by code
 * alone, then requires and extracts a conta corrente when that account has one. It fills the bean
 * with amounts, unit and released competence before the import hooks pass it to
 * AplicacaoFinanceiraPUBO for rule checks, a unique-key check and insertion. On export,
 * getListaRegistro loads the beans for a competence and gerarLinha writes their fields in layout
 * order. Every hook reaches the delegate through a lazy getter, so none of them depends on iniciar
 * having run first.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceiraPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira.AplicacaoFinanceiraPUBO;

import java.util.List;
import java.util.Map;

public class AplicacaoFinanceiraPUImpExpBO extends ImpExpConfigBO implements IRemConfigBO{

	/**
	 * Nome do arquivo no remessa.
	 */
	public static final String APLICACAO_FINANCEIRA_PLANO_UNICO = "APLICACAOFINANCEIRAPLANOUNICO.TXT";

	/**
	 * Column keys shared by the layouts in iniciar and the lookups in gerarBean, so each must
	 * match in both places.
	 */
	private static final String CAMPO_CODIGO_CONTA_CONTABIL = "codigoContaContabil";
	private static final String CAMPO_CONTA_CORRENTE_CONTABIL = "contaCorrenteContabil";
	private static final String CAMPO_ANO_MES = "anoMes";
	private static final String CAMPO_VALOR_APLICADO = "valorAplicado";
	private static final String CAMPO_VALOR_RESGATADO = "valorResgatado";
	private static final String CAMPO_VALOR_RENDIMENTO = "valorRendimento";
	
	/**
	 * Aplicação Financeira Plano Único business object.
	 */
	private AplicacaoFinanceiraPUBO aplicacaoFinanceiraPUBO;

	/**
	 * Only stores the session and unit; the delegate is created lazily by
	 * getAplicacaoFinanceiraPUBO.
	 */
	public AplicacaoFinanceiraPUImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar (){
		// There is no creation-year column here: the account is identified by code alone, and the
		// conta corrente column follows it. Keep this order in step with the addCampo calls in
		// gerarLinha.
		super.add(new ImpExpConfig(CAMPO_CODIGO_CONTA_CONTABIL, ImpExpConfig.TIPO_CARACTER, 21, true, true));
		super.add(new ImpExpConfig(CAMPO_CONTA_CORRENTE_CONTABIL, ImpExpConfig.TIPO_CARACTER, 50, false, true));
		super.add(new ImpExpConfig(CAMPO_ANO_MES, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_APLICADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_RESGATADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_RENDIMENTO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
	}
	
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		this.getAplicacaoFinanceiraPUBO().verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		this.getAplicacaoFinanceiraPUBO().verificarChaveUnica(bean);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		this.getAplicacaoFinanceiraPUBO().insereImportacao(bean);
	}

	@Override
	public void finalizar (){
		//Sem Regras
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object gerarBean(Map colunas, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

		AplicacaoFinanceiraPlanoUnico aplicacaoPU = new AplicacaoFinanceiraPlanoUnico();
		
		String codigoContaContabil = super.getValorString(colunas, CAMPO_CODIGO_CONTA_CONTABIL);
		// The conta corrente is read with getRawString rather than getValorString, unlike the
		// account code, and is later passed to extraiContaCorrente.
		String contaCorrenteContabil = super.getRawString(colunas, CAMPO_CONTA_CORRENTE_CONTABIL);
		int anoMes = super.getValorInt(colunas, CAMPO_ANO_MES);
		double valorAplicado = super.getValorDouble(colunas, CAMPO_VALOR_APLICADO);
		double valorResgatado = super.getValorDouble(colunas, CAMPO_VALOR_RESGATADO);
		double valorRendimento = super.getValorDouble(colunas, CAMPO_VALOR_RENDIMENTO);
		
		long competencia = super.getCompetenciaLiberada();

		//Verifica Existência da conta contábil plano único
		ContaContabilPlanoUnico contaContabilPU = this.getAplicacaoFinanceiraPUBO().getContaContabilPlanoUnico(codigoContaContabil);
		// The looked-up account goes through verificarBean with code 1640 before hasContaCorrente
		// inspects it.
		super.verificarBean(contaContabilPU, 1640L, lstErro, new String[]{"Aplicação Financeira"});

		//Verifica Conta Corrente
		boolean hasContaCorrente = AplicacaoFinanceiraPUBO.hasContaCorrente(contaContabilPU);
		// When the account has a conta corrente, a blank value is rejected with code 51315: null,
		// empty and whitespace-only text such as three spaces all count as blank and throw. When
		// the account has none, the column is ignored.
		if (hasContaCorrente && (contaCorrenteContabil == null || contaCorrenteContabil.trim().compareTo("") == 0)){
			throw new SfingeBusinessException (51315L, new String[]{"conta corrente"});
		}

		//Seta a conta contábil plano único
		aplicacaoPU.setContaContabilPlanoUnico(contaContabilPU);
		AplicacaoFinanceiraPUBO afPUBO = this.getAplicacaoFinanceiraPUBO();

		//Cria a conta corrente e valida os campos
		if (hasContaCorrente){
			// competencia is narrowed to int for extraction; verificaContaCorrente then validates
			// the result, and its toString form is what gets stored and later exported.
			ContaCorrente contaCorrente = afPUBO.extraiContaCorrente(contaCorrenteContabil, contaContabilPU, (int)competencia);
			afPUBO.verificaContaCorrente(contaCorrente);
			aplicacaoPU.setContaCorrente(contaCorrente.toString());
		}else{
			// Accounts without a conta corrente store the empty string rather than null, so
			// gerarLinha writes an empty field for them.
			aplicacaoPU.setContaCorrente("");
		}
		
		//Seta os atributos
		aplicacaoPU.setAnoMes(anoMes);
		// Zero amounts become null, so a valorAplicado of 0.0 is stored as null and 300.0 as
		// Double 300.0; gerarLinha writes null back as 0.
		aplicacaoPU.setValorAplicado(valorAplicado == 0 ? null : new Double(valorAplicado));
		aplicacaoPU.setValorResgatado(valorResgatado == 0 ? null : new Double(valorResgatado));
		aplicacaoPU.setValorRendimento(valorRendimento == 0 ? null : new Double(valorRendimento));
		aplicacaoPU.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
		aplicacaoPU.setCompetencia((int)competencia);

		return aplicacaoPU;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return APLICACAO_FINANCEIRA_PLANO_UNICO;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
	  // Loads the records of the competence released in the superclass; the overload below takes a
	  // given competence.
	  return this.getAplicacaoFinanceiraPUBO().listar(super.getCompetenciaLiberada());
	}
    
    @Override
	@SuppressWarnings("unchecked")
	public List getListaRegistro(int competencia) throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
	  return this.getAplicacaoFinanceiraPUBO().listar(competencia);
	}
    
	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		AplicacaoFinanceiraPlanoUnico aplicFinanceiraPU = (AplicacaoFinanceiraPlanoUnico)bean;
		
		// criarLinha, the addCampo calls and getLinha must run in this order to build one line.
		super.criarLinha();

		// The account is written through getCodigoFormatado, followed by the stored conta corrente
		// string unchanged.
		super.addCampo(aplicFinanceiraPU.getContaContabilPlanoUnico().getCodigoFormatado());
		super.addCampo(aplicFinanceiraPU.getContaCorrente());
		super.addCampo(aplicFinanceiraPU.getAnoMes());
		// Null amounts are written as 0, mirroring the zero-to-null mapping in gerarBean.
		super.addCampo(aplicFinanceiraPU.getValorAplicado() != null ? aplicFinanceiraPU.getValorAplicado() : new Double(0));
		super.addCampo(aplicFinanceiraPU.getValorResgatado() != null ? aplicFinanceiraPU.getValorResgatado() : new Double(0));
		super.addCampo(aplicFinanceiraPU.getValorRendimento() != null ? aplicFinanceiraPU.getValorRendimento() : new Double(0));
		
		return super.getLinha();
	}

	/**
	 * The remittance checks and verificarRegraIndividual delegate unchanged to
	 * AplicacaoFinanceiraPUBO.
	 */
	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		this.getAplicacaoFinanceiraPUBO().verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return this.getAplicacaoFinanceiraPUBO().verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) {
		this.getAplicacaoFinanceiraPUBO().verificarRegraNegocioRem(lstErro);
	}	
	
	
	/**
	 * Get a Aplicação Financeira Plano único business object.
	 *
	 * @return AplicacaoFinanceiraPUBO
	 */
	private AplicacaoFinanceiraPUBO getAplicacaoFinanceiraPUBO(){
		// Creates the delegate on first use and reuses it afterwards, which is why iniciar does
		// not need to set it.
		if (this.aplicacaoFinanceiraPUBO == null){
			this.aplicacaoFinanceiraPUBO = new AplicacaoFinanceiraPUBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return this.aplicacaoFinanceiraPUBO;
	}
}
