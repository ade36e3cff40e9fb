/*
 * Hibernate access for ReforcoEmpenho records. Every query and delete is restricted by
 * identificadorUnidadeGestora, so rows of other unidades gestoras are never returned or removed.
 * Reads mix Criteria queries with native SQL using the {alias.*} placeholder, which Hibernate
 * expands to the entity's mapped columns. Some methods wrap HibernateException as 1303, while
 * insert, update and delete let it propagate so ReforcoEmpenhoBO can roll back and classify the
 * failure.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.reforcoEmpenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ReforcoEmpenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ReforcoEmpenhoDAO extends SfingeBusinessDAO {

    public ReforcoEmpenhoDAO(String sfingeSessionID) throws SfingeHibernateException {
        super(sfingeSessionID);
    }

    /**
     * Returns every reforço of the given empenho within the unidade gestora, in no set order; no
     * match gives an empty list.
     */
    public List getLstEstornoEmpenho ( long idEmpenho,int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
        try {
        	
        	Criteria criteria = super.getHibernateSession().createCriteria( ReforcoEmpenho.class );
        	
        	criteria
        		.add( Expression.eq( "identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora) ) )
        		.add( Expression.eq( "empenho.id", new Long(idEmpenho) ) );
        	
        	return criteria.list();
        	        	
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    public void incluiReforcoEmpenho(ReforcoEmpenho obj, int identificadorUnidadeGestora ) throws HibernateException, SfingeHibernateException, SfingeApplicationException
    {
        // HibernateException is left to propagate so the BO can roll back and check
        // SfingeBusinessDAO.isUniqueError.
        super.salvar(obj, identificadorUnidadeGestora);    
    }
    
    public void alteraReforcoEmpenho( ReforcoEmpenho reforcnoEmpenho, int identificadorUnidadeGestora ) throws HibernateException, SfingeHibernateException
    {
        super.update(reforcnoEmpenho, identificadorUnidadeGestora);    
    }
    
    public void removeReforcoEmpenho(long id, int identificadorUnidadeGestora ) throws HibernateException, SfingeHibernateException
    {
        String sql = "select e from ReforcoEmpenho e where e.id = " + id
        		+ " and e.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
        
        // Session.delete(String) deletes every object the HQL returns. A missing or foreign id
        // deletes nothing and raises no error.
        super.getHibernateSession().delete(sql);
    }
    
    public List getReforcoEmpenho(long id, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException { 
        StringBuffer sql = new StringBuffer();
        // This is native SQL, so ReforcoEmpenho and identificadorEmpenho are read as table and
        // column names, not as entity properties. The tab is only whitespace.
        sql.append("select {e.*}\t from ReforcoEmpenho e where e.identificadorEmpenho = " + id );
        sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

        // The alias "e" given to createSQLQuery must match the {e.*} placeholder, so Hibernate can
        // expand the columns and map each row to ReforcoEmpenho.
        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "e", ReforcoEmpenho.class);
        
        return sqlQuery.list();
    }    

	public List getListReforcoEmpenhoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
	        try {
	            StringBuffer sql = new StringBuffer();
	            sql.append("SELECT {reforcoEmpenho.*} FROM ReforcoEmpenho reforcoEmpenho ");
	            sql.append("Where reforcoEmpenho.competencia = " + competencia);
	            sql.append(" and  reforcoEmpenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

	            // The alias "reforcoEmpenho" passed here must match the {reforcoEmpenho.*}
	            // placeholder for the same reason. ReforcoEmpenhoBO uses this query for both
	            // listing by competência and its remessa rule check.
	            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "reforcoEmpenho", ReforcoEmpenho.class);
	            
	            return sqlQuery.list();
	        } 
	        catch (HibernateException e) {
	            throw new SfingeApplicationException( 1303L, e);
	        }
	    }

    public ReforcoEmpenho getChaveUnica(long numero, long identificadorEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException,SfingeHibernateException
    {
        try 
        {
        	ReforcoEmpenho reforcoEmpenho = null;
            // uniqueResult gives null when no reforço has this number under the empenho;
            // duplicates raise a HibernateException, reported as 1303.
            reforcoEmpenho =  (ReforcoEmpenho) super.getHibernateSession()
            .createCriteria(ReforcoEmpenho.class)
            .add(Expression.eq("numeroReforco", new Long(numero)))
            .add(Expression.eq("empenho.id", new Long(identificadorEmpenho)))
            .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
            .uniqueResult();
         
            return reforcoEmpenho;
        } 
        catch (HibernateException e)
        {
            throw new SfingeApplicationException( 1303L, e);
        }
    }
}
