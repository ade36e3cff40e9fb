/*
 * Manages the lançamentos contábeis of one unidade gestora in its own plan of accounts, on
 * LancamentoContabilDAO. A lançamento is identified by its slip, sequence number and competência.
 * Reads close the Hibernate session; saves and deletes are made durable by the DAO.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class LancamentoContabilBO extends SfingeBusinessBO {

	/** The slip already has a lançamento with that sequence number in the competência. */
	public static final long MSG_CHAVE_UNICA = 1643L;

	private LancamentoContabilDAO lancamentoContabilDAO = null;

	public LancamentoContabilBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public LancamentoContabilDAO getInstanceDAO() throws SfingeHibernateException {
		if (lancamentoContabilDAO == null)
			lancamentoContabilDAO = new LancamentoContabilDAO(super.getSessionID());
		return lancamentoContabilDAO;
	}

	/** Accepts every lançamento; the screen checks the fields. */
	public boolean businessValidation(Object businessBean) throws SfingeValidateException {
		return true;
	}

	/** Action 2 (inclusion) refuses a slip and sequence number taken in the competência (1643). */
	public void saveProcess(Object businessBean, int action)
		throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (businessValidation(businessBean)) {
			if (action == 2)
				verificarChaveUnica(businessBean);
			getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
		}
	}

	public void verificarChaveUnica(Object businessBean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		LancamentoContabil lancamento = (LancamentoContabil) businessBean;
		if (getInstanceDAO().getChaveUnica(lancamento.getNumeroslip(), lancamento.getNumerosequencial(),
			lancamento.getCompetencia(), super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(MSG_CHAVE_UNICA);
	}

	/** Inserts a lançamento read from the text file; the DAO makes it durable. */
	public void insereImportacao(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(businessBean, 2, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's lançamentos of the competência, for its text file. */
	public List getLancamentoContabil(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLancamentoContabil(competencia, super.getIdentificadorUnidadeGestora());
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	/** The lançamentos of the account. */
	public List getListLancamentoContabil(ContaContabil contacontabil) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListLancamentoContabil(contacontabil, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}
}
