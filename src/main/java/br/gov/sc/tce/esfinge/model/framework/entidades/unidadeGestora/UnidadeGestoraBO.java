/*
 * Looks up units for the other BOs. Built from the session id only; the unit is passed to get on
 * each lookup.
 */
package br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

public class UnidadeGestoraBO {

	private final String sessionID;

	public UnidadeGestoraBO(String sessionID) {
		this.sessionID = sessionID;
	}

	public IUnidadeGestora get(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		return new UnidadeGestoraDAO(sessionID).get(identificadorUnidadeGestora);
	}
}
