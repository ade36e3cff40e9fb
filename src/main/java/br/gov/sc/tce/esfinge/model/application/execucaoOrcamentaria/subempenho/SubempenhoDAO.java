/*
 * Reads and writes Subempenho records, always filtered by a unidade gestora identifier. The list
 * reads build native SQL text with the ids appended, run it through the Hibernate session from
 * SfingeBusinessDAO, and map each row to Subempenho through the braced alias given to
 * createSQLQuery. The single-record lookup uses a Criteria query instead. Inserts and updates are
 * passed to the superclass salvar/update along with the unit id, and deletion runs an HQL delete.
 * Most reads wrap HibernateException in SfingeApplicationException code 1303, while getSubempenho
 * and the write methods let HibernateException reach the caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class SubempenhoDAO extends SfingeBusinessDAO {

	/**
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public SubempenhoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		// The sessionID goes to SfingeBusinessDAO, and every method here reaches the database only
		// through super.getHibernateSession().
		super(sessionID);
	}

	/**
	 * Recupera uma lista de subempenhos de um empenho.
	 */
	public List getLstSubempenho(long idEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// The {subempenho.*} placeholder must use the same alias as the second argument of
			// createSQLQuery so Hibernate can expand the columns and build Subempenho entities
			// from each row.
			sql.append("SELECT {subempenho.*} FROM Subempenho {subempenho} ");
			// The ids are appended as plain numbers, so idEmpenho 42 and unit 7 give "WHERE
			// subempenho.identificadorEmpenho = 42 and subempenho.identificadorUnidadeGestora =
			// 7". The leading space before "and" keeps the tokens apart, and an empenho with no
			// subempenhos yields an empty list.
			sql.append("WHERE subempenho.identificadorEmpenho = ").append(idEmpenho);
			sql.append(" and subempenho.identificadorUnidadeGestora = ").append( identificadorUnidadeGestora );
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "subempenho", Subempenho.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			// Any Hibernate failure is rethrown as an application error with code 1303, the same
			// code the other reads use.
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * recupera uma lista de subempenhos para uma determinada competencia
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstSubempenhoCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {subempenho.*} FROM Subempenho {subempenho} ");
			// The query has the same shape as getLstSubempenho, but the first filter is the
			// competencia column instead of the empenho id.
			sql.append("WHERE subempenho.competencia = ").append(competencia);
			sql.append(" and subempenho.identificadorUnidadeGestora = ").append( identificadorUnidadeGestora );
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "subempenho", Subempenho.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Recupera um List de Subempenho.
	 * @param idEmpenho - id do EMpenho
	 * @param identificadorUnidadeGestora - 
	 * @return List --- um list de SubEmpenho
	 * @throws HibernateException
	 */
	public List getSubempenho(long idEmpenho, int identificadorUnidadeGestora) throws HibernateException,SfingeApplicationException, SfingeHibernateException {
		// This builds the same query as getLstSubempenho but has no try/catch, so a
		// HibernateException reaches the caller without being wrapped.
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT {subempenho.*} FROM Subempenho {subempenho} ");
		sql.append("WHERE subempenho.identificadorEmpenho = ").append(idEmpenho);
		sql.append(" and subempenho.identificadorUnidadeGestora = ").append( identificadorUnidadeGestora );
		
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "subempenho", Subempenho.class);
		return sqlQuery.list();	
	}

	public void incluiSubempenho(Subempenho subempenho, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		super.salvar(subempenho, identificadorUnidadeGestora);
	}

	public void alteraSubempenho(Subempenho subempenho, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		super.update( subempenho, identificadorUnidadeGestora );
	}
	
	public void removeSubempenho(long id, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		// This is HQL rather than native SQL: Session.delete(String) loads every object the query
		// matches and deletes each one. If no row has this id within this unit, nothing is removed
		// and no error is raised.
		String sql = "select s from Subempenho s where s.id = " + id + " and s.identificadorUnidadeGestora = "+identificadorUnidadeGestora;
		super.getHibernateSession().delete(sql);
	}
	
	/**
	 * Recupera uma lista de subempenhos por empenho
	 * @param empenho
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getSubempenhoPorEmpenho(Empenho empenho, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {s.*} ");
			sql.append("from Subempenho s ");
			// Only empenho.getId() is read from the argument. A null empenho throws
			// NullPointerException before any query runs, and the HibernateException handler does
			// not catch it.
			sql.append("where s.identificadorEmpenho = ").append(empenho.getId());
			sql.append(" and s.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
			
			// The alias "s" links the {s.*} placeholder to the Subempenho class.
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "s", Subempenho.class);
			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public Subempenho getChaveUnica(long numeroSubempenho, long idEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Subempenho subempenho = null;
			// The natural key is subempenho number, owning empenho id and unit, with the
			// primitives boxed for Expression.eq. uniqueResult returns null when nothing matches
			// and throws a HibernateException, rethrown as 1303, when more than one row matches.
			subempenho = (Subempenho) super.getHibernateSession().createCriteria(Subempenho.class)
										  					   .add(Expression.eq("numeroSubempenho", new Long(numeroSubempenho)))
										  					   .add(Expression.eq("empenho.id", new Long(idEmpenho)))
										  					   .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
										  					   .uniqueResult();
			return subempenho;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
