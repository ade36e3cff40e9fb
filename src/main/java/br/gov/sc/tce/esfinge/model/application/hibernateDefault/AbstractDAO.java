/*
 * Base of the registros contábeis DAOs. Unlike the BOs of the other areas, those of registros
 * contábeis do not commit: saveData and deleteData make their write durable themselves, rolling
 * back and raising SfingeApplicationException (1304 insert, 1310 update, 1309 delete, with the
 * cause, which SfingeBusinessDAO.isUniqueError can read) when it fails. The statics give the
 * competência bounds of a year's cumulative reports (competência yyyyBB).
 */
package br.gov.sc.tce.esfinge.model.application.hibernateDefault;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import net.sf.hibernate.HibernateException;

public class AbstractDAO extends SfingeBusinessDAO {

	/** The action of saveData that inserts; any other updates. */
	public static final int INCLUIR = 2;

	private final String sessionId;

	public AbstractDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
		this.sessionId = sessionId;
	}

	/** Inserts (action 2) or updates (any other action) the bean under the unit, and commits. */
	public void saveData(Object bean, int action, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		if (bean instanceof IObjectIdentifier)
			((IObjectIdentifier) bean).setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
		try {
			if (action == INCLUIR)
				getHibernateSession().save(bean);
			else
				getHibernateSession().saveOrUpdateCopy(bean);
			SfingeHibernateSession.commit(sessionId);
		} catch (HibernateException e) {
			SfingeHibernateSession.rollback(sessionId);
			throw new SfingeApplicationException(action == INCLUIR ? 1304L : 1310L, e);
		}
	}

	/**
	 * Deletes the bean and commits. The session's own copy is the one deleted, so a bean the
	 * screen holds may go after the session has read or altered the same record.
	 */
	public void deleteData(Object bean, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			getHibernateSession().delete(getHibernateSession().saveOrUpdateCopy(bean));
			SfingeHibernateSession.commit(sessionId);
		} catch (HibernateException e) {
			SfingeHibernateSession.rollback(sessionId);
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/** The year's first competência: 201203 gives 201201. */
	public static long obtemPrimeiraCompetenciaAno(long competencia) {
		return competencia / 100 * 100 + 1;
	}

	/** The competência before: 201203 gives 201202, 201201 gives 201106. */
	public static long obtemCompetenciaAnterior(long competencia) {
		return competencia % 100 == 1 ? (competencia / 100 - 1) * 100 + 6 : competencia - 1;
	}

	/** The year of the competência: 201203 gives 2012. */
	public static int obtemAnoCompetencia(long competencia) {
		return (int) (competencia / 100);
	}
}
