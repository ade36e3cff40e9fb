/*
 * Reads debt (Divida) rows through the Hibernate 2 session that AbstractDAO supplies for the given
 * session ID. Every query is restricted to one management unit, whose identifier arrives as an
 * argument rather than as stored state. Criteria queries handle listing, search by legal text,
 * search by contract number and law, and the unique contract lookup; the per-competence list uses
 * a native SQL query mapped back to Divida. HibernateException is always rethrown as
 * SfingeApplicationException 1303, and the session is left open for DividaBO to close.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;

/**
 * DAO de <code>Divida</code>
 * 
 * 
 */
public class DividaDAO extends AbstractDAO {

	/**
	 * Busca um registro pela sua PK
	 * 
	 * @param divida
	 *            Bean com o identificador a ser buscado
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public void findByPk(Divida divida, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		try {
			Criteria crt = getHibernateSession().createCriteria(Divida.class);

			// Matches both the identifier and the unit, so a debt belonging to another unit is not
			// found.
			crt.add(Expression.eq("identificador", new Integer(divida.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));

			Divida encontrada = (Divida) crt.uniqueResult();

			if (encontrada != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(Divida.class);
				meta.setPropertyValues(divida, meta.getPropertyValues(encontrada));
			}

		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303L, e);

		}

	}

	/**
	 * Retorna a lista de objetos de <code>Divida</code>
	 * 
	 * @return A lista de objetos
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListDivida(int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		try {
			Criteria crt = getHibernateSession().createCriteria(Divida.class);

			// The unit is the only filter, so this returns every debt of the unit across all
			// competences.
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));

			List list = crt.list();

			return list;

		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303L, e);

		}

	}

	/**
	 * Retorna a lista de objetos de <code>Divida</code> pelo Texto Juridico
	 * 
	 * @param identificadorTextoJuridico
	 * @return A lista de objetos
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListDividaPorTextoJuridico(long identificadorTextoJuridico, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			Criteria crt = getHibernateSession().createCriteria(Divida.class);

			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			// Filters on the id property of the textoJuridico association, in addition to the
			// unit.
			crt.add(Expression.eq("textoJuridico.id", new Long(identificadorTextoJuridico)));
			List list = crt.list();

			return list;

		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303L, e);

		}

	}

	/**
	 * Retorna a lista de objetos de <code>Divida</code>
	 * 
	 * @param numLeiAutorizativa
	 * @param dataLeiAutInferior
	 * @param dataLeiAutSuperior
	 * @param numContrato
	 * @return A lista de objetos
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListDividaPor(String numLeiAutorizativa, Date dataLeiAutInferior, Date dataLeiAutSuperior,
			String numContrato, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		try {
			Criteria crt = getHibernateSession().createCriteria(Divida.class);

			// All five conditions are combined with AND. The date pair forms a half-open interval,
			// lower bound inclusive and upper bound exclusive, which DividaBO's year overload
			// fills with January 1 of consecutive years.
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			crt.add(Expression.eq("numeroleiautorizativa", numLeiAutorizativa));
			crt.add(Expression.ge("dataleiautorizativa", dataLeiAutInferior));
			crt.add(Expression.lt("dataleiautorizativa", dataLeiAutSuperior));
			crt.add(Expression.eq("numerocontratodivida", numContrato));

			List list = crt.list();

			return list;

		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303L, e);

		}

	}

	/**
	 * Retorna a lista de objetos de <code>Divida</code>
	 * 
	 * @param numContrato
	 * @return A lista de objetos
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListDividaPor(String numContrato, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			Criteria crt = getHibernateSession().createCriteria(Divida.class);

			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			// Both conditions must hold, so the same contract number in another unit is never
			// returned.
			crt.add(Expression.eq("numerocontratodivida", numContrato));

			List list = crt.list();

			return list;

		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303L, e);

		}

	}

	public List getDivida(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		List list = new ArrayList();

		try {

			StringBuffer sql = new StringBuffer();

			// Native SQL against the Divida table; the {divida.*} placeholder lets Hibernate
			// expand the alias into the mapped columns, so rows come back as Divida entities.
			sql.append("SELECT {divida.*} FROM Divida divida");

			// Both filter values are numeric primitives appended to the SQL text as literals.
			sql.append(" WHERE competencia = " + competencia);

			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "divida", Divida.class);

			list = sqlQuery.list();

			return list;

		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303L, e);

		}

	}

	public DividaDAO(String sessionId) throws SfingeHibernateException {

		super(sessionId);

	}

	public Divida getChaveUnica(String numeroContrato, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			Divida divida = null;
			// uniqueResult gives null when the unit has no debt with this contract number, and
			// DividaBO treats any non-null result as a duplicate.
			divida = (Divida) super.getHibernateSession().createCriteria(Divida.class)
					.add(Expression.eq("numerocontratodivida", numeroContrato))
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					.uniqueResult();
			return divida;
		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303L, e);

		}

	}
}
