/*
 * Manages the prestações de contas of resources advanced through a baixa of restos a pagar, for
 * one unidade gestora, on PrestacaoContasAntecipadoDAO. Reads close the Hibernate session; saves
 * and deletes are made durable by the DAO.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.prestacaoContasAntecipado;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class PrestacaoContasAntecipadoBO extends SfingeBusinessBO {

	/** The baixa already has a prestação de contas on that date. */
	public static final long MSG_CHAVE_UNICA = 1653L;

	private PrestacaoContasAntecipadoDAO prestacaoContasAntecipadoDAO = null;

	public PrestacaoContasAntecipadoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public PrestacaoContasAntecipadoDAO getInstanceDAO() throws SfingeHibernateException {
		if (prestacaoContasAntecipadoDAO == null)
			prestacaoContasAntecipadoDAO = new PrestacaoContasAntecipadoDAO(super.getSessionID());
		return prestacaoContasAntecipadoDAO;
	}

	/** Accepts every record; the date checks are made by the screen. */
	public boolean businessValidation(Object businessBean) throws SfingeValidateException {
		return true;
	}

	/** Action 2 (inclusion) refuses a second prestação of the baixa on the same date (1653). */
	public void saveProcess(Object businessBean, int action)
		throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (businessValidation(businessBean)) {
			if (action == 2) {
				PrestacaoContasRecursoAntecipado prestacao = (PrestacaoContasRecursoAntecipado) businessBean;
				if (getInstanceDAO().getPrestacaocontasantecipado(prestacao.getBaixarestos().getIdentificador(),
					prestacao.getDataPrestacaoContas(), super.getIdentificadorUnidadeGestora()) != null)
					throw new SfingeUniqueKeyException(MSG_CHAVE_UNICA);
			}
			getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
		}
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	/** Every prestação de contas of the unit. */
	public List getListPrestacaoContasRecursoAntecipado() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListPrestacaoContasRecursoAntecipado(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The prestações de contas of the baixa. */
	public List getLstPrestacaoContasRecursoAntecipado(BaixaPagamentoRestosAPagar baixa) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getPrestacaoContasPorBaixaRestos(baixa.getIdentificador(), super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}
}
