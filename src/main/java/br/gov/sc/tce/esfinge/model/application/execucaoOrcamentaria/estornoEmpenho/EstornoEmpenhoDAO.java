/*
 * Reads and writes EstornoEmpenho records through the Hibernate session that SfingeBusinessDAO
 * opens for the given session ID. Every query also filters on identificadorUnidadeGestora, so
 * results stay within one unit. Lookups come in three styles: native SQL mapped back to
 * EstornoEmpenho through a {alias.*} placeholder, HQL through iterate or delete, and Criteria.
 * Read methods turn HibernateException into SfingeApplicationException 1303, while write methods
 * let it escape so EstornoEmpenhoBO can roll back and choose the code; nothing here commits.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoEmpenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class EstornoEmpenhoDAO extends SfingeBusinessDAO {

    public EstornoEmpenhoDAO(String sfingeSessionID) throws  SfingeHibernateException{
        super(sfingeSessionID);
    }

    /**
     * Native SQL on the identificadorEmpenho column; the alias string passed to createSQLQuery
     * must equal the name inside {estornoEmpenho.*} for Hibernate to map the columns onto
     * EstornoEmpenho.
     */
    public List getLstEstornoEmpenho(long idEmpenho, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();

            sql.append("SELECT {estornoEmpenho.*} FROM EstornoEmpenho estornoEmpenho ");
            sql.append("WHERE estornoEmpenho.identificadorEmpenho = " + idEmpenho);
            sql.append(" AND  estornoEmpenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            Query sqlQuery = super.getHibernateSession().createSQLQuery(
                    sql.toString(), "estornoEmpenho",
                    EstornoEmpenho.class);
            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Same native-query pattern as getLstEstornoEmpenho, filtering on the competencia column
     * instead of the empenho.
     */
    public List getLstEstornoEmpenhoPorCompetencia(long competencia, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();

            sql.append("SELECT {estornoEmpenho.*} FROM EstornoEmpenho estornoEmpenho ");
            sql.append("WHERE estornoEmpenho.competencia = " + competencia);
            sql.append(" AND  estornoEmpenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            Query sqlQuery = super.getHibernateSession().createSQLQuery(
                    sql.toString(), "estornoEmpenho",
                    EstornoEmpenho.class);
            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    

    /**
     * Saves through the superclass with the unit id; HibernateException is declared so the BO can
     * test it for a unique-key violation.
     */
    public void incluiEstornoEmpenho(EstornoEmpenho estornoEmpenho,
            int identificadorUnidadeGestora) throws HibernateException,
            SfingeHibernateException, SfingeApplicationException {
        super.salvar(estornoEmpenho,identificadorUnidadeGestora);
    }

    /**
     * Updates through the superclass; failures escape for the BO to roll back and report.
     */
    public void alteraEstornoEmpenho(EstornoEmpenho estornoEmpenho, int identificadorUnidadeGestora)throws HibernateException, SfingeHibernateException {
        super.update(estornoEmpenho,identificadorUnidadeGestora);
    }

    public void removeEstornoEmpenho(long id, int identificadorUnidadeGestora)throws HibernateException, SfingeHibernateException {
        // Hibernate's Session.delete(String) runs this HQL and deletes every object it returns, so
        // nothing is removed when the id does not belong to this unit.
        String sql = "select e from EstornoEmpenho e where e.id = " + id + " and e.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
        super.getHibernateSession().delete(sql);
    }

    /**
     * Despite the parameter name, id is compared with identificadorEmpenho, so this returns all
     * reversals of one empenho, like getLstEstornoEmpenho but without wrapping HibernateException.
     */
    public List getEstornoEmpenho(long id, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
        StringBuffer sql = new StringBuffer();
        
        sql.append("select {e.*}\t from EstornoEmpenho e where e.identificadorEmpenho = " + id);
        sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
        
        Query query =super.getHibernateSession().createSQLQuery(sql.toString(), "e",EstornoEmpenho.class);
        return query.list();
    }
    
    /**
     * HQL sum of valorEstorno through the empenho association. SUM over no rows yields null, which
     * fails the Double test, so an empenho without reversals gives 0; reversals of 100.0 and 50.5
     * give 150.5.
     */
    public double getSomaValorEstornoPorEmpenho(Empenho empenho, int identificadorUnidadeGestora)throws SfingeHibernateException,SfingeApplicationException{
            try {

                StringBuffer sql = new StringBuffer();
                sql.append("select sum(e.valorEstorno) ");
                sql.append("from EstornoEmpenho e ");
                sql.append("where e.empenho.id = " + empenho.getId());
                sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
                
                Iterator it = super.getHibernateSession().iterate(sql.toString());

            if (!it.hasNext()) {
                return 0;
            } else {
                Object obj = it.next();
                if (!(obj instanceof Double)) {
                    return 0;
                } else {
                    return ((Double) obj ).doubleValue();
                }
            }
            } catch (HibernateException e) {
                   throw  new SfingeApplicationException(1303,e);
            }
    }

    /**
     * condicao is spliced in right after the empenho filter and before the unit filter, so it must
     * begin with its own connective, for example " AND e.x = 1", and refer to the alias e.
     */
    public double getSomaValorEstornoCondicao(Empenho empenho, String condicao,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
            try {

                StringBuffer sql = new StringBuffer();

                sql.append("SELECT SUM(e.valorEstorno) ");
                sql.append("FROM   EstornoEmpenho e ");
                sql.append("WHERE  e.empenho.id = " + empenho.getId());
                sql.append(condicao);
                sql.append(" AND   e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
                
                Iterator it = super.getHibernateSession().iterate(sql.toString());

                if (!it.hasNext()) {
                    return 0;
                } else {
                    Object obj = it.next();
                    if (!(obj instanceof Double)) {
                        return 0;
                    } else {
                        return ((Double) obj ).doubleValue();
                    }
                }
            } catch (HibernateException e) {
                   throw  new SfingeApplicationException(1303,e);
            }
    }
    
	/**
	 * Same query and result as getLstEstornoEmpenhoPorCompetencia; this is the variant
	 * EstornoEmpenhoBO calls.
	 */
	public List getListEstornoEmpenhoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {estornoEmpenho.*} FROM EstornoEmpenho estornoEmpenho ");
            sql.append("Where estornoEmpenho.competencia = " + competencia);
            sql.append(" and  estornoEmpenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query querySQL = super.getHibernateSession().createSQLQuery(sql.toString(),"estornoEmpenho",EstornoEmpenho.class);
			List listSQL = querySQL.list();

						
			return listSQL;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

    /**
     * Looks up a reversal by numeroEstorno, empenho id and unit. uniqueResult gives null when
     * nothing matches, which verificarChaveUnica treats as no conflict, and a HibernateException
     * when more than one matches, which is reported as 1303.
     */
    public EstornoEmpenho getChaveUnica(long numeroEstorno, long identificadorEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            EstornoEmpenho estornoEmpenho = null;
            
            estornoEmpenho = (EstornoEmpenho) super.getHibernateSession().createCriteria(EstornoEmpenho.class)
            .add(Expression.eq("numeroEstorno", new Long (numeroEstorno)))
            .add(Expression.eq("empenho.id", new Long (identificadorEmpenho)))
            .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
            .uniqueResult();
        
            return estornoEmpenho;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

	
	
	
	/**
	 * idEmpenho is a ready-made comma-separated id list placed inside IN (...), so "10,11" sums
	 * the reversals of both empenhos together. condicaoEstornoEmpenho follows the same rules as
	 * condicao in getSomaValorEstornoCondicao, using the alias es.
	 */
	public double getSomatorioValorEstornoCondicao(String idEmpenho, String condicaoEstornoEmpenho, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try{
			StringBuffer sql = new StringBuffer();
	
			sql.append("SELECT SUM(es.valorEstorno) FROM EstornoEmpenho es");			
			
			sql.append(" WHERE  es.empenho.id IN (" +idEmpenho +") ");
			sql.append(condicaoEstornoEmpenho);
			sql.append(" AND es.identificadorUnidadeGestora = " +identificadorUnidadeGestora);
			
			
			Iterator query = super.getHibernateSession().iterate(sql.toString());
			double somatorio;
			// No row, or a null sum when no reversal matches, both yield 0.
			if (!query.hasNext()){
				somatorio = 0;
			} else {
				Object obj = query.next();
				if (!(obj instanceof Double)) {
					return 0;
				}else{
					somatorio = ((Double)obj).doubleValue();
				}				
			}
			
			return somatorio;
		}catch(HibernateException e){
			e.printStackTrace();
			throw new SfingeApplicationException(1303, e);
		}
	}
	
    /**
     * Criteria form of the competencia lookup: matches reversals of this unit whose competencia
     * equals any element of competencias.
     */
    public List getListEstornoEmpenhoPorCompetencias(List competencias, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
        try {
            Criteria criteria = super.getHibernateSession().createCriteria(EstornoEmpenho.class);
            criteria.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
                    .add(Expression.in("competencia",competencias));
    		return criteria.list();
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

}
