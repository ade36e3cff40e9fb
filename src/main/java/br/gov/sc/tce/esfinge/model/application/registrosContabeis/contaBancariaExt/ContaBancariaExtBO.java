/*
 * The bank accounts one unidade gestora registered, for the conta corrente of the bank-account
 * type: the unit's list, and the full record (with its name) of an account known by its bank,
 * agency and account. Reads close the Hibernate session afterwards. For the text file: the accounts
 * of a competência, the refusal of an account the unit has (51342), and the insert.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaBancariaExt;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaBancariaExt;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class ContaBancariaExtBO extends SfingeBusinessBO {

	private ContaBancariaExtDAO contaBancariaExtDAO = null;

	public ContaBancariaExtBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ContaBancariaExtDAO getInstanceDAO() throws SfingeHibernateException {
		if (contaBancariaExtDAO == null)
			contaBancariaExtDAO = new ContaBancariaExtDAO(super.getSessionID());
		return contaBancariaExtDAO;
	}

	public List getListContaBancariaExt() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListContaBancariaExt(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's record of the account, or null when the unit did not register it. */
	public ContaBancariaExt getContaBancariaExt(ContaBancariaExt conta) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getChaveUnica(conta, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's accounts of the competência. */
	public List getListContaBancariaExt(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListContaBancariaExt(competencia, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object conta) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (getInstanceDAO().getChaveUnica((ContaBancariaExt) conta, super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(ContaBancariaExt.MSG_CONTA_BANCARIA_EXT_ERRO_UNICIDADE);
	}

	public void incluirContaBancariaExt(ContaBancariaExt conta) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(conta, 2, super.getIdentificadorUnidadeGestora());
	}
}
