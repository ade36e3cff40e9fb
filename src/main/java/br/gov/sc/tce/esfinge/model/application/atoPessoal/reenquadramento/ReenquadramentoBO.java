package br.gov.sc.tce.esfinge.model.application.atoPessoal.reenquadramento;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Reenquadramento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor.ServidorBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor.ServidorDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.vencimentoCargo.VencimentoCargoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.vencimentoCargo.VencimentoCargoDAO;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtoPessoal.TipoAtoPessoalBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtoPessoal.TipoAtoPessoalDAO;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.NonUniqueResultException;

/**
 * Classe de regras de negócio de reenquadramento
 * 
 */
public class ReenquadramentoBO extends SfingeBusinessBO implements IImportacaoBO{

	/**
	 * DAO de reenquadramento.
	 */
	private ReenquadramentoDAO instanceReenquadramentoDAO;
	
	/**
	 * BO de ato pessoal.
	 */
	private AtoPessoalBO instanceAtoPessoalBO;

   
    /**
     * Construtor do Business Object para Reenquadramento.
     * 
     * @param sessionID Identificador da sessão
     */
    public ReenquadramentoBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    @SuppressWarnings("unchecked")
    public ReenquadramentoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException{
        if (instanceReenquadramentoDAO == null) {
            instanceReenquadramentoDAO = new ReenquadramentoDAO(super.getSessionID());
        }
        return instanceReenquadramentoDAO;
    }
    
 
   /**
    * Método que retorna a lista de ato de reenquadramento
    * @return List Lista de reenquadramento
    * @throws SfingeApplicationException
    * @throws SfingeHibernateException 
    */
    public List getLstReenquadramento() throws SfingeApplicationException, SfingeHibernateException {
    	try {	
    		return getInstanceDAO().getLstReenquadramento(super.getIdentificadorUnidadeGestora());
    	} catch (SfingeApplicationException e) {
    	    throw new SfingeApplicationException(1303, e);
    	} finally {
    	    closeHibernateSession();
    	}
    }
       
    
   /**
    * Método que inclui o reenquadramento.
    * @param reenquadramento Reenquadramento a ser incluido 
    * @throws SfingeHibernateException
    * @throws SfingeApplicationException
    * @throws SfingeBusinessException
    */
    public void incluiReenquadramento(Reenquadramento reenquadramento) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException{
        try {
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        	
        	TipoAtoPessoal tipoAtoPessoal = this.getTipoAtoPessoalDAO().getTipoAtoPessoal(15L);
        	
            if (tipoAtoPessoal == null) {
            	throw new SfingeApplicationException(1304);
            }
            
            reenquadramento.getAtoPessoal().setTipoAtoPessoal(tipoAtoPessoal);
    
            this.getInstanceAtoPessoalBO().verificarChaveUnica(reenquadramento.getAtoPessoal(), true);
            
            reenquadramento.setAtoPessoal(this.getAtoPessoalDAO().incluirAtoPessoal(reenquadramento.getAtoPessoal(), super.getIdentificadorUnidadeGestora()));
            
        	reenquadramento.setId(reenquadramento.getAtoPessoal().getId());
        	reenquadramento.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
        	
            this.getInstanceDAO().incluiReenquadramento(reenquadramento); 
    
            super.commit();
        } catch (Exception e) {
        	super.rollback();
               
        	if (e instanceof NonUniqueResultException || e instanceof SfingeUniqueKeyException) {
        		throw new SfingeApplicationException(1045);
        	}        	
        	        
            throw new SfingeApplicationException(1304);
        } finally {
        	try {
                super.closeHibernateSession();
            } catch (Exception e) {
                
            }
        }
    }
    
    /**
     * Método que remove o reenquadramento.
     * @throws SfingeApplicationException 
     * @throws SfingeHibernateException 
     */
    public void removeReenquadramento(Reenquadramento reenquadramento) throws SfingeHibernateException, SfingeApplicationException {
        try{
        	long idAtoPessoal = reenquadramento.getAtoPessoal().getId();
        	
            this.getInstanceDAO().removeReenquadramento(reenquadramento.getId(),super.getIdentificadorUnidadeGestora());
            
            this.getAtoPessoalDAO().excluirAtoPessoal(idAtoPessoal, super.getIdentificadorUnidadeGestora());
         
            super.commit();
        }catch (HibernateException e) { 
        	super.rollback();
            throw new SfingeApplicationException(1309);
        }finally {
        	try {
                super.closeHibernateSession();
            } catch (Exception e) {
                
            }
        }
    }
        
