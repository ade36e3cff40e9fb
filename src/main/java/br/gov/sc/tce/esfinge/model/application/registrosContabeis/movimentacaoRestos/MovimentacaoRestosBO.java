/*
 * Manages the contas contábeis of one unidade gestora for the conta contábil screen (the manager
 * registered as ContaContabilManager): the analytic accounts, read through MovimentacaoRestosDAO
 * with the session closed afterwards, and saves and deletes the DAO makes durable.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class MovimentacaoRestosBO extends SfingeBusinessBO {

	private MovimentacaoRestosDAO movimentacaoRestosDAO = null;

	public MovimentacaoRestosBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public MovimentacaoRestosDAO getInstanceDAO() throws SfingeHibernateException {
		if (movimentacaoRestosDAO == null)
			movimentacaoRestosDAO = new MovimentacaoRestosDAO(super.getSessionID());
		return movimentacaoRestosDAO;
	}

	/** Accepts every account; the screen checks the fields. */
	public boolean businessValidation(Object businessBean) throws SfingeValidateException {
		return true;
	}

	/** Action 2 includes, any other alters. */
	public void saveProcess(Object businessBean, int action) throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException {
		if (businessValidation(businessBean))
			getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's analytic accounts. */
	public List getListContaContabil() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListContaContabil(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}
}
