/*
 * Manages the aplicações financeiras of one unidade gestora on the accounts of the plano único,
 * on AplicacaoFinanceiraDAO: the list of an account (the session closed afterwards), and saves and
 * deletes the DAO makes durable.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class AplicacaoFinanceiraPUBO extends SfingeBusinessBO {

	private AplicacaoFinanceiraDAO aplicacaoFinanceiraDAO = null;

	public AplicacaoFinanceiraPUBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public AplicacaoFinanceiraDAO getInstanceDAO() throws SfingeHibernateException {
		if (aplicacaoFinanceiraDAO == null)
			aplicacaoFinanceiraDAO = new AplicacaoFinanceiraDAO(super.getSessionID());
		return aplicacaoFinanceiraDAO;
	}

	/** Action 2 includes, any other alters. */
	public void saveProcess(Object businessBean, int action) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	public List getListAplicacaoFinanceira(ContaContabilPlanoUnico contaContabilPU) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListAplicacaoFinanceira(contaContabilPU, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}
}