    /**
     * @param reenquadramento Reenquadramento a ser alterado 
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     */
    public void alteraReenquadramento(Reenquadramento reenquadramento) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        try {
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        	
            this.getAtoPessoalDAO().alterarAtoPessoal(reenquadramento.getAtoPessoal(), super.getIdentificadorUnidadeGestora());
            this.getInstanceDAO().alteraReenquadramento(reenquadramento, super.getIdentificadorUnidadeGestora());
            this.getInstanceAtoPessoalBO().verificarChaveUnica(reenquadramento.getAtoPessoal(), false);
            
            super.commit();
        }catch (Exception e) {
        	super.rollback();
        	if (e instanceof NonUniqueResultException) {
        		throw new SfingeApplicationException(1045);
        	}else {
        		throw new SfingeApplicationException(1303, e);
        	}        	
        }finally {        	
        	try {
                super.closeHibernateSession();
            } catch (Exception e) {
                
            }
        }
    }
    
    /**
     * Método que instancia o AtoPessoalDAO. <br>
     * 
     * @return AtoPessoalDAO
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    private AtoPessoalDAO getAtoPessoalDAO() throws SfingeHibernateException, SfingeApplicationException {
        return new AtoPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getInstanceDAO();
    }
      
    
    /**
     * Método que instancia o VencimentoCargoDAO. <br>
     * 
     * @return VencimentoCargoDAO
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    private VencimentoCargoDAO getVencimentoCargoDAO() throws SfingeHibernateException, SfingeApplicationException {
        return new VencimentoCargoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getInstanceDAO();
    }

    /**
     * Método que instancia o TipoAtoPessoalDAO. <br>
     * 
     * @return TipoAtoPessoalDAO
     * @throws SfingeHibernateException
     */
    private TipoAtoPessoalDAO getTipoAtoPessoalDAO() throws SfingeHibernateException {
        return new TipoAtoPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getInstanceDAO();
    }
    
    /**
     * Método que instancia o CargoDAO. <br>
     * 
     * @return CargoDAO
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    private CargoDAO getCargoDAO() throws SfingeHibernateException, SfingeApplicationException {
        return new CargoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getInstanceDAO();
    }
    
    /**
     * Método que instancia o ServidorDAO. <br>
     * 
     * @return ServidorDAO
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    private ServidorDAO getServidorDAO() throws SfingeHibernateException, SfingeApplicationException {
        return new ServidorBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getInstanceDAO();
    }
    
    
    
    /**
     * Método responsável por incluir o Reenquadramento juntamente com o AtoPessoal. <br>
     * 
     * @param obj <code>Reenquadramento</code>
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     * @throws SfingeHibernateException
     */
    public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        try {            
            Reenquadramento reenquadramento = (Reenquadramento) obj;
            
            reenquadramento.setAtoPessoal(this.getAtoPessoalDAO().incluirAtoPessoal(reenquadramento.getAtoPessoal(), super.getIdentificadorUnidadeGestora()));
            reenquadramento.setId(reenquadramento.getAtoPessoal().getId());
            reenquadramento.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
            
            this.getInstanceDAO().incluiReenquadramento(reenquadramento);
        } catch (HibernateException e) {
            if (SfingeBusinessDAO.isUniqueError(e)){
                throw new SfingeBusinessException(3402);
            }
            throw new SfingeApplicationException(1304);
        }catch (ClassCastException e) {
            throw new SfingeBusinessException(1312, e);
        }
    }
    
    
    /**
     * Obtém uma instância de reenquadramento
     * 
     * @param numeroAto Número do ato
     * @param idTipoAtoPessoal Identificador do tipo de ato pessoal
     * @return Reenquadramento encontrado
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public Reenquadramento getChaveUnica(String numeroAto, long idTipoAtoPessoal) throws SfingeApplicationException, SfingeHibernateException {
        return this.getInstanceDAO().getChaveUnica(numeroAto, idTipoAtoPessoal, super.getIdentificadorUnidadeGestora());
    }
    
    /**
     * Verifica se recebe como parâmetro reenquadramento e repassa para o ato pessoal verificar se existe mais registro com essa chav ûnica.
     * @param obj Resenquadramento
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeUniqueKeyException
     */
    public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {    	
		boolean chaveUnica = this.getInstanceAtoPessoalBO().verificarChaveUnicaComJDBC(((Reenquadramento)obj).getAtoPessoal());
		
		if (chaveUnica){
			throw new SfingeUniqueKeyException(1045);
		}    	
    }
    
    /**
     * Método que verifica a regra de importaçoes para um reenquadramento
     * @param bean Objeto a ser importado
     * @param lstErro Lista de erros
     */
    public void verificarRegraImportacao(Object bean, List lstErro){    	
    	
    }
    
    /**
     * Método que verifica a regra de remessas para um reenquadramento
     * @param bean reenquadramento a ser verificado 
     * @param lstErro lista de erro
     */
    public void verificarRegraNegocioRem(Object bean, List lstErro){
    	
    }
    
    /**
     * Método que indica ao SfingeController se existe regra individual de remessa.
     * @return true se existe regra individual; false caso contrário
     */
    public boolean verificarRegraIndividual(){
    	return false;
    }
    
    
    /**
     * Método que verifica a regra de remessa para lista de reenquadramento. 
     * @param lstErro Lista de Erro.
     */
    public void verificarRegraNegocioRem(List lstErro){
    	
    }
    
    
    /**
     * Método que lista os reenquadramento de uma determinada competência.
     * 
     * @param competencia Competência a ser considerada 
     * @return List Lista dos reenquadramentos da competência
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getLstReenquadramentoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
        try {
            
            return this.getInstanceDAO().getLstReenquadramentoPorCompetencia(competencia, getIdentificadorUnidadeGestora());          
 
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303, e);
        } finally {
            super.closeHibernateSession();
        }
    }  
    
    public AtoPessoalBO getInstanceAtoPessoalBO() throws SfingeApplicationException, SfingeHibernateException{
    	if (instanceAtoPessoalBO == null) {
    		instanceAtoPessoalBO = new AtoPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        }
        return instanceAtoPessoalBO;
    }


}
