/*
 * Reads, saves, updates and deletes Contratacao records through the Hibernate session that the
 * SfingeBusinessDAO superclass opens for the given session ID. Every lookup and delete is limited
 * to one identificadorUnidadeGestora, with the numeric arguments joined straight into the query
 * text. Native SQL queries map aliased rows back to Contratacao objects, while deletes hand a
 * Hibernate query string to Session.delete, which removes every object it returns. Each
 * HibernateException is rethrown as SfingeApplicationException with a code: 1303 for reads, 1304
 * for insert, 1310 for update and 1309 for deletes.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.contratacao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ContratacaoDAO extends SfingeBusinessDAO {

	public ContratacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public List getLstContratacao(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {

			StringBuffer sql = new StringBuffer();
			// The braces let Hibernate expand the alias into the mapped columns of Contratacao, so
			// the alias here must be the same "a" handed to createSQLQuery below.
			sql.append("SELECT {a.*} FROM Contratacao {a} ");
			sql.append(" where a.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			
            	// The alias and class passed here must match the braces in the SQL text, or
            	// Hibernate cannot map the result columns onto Contratacao.
            	Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"a", Contratacao.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	public List getLstContratacaoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {

			StringBuffer sql = new StringBuffer();
			// Contracts are joined to AtoPessoal on the shared identificador, and the unit is
			// checked on both tables, so both rows must belong to the same unit.
			sql.append("SELECT {contratacao.*} FROM Contratacao contratacao, AtoPessoal atoPessoal ");
			sql.append("where contratacao.identificador = atoPessoal.identificador ");
			sql.append("and atoPessoal.competencia = "+competencia);
			sql.append(" and contratacao.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			sql.append(" and atoPessoal.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"contratacao", Contratacao.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Selects by identificadorResultadoConcurso rather than the contract's own id, returning every
	 * contract tied to that contest result within the unit.
	 */
	public List getLstContratacao(long id, boolean isClose, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {contratacao.*} FROM Contratacao contratacao where identificadorResultadoConcurso = "+id);
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"contratacao", Contratacao.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	public Contratacao getContratacao(long id, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {

			StringBuffer sql = new StringBuffer();
			// Same filter as the list variant above, so several contracts can match one contest
			// result.
			sql.append("SELECT {contratacao.*} FROM Contratacao contratacao where identificadorResultadoConcurso = "+id);
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"contratacao", Contratacao.class);
			// Limiting to one row keeps uniqueResult from failing when several rows match; the row
			// returned then depends on database order, and null comes back when none match.
			sqlQuery.setMaxResults(1);

			return (Contratacao) sqlQuery.uniqueResult();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	public void incluirContratacao(Contratacao contratacao) throws SfingeHibernateException, SfingeApplicationException {

		try {
			// The primary key is copied from the associated AtoPessoal, so that ato must be set
			// and already hold its id before saving.
			contratacao.setId(contratacao.getAtoPessoal().getId());
			this.getHibernateSession().save(contratacao);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}

	}

	public void alterarContratacao(Contratacao contratacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

		try {
			// Delegates to the superclass update, passing the unit along; only a
			// HibernateException is translated, into error 1310.
			super.update(contratacao, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}

	}
	
	public void excluirContratacao(long idContratacao, int identificadorUnidadeGestora)  throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			// This is HQL, not native SQL: Session.delete(String) runs it and deletes every object
			// returned, so zero matches deletes nothing and raises no error.
			sql.append("SELECT c FROM Contratacao c ");
			sql.append("WHERE c.id = " + idContratacao);
			sql.append(" and c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			super.getHibernateSession().delete(sql.toString());
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	
	}
	
	public void excluirPorResultadoConcurso(long idResultadoConcurso, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

		try {
			// Removes all contracts of one contest result in the unit, by the same delete-by-query
			// mechanism as excluirContratacao.
			String sql = "select contratacao from Contratacao contratacao where identificadorResultadoConcurso = "+idResultadoConcurso + 
							" and identificadorUnidadeGestora = "+identificadorUnidadeGestora;
			
			
           getHibernateSession().delete(sql);
		
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}

	}
	
public List getLstContratacaoPorCargo(long idCargo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {

			StringBuffer sql = new StringBuffer();
			// Same join as the competencia lookup, but the filter is the cargo recorded on
			// AtoPessoal.
			sql.append("SELECT {contratacao.*} FROM Contratacao contratacao, AtoPessoal atoPessoal ");
			sql.append("where contratacao.identificador = atoPessoal.identificador ");
			sql.append("and atoPessoal.identificadorCargo = "+idCargo);
			sql.append(" and contratacao.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			sql.append(" and atoPessoal.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"contratacao", Contratacao.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public List getContratacaoporCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		List list = new ArrayList();

		try {

			StringBuffer sql = new StringBuffer();
			// Unlike getLstContratacaoPorCompetencia, this filters on Contratacao's own
			// competencia column, with no join to AtoPessoal.
			sql.append("SELECT  {contratacao.*} FROM Contratacao contratacao");
			sql.append(" WHERE competencia = " + competencia);
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = this.getHibernateSession().createSQLQuery(sql.toString(),"contratacao", Contratacao.class);

			list = sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return list;
	}

	public List getLstContratacaoSemParecerControleInterno(int numeroCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {

			// Criteria query: competencia greater than or equal to the given number, the same
			// unit, and no indicativoParecerControleInterno yet; the ints are boxed because
			// Expression takes objects.
			return super.getHibernateSession().createCriteria(Contratacao.class).add(Expression.ge("competencia", new Integer(numeroCompetencia))).add(
					Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).add(Expression.isNull("indicativoParecerControleInterno")).list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

	}

}
