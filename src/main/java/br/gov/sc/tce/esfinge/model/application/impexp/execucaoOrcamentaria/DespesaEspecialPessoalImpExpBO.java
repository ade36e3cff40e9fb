/*
 * Maps each line of the DESPESAESPECIALPESSOAL.TXT layout to a DespesaEspecialPessoal and back
 * again. iniciar must be called before anything else. It creates the DespesaEspecialPessoalBO that
 * every other method uses without a null check, and it registers the five fixed-width fields in
 * the order gerarLinha writes them. On import, gerarBean finds the empenho by number, unit and
 * competence year, and the optional precatorio by number. Checks, insertion and listing are
 * delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaEspecialPessoal;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaEspecialPessoal.DespesaEspecialPessoalBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.precatorio.PrecatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DespesaEspecialPessoalImpExpBO extends ImpExpConfigBO implements IRemConfigBO{


	public static final String DESPESA_ESPECIAL_PESSOAL = "DESPESAESPECIALPESSOAL.TXT";
	
	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";

	private static final String CAMPO_NUMER0_EMPENHO = "numeroEmpenho";

	private static final String CAMPO_DESCRICAO_PERIODO_COMPETENCIA = "descricaoPeriodoCompetencia";

	private static final String CAMPO_VALOR_PERTENCENTE_EXERCICIO_MOVEL = "valorPertencenteExercicioMovel";

	private static final String  CAMPO_NUMERO_PRECATORIO  = "numeroPrecatorio";
	
	private DespesaEspecialPessoalBO despesaEspecialPessoalBO;
	
	private ImpExpConfig impExpUnidOrcamentaria;
	
	public DespesaEspecialPessoalImpExpBO(String sessionID, int identificadorUnidadeGestora)
	{
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar()
	{
		// Created here rather than on first use. Calling verificarRegraNegocioImp, incluir,
		// getListaRegistro or the remessa checks before iniciar would dereference null.
		despesaEspecialPessoalBO = new DespesaEspecialPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		// The unit code is 5 digits wide from 2008 on and 4 digits before that. The config is kept
		// in a field so that gerarLinha can resize it for each record.
		if(super.isMaiorIgual2008()){
			impExpUnidOrcamentaria = new ImpExpConfig(
										CAMPO_CODIGO_UNIDADE_ORCAMENTARIA,
															ImpExpConfig.TIPO_VALOR_INTEIRO,
															5,
															true,
															true
														);
		} else {
			impExpUnidOrcamentaria = new ImpExpConfig(
										CAMPO_CODIGO_UNIDADE_ORCAMENTARIA,
															ImpExpConfig.TIPO_VALOR_INTEIRO,
															4,
															true,
															true
														);
			
		}
		
		// The order of the add calls is the column order of the file and must match the addCampo
		// sequence in gerarLinha.
		super.add(
				impExpUnidOrcamentaria
			);
		
		super.add(
			new ImpExpConfig(
				CAMPO_NUMER0_EMPENHO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 
				16,
				true,
				true
			)

		);
		
		super.add(
			new ImpExpConfig(
				CAMPO_DESCRICAO_PERIODO_COMPETENCIA,
				ImpExpConfig.TIPO_CARACTER,
				100,
				true,
				false
			)
		);
		
		
		super.add(
			new ImpExpConfig(
				CAMPO_VALOR_PERTENCENTE_EXERCICIO_MOVEL,
				ImpExpConfig.TIPO_VALOR_FINACEIRO, 
				16,
				false,
				false
			)
		);
		
		super.add(
			new ImpExpConfig(
				CAMPO_NUMERO_PRECATORIO,
				ImpExpConfig.TIPO_CARACTER,
				16,
				false,
				false
			)
		);
		
		
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarRegraNegocioImp(java.lang.Object, java.util.List)
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro)  throws SfingeHibernateException, SfingeApplicationException
	{
		despesaEspecialPessoalBO.verificarRegraImportacao( bean, lstErro);
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarChaveUnica(java.lang.Object)
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
	{
		despesaEspecialPessoalBO.verificarChaveUnica( bean );
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#incluir(java.lang.Object)
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		despesaEspecialPessoalBO.insereImportacao(bean);
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#finalizar()
	 */
	public void finalizar() {

	}


	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#gerarBean(java.util.Map, java.util.List)
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		// Both helper business objects are built anew for every parsed line rather than cached on
		// the instance.
		PrecatorioBO precatorioBO = new PrecatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		EmpenhoBO empenhoBO = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		DespesaEspecialPessoal despesaEspecialPessoal = new DespesaEspecialPessoal();
		
		int codigoUnidadeOrcamentaria = super.getValorInt( map , CAMPO_CODIGO_UNIDADE_ORCAMENTARIA );
		
		long numeroEmpenho = super.getValorLong( map , CAMPO_NUMER0_EMPENHO );
		
		String descricaoPeriodoCompetencia = super.getValorString( map , CAMPO_DESCRICAO_PERIODO_COMPETENCIA );
		
		double valorPertencenteExercicioMovel = super.getValorDouble( map , CAMPO_VALOR_PERTENCENTE_EXERCICIO_MOVEL );
		
		String numeroPrecatorio = super.getValorString( map , CAMPO_NUMERO_PRECATORIO );
		
		long competencia = super.getCompetenciaLiberada();
	    
		// The competence is a yyyymm number, so 200803 yields the year 2008 from its first four
		// characters.
		int anoCompetenciaAtual = Integer.parseInt( String.valueOf( competencia ).substring( 0 , 4 ) ); 
		
		// The Date constructor counts years from 1900 and months from 0. For 2008 this is new
		// Date(108, 0, 1), which is midnight of January 1st 2008 in the default time zone. It is
		// passed with the number and unit as the empenho key.
		Date dataEmpenho = new Date(anoCompetenciaAtual - 1900, 0, 1);
		
		// The lookup runs even when the number is empty. Its result is only checked below when a
		// number was given, so a blank field is accepted.
		Precatorio precatorioBean = precatorioBO.getPrecatorioPorNumero(numeroPrecatorio);
		
		Empenho empenhoBean = empenhoBO.getChaveUnica(numeroEmpenho, codigoUnidadeOrcamentaria, dataEmpenho);
		
		if( numeroPrecatorio != null && !numeroPrecatorio.equals("") ){
			super.verificarBean(precatorioBean, 5620L, lstErro);
		}
		
		// The empenho is always checked, with code 1631, while the precatorio uses 5620 and only
		// when a number was given. Both checks pass lstErro to verificarBean, and the bean is
		// returned with whatever the lookups produced.
		super.verificarBean(empenhoBean, 1631L, lstErro);
		
		despesaEspecialPessoal.setPrecatorio(precatorioBean);
		despesaEspecialPessoal.setEmpenho(empenhoBean);
		despesaEspecialPessoal.setDescricaoPeriodoCompetencia(descricaoPeriodoCompetencia);
		despesaEspecialPessoal.setValorPertencenteExercicioMovel(valorPertencenteExercicioMovel);
		despesaEspecialPessoal.setCompetencia( (int)competencia );
	    return despesaEspecialPessoal;
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#getNomeArquivoIntermediario()
	 */
	public String getNomeArquivoIntermediario() {
		return DESPESA_ESPECIAL_PESSOAL;
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#getListaRegistro()
	 */
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		// Exports the records for the competence currently released for this unit.
		return despesaEspecialPessoalBO.getListDespesaEspecialPessoalPorCompetencia( super.getCompetenciaLiberada() );
	}

	public List getListaRegistro(int competencia) throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		return despesaEspecialPessoalBO.getListDespesaEspecialPessoalPorCompetencia(competencia);
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#gerarLinha(java.lang.Object)
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
		DespesaEspecialPessoal despesaEspecialPessoal = (DespesaEspecialPessoal)bean;
		
		super.criarLinha();
		
		// The width follows each record's own competence: 200712 writes the unit with 4 digits,
		// while 200801 and later use 5. The change stays on the shared config until the next
		// record sets it again.
		if(despesaEspecialPessoal.getCompetencia() >= 200801){
			impExpUnidOrcamentaria.setTamanho(5);
		} else{
			impExpUnidOrcamentaria.setTamanho(4);
		}
		
		// The unit code comes from the linked empenho, because gerarBean stores no unit of its own
		// on the bean.
		super.addCampo( despesaEspecialPessoal.getEmpenho().getCodigoUnidadeOrcamentaria() );
		
		super.addCampo( despesaEspecialPessoal.getEmpenho().getNumeroEmpenho() );
		
		super.addCampo( despesaEspecialPessoal.getDescricaoPeriodoCompetencia() );
		
		super.addCampo( despesaEspecialPessoal.getValorPertencenteExercicioMovel() );
		
		// With no precatorio, null is passed for the last column, matching an import where the
		// number was left blank.
		if(despesaEspecialPessoal.getPrecatorio() != null)
		{
			super.addCampo( despesaEspecialPessoal.getPrecatorio().getNumeroPrecatorio() );
		}
		else	
		{
			super.addCampo(null);
		}
		
		return super.getLinha();

	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.lang.Object, java.util.List)
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro)
	{
		despesaEspecialPessoalBO.verificarRegraNegocioRem(bean,lstErro);
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraIndividual()
	 */
	public boolean verificarRegraIndividual()
	{
		return despesaEspecialPessoalBO.verificarRegraIndividual();
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.util.List)
	 */
	public void verificarRegraNegocioRem(List lstErro)
	{
		despesaEspecialPessoalBO.verificarRegraNegocioRem(lstErro);
	}

}
