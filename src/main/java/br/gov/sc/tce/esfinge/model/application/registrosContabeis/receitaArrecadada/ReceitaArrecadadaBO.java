/*
 * Manages the receita arrecadada of one unidade gestora on ReceitaArrecadadaDAO: the unit's list
 * (the session closed afterwards), and saves and deletes the DAO makes durable.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.receitaArrecadada;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class ReceitaArrecadadaBO extends SfingeBusinessBO {

	private ReceitaArrecadadaDAO receitaArrecadadaDAO = null;

	public ReceitaArrecadadaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ReceitaArrecadadaDAO getInstanceDAO() throws SfingeHibernateException {
		if (receitaArrecadadaDAO == null)
			receitaArrecadadaDAO = new ReceitaArrecadadaDAO(super.getSessionID());
		return receitaArrecadadaDAO;
	}

	/** Accepts every record; the screen checks the fields. */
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

	public List getListReceitaArrecadada() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListReceitaArrecadada(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}
}
