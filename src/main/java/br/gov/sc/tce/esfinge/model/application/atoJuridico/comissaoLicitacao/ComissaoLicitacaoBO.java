/*
 * Business layer for the licitação committees of one management unit, built on
 * ComissaoLicitacaoDAO and scoped by the session ID and unit identifier given to the constructor.
 * The public list, insert, update and delete methods close the Hibernate session in finally, and
 * the writes commit or roll back around the DAO call. Deletion cascades by hand. It first refuses
 * with code 2746 when any linked processo licitatório, or any contract of one, already has
 * empenhos, then removes the processes, the members and finally the committee. The verificar*
 * methods and insereImportacao serve an import flow: they check the designation date against the
 * end of the released competence and look for duplicates by designation date and sequential
 * number.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.comissaoLicitacao;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.MembroComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.contrato.ContratoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.membroComissaoLicitacao.MembroComissaoLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.membroComissaoLicitacao.MembroComissaoLicitacaoDAO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.validacaoMensagem.ValidacaoMensagemDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class ComissaoLicitacaoBO extends SfingeBusinessBO
{

	/**
	 * Created lazily by getInstanceDAO. Like the other DAO, BO and competence fields below, each
	 * is built once per BO from the same session ID and unit, then reused.
	 */
	private ComissaoLicitacaoDAO comissaoLicitacaoDAO;
        private MembroComissaoLicitacaoDAO membroComissaoLicitacaoDAO = null ;
        private ProcessoLicitatorioDAO processoLicitatorioDAO  = null ;
        
        private MembroComissaoLicitacaoBO instanceMembroComissaoLicitacaoBO = null;
        private ProcessoLicitatorioBO instanceProcessoLicitatorioBO = null;
        private CompetenciaBO competenciaBO = null;
        
        private ValidacaoMensagemDAO validacaoMensagemDAO;

	/**
	 * Every DAO and child BO created below, and every query this BO runs, is scoped by the session
	 * ID and unit identifier passed here.
	 */
	public ComissaoLicitacaoBO( String sessionID , int identificadorUnidadeGestora)
	{
		super( sessionID, identificadorUnidadeGestora );
	}

	public ComissaoLicitacaoDAO getInstanceDAO() throws SfingeApplicationException,
			SfingeHibernateException
	{
		if( comissaoLicitacaoDAO == null )
		{
			comissaoLicitacaoDAO = new ComissaoLicitacaoDAO( super.getSessionID() );
		}
		return comissaoLicitacaoDAO;
	}
        
        /**
         * getCompetenciaLiberada on this cached BO supplies the competence for both the date
         * validation and the member-existence check.
         */
        public CompetenciaBO getCompetenciaBO() throws SfingeApplicationException, SfingeHibernateException
        {
            if( competenciaBO == null )
            {
                competenciaBO = new CompetenciaBO( super.getSessionID(), super.getIdentificadorUnidadeGestora() );
            }
            return competenciaBO;
        }
        
        public ProcessoLicitatorioDAO getInstanceProcessoLicitatorioDAO() throws SfingeApplicationException, SfingeHibernateException
        {
            if( processoLicitatorioDAO == null )
            {
                 processoLicitatorioDAO= new ProcessoLicitatorioDAO( super.getSessionID() );
            }
            return processoLicitatorioDAO;
        }
        
        public MembroComissaoLicitacaoDAO getInstanceMembroComissaoLicitacaoDAO() throws SfingeApplicationException, SfingeHibernateException
        {
            if( membroComissaoLicitacaoDAO == null )
            {
                membroComissaoLicitacaoDAO= new MembroComissaoLicitacaoDAO( super.getSessionID() );
            }
            return membroComissaoLicitacaoDAO;
        }
        
        private ProcessoLicitatorioBO getInstanceProcessoLicitatorioBO( ) 
        {
            if( instanceProcessoLicitatorioBO == null )
            {
                instanceProcessoLicitatorioBO = new ProcessoLicitatorioBO( super.getSessionID(), super.getIdentificadorUnidadeGestora() );
            }
            return instanceProcessoLicitatorioBO;
        }
        
        private MembroComissaoLicitacaoBO getInstanceMembroComissaoLicitacaoBO() 
        {
            if( instanceMembroComissaoLicitacaoBO == null )
            {
                instanceMembroComissaoLicitacaoBO = new MembroComissaoLicitacaoBO( super.getSessionID(), super.getIdentificadorUnidadeGestora() );
            }
            return instanceMembroComissaoLicitacaoBO;
        }
        
        
        
        public ValidacaoMensagemDAO getInstanceValidacaoMensagemDAO() throws SfingeApplicationException, SfingeHibernateException
        {
            if( validacaoMensagemDAO == null )
            {
                validacaoMensagemDAO = new ValidacaoMensagemDAO( super.getSessionID() );
            }
            return validacaoMensagemDAO;
        }
        
	/**
	 * Rewraps DAO failures as code 1303 and always closes the Hibernate session, so each call is a
	 * self-contained read. An id that matches nothing in this unit yields an empty list, not null.
	 */
	public List getListComissaoLicitacao(long idComissao) throws SfingeApplicationException,
			SfingeHibernateException
	{
		try
		{
			return getInstanceDAO().getListComissaoLicitacao( idComissao , super.getIdentificadorUnidadeGestora());
		} catch( SfingeApplicationException e )
		{
			throw new SfingeApplicationException( 1303, e );
		}finally
                {
                    closeHibernateSession();
                }
	}
        
        /**
         * Same pattern as above: failures become 1303 and the session is closed whatever the
         * outcome.
         */
        public List getListComissaoLicitacao() throws SfingeApplicationException,
			SfingeHibernateException
	{
		try
		{
			return getInstanceDAO().getListComissaoLicitacao( super.getIdentificadorUnidadeGestora());
		} catch( SfingeApplicationException e )
		{
			throw new SfingeApplicationException( 1303, e );
		}finally
                {
                    closeHibernateSession();
                }
	}
        
        /**
         * Identical wrapping; it differs from the method above only in which DAO query it reaches.
         */
        public List getListaComissaoLicitacao() throws SfingeApplicationException,
			SfingeHibernateException
	{
		try
		{
			return getInstanceDAO().getListaComissaoLicitacao( super.getIdentificadorUnidadeGestora());
		} catch( SfingeApplicationException e )
		{
			throw new SfingeApplicationException( 1303, e );
		}finally
                {
                    closeHibernateSession();
                }
	}

	public ComissaoLicitacao incluirComissaoLicitacao( ComissaoLicitacao comissaoLicitacao )
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		try
		{
                        // Validation runs before the DAO call, so a designation date past the
                        // released competence throws SfingeBusinessException and nothing is saved
                        // or committed.
                        validarDatas(comissaoLicitacao);
			comissaoLicitacao = getInstanceDAO().incluirComissaoLicitacao( comissaoLicitacao ,
                                                                                       super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch( HibernateException e )
		{
			super.rollback();
			// A unique-key violation is reported as code 2701, the same code verificarChaveUnica
			// and insereImportacao use for duplicates.
			if( super.isUniqueError( e ) )
			{
				throw new SfingeApplicationException( 2701 );
			}
			throw new SfingeApplicationException( 1304 );
		} finally
		{
                    closeHibernateSession();
                    
		}
                return comissaoLicitacao;
	}

	public ComissaoLicitacao alterarComissaoLicitacao( ComissaoLicitacao comissaoLicitacao )
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		try
		{
			comissaoLicitacao = getInstanceDAO().alterarComissaoLicitacao( comissaoLicitacao,
                                                                                       super.getIdentificadorUnidadeGestora() );
			super.commit();
		} catch( HibernateException e )
		{
			super.rollback();
			// A HibernateException here is rolled back and reported as code 1310.
			throw new SfingeApplicationException( 1310 );
		} finally
		{
                    closeHibernateSession();
		}
        
               return comissaoLicitacao;
	}

	/**
	 * isCommit tells whether this call owns the transaction. When true it commits, rolls back on
	 * failure and closes the session; when false, all three are left to the caller.
	 */
	public void excluirComissaoLicitacao(ComissaoLicitacao comissaoLicitacao , boolean isCommit)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
                List lstProcessoLicitario = null;
                List lstMembroComissaoLicitacao = null ;
		try
		{  
                    EmpenhoBO empenhoBO  = getEmpenhoBO();
                    ContratoBO contratoBO = getContratoBO();
                    List lstEmpenho = null ;
                    List lstContrato = null ;                    
                    // Guard phase: nothing is deleted until every process of the committee has
                    // been checked, so a single empenho anywhere aborts the whole deletion with
                    // code 2746.
                    lstProcessoLicitario = getInstanceProcessoLicitatorioDAO().
                    getProcessoLicitatorioPorComissaoLicitacao( comissaoLicitacao.getId(),
                                                                 false , 
                                                                 super.getIdentificadorUnidadeGestora());
                   if( lstProcessoLicitario != null)
                    {
                        lstEmpenho = null;
                        for( int i = 0; i<lstProcessoLicitario.size();i++)
                        {
                            // An empenho linked directly to the process blocks the deletion.
                            lstEmpenho = empenhoBO.getInstanceDAO().
                                    getEmpenhoPorProcessoLicitatorio( (ProcessoLicitatorio)  lstProcessoLicitario.get(i),
                                                                                            super.getIdentificadorUnidadeGestora());
                            
                            if( (lstEmpenho != null) && (lstEmpenho.size() > 0) )
                            {
                                throw new SfingeApplicationException(2746);                            
                            }
                            
                            lstContrato = null;
                            lstEmpenho = null;
                            
                            // Empenhos can also hang off a contract of the process, so each
                            // contract is checked too. For example, a committee with one process
                            // whose only contract has two empenhos fails here even if the process
                            // itself has none.
                            lstContrato = contratoBO.getInstanceDAO().
                                    getContratoPorProcesso( ((ProcessoLicitatorio)  lstProcessoLicitario.get(i)).getId() ,
                                                            super.getIdentificadorUnidadeGestora());
                            if ( lstContrato != null)
                            {
                                for( int x = 0 ; x < lstContrato.size(); x++ )
                                {
                                    lstEmpenho = empenhoBO.getInstanceDAO().
                                            getEmpenhoPorContrato( (Contrato)  lstContrato.get(x),
                                                                                                             super.getIdentificadorUnidadeGestora());
                                    if( (lstEmpenho != null) && (lstEmpenho.size() > 0) )
                                    {
                                        throw new SfingeApplicationException(2746);                            
                                    }
                                }
                            }
                        }
                    }
                    // The processes are read again for the deletion phase, and each is removed
                    // through ProcessoLicitatorioBO with true passed as its flag.
                    lstProcessoLicitario = getInstanceProcessoLicitatorioDAO().
                                           getProcessoLicitatorioPorComissaoLicitacao( comissaoLicitacao.getId(), 
                                                                                       false,
                                                                                       super.getIdentificadorUnidadeGestora());
                    if( lstProcessoLicitario != null)
                    {
                        for(int i = 0; i< lstProcessoLicitario.size() ; i++)
                        {
                            getInstanceProcessoLicitatorioBO().excluirProcessoLicitatorio(
                               ( ProcessoLicitatorio) lstProcessoLicitario.get(i), true);
                        }
                    }
                    
                    // Members are removed after the processes and before the committee, so the
                    // committee row is the last delete.
                    lstMembroComissaoLicitacao = getInstanceMembroComissaoLicitacaoDAO().
                                                  getListaMembroComissaoLicitacao( comissaoLicitacao.getId(),
                                                                              false,
                                                                super.getIdentificadorUnidadeGestora());
                    
                    if( lstMembroComissaoLicitacao != null )
                    {
                        for (int i = 0; i < lstMembroComissaoLicitacao.size(); i++)
                        {
                                getInstanceMembroComissaoLicitacaoBO().removeMembroComissaoLicitacao(
                                     ( MembroComissaoLicitacao ) lstMembroComissaoLicitacao.get(i), true);
                        }
                    }
			// Reached only after every process and member deletion returned without exception; it
			// deletes by id within this unit.
			getInstanceDAO().excluirComissaoLicitacao( comissaoLicitacao.getId() ,
                                                                   super.getIdentificadorUnidadeGestora() );
                        if( isCommit)
                        {
                           super.commit();
			}
		} catch( HibernateException e )
		{
                    if( isCommit)
                    {
                        super.rollback();
                    }
                        // Failures become code 1309 whether or not this call owns the transaction.
                        throw new SfingeApplicationException( 1309 );

		} finally
		{
                    // When the caller owns the transaction, the session stays open for the
                    // caller's further work.
                    if( isCommit)
                    {
                        closeHibernateSession();
                    }
		}
	}
        
    /**
     * Records errors rather than throwing them. An empty member list for the released competence
     * adds business error 51237, any exception while loading the competence or the members adds
     * 51238, and nothing is added when members exist.
     */
    public void verificaExistenciaComissaoLicitacao( List lstErro)
    {
        try
		{
                    List lstMembroComissaoLicitacao = getInstanceMembroComissaoLicitacaoDAO().
                                                           verificaExistenciaMembroComissaoLicitacao( super.getIdentificadorUnidadeGestora(),
                                                           getCompetenciaBO().getCompetenciaLiberada() );
			if ( lstMembroComissaoLicitacao.size() == 0)
                        {
                                lstErro.add( new SfingeBusinessException( 51237 , 1));
			}
                }
                catch( Exception e )
                {
                    lstErro.add(new SfingeBusinessException(51238, 1));
                }
        
    }

        
    /**
     * Unlike the cached getters above, this method and getContratoBO build a new BO on every call;
     * excluirComissaoLicitacao calls each once per deletion.
     */
    public br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO getEmpenhoBO()
    {
        return new  br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO( super.getSessionID(), super.getIdentificadorUnidadeGestora());
    }

    public ContratoBO getContratoBO()
    {
        return new  ContratoBO( super.getSessionID(),super.getIdentificadorUnidadeGestora());
    }       
        
    /**
     * Returns null when no committee of this unit has that designation date and sequential number;
     * the session is not closed here.
     */
    public ComissaoLicitacao getChaveUnica(Date dataDesignacaoComissao, int numeroSequencial) throws SfingeApplicationException, SfingeHibernateException
    {
      return getInstanceDAO().getChaveUnica(dataDesignacaoComissao, numeroSequencial,super.getIdentificadorUnidadeGestora());
    }

    /**
     * Rewraps failures as 1303 but, unlike the list methods above, leaves the session open.
     */
    public List getComissaoLicitacaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            return getInstanceDAO().getListComissaoLicitacaoPorCompetencia(competencia,super.getIdentificadorUnidadeGestora());
        }catch( SfingeApplicationException e )
         {
           throw new SfingeApplicationException(1303, e);
         }
    }
        
        
 
    public void verificarRegraNegocioRem(Object bean,List lstErro)
    {         
    }
    public boolean verificarRegraIndividual() 
    {        
        return false;
    }

    /**
     * The list-level removal rule consists only of the member-existence check.
     */
    public void verificarRegraNegocioRem(List lstErro)
    { 
        verificaExistenciaComissaoLicitacao(lstErro);
    }

    /**
     * A date violation, or any other SfingeSuperException from validarDatas, is appended to
     * lstErro instead of being thrown.
     */
    public void verificarRegraImportacao(Object bean, List lstErro)
    {
        try
        {
            validarDatas((ComissaoLicitacao)bean);
        } catch (SfingeSuperException e)
        {
            lstErro.add(e);
        }

    }

    /**
     * Throws 2701 when getChaveUnica finds an existing committee in this unit with the bean's
     * designation date and sequential number.
     */
    public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
    {
       ComissaoLicitacao comissaoLicitacao=(ComissaoLicitacao)obj;
       if(getChaveUnica(comissaoLicitacao.getDataDesignacaoComissao(), comissaoLicitacao.getNumeroSequencial())!=null)
       {
          throw new SfingeUniqueKeyException(2701);
       }

    }

    /**
     * Saves without committing or closing the session, leaving both to the caller. A unique-key
     * failure becomes business error 2701, and a bean of the wrong type becomes 1312.
     */
    @Override
    public void insereImportacao(Object obj) throws
            SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
    {
        try
         {
           getInstanceDAO().incluirComissaoLicitacao((ComissaoLicitacao)obj,super.getIdentificadorUnidadeGestora());
         }catch(SfingeApplicationException e){
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(2701);
            }
            throw e;
          }catch(ClassCastException e){
            throw new SfingeBusinessException(1312, e);
         }
    }

	/**
	 * Builds a map from bean class to a count of related records. It holds the committee's
	 * processes and its members, and merges in through ExclusaoUtil.addMap whatever each process
	 * reports from its own countRelacionamentos.
	 */
	public Map countRelacionamentos( ComissaoLicitacao comissaoLicitacao )
			throws SfingeApplicationException, SfingeHibernateException {
    	Map retorno = new HashMap();
    	
    	List listaProcessoLicitatorio = null;
    	List listaMembroComissaoLicitacao = null;
    	
        listaProcessoLicitatorio = getInstanceProcessoLicitatorioDAO().
									getListProcessoLicitatorioPorComissao( comissaoLicitacao.getId(),
												super.getIdentificadorUnidadeGestora());
		
        retorno.put(ProcessoLicitatorio.class,ExclusaoUtil.getTamanhoLista(listaProcessoLicitatorio));
        
        
        if(listaProcessoLicitatorio != null){
		   for (int i = 0; i < listaProcessoLicitatorio.size(); i++)
		   {
			   Map map = getInstanceProcessoLicitatorioBO().countRelacionamentos( ( ProcessoLicitatorio ) listaProcessoLicitatorio.get(i) );
			   ExclusaoUtil.addMap(retorno,map);
		   }
        }
        
        listaMembroComissaoLicitacao = getInstanceMembroComissaoLicitacaoBO().
        									getListaMembroComissaoLicitacao( comissaoLicitacao.getId());
		
        retorno.put(MembroComissaoLicitacao.class,ExclusaoUtil.getTamanhoLista(listaMembroComissaoLicitacao));
		
        return retorno;
	}
    
    /**
     * The designation date is formatted as yyyyMMdd and parsed into an eight-digit number whose
     * numeric order matches calendar order. That number is compared with the value
     * Util.getFimCompetencia gives for the released competence, and a later date throws business
     * error 51299. The designation date must be set.
     */
    public void validarDatas(ComissaoLicitacao comissaoLicitacao)
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        int competencia = getCompetenciaBO().getCompetenciaLiberada();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        long dataDesginacao = Long.parseLong(simpleDateFormat.format(comissaoLicitacao.getDataDesignacaoComissao()));
        long dataFimCompetencia = Util.getFimCompetencia(competencia);
        if (dataDesginacao > dataFimCompetencia)
        {
            throw new SfingeBusinessException(51299, 0);
        }
    }
}
