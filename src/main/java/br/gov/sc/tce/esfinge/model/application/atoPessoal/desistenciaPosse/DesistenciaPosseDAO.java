/*
 * Persists DesistenciaPosse records for one unidade gestora through a Hibernate 2 session from the
 * base class. Inserts and updates go through the base salvar and update. Deletes use
 * Session.delete with an HQL query, lists use native SQL mapped back to the entity, and the
 * unique-key lookup uses a Criteria query. Every HibernateException is rethrown as
 * SfingeApplicationException with a code and the original cause. No method here commits or closes
 * the session; DesistenciaPosseBO does that around these calls.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.desistenciaPosse;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DesistenciaPosse;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class DesistenciaPosseDAO extends SfingeBusinessDAO {

	public DesistenciaPosseDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Returns the same object that was passed in, after the base class saves it with the unit
	 * identifier.
	 */
	public DesistenciaPosse incluirDesistenciaPosse(DesistenciaPosse desistenciaPosse, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.salvar(desistenciaPosse, identificadorUnidadeGestora);			
			return desistenciaPosse;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}		
	}

	public DesistenciaPosse alterarDesistenciaPosse(DesistenciaPosse desistenciaPosse, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(desistenciaPosse, identificadorUnidadeGestora);
			return desistenciaPosse;		
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}		
	}
	
	/**
	 * Session.delete with a query string loads every object the HQL select matches and deletes
	 * each one. An id that is absent from this unit therefore matches nothing and nothing is
	 * removed.
	 */
	public void excluirDesistenciaPosse(long idDesistenciaPosse, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			String sql = "Select desistenciaposse from DesistenciaPosse desistenciaposse where Identificador = " + idDesistenciaPosse + 
						 " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			this.getHibernateSession().delete(sql);
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}		
	}	
	
	/**
	 * Removes every record of one resultadoConcurso within the unit, with the same
	 * load-then-delete behaviour.
	 */
	public void excluiPorResultadoConcurso(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			String sql = "select desistenciaposse from DesistenciaPosse desistenciaposse" +
							" where IdentificadorResultadoConcurso = " + identificador +
							" and identificadorUnidadeGestora = " + identificadorUnidadeGestora;			
			this.getHibernateSession().delete(sql);
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}		
	}
	
	/**
	 * Hibernate expands the {desistenciaPosse.*} placeholder into the mapped columns under the
	 * alias given to createSQLQuery, so each row comes back as a DesistenciaPosse. No match yields
	 * an empty list.
	 */
	public List getListaDesistenciaPosse(long idResultadoConcurso, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {desistenciaPosse.*} FROM DesistenciaPosse {desistenciaPosse} ");
			sql.append(" WHERE desistenciaPosse.identificadorResultadoConcurso = " + idResultadoConcurso);
			sql.append(" and desistenciaPosse.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "desistenciaPosse", DesistenciaPosse.class);
			return sqlQuery.list();		
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}				
	}
	
	/**
	 * Runs the same query as getListaDesistenciaPosse, with id used as the resultadoConcurso
	 * identifier.
	 */
	public List getLstDesistenciaPosse(long id, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {desistenciaPosse.*} FROM DesistenciaPosse {desistenciaPosse} ");
			sql.append(" WHERE desistenciaPosse.identificadorResultadoConcurso = " + id);
			sql.append(" and desistenciaPosse.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "desistenciaPosse", DesistenciaPosse.class);		
			return sqlQuery.list();
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Returns every record of the unit, with no further filter.
	 */
	public List getListDesistenciaPosse(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {		
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {desistenciaPosse.*} FROM DesistenciaPosse {desistenciaPosse} ");
			sql.append(" where desistenciaPosse.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "desistenciaPosse", DesistenciaPosse.class);
			return sqlQuery.list();		
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}							
	}

	/**
	 * Returns the records of the unit whose competencia column equals the given value.
	 */
	public List getListDesistenciaPossePorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {		
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {desistenciaPosse.*} FROM DesistenciaPosse {desistenciaPosse} ");
			sql.append(" where desistenciaPosse.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and desistenciaPosse.competencia = " + competencia);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "desistenciaPosse", DesistenciaPosse.class);
			return sqlQuery.list();		
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}							
	}
	
	public DesistenciaPosse getChaveUnica(long idResultadoConcurso, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			DesistenciaPosse desistenciaPosse = null;
			// The identifiers are boxed because Expression.eq compares against an Object, and the
			// resultadoConcurso.id path filters on the associated object's id.
			desistenciaPosse = (DesistenciaPosse)super.getHibernateSession().createCriteria(DesistenciaPosse.class)
				.add(Expression.eq("resultadoConcurso.id", new Long(idResultadoConcurso))) 				
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))	
				.uniqueResult();	
				
			// uniqueResult gives null when nothing matches and throws a HibernateException when
			// more than one row matches, which surfaces here as 1303.
			return desistenciaPosse;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

}
