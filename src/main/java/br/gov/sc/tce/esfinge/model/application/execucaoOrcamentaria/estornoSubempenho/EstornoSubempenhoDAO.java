/*
 * Reads and writes EstornoSubempenho rows through Hibernate, and every query is filtered by
 * identificadorUnidadeGestora. Lists use native SQL mapped onto the entity, removal and the sum
 * use HQL, and the unique-key lookup uses Criteria. Read methods mostly wrap HibernateException in
 * SfingeApplicationException with code 1303. The include, alter and remove methods let
 * HibernateException propagate, so the BO can roll back and pick its own error code.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoSubempenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class EstornoSubempenhoDAO extends SfingeBusinessDAO {

	public EstornoSubempenhoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * In native SQL, Hibernate expands {estornoSubempenho.*} into the entity's columns. The alias
	 * given to createSQLQuery must match the name inside the braces.
	 */
	public List getLstEstornoSubempenho(long idSubempenho, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {estornoSubempenho.*} FROM EstornoSubempenho estornoSubempenho ");
			sql.append("WHERE estornoSubempenho.identificadorSubempenho = " + idSubempenho);
			sql.append(" AND  estornoSubempenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "estornoSubempenho",EstornoSubempenho.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Runs the same query as getEstornoSubempenhoPorSubempenho, but lets HibernateException
	 * propagate instead of wrapping it.
	 */
	public List getEstornoSubempenho(Subempenho subempenho, int identificadorUnidadeGestora)
		throws HibernateException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		sql.append("select {e.*} ");
		sql.append("from EstornoSubempenho e ");
		sql.append("where e.identificadorSubEmpenho = " + subempenho.getId());
		sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "e",EstornoSubempenho.class);
		return sqlQuery.list();
	}

	public void incluiEstornoSubempenho(EstornoSubempenho estornoSubempenho, int identificadorUnidadeGestora)
		throws HibernateException, SfingeHibernateException {
		super.salvar(estornoSubempenho, identificadorUnidadeGestora);
	}




	public void alteraEstornoSubempenho(EstornoSubempenho estornoSubempenho,int identificadorUnidadeGestora)
		throws HibernateException, SfingeHibernateException {
		super.update(estornoSubempenho, identificadorUnidadeGestora);
	}

	/**
	 * In Hibernate 2, Session.delete(String) runs the HQL query and deletes every object it
	 * returns. An id that belongs to another unit matches nothing, so nothing is deleted and no
	 * error is raised.
	 */
	public void removeEstornoSubempenho(long id, int identificadorUnidadeGestora)
		throws HibernateException, SfingeHibernateException {
		// In HQL, e.id refers to the mapped property rather than a table column.
		String sql = "select e from EstornoSubempenho e where e.id = " + id;
		sql += " and e.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
		super.getHibernateSession().delete(sql);
	}

	public List getEstornoSubempenhoPorSubempenho(Subempenho subempenho, int identificadorUnidadeGestora)
		throws  SfingeHibernateException, SfingeApplicationException {
		try{
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} ");
			sql.append("from EstornoSubempenho e ");
			sql.append("where e.identificadorSubEmpenho = " + subempenho.getId());
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "e",EstornoSubempenho.class);
			return sqlQuery.list();
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L,e);
		}

	}

	/**
	 * Sums the reversal values of one Subempenho through the HQL path e.subempenho.id.
	 */
	public double getSomaValorEstornoSubempenhoPorSubEmpenho(Subempenho subempenho, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select sum(e.valorEstornoSubempenho) ");
			sql.append("from EstornoSubempenho e ");
			sql.append("where e.subempenho.id = " + subempenho.getId());
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Iterator it = super.getHibernateSession().iterate(sql.toString());

			// With no matching rows, HQL sum returns a single null. Null is not a Double, so the
			// method returns 0. A non-Double numeric result also returns 0.
			if (!it.hasNext()) {
				return 0;
			} else {
				Object obj = it.next();
				if (!(obj instanceof Double)) {
					return 0;
				}
				return (Double) obj;
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Returns the rows whose competencia column equals numCompetencia for the unit.
	 */
	public List getLstEstornoSubempenhoCompetencia(long numCompetencia, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException{
		try{
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} ");
			sql.append("from EstornoSubempenho e ");
			sql.append("where e.competencia = " + numCompetencia);
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "e",EstornoSubempenho.class);
			return sqlQuery.list();
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L,e);
		}

	}

	/**
	 * The three restrictions together form the unique key. uniqueResult returns null when no row
	 * matches and throws HibernateException, wrapped here as 1303, when more than one matches.
	 * Long and Integer wrappers are used to match the mapped property types.
	 */
	public EstornoSubempenho getChaveUnica(long numeroEstornoSubempenho,
			long idSubempenho, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			EstornoSubempenho estornoSubempenho = null;
			estornoSubempenho = (EstornoSubempenho) super.getHibernateSession()
					.createCriteria(EstornoSubempenho.class).add(Expression.eq("numeroEstornoSubempenho", new Long(numeroEstornoSubempenho))).add(
					Expression.eq("subempenho.id", new Long(idSubempenho))).add(
					Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora))).uniqueResult();
			return estornoSubempenho;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
