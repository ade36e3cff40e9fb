/*
 * Manages the estornos of payments (baixas) of restos a pagar of one unit, in the way of the other
 * movimentação de restos BOs: the list of a baixa closes the session, saves and deletes are made
 * durable by the DAO.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.estornoPagamentoRestosPagar;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class EstornoPagamentoRestosPagarBO extends SfingeBusinessBO {

	private EstornoPagamentoRestosPagarDAO estornoPagamentoRestosPagarDAO = null;

	public EstornoPagamentoRestosPagarBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public EstornoPagamentoRestosPagarDAO getInstanceDAO() throws SfingeHibernateException {
		if (estornoPagamentoRestosPagarDAO == null)
			estornoPagamentoRestosPagarDAO = new EstornoPagamentoRestosPagarDAO(super.getSessionID());
		return estornoPagamentoRestosPagarDAO;
	}

	/** Action 2 includes, any other alters. */
	public void saveProcess(Object businessBean, int action) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	public List getListEstornoPagamentoRestosPagar(BaixaPagamentoRestosAPagar baixa) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListEstornoPagamentoRestosPagar(baixa, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}
}
