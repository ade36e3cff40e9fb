/*
 * Manages the lançamentos contábeis of one unidade gestora in the plano único of accounts, on
 * LancamentoContabilPUDAO. A lançamento is identified by its número de controle and sequence
 * number. Reads close the Hibernate session; saves and deletes are made durable by the DAO. The
 * manager catches only application, business and Hibernate errors, so nothing here raises a
 * validation error.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class LancamentoContabilPUBO extends SfingeBusinessBO {

	private LancamentoContabilPUDAO lancamentoContabilPUDAO = null;

	public LancamentoContabilPUBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public LancamentoContabilPUDAO getInstanceDAO() throws SfingeHibernateException {
		if (lancamentoContabilPUDAO == null)
			lancamentoContabilPUDAO = new LancamentoContabilPUDAO(super.getSessionID());
		return lancamentoContabilPUDAO;
	}

	/**
	 * Action 2 (inclusion) refuses a número de controle and sequence number the unit already used
	 * (1643, as for the lançamentos of the unit's own plan).
	 */
	public void saveProcess(Object businessBean, int action)
		throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (action == 2) {
			LancamentoContabilPlanoUnico lancamento = (LancamentoContabilPlanoUnico) businessBean;
			if (getInstanceDAO().getChaveUnica(lancamento.getNumeroControle(), lancamento.getNumeroSequencial(),
				super.getIdentificadorUnidadeGestora()) != null)
				throw new SfingeUniqueKeyException(LancamentoContabilBO.MSG_CHAVE_UNICA);
		}
		getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	/** The lançamentos of the account in the competência. */
	public List getListLancamentoContabil(ContaContabilPlanoUnico contacontabil, int competencia)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListLancamentoContabil(contacontabil, competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}
}
