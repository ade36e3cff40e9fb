/*
 * Reads RestosAPagar records for one unidade gestora through the Hibernate session inherited from
 * AbstractDAO, which the constructor binds to a session id. List lookups either build native SQL
 * whose {restosapagar.*} alias lets Hibernate map each row to RestosAPagar, or use Criteria on
 * mapped properties. Single-record lookups chain Criteria restrictions and end with uniqueResult.
 * Every method filters on identificadorUnidadeGestora and rethrows any HibernateException as
 * SfingeApplicationException with code 1303. The getChaveUnica overloads differ in which key parts
 * they compare and in how an absent empenho or subempenho is matched.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;

public class RestosaPagarDAO extends AbstractDAO {
	/**
	 * Busca o registro pela pk
	 * 
	 */
	public void findByPk(RestosAPagar restosapagar,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			// Matches both the identificador taken from the passed object and the gestora, so a
			// record with the same identificador under another gestora is never picked.
			Criteria crt = super.getHibernateSession().createCriteria(
					RestosAPagar.class);

			crt.add(Expression.eq("identificador", new Integer(restosapagar
					.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(
					identificadorUnidadeGestora)));

			// uniqueResult yields null when no row matches and throws HibernateException when more
			// than one does, which surfaces as code 1303.
			RestosAPagar encontrado = (RestosAPagar) crt.uniqueResult();
			if (encontrado != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(RestosAPagar.class);
				meta.setPropertyValues(restosapagar, meta.getPropertyValues(encontrado));
			}

		} catch (HibernateException ex) {
			// Code 1303 is shared by every method here, so callers cannot tell from the code alone
			// which lookup failed.
			throw new SfingeApplicationException(1303, ex);

		}
	}

	/**
	 * Retorna a lista de Restosapagar por competÃªncia
	 * 
	 */
	public List getRestosapagar(long competencia,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		// This empty list is always replaced by the query result, because any HibernateException
		// leaves the method before the return.
		List list = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();

			// Hibernate expands {restosapagar.*} into the mapped columns of the alias given to
			// createSQLQuery below, so the alias text here and in that call must stay identical.
			sql.append("SELECT {restosapagar.*} FROM RestosAPagar restosapagar");
			// Both numbers are appended as plain text; competencia 5 and gestora 7 give "WHERE
			// competencia = 5 AND   identificadorUnidadeGestora = 7".
			sql.append(" WHERE competencia = "
					+ competencia);
			sql.append(" AND   identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
			// The three-argument createSQLQuery binds the alias "restosapagar" to RestosAPagar, so
			// list returns mapped entities rather than raw column arrays.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "restosapagar", RestosAPagar.class);
			list = sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
		return list;
	}

	/**
	 * Retorna a lista de Restosapagar por subempenho
	 * 
	 */
	public List getRestosapagarSubEmpenho(Subempenho subempenho,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		List list = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {restosapagar.*} FROM RestosAPagar restosapagar");
			// Compares the foreign-key column with subempenho.getId(); a null subempenho throws
			// NullPointerException here, before any query runs.
			sql.append(" where restosapagar.identificadorSubEmpenho = "
					+ subempenho.getId());
			sql.append(" AND   identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "restosapagar", RestosAPagar.class);
			list = sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
		return list;
	}

	/**
	 * Retorna a lista de Restosapagar por empenho
	 * 
	 */
	public List getRestosapagarEmpenho(Empenho empenho,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		List list = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {restosapagar.*} FROM RestosAPagar restosapagar");
			// Same shape as the subempenho lookup but on identificadorEmpenho; a null empenho
			// throws NullPointerException before the query is built.
			sql.append(" where restosapagar.identificadorEmpenho = "
					+ empenho.getId());
			sql.append(" AND   identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "restosapagar", RestosAPagar.class);
			list = sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
		return list;
	}

	public List getListRestosapagar(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {

			// Criteria form with the gestora as the only restriction, so every record of that
			// gestora is returned, with no ordering applied.
			Criteria crt = super.getHibernateSession().createCriteria(
					RestosAPagar.class);

			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(
					identificadorUnidadeGestora)));

			List list;

			list = crt.list();

			return list;

		} catch (HibernateException ex) {
			throw new SfingeApplicationException(1303, ex);
		}
	}

	/**
	 * Retorna todos os registro de resto a pagar de uma competencia
	 * 
	 * @param competencia
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getTodosRegRestosaPagar(int idUnidadeGestora, int competencia)
			throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();

			// Same filter as getRestosapagar, but the parameters come in the order (gestora,
			// competencia), competencia is an int, and the columns are qualified with the alias.
			sql.append("SELECT {restosapagar.*} FROM RestosAPagar restosapagar ");
			sql.append("WHERE restosapagar.identificadorUnidadeGestora = "
					+ idUnidadeGestora);
			sql.append(" AND restosapagar.competencia = " + competencia);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "restosapagar", RestosAPagar.class);
			list = sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
		return list;

	}

	/**
	 * Retorna lista de restos a pagar vinculados a empenho
	 * 
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListRestosapagarA(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {

			Criteria crt = super.getHibernateSession().createCriteria(
					RestosAPagar.class);
			// isNotNull on the association "empenho" keeps only records linked to an empenho;
			// getListRestosapagarB applies isNull instead, so for one gestora the two lists
			// together hold exactly what getListRestosapagar returns.
			crt.add(Expression.isNotNull("empenho"));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(
					identificadorUnidadeGestora)));

			List list;

			list = crt.list();

			return list;

		} catch (HibernateException ex) {
			throw new SfingeApplicationException(1303, ex);
		}
	}

	/**
	 * Retorna lista de restos a pagar nÃ£o vinculados a empenho
	 * 
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListRestosapagarB(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {

			Criteria crt = super.getHibernateSession().createCriteria(
					RestosAPagar.class);
			// Complement of getListRestosapagarA: keeps only records of the gestora whose empenho
			// association is null.
			crt.add(Expression.isNull("empenho"));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(
					identificadorUnidadeGestora)));

			List list;

			list = crt.list();

			return list;

		} catch (HibernateException ex) {
			throw new SfingeApplicationException(1303, ex);
		}
	}

	/**
	 * The sessionId goes to AbstractDAO, which supplies the session that getHibernateSession
	 * returns in every query of this class.
	 */
	public RestosaPagarDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
	}

	/**
	 * Retorna Registro de Restos a Pagar filtrando chave unica
	 * 
	 * @param subempenho
	 * @param anoEmpenho
	 * @param empenho
	 * @param numeroEmpenho
	 * @param numeroSubEmpenho
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public RestosAPagar getChaveUnica(Subempenho subempenho, int anoEmpenho,
			Empenho empenho, long numeroEmpenho, long numeroSubEmpenho,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			RestosAPagar restosapagar = null;

			// These ids stay null when the matching object is absent, and a null id makes the
			// restriction below require that association to be null.
			Long idEmpenho = null;
			Long idSubempenho = null;

			if (empenho != null) {
				idEmpenho = new Long(empenho.getId());
			}

			if (subempenho != null) {
				idSubempenho = new Long(subempenho.getId());
			}
			if (new Long(numeroEmpenho) == null) {
				numeroEmpenho = 0;
			}
			if (new Long(numeroSubEmpenho) == null) {
				numeroSubEmpenho = 0;
			}

			// All six restrictions are ANDed. The paths "subempenho.id" and "empenho.id" compare
			// the id of the associated object.
			restosapagar = (RestosAPagar) super.getHibernateSession()
					.createCriteria(RestosAPagar.class).add(
							idSubempenho != null ? Expression.eq("subempenho.id", idSubempenho) : Expression.isNull("subempenho")).add(
							Expression.eq("anoempenho", new Integer(anoEmpenho)))
					.add(idEmpenho != null ? Expression.eq("empenho.id", idEmpenho) : Expression.isNull("empenho")).add(
							Expression.eq("numeroEmpenho", new Long(
									numeroEmpenho))).add(
							Expression.eq("numeroSubempenho", new Long(
									numeroSubEmpenho))).add(
							Expression.eq("identificadorUnidadeGestora",
									new Integer(identificadorUnidadeGestora)))
					.uniqueResult();

			return restosapagar;
		} catch (HibernateException ex) {
			throw new SfingeApplicationException(1303, ex);
		}
	}

	/**
	 * Retorna registro de restosapagar filtrando pela chave Ãºnica (3, 9).
	 * 
	 * @param anoEmpenho
	 *            (3)
	 * @param codigoUnidadeOrcamentaria
	 *            (ExercÃ­cio anterior)
	 * @param empenho
	 *            (E)
	 * @param numeroEmpenho
	 * @param subEmpenho
	 *            (S)
	 * @param numeroSubEmpenho
	 * @param identificadorUnidadeGestora
	 *            (9)
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public RestosAPagar getChaveUnica(int anoEmpenho,
			int codigoUnidadeOrcamentaria, Empenho empenho, long numeroEmpenho,
			Subempenho subEmpenho, long numeroSubEmpenho,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			RestosAPagar restosAPagar = null;

			// -1 in anoEmpenho switches to a looser search. With a real year, for example 3, every
			// key part must match exactly, and a null empenho or subempenho requires that
			// association to be null as well.
			if (anoEmpenho != -1) {
				restosAPagar = (RestosAPagar) super.getHibernateSession()
						.createCriteria(RestosAPagar.class).add(
								Expression.eq("anoempenho", new Integer(
										anoEmpenho))).add(
								Expression.eq("numeroEmpenho", new Long(
										numeroEmpenho))).add(
								Expression.eq("numeroSubempenho", new Long(
										numeroSubEmpenho))).add(
								empenho != null ? Expression.eq("empenho.id",
										new Long(empenho.getId())) : Expression
										.isNull("empenho")).add(
								subEmpenho != null ? Expression.eq(
										"subempenho.id", new Long(subEmpenho
												.getId())) : Expression
										.isNull("subempenho")).add(
								Expression.eq("codigoUnidadeOrcamentaria",
										new Integer(codigoUnidadeOrcamentaria)))
						.add(
								Expression.eq("identificadorUnidadeGestora",
										new Integer(identificadorUnidadeGestora)))
						.uniqueResult();

			} else {
				// Without a year, a given empenho matches rows linked to that empenho or to none,
				// and likewise for subempenho, so a record stored without the link is still found.
				// If one linked row and one unlinked row both match, uniqueResult throws and the
				// caller gets code 1303.
				restosAPagar = (RestosAPagar) super.getHibernateSession()
						.createCriteria(RestosAPagar.class).add(
								Expression.eq("numeroEmpenho", new Long(
										numeroEmpenho))).add(
								Expression.eq("numeroSubempenho", new Long(
										numeroSubEmpenho))).add(
								empenho != null ? Expression.or(Expression.eq(
										"empenho.id", new Long(empenho.getId())), Expression.isNull("empenho")) : Expression.isNull("empenho"))
								.add(
								subEmpenho != null ? Expression.or(Expression.eq(
										"subempenho.id", new Long(subEmpenho
												.getId())),Expression.isNull("subempenho")) : Expression.isNull("subempenho")
								) 
						.add(
								Expression.eq("codigoUnidadeOrcamentaria",
										new Integer(codigoUnidadeOrcamentaria)))
						.add(
								Expression.eq("identificadorUnidadeGestora",
										new Integer(identificadorUnidadeGestora)))
						.uniqueResult();
			}

			// Null when no row matched in either branch.
			return restosAPagar;

		} catch (HibernateException ex) {
			throw new SfingeApplicationException(1303, ex);
		}
	}

	/**
	 * Retorna registro de restos a pagar filtrando a Chave Ãšnica (3, 5 sem sub
	 * e sem n)
	 * 
	 * @param anoEmpenho
	 *            (3)
	 * @param codigoUnidadeOrcamentaria
	 *            (exercÃ­cio anterior)
	 * @param empenho
	 *            (E)
	 * @param subEmpenho
	 *            (S)
	 * @param identificadorUnidadeGestora
	 *            (9)
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public RestosAPagar getChaveUnica(int anoEmpenho,
			int codigoUnidadeOrcamentaria, Empenho empenho, Subempenho subEmpenho, 
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			RestosAPagar restosAPagar = null;

			// Matches empenho and subempenho by object, or requires them null when absent, and
			// accepts only rows whose numeroEmpenho and numeroSubempenho are both 0. Those numbers
			// are fixed here, not taken from the caller.
			restosAPagar = (RestosAPagar) super.getHibernateSession()
					.createCriteria(RestosAPagar.class).add(
							Expression.eq("identificadorUnidadeGestora",
									new Integer(identificadorUnidadeGestora)))
					.add(Expression.eq("anoempenho", new Integer(anoEmpenho)))
					.add(
							Expression.eq("codigoUnidadeOrcamentaria",
									new Integer(codigoUnidadeOrcamentaria)))
					.add(
							empenho != null ? Expression.eq("empenho.id",
									new Long(empenho.getId())) : Expression
									.isNull("empenho")).add(
							subEmpenho != null ? Expression.eq(
									"subempenho.id", new Long(subEmpenho
											.getId())) : Expression
									.isNull("subempenho")).add(
							Expression.eq("numeroEmpenho", new Long(0)))
					.add(Expression.eq("numeroSubempenho", new Long(0))).uniqueResult();

			return restosAPagar;

		} catch (HibernateException ex) {
			throw new SfingeApplicationException(1303, ex);
		}
	}

	/**
	 * Retorna restos a pagar filtrando a Chave Ãšnica (3, 4, 5, 6 sem empenho e
	 * sem sub)
	 * 
	 * @param anoEmpenho
	 * @param codigoUnidadeOrcamentaria
	 * @param numeroEmpenho
	 * @param numeroSubempenho
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public RestosAPagar getChaveUnica(int anoEmpenho,
			int codigoUnidadeOrcamentaria, long numeroEmpenho,
			long numeroSubempenho, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			RestosAPagar restosAPagar = null;

			// Mirror of the previous overload: both associations must be null and the record is
			// found by the numeric empenho and subempenho numbers together with year, unidade
			// orçamentária and gestora.
			restosAPagar = (RestosAPagar) super.getHibernateSession()
					.createCriteria(RestosAPagar.class).add(
							Expression.eq("identificadorUnidadeGestora",
									new Integer(identificadorUnidadeGestora)))
					.add(Expression.eq("anoempenho", new Integer(anoEmpenho)))
					.add(
							Expression.eq("codigoUnidadeOrcamentaria",
									new Integer(codigoUnidadeOrcamentaria)))
					.add(Expression.isNull("empenho")).add(
							Expression.isNull("subempenho")).add(
							Expression.eq("numeroEmpenho", new Long(
									numeroEmpenho))).add(
							Expression.eq("numeroSubempenho", new Long(
									numeroSubempenho))).uniqueResult();

			return restosAPagar;

		} catch (HibernateException ex) {
			throw new SfingeApplicationException(1303, ex);
		}
	}

}
