/*
 * Hibernate data access for board members, with every read and write scoped by the unidade gestora
 * identifier. List reads use native SQL whose {membroDiretoriaEmpresa.*} placeholder Hibernate
 * expands into the entity's columns. The key lookup uses a Criteria query, and writes go through
 * the salvar, update and delete helpers of SfingeBusinessDAO. Each method turns HibernateException
 * into SfingeApplicationException with a code per operation. None of them commits or closes the
 * session; MembroDiretoriaEmpresaBO does that.
 */
package br.gov.sc.tce.esfinge.model.application.atoEmpresa.membroDiretoriaEmpresa;

import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.MembroDiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class MembroDiretoriaEmpresaDAO extends SfingeBusinessDAO {
	public MembroDiretoriaEmpresaDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public List getListaMembroDiretoriaEmpresa(long idDiretoria,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();
			// The braced alias must match the alias given to createSQLQuery so that Hibernate can
			// map the columns back to MembroDiretoriaEmpresa.
			sql
					.append("SELECT {membroDiretoriaEmpresa.*} FROM MembroDiretoriaEmpresa {membroDiretoriaEmpresa} ");
			// Both identifiers are numeric and appended as literals: with idDiretoria 7 and
			// unidade gestora 12, the filter reads identificadorDiretoriaEmpresa = 7 AND
			// identificadorUnidadeGestora = 12.
			sql.append(" WHERE membroDiretoriaEmpresa.identificadorDiretoriaEmpresa = "
					+ idDiretoria);
			sql.append(" AND   membroDiretoriaEmpresa.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "membroDiretoriaEmpresa",
					MembroDiretoriaEmpresa.class);

			// Returns an empty list when nothing matches.
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Método responsável em retornar a lista de MembroDiretoriaEmpresa associadas a uma competencia.
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaMembroDiretoriaEmpresaPorCompetencia(long competencia,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();
			sql
					.append("SELECT {membroDiretoriaEmpresa.*} FROM MembroDiretoriaEmpresa {membroDiretoriaEmpresa} ");
			// Identical to the board query except that it filters on the competencia column.
			sql.append(" WHERE membroDiretoriaEmpresa.competencia = "
					+ competencia);
			sql.append(" AND   membroDiretoriaEmpresa.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "membroDiretoriaEmpresa",
					MembroDiretoriaEmpresa.class);

			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Exclui uma lista de MembroDiretoriaEmpresa associadas a uma determinada
	 * IdentificadorDiretoriaEmpresa
	 * 
	 * @param identificador
	 *            (da DiretoriaEmpresa)
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirMembroDiretoriaEmpresaPorId(long identificador,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// This is an HQL query, not SQL. Session.delete(String) loads every matching member
			// and deletes each one, so all members of the board in this unidade gestora go at
			// once; the returned count is ignored.
			String sql = "select membroDiretoriaEmpresa from MembroDiretoriaEmpresa membroDiretoriaEmpresa where IdentificadorDiretoriaEmpresa = "
					+ identificador
					+ " AND identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora;
			getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}

	/**
	 * Inclui o membro de diretoria de empresa pública
	 * 
	 * @param membroDiretoriaEmpresa
	 *            MembroDiretoriaEmpresa
	 * @return MembroDiretoriaEmpresa
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public MembroDiretoriaEmpresa incluirMembroDiretoriaEmpresa(
			MembroDiretoriaEmpresa membroDiretoriaEmpresa,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// Saves through the base helper along with the unidade gestora; nothing here commits.
			super.salvar(membroDiretoriaEmpresa, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}

		// Returns the same instance it was given.
		return membroDiretoriaEmpresa;
	}

	/**
	 * Altera o membro de diretoria de empresa pública
	 * 
	 * @param membroDiretoriaEmpresa
	 *            MembroDiretoriaEmpresa
	 * @return MembroDiretoriaEmpresa
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public MembroDiretoriaEmpresa alterarMembroDiretoriaEmpresa(
			MembroDiretoriaEmpresa membroDiretoriaEmpresa,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// Failures map to 1310, matching the alter code used in the BO.
			super.update(membroDiretoriaEmpresa, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}

		return membroDiretoriaEmpresa;
	}

	/**
	 * Exclui o membro de diretoria de empresa pública
	 * 
	 * @param membroDiretoriaEmpresa
	 *            MembroDiretoriaEmpresa
	 * @return MembroDiretoriaEmpresa
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public MembroDiretoriaEmpresa excluirMembroDiretoriaEmpresa(
			MembroDiretoriaEmpresa membroDiretoriaEmpresa,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// Failures map to 1309, the same code the BO uses for every delete failure.
			super.delete(membroDiretoriaEmpresa, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}

		return membroDiretoriaEmpresa;
	}

	/**
	 * Returns every member of the unidade gestora regardless of board; the BO uses it only to test
	 * for emptiness.
	 */
	public List getListMembroDiretoria(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		// Starts as an empty list but is replaced by the query result before it is returned.
		List list = new ArrayList();

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {membroDiretoriaEmpresa.*} from MembroDiretoriaEmpresa membroDiretoriaEmpresa ");
			
			sql.append(" WHERE identificadorUnidadeGestora = "
							+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
			sql.toString(), "membroDiretoriaEmpresa",
					MembroDiretoriaEmpresa.class);

			list = sqlQuery.list();
			
			return list;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	public MembroDiretoriaEmpresa getChaveUnica(long numeroCpf, Date dataPosse,
			long IdentificadorDiretoriaEmpresa, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			MembroDiretoriaEmpresa membroDiretoriaEmpresa = null;
			// Four equality restrictions form the unique key. The primitives are boxed because
			// Expression.eq takes objects, and diretoriaEmpresa.id compares the associated board's
			// id. uniqueResult returns null when nothing matches and throws a HibernateException
			// when more than one row does, which is wrapped with code 1303.
			membroDiretoriaEmpresa = (MembroDiretoriaEmpresa) super
					.getHibernateSession().createCriteria(
							MembroDiretoriaEmpresa.class).add(
							Expression.eq("numeroCpf", new Long(numeroCpf)))
					.add(Expression.eq("dataPosse", dataPosse)).add(
							Expression.eq("diretoriaEmpresa.id",
									new Long(IdentificadorDiretoriaEmpresa)))
					
					.add(Expression.eq("identificadorUnidadeGestora",
							new Integer(identificadorUnidadeGestora)))
					.uniqueResult();

			return membroDiretoriaEmpresa;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

}
