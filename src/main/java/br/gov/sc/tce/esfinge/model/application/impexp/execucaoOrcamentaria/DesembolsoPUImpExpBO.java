/*
 * Maps each line of the DESEMBOLSOPLANOUNICO.TXT layout to a DesembolsoPlanoUnico and back again.
 * iniciar must run first, because it registers the seven fixed-width fields in the same order that
 * gerarLinha later writes them. On import, gerarBean parses a line and finds the matching payment
 * by unit, date, empenho and subempenho, using a map of payments cached for this instance. It then
 * resolves the accounting account and its conta corrente and returns the bean. Validation,
 * unique-key checks, insertion and listing are all delegated to a DesembolsoPUBO created on first
 * use.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DesembolsoPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.desembolso.DesembolsoPUBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho.PagamentoEmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.common.util.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DesembolsoPUImpExpBO extends ImpExpConfigBO implements IRemConfigBO{

	public static final String DESEMBOLSO_PLANO_UNICO = "DESEMBOLSOPLANOUNICO.TXT";
	
	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";

	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";

	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";

	private static final String CAMPO_DATA_PAGAMENTO = "dataPagamento";

	private static final String CAMPO_CODIGO_CONTA_CONTABIL = "codigoContaContabil";
	
	private static final String CAMPO_CONTA_CORRENTE_CONTABIL = "contaCorrenteContabil";
	
	private static final String CAMPO_VALOR_DESEMBOLSO = "valorDesembolso";
	
	private DesembolsoPUBO desembolsoPUBO;
	
	private PagamentoEmpenhoBO pagamentoEmpenhoBO;
	
	private EmpenhoBO empenhoBO;
	
	private SubempenhoBO subEmpenhoBO;
	
	/**
	 * Kept as a field so that gerarLinha can change its width for each record after iniciar has
	 * registered it.
	 */
	private ImpExpConfig impExpUnidOrcamentaria;
	
	/**
	 * Cache filled on the first gerarBean call. It maps a unit code (Integer) to a map from
	 * payment Date to a List of PagamentoEmpenho. It lives as long as this instance, so every line
	 * of one import shares a single load.
	 */
	private HashMap pagamentosUnidadeOrcamentaria;
	
	public DesembolsoPUImpExpBO(String sessionID, int identificadorUnidadeGestora)
	{
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar()
	{
		
		// The unit code is 5 digits wide from 2008 on and 4 digits before that. The chosen config
		// is the same object that gerarLinha resizes later.
		if(super.isMaiorIgual2008()){
			
			impExpUnidOrcamentaria = new ImpExpConfig(
					CAMPO_CODIGO_UNIDADE_ORCAMENTARIA,
					ImpExpConfig.TIPO_VALOR_INTEIRO,
					5,
					true,
					true
			);
			
		} else{
			impExpUnidOrcamentaria = new ImpExpConfig(
					CAMPO_CODIGO_UNIDADE_ORCAMENTARIA,
					ImpExpConfig.TIPO_VALOR_INTEIRO,
					4,
					true,
					true
			);	
		}
		
		// Fields must be added in file order. gerarLinha emits its values in this same order, so
		// the two must change together.
		super.add( 
			impExpUnidOrcamentaria
		);
		
		super.add(
			new ImpExpConfig(
				CAMPO_NUMERO_EMPENHO,
				ImpExpConfig.TIPO_VALOR_INTEIRO,
				16,
				true,
				true
			)
		);
		
		super.add(
			new ImpExpConfig(
				CAMPO_NUMERO_SUBEMPENHO,
				ImpExpConfig.TIPO_VALOR_INTEIRO,
				16,
				false,
				true
			)
		);
		
		super.add(
			new ImpExpConfig(
				CAMPO_DATA_PAGAMENTO,
				ImpExpConfig.TIPO_VALOR_DATA, 
				8,
				true,
				true 
			)
		);
		
		super.add(
			new ImpExpConfig(
				CAMPO_CODIGO_CONTA_CONTABIL,
				ImpExpConfig.TIPO_CARACTER, 
				21,
				true,
				true 
			)
		);
		
		super.add(
			new ImpExpConfig(
				CAMPO_CONTA_CORRENTE_CONTABIL,
				ImpExpConfig.TIPO_CARACTER, 
				50,
				false,
				true 
			)
		);
		
		super.add(
			new ImpExpConfig(
				CAMPO_VALOR_DESEMBOLSO,
				ImpExpConfig.TIPO_VALOR_FINACEIRO_POSITIVO, 
				16,
				true,
				false 
			)
		);
		
		
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarRegraNegocioImp(java.lang.Object, java.util.List)
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro)  throws SfingeHibernateException, SfingeApplicationException
	{
		getDesembolsoPUBO().verificarRegraImportacao( bean, lstErro);
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarChaveUnica(java.lang.Object)
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
	{
		getDesembolsoPUBO().verificarChaveUnica( bean );
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#incluir(java.lang.Object)
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		getDesembolsoPUBO().insereImportacao(bean);
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#finalizar()
	 */
	public void finalizar() {}


	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#gerarBean(java.util.Map, java.util.List)
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		DesembolsoPlanoUnico desembolsoPU = new DesembolsoPlanoUnico();
		
		int codigoUnidadeOrcamentaria = super.getValorInt( map , CAMPO_CODIGO_UNIDADE_ORCAMENTARIA);
		
		long numeroEmpenho = super.getValorLong( map , CAMPO_NUMERO_EMPENHO );
		
		long numeroSubempenho = super.getValorLong( map , CAMPO_NUMERO_SUBEMPENHO );
		
		Date dataPagamento = super.getValorDate( map , CAMPO_DATA_PAGAMENTO );
		
		String codigoContaContabil = super.getValorString( map , CAMPO_CODIGO_CONTA_CONTABIL );
		
		String contaCorrenteContabil = super.getRawString( map, CAMPO_CONTA_CORRENTE_CONTABIL );
		
		double valorDesembolso = super.getValorDouble( map , CAMPO_VALOR_DESEMBOLSO );
		
		long competencia = super.getCompetenciaLiberada();
	    
		// The competence is a yyyymm number, so its first four characters give the year: 200803
		// becomes "200803", then "2008", then 2008.
		int anoCompetenciaAtual = Integer.parseInt( String.valueOf( competencia ).substring( 0 , 4 ) ); 
		
	    ContaContabilPlanoUnico contaContabilPU = getDesembolsoPUBO().getContaContabilPlanoUnico(codigoContaContabil);
	    
	    super.verificarBean(contaContabilPU, 1640L, lstErro, new String[] { "Desembolso"} );
	    
	    // Each lookup level below passes its result to verificarBean with code 5820 and a suffix
	    // naming the missing key, so the report says whether the unit, the date or the empenho
	    // pair was not found. A null at one level skips the deeper lookups.
	    HashMap pagamentosUnidadeOrcamentaria =  getPagamentosUnidadeOrcamentaria(anoCompetenciaAtual);
	    
	    super.verificarBean(pagamentosUnidadeOrcamentaria, 5820L, lstErro, new String[] { ""});
	    
	    HashMap pagamentosData = null;
	    if(pagamentosUnidadeOrcamentaria != null){
	    	
	    		Integer id = new Integer(codigoUnidadeOrcamentaria);
			pagamentosData = (HashMap)pagamentosUnidadeOrcamentaria.get(id);
			super.verificarBean(pagamentosData, 5820L, lstErro, new String[] { "para unidade orçamentária " + codigoUnidadeOrcamentaria});
		}
	    	
	    PagamentoEmpenho pagamentoEmpenho = null;
	    
	    if(pagamentosData != null){
	    	
	    		List pagamentos = null;
			// Date keys match through Date.equals, so the parsed date must equal the stored one to
			// the millisecond, time of day included.
			pagamentos = (List)pagamentosData.get(dataPagamento);
			
			super.verificarBean(pagamentos, 5820L, lstErro, new String[] { "para data " +  DateUtils.formatDate( dataPagamento )});
			
			if(pagamentos != null){
				
				Iterator it = pagamentos.iterator();
				// Linear scan that keeps the first match, so if one date holds duplicates for the
				// same empenho and subempenho, the later ones are never chosen. Example: empenho
				// 120 with subempenho 0 matches a payment of empenho 120 that has no subempenho,
				// while subempenho 3 needs a payment whose subempenho number is 3.
				while(it.hasNext()){
					
					PagamentoEmpenho pe = (PagamentoEmpenho)it.next();
					Subempenho se = pe.getSubempenho();
	
					// sem subempenho, o pagamento só corresponde quando o número de subempenho informado é 0
					if(
							(pe.getEmpenho().getNumeroEmpenho() == numeroEmpenho) && 
								( (se != null && se.getNumeroSubempenho() == numeroSubempenho)  || 
									(se == null && numeroSubempenho == 0)
								)
						)
					{
						pagamentoEmpenho = pe;
						break;
					}
					
				}
			}
			
			super.verificarBean(pagamentoEmpenho, 5820L, lstErro, new String[] { "para empenho " +  numeroEmpenho + " e subempenho " + numeroSubempenho } );
	    	
	    }
	    
	    boolean hasContaCorrente = DesembolsoPUBO.hasContaCorrente(contaContabilPU);
	    
		// The lookups above hand their results to verificarBean with lstErro, but a missing conta
		// corrente aborts the line at once with error 51315. Input made only of spaces counts as
		// missing.
		if(  hasContaCorrente &&
				( contaCorrenteContabil == null || contaCorrenteContabil.trim().compareTo("") == 0	)
			){
			throw new SfingeBusinessException( 51315L, new String[]{"conta corrente"});
		}
		
		
	    // pagamentoEmpenho may still be null here when a lookup failed. The bean is built anyway,
	    // and any failure is left to what verificarBean did with lstErro.
	    desembolsoPU.setPagamentoEmpenho(pagamentoEmpenho);
	    desembolsoPU.setContaContabilPlanoUnico(contaContabilPU);
	    
	    
	   DesembolsoPUBO dPUBO =  getDesembolsoPUBO();
	    if( hasContaCorrente )
	    {
		    // The text read by getRawString is parsed against the account and the competence. The
		    // result is then checked and stored in its string form.
		    ContaCorrente contaCorrente = dPUBO.extraiContaCorrente(contaCorrenteContabil, contaContabilPU, (int)competencia );
	    
		    dPUBO.verificaContaCorrente(contaCorrente);
		    desembolsoPU.setContaCorrente(contaCorrente.toString());
	    }else{
		    // Accounts without a conta corrente store an empty string, which gerarLinha writes
		    // back out as that field.
		    desembolsoPU.setContaCorrente("");
	    }
	    
	    desembolsoPU.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
	    desembolsoPU.setValorDesembolso(valorDesembolso);
	    desembolsoPU.setCompetencia( (int)competencia);
	    
		return desembolsoPU;
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#getNomeArquivoIntermediario()
	 */
	public String getNomeArquivoIntermediario() {
		return DESEMBOLSO_PLANO_UNICO;
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#getListaRegistro()
	 */
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		return getDesembolsoPUBO().listar( super.getCompetenciaLiberada() );
	}

	public List getListaRegistro(int competencia) throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		return getDesembolsoPUBO().listar(competencia);
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#gerarLinha(java.lang.Object)
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
		DesembolsoPlanoUnico desembolsoPU = (DesembolsoPlanoUnico)bean;
		
		super.criarLinha();
		
		// The width follows the record's own competence, not the one seen by iniciar: 200712 gives
		// 4 digits, while 200801 and later give 5. This mutates the shared config object, so the
		// width holds for later lines until another record changes it.
		if(desembolsoPU.getCompetencia() < 200801){
			impExpUnidOrcamentaria.setTamanho(4);
		} else{
			impExpUnidOrcamentaria.setTamanho(5);
		}
		
		super.addCampo( desembolsoPU.getPagamentoEmpenho().getEmpenho().getCodigoUnidadeOrcamentaria() );
		
		super.addCampo( desembolsoPU.getPagamentoEmpenho().getEmpenho().getNumeroEmpenho() );
		
		// A missing subempenho is written as an empty field. This is the counterpart of the 0 that
		// gerarBean accepts for a payment without a subempenho.
		if(desembolsoPU.getPagamentoEmpenho().getSubempenho() != null)
		{
			super.addCampo( desembolsoPU.getPagamentoEmpenho().getSubempenho().getNumeroSubempenho() );
		} else {
			super.addCampo("");
		}
		
		// The payment date is taken from the linked PagamentoEmpenho, because gerarBean stores no
		// date on the bean itself.
		super.addCampo( desembolsoPU.getPagamentoEmpenho().getDataPagamento() );
		
		super.addCampo( desembolsoPU.getContaContabilPlanoUnico().getCodigoFormatado() );
		
		super.addCampo( desembolsoPU.getContaCorrente() );
		
		super.addCampo( desembolsoPU.getValorDesembolso() );
		
		return super.getLinha();

	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.lang.Object, java.util.List)
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro)
	{
		getDesembolsoPUBO().verificarRegraNegocioRem(bean,lstErro);
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraIndividual()
	 */
	public boolean verificarRegraIndividual()
	{
		return getDesembolsoPUBO().verificarRegraIndividual();
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.util.List)
	 */
	public void verificarRegraNegocioRem(List lstErro)
	{
		getDesembolsoPUBO().verificarRegraNegocioRem(lstErro);
	}

	private PagamentoEmpenhoBO getPagamentoEmpenhoBO()
	{
		if (this.pagamentoEmpenhoBO == null)
		{
			this.pagamentoEmpenhoBO = new PagamentoEmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return pagamentoEmpenhoBO;
	}
	
	private EmpenhoBO getEmpenhoBO()
	{
		if ( this.empenhoBO == null)
		{
			this.empenhoBO = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return empenhoBO;
	}
	
	private SubempenhoBO getSubEmpenhoBO()
	{
		if ( this.subEmpenhoBO == null)
		{
			this.subEmpenhoBO = new SubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return subEmpenhoBO;
	}

	/**
	 * Lazy creation gives every delegating method one shared DesembolsoPUBO, built with this
	 * instance's session and unit.
	 */
	private DesembolsoPUBO getDesembolsoPUBO()
	{
		if ( this.desembolsoPUBO == null)
		{
			this.desembolsoPUBO = new DesembolsoPUBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return desembolsoPUBO;
	}
	
	/**
	 * Loads only once per instance: later calls return the cached map whatever year is passed. A
	 * null result is not cached, so the load is tried again on the next line.
	 */
	private HashMap getPagamentosUnidadeOrcamentaria(int anoCompetenciaAtual) throws SfingeHibernateException, SfingeApplicationException
	{
		
		if(pagamentosUnidadeOrcamentaria == null){
			
			pagamentosUnidadeOrcamentaria = (HashMap)this.getPagamentoEmpenhoBO().mapPagamentosSubEmpenho( ((int)this.getUnidadeGestora().getId()), anoCompetenciaAtual);
			
		}
		
		return pagamentosUnidadeOrcamentaria;
	}
	
	
	
}
