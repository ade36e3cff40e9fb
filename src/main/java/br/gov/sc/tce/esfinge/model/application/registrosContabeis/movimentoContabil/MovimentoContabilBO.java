/*
 * Manages the movimentos contábeis (bimonthly debit and credit of an account) of one unidade
 * gestora in its own plan of accounts, on MovimentoContabilDAO. A movimento is identified by its
 * month, account and type. The list of an account closes the Hibernate session; the list of a
 * competência, read by other BOs (the dívida reconciliation), leaves it to them. Saves and deletes
 * are made durable by the DAO.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class MovimentoContabilBO extends SfingeBusinessBO {

	/** The account already has a movimento of that type in the month. */
	public static final long MSG_CHAVE_UNICA = 1646L;

	private MovimentoContabilDAO movimentoContabilDAO = null;

	public MovimentoContabilBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public MovimentoContabilDAO getInstanceDAO() throws SfingeHibernateException {
		if (movimentoContabilDAO == null)
			movimentoContabilDAO = new MovimentoContabilDAO(super.getSessionID());
		return movimentoContabilDAO;
	}

	/** Accepts every movimento; the screen checks the fields. */
	public boolean businessValidation(Object businessBean) throws SfingeValidateException {
		return true;
	}

	/** Action 2 (inclusion) refuses a second movimento of the account, type and month (1646). */
	public void saveProcess(Object businessBean, int action)
		throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (businessValidation(businessBean)) {
			if (action == 2)
				verificarChaveUnica(businessBean);
			getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
		}
	}

	public void verificarChaveUnica(Object businessBean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		MovimentoContabil movimento = (MovimentoContabil) businessBean;
		if (getInstanceDAO().getChaveUnica(movimento.getAnomes(), movimento.getContacontabil().getIdentificador(),
			movimento.getTipomovimentocontabil().getIdentificador(), super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(MSG_CHAVE_UNICA);
	}

	/** Inserts a movimento read from the text file; the DAO makes it durable. */
	public void insereImportacao(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(businessBean, 2, super.getIdentificadorUnidadeGestora());
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	/** The movimentos of the account. */
	public List getListMovimentoContabil(ContaContabil contacontabil) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListMovimentoContabil(contacontabil, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's movimentos of the competência. */
	public List getListMovimentoContabil(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListMovimentoContabil(competencia, super.getIdentificadorUnidadeGestora());
	}
}
