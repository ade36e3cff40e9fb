/*
 * Data access for EtapaConcurso through the Hibernate session that the base class gets from the
 * session ID. The list reads use native SQL with the contest ID or the competencia and the unit
 * identifier written into the query text. The unique-key lookup uses a Criteria query instead.
 * Inserts and updates go through the base class's salvar and update. Deletes use Hibernate's
 * delete(query), which loads every matching object and deletes it. No method here commits, and
 * each HibernateException becomes a SfingeApplicationException with a code for that operation.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.etapaConcurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class EtapaConcursoDAO extends SfingeBusinessDAO {

	public EtapaConcursoDAO( String sessionID ) throws SfingeApplicationException, SfingeHibernateException {
		super( sessionID );
	}

	public List getListaEtapaConcurso(long idConcurso, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// The {etapaConcurso.*} and {etapaConcurso} placeholders are expanded by Hibernate
			// into the columns and table alias of EtapaConcurso, using the alias that is passed to
			// createSQLQuery.
			sql.append("SELECT {etapaConcurso.*} FROM EtapaConcurso {etapaConcurso} ");
			// Both values are numbers, so joining them into the text gives plain numeric literals.
			// For example, contest 12 and unit 3 give "identificadorConcurso = 12 AND
			// etapaConcurso.identificadorUnidadeGestora = 3".
			sql.append(" WHERE etapaConcurso.identificadorConcurso = " + idConcurso);
			sql.append(" AND   etapaConcurso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "etapaConcurso", EtapaConcurso.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}		
	}
	
	/**
	 * This is the same query as the contest list, except that it filters on the competencia column
	 * instead of the contest identifier.
	 */
	public List getLstaEtapaConcurso(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {etapaConcurso.*} FROM EtapaConcurso {etapaConcurso} ");
			sql.append(" WHERE etapaConcurso.competencia = " + competencia);
			sql.append(" AND   etapaConcurso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "etapaConcurso", EtapaConcurso.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}		
	}
	

	/**
	 * Returns the same instance it was given, once salvar has stored it under the unit identifier.
	 */
	public EtapaConcurso incluirEtapaConcurso(EtapaConcurso etapaConcurso, int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			super.salvar(etapaConcurso, identificadorUnidadeGestora);
			return etapaConcurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L,e);
		}
	}

	public EtapaConcurso alterarEtapaConcurso(EtapaConcurso etapaConcurso, int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {

		try {
			super.update(etapaConcurso, identificadorUnidadeGestora);
			return etapaConcurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L,e);
		}
	}

	public void excluirEtapaConcurso(EtapaConcurso etapaConcurso, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The HQL finds the stage by its identifier inside the unit. When nothing matches,
			// delete simply removes nothing and does not throw.
			String sql = "select etapaConcurso from EtapaConcurso etapaConcurso where Identificador = " + etapaConcurso.getId() + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			super.getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L,e);
		}
		
	}

	public void excluiPorConcurso(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Removes every stage of the given contest that belongs to the unit, in a single
			// delete(query) call.
			String sql = "select etapaConcurso from EtapaConcurso etapaConcurso where IdentificadorConcurso = " + identificador + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L,e);
		}
		
	}

	public EtapaConcurso getChaveUnica(int numeroSequencialEtapa, long idConcurso, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			EtapaConcurso etapaConcurso = null;
			// "concurso.id" follows the association to the contest's identifier. uniqueResult
			// returns null when nothing matches. When more than one row matches it throws a
			// HibernateException, which is reported here as code 1303.
			etapaConcurso = (EtapaConcurso) super.getHibernateSession().createCriteria(EtapaConcurso.class).add(
					Expression.eq("numeroSequencialEtapa", new Integer(numeroSequencialEtapa))).add(
					Expression.eq("concurso.id", new Long(idConcurso))).add(
							Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
			return etapaConcurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
	}

}
