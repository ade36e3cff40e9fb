/*
 * Manages the estornos of payments (baixas) of restos a pagar of one unit, in the way of the other
 * movimentação de restos BOs: the lists of a baixa and of a competência close the session, saves,
 * deletes and the inserts of the text file are made durable by the DAO. A baixa has one estorno a
 * date.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.estornoPagamentoRestosPagar;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.EstornoPagamentoRestosPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class EstornoPagamentoRestosPagarBO extends SfingeBusinessBO {

	/** The baixa already has an estorno on the date. */
	private static final long MSG_ESTORNO_JA_CADASTRADO = 4513L;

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
		if (action == 2) {
			try {
				verificarChaveUnica(businessBean);
			} catch (SfingeUniqueKeyException e) {
				throw new SfingeApplicationException(MSG_ESTORNO_JA_CADASTRADO, e);
			}
		}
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

	/** The unit's estornos of the competência. */
	public List getListEstornoPagamentoRestosPagarPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListEstornoPagamentoRestosPagar(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** An estorno of the text file that the baixa has on its date is refused (4513). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		EstornoPagamentoRestosPagar estorno = (EstornoPagamentoRestosPagar) bean;
		if (getInstanceDAO().getChaveUnica(estorno.getBaixaPagamentoRestosAPagar().getIdentificador(), estorno.getDataEstorno(),
			super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(MSG_ESTORNO_JA_CADASTRADO);
	}

	/** Inserts an estorno of the text file; the DAO makes it durable. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(bean, 2, super.getIdentificadorUnidadeGestora());
	}
}
