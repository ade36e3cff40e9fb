package br.gov.sc.tce.esfinge.model.application.atoPessoal.reenquadramento;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Reenquadramento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

/**
 * Data Access Object para acessar os objetos persistidos no banco de dados
 * relativos a classe de reenquadramento
 * 
 */
public class ReenquadramentoDAO extends SfingeBusinessDAO {
	
    /**
     * Construtor 
     * 
     * @param sessionID Identificador da sessão
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public ReenquadramentoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Lista os reenquadramentos existentes
     * @return Coleção de reenquadramento
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getLstReenquadramento(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            
            // Montar a SQL query 
            StringBuffer sql = new StringBuffer();
            
            sql.append("SELECT {reenquadramento.*}");
            sql.append(" FROM Reenquadramento reenquadramento");
            sql.append(" where identificadorUnidadeGestora = " + identificadorUnidadeGestora);
           
            // Criar a Native SQL query 
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "reenquadramento", Reenquadramento.class);
            
            // Retornar a coleção de Reenquadramento
            return sqlQuery.list();
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    
    /**
     * Método que obtém um reenquadramento pelo seu identificador
     * 
     * @param id Identificador do reenquadramento
     * @return Ato de reenquadramento encontrado
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public Reenquadramento getReenquadramento(long id, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            
            // Montar a SQL query 
            StringBuffer sql = new StringBuffer();
            sql.append("select {reenquadramento.*} ");
            sql.append("from Reenquadramento reenquadramento ");
            sql.append("where reenquadramento.identificador = " + id);
            sql.append(" and reenquadramento.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            
            // Criar a Native SQL query 
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "reenquadramento", Reenquadramento.class);
            
            // Retornar o objeto de reenquadramento encontrado
            return (Reenquadramento) sqlQuery.uniqueResult();
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    
    /**
     * Lista reenquadramentos de uma certa competência
     * 
     * @param competencia Competência a ser considerada 
     * @param int identificadorUnidadeGestora Identificador da Unidade Gestora
     * @return Coleção de reenquadramento
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getLstReenquadramentoCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            
            // Montar a SQL query 
            StringBuffer sql = new StringBuffer();
            
            sql.append("SELECT {reenquadramento.*} FROM Reenquadramento reenquadramento, AtoPessoal atoPessoal " );
            sql.append("where reenquadramento.identificador = atoPessoal.identificador " );
            sql.append("and atoPessoal.competencia = " + competencia);
            sql.append(" and reenquadramento.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            
            // Criar a Native SQL query 
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "reenquadramento", Reenquadramento.class);
            
            // Retornar a coleção de Reenquadramento
            return sqlQuery.list();
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    /**
     * Método que inclui um reenquadramento.
     * @param reenquadramento Reenquadramento a ser incluido 
     * @throws SfingeHibernateException
     * @throws HibernateException
     */
    public void incluiReenquadramento(Reenquadramento reenquadramento) throws SfingeHibernateException, HibernateException {       
        reenquadramento.setId(reenquadramento.getAtoPessoal().getId());       
        getHibernateSession().save(reenquadramento);
    }
    
    
    /**
     * Método que remove um reenquadramento.
     * @param id Identificador 
     * @param identificadorUnidadeGestora Identificador da Unidade Gestora
     * @throws SfingeHibernateException
     * @throws HibernateException
     */
    public void removeReenquadramento(long id, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
        
        String sql = "select r from Reenquadramento r where r.id = " + id + " and r.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
        getHibernateSession().delete(sql); 
    }
    
      
    /**
     * Método que altera um reenquadramento.
     * @param reenquadramento Reenquadramento a ser alterado 
     * @param int identificadorUnidadeGestora Identificador da Unidade Gestora
     * @throws SfingeHibernateException
     * @throws HibernateException
     */
    
    public void alteraReenquadramento(Reenquadramento reenquadramento, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {              
        super.update(reenquadramento, identificadorUnidadeGestora);
    }

    /**
     * Retornar uma lista de Reenquadramentos dada a competência
     * @param competencia
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getLstReenquadramentoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            
            // Montar a SQL query 
            StringBuffer sql = new StringBuffer();
            sql.append("select {r.*}");
            sql.append(" from Reenquadramento r, AtoPessoal a");
            sql.append(" where r.identificador = a.identificador");
            sql.append(" and r.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and a.competencia = " + competencia);          
            
            // Criar a Native SQL query 
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "r", Reenquadramento.class);
            
            // Retornar a coleção de Reenquadramentos
            return sqlQuery.list();
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    /**
     * Método que verifica se um ato de reenquadramneto já existe
     * @param  numeroAto Número do ato de pessoal
     * @param  idTipoAtoPessoal Identificador do tipo de ato pessoal
     * @param  identificadorUnidadeGestora Identificador da Unidade Gestora
     * @return Reenquadramento 
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public Reenquadramento getChaveUnica(String numeroAto, long idTipoAtoPessoal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
        	StringBuffer sql = new StringBuffer();
            sql.append("select {r.*} ");
            sql.append("from  Reenquadramento r, AtoPessoal atoPessoal");
            sql.append(" where r.identificador = atoPessoal.identificador");
            sql.append(" and  atoPessoal.numeroAto =  ?");
            sql.append(" and  atoPessoal.identificadorTipoAtoPessoal = " + idTipoAtoPessoal);
            sql.append(" and  atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and  r.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query hQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "r", Reenquadramento.class);
            // O número do ato é vinculado como parâmetro
            hQuery.setString(0, numeroAto);
            return (Reenquadramento) hQuery.uniqueResult();
  
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303);
        }
    }
    
    /**
     * Método que obtém uma lista de reenquadramento por cargo. 
     * @param idCargo Identificador do cargo a ser considerado
     * @param identificadorUnidadeGestora Identificador da Unidade Gestora
     * @return List Lista de reenquadramento
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException 
     */
     public List getLstReenquadramentoPorCargo(long idCargo,  int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
             try {      
                
            	
            	// Montar a SQL query 
     	    	StringBuffer sql = new StringBuffer();
     	    	
     	    	sql.append("select {r.*}");
     	    	sql.append(" from Reenquadramento r");
     	    	sql.append(" where r.identificadorCargo = " + idCargo);     	    	
     	    	sql.append(" and r.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      
     	    	// Criar a Native SQL query
     	    	Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "r", Reenquadramento.class);
     	    	     	    	
     	    				
     	    	// Retornar a lista de reenquadramento
     	    	return sqlQuery.list();
             } catch (HibernateException e) {
                 throw new SfingeApplicationException(1303, e);
             } 
     }   
}
