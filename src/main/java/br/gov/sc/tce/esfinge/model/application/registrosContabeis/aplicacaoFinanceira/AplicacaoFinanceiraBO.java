/*
 * Manages the aplicações financeiras of one unidade gestora on the accounts of its own plan, on
 * AplicacaoFinanceiraDAO: the list of an account (the session closed afterwards), and saves,
 * checked by the bean (an aplicação needs its account, 51270), and deletes the DAO makes durable;
 * and, for the text file, the aplicações of a competência and the insert of one read from it.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class AplicacaoFinanceiraBO extends SfingeBusinessBO {

	private AplicacaoFinanceiraDAO aplicacaoFinanceiraDAO = null;

	public AplicacaoFinanceiraBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public AplicacaoFinanceiraDAO getInstanceDAO() throws SfingeHibernateException {
		if (aplicacaoFinanceiraDAO == null)
			aplicacaoFinanceiraDAO = new AplicacaoFinanceiraDAO(super.getSessionID());
		return aplicacaoFinanceiraDAO;
	}

	public boolean businessValidation(Object businessBean) throws SfingeValidateException {
		((AplicacaoFinanceira) businessBean).validate();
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

	public List getListAplicacaoFinanceira(ContaContabil contaContabil) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListAplicacaoFinanceira(contaContabil, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's aplicações of the competência. */
	public List listar(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListAplicacaoFinanceira(AplicacaoFinanceira.class, competencia, super.getIdentificadorUnidadeGestora());
	}

	/** The remessa of the aplicações has no rule of its own. */
	public void verificarRegraNegocioRem(List lstErro) {
	}

	public void insereImportacao(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(businessBean, 2, super.getIdentificadorUnidadeGestora());
	}
}
