/*
 * Reads Tipomovimentocontabil rows through the Hibernate session from AbstractDAO, in two ways:
 * native SQL that Hibernate maps onto the entity class, and Criteria queries on single mapped
 * properties. The SQL methods return lists, while getChaveUnica and get each return one entity or
 * null. Every HibernateException is rethrown as application error 1303 with the cause attached, so
 * callers handle only application exceptions.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoMovimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class TipoMovimentoContabilDAO extends AbstractDAO {
	/**
	 * Encontra os Tipomovimentocontabil pelo identificador e pela unidade gestora.
	 * 
	 * @param identificador
	 *            Identificador do tipo de movimento contabil.
	 * @param identificadorUnidadeGestora
	 *            Identificador da unidade gestora.
	 * @return lista de Tipomovimentocontabil.
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException 
	 */
	public List getTipomovimentocontabil(long identificador,int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		// Starts as an empty list, but it is replaced by the query result on success and is never
		// returned on failure.
		List list = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			// The {tipomovimentocontabil.*} placeholder is expanded by Hibernate into the mapped
			// columns of the alias registered in createSQLQuery, so the alias text must match the
			// one given there.
			sql.append("SELECT {tipomovimentocontabil.*} FROM Tipomovimentocontabil tipomovimentocontabil ");
			// Both numbers are appended as decimal literals, so identificador 7 and unidade
			// gestora 3 give WHERE identificador = 7 AND identificadorUnidadeGestora = 3; the
			// leading spaces keep each clause apart from the text before it.
			sql.append(" WHERE identificador = " + identificador);
			sql.append(" AND   identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			// The alias tipomovimentocontabil is bound to the Tipomovimentocontabil class, so
			// list() returns entity instances rather than raw rows.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"tipomovimentocontabil", Tipomovimentocontabil.class);
			list = sqlQuery.list();
			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Retorna todos os Tipomovimentocontabil.
	 * 
	 * @param identificadorUnidadeGestora
	 * @return lista de Tipomovimentocontabil
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaTipoMovimentoContabil(int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			// No WHERE clause is added, so every row of the table is returned.
			sql.append("SELECT {tipomovimentocontabil.*} FROM Tipomovimentocontabil tipomovimentocontabil ");
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"tipomovimentocontabil", Tipomovimentocontabil.class);
			list = sqlQuery.list();
			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Construtor.
	 * 
	 * @param sessionId
	 * @throws SfingeHibernateException
	 */
	public TipoMovimentoContabilDAO(String sessionId)throws SfingeHibernateException {
		// Unlike the table DAOs in this package, this one extends AbstractDAO, and its constructor
		// declares only SfingeHibernateException.
		super(sessionId);
	}
	
	/**
	 * @param codigoTipoMovimento
	 * @return Tipomovimentocontabil
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public Tipomovimentocontabil getChaveUnica(int codigoTipoMovimento) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Tipomovimentocontabil tipomovimentocontabil = null;
			// Criteria match on the mapped property codigotipomovimentocontabil; uniqueResult
			// gives null for an unknown code and throws when two rows share it.
			tipomovimentocontabil = (Tipomovimentocontabil) super.getHibernateSession().createCriteria(Tipomovimentocontabil.class).add(
					Expression.eq("codigotipomovimentocontabil", new Integer(codigoTipoMovimento))).uniqueResult();
			return tipomovimentocontabil;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}		
	}
	
	/**
	 * Encontra Tipomovimentocontabil pelo identificador.
	 *
	 * @param identificador
	 *            Identificador do tipo de movimento contabil.
	 * @return Tipomovimentocontabil.
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public Tipomovimentocontabil get(int identificador)throws SfingeApplicationException, SfingeHibernateException {
	    try {
	    	Tipomovimentocontabil tipomovimentocontabil = null;
			// Same pattern as getChaveUnica, but keyed on the identificador property; the int is
			// boxed to Integer for the comparison.
			tipomovimentocontabil = (Tipomovimentocontabil)super.getHibernateSession().createCriteria(Tipomovimentocontabil.class).add(
					Expression.eq("identificador", new Integer(identificador))).uniqueResult();
			return tipomovimentocontabil;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
	    }
	}
}
