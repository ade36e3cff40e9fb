/*
 * Reads a unidade gestora by its identifier, in the session of the sessionID.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import net.sf.hibernate.HibernateException;

public class UnidadeGestoraDAO extends SfingeBusinessDAO {

	public UnidadeGestoraDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/** The unit, or null when there is none with that identifier. */
	public IUnidadeGestora get(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (IUnidadeGestora) getHibernateSession().get(UnidadeGestora.class, new Long(identificadorUnidadeGestora));
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
