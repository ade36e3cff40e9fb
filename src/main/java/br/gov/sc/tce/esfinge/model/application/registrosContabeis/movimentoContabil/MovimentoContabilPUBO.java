/*
 * Manages the movimentos contábeis of one unidade gestora in the plano único of accounts, on
 * MovimentoContabilPUDAO. A movimento is identified by its month, account, type, conta corrente
 * and receita/despesa code. The list of an account closes the Hibernate session; the list of a
 * competência, read by other BOs (the dívida reconciliation), leaves it to them. Saves and deletes
 * are made durable by the DAO.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class MovimentoContabilPUBO extends SfingeBusinessBO {

	private MovimentoContabilPUDAO movimentoContabilPUDAO = null;

	public MovimentoContabilPUBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public MovimentoContabilPUDAO getInstanceDAO() throws SfingeHibernateException {
		if (movimentoContabilPUDAO == null)
			movimentoContabilPUDAO = new MovimentoContabilPUDAO(super.getSessionID());
		return movimentoContabilPUDAO;
	}

	/** Accepts every movimento; the screen checks the fields. */
	public boolean businessValidation(Object businessBean) throws SfingeValidateException {
		return true;
	}

	/**
	 * Action 2 (inclusion) refuses a second movimento of the same key (1646, as for the
	 * movimentos of the unit's own plan).
	 */
	public void saveProcess(Object businessBean, int action)
		throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (businessValidation(businessBean)) {
			if (action == 2) {
				MovimentoContabilPlanoUnico movimento = (MovimentoContabilPlanoUnico) businessBean;
				if (getInstanceDAO().getChaveUnica(movimento.getAnoMes(), movimento.getContaContabilPlanoUnico().getIdentificador(),
					movimento.getTipoMovimentoContabil().getIdentificador(), movimento.getContaCorrente(),
					movimento.getCodigoContaReceitaDespesa(), super.getIdentificadorUnidadeGestora()) != null)
					throw new SfingeUniqueKeyException(MovimentoContabilBO.MSG_CHAVE_UNICA);
			}
			getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
		}
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	/** The movimentos of the account. */
	public List listMovimentoContabil(ContaContabilPlanoUnico contacontabil) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListMovimentoContabil(contacontabil, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's movimentos of the competência. */
	public List listMovimentoContabil(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListMovimentoContabil(competencia, super.getIdentificadorUnidadeGestora());
	}
}
