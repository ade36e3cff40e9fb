/*
 * Business rules of the accountings of advanced resources (prestação de contas de recurso
 * antecipado) rendered for a payment of an empenho. A payment has one accounting a date: the
 * unit's accounting of the same payment and date refuses another on inclusion, while the change
 * (alterarPrestacaoContasSemUKException) saves without that check. The writes commit or roll back
 * the session's work and close it; excluirPrestacaoContas with isCommit false leaves that to its
 * caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.prestacaoContasRecursoAntecipado;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE.ProcessoPrestacaoTCEDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class PrestacaoContasRecursoAntecipadoBO extends SfingeBusinessBO {

	/** The payment already has an accounting on this date. */
	private static final long MSG_PRESTACAO_JA_CADASTRADA = 51536L;

	private PrestacaoContasRecursoAntecipadoDAO instanceDAO;

	public PrestacaoContasRecursoAntecipadoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public PrestacaoContasRecursoAntecipadoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new PrestacaoContasRecursoAntecipadoDAO(super.getSessionID());
		return instanceDAO;
	}

	/** The accountings of the payment. */
	public List getLstPrestacaoContas(long idPagamentoEmpenho) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstPrestacaoContas(idPagamentoEmpenho, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public PrestacaoContasRecursoAntecipado incluirPrestacaoContas(PrestacaoContasRecursoAntecipado prestacaoContas)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			if (getInstanceDAO().getChaveUnica(prestacaoContas.getPagamentoEmpenho().getId(), prestacaoContas.getDataPrestacaoContas(),
				super.getIdentificadorUnidadeGestora()) != null)
				throw new SfingeBusinessException(MSG_PRESTACAO_JA_CADASTRADA);
			prestacaoContas = getInstanceDAO().incluirPrestacaoContas(prestacaoContas, super.getIdentificadorUnidadeGestora());
			super.commit();
			return prestacaoContas;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Saves the accounting as it comes, without the unique-key check of the inclusion. */
	public PrestacaoContasRecursoAntecipado alterarPrestacaoContasSemUKException(PrestacaoContasRecursoAntecipado prestacaoContas)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			prestacaoContas = getInstanceDAO().alterarPrestacaoContas(prestacaoContas, super.getIdentificadorUnidadeGestora());
			super.commit();
			return prestacaoContas;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	public void excluirPrestacaoContas(PrestacaoContasRecursoAntecipado prestacaoContas, boolean isCommit)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirPrestacaoContas(prestacaoContas.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/** The unit's accountings of the competência. */
	public List getListPrestacaoContasPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListPrestacaoContasRecursoAntecipadoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** An accounting of the text file that the payment (or the baixa of restos a pagar) has on its date is refused (51536). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		PrestacaoContasRecursoAntecipado prestacaoContas = (PrestacaoContasRecursoAntecipado) bean;
		int unidade = super.getIdentificadorUnidadeGestora();
		if ((prestacaoContas.isIndicativoPrestacaoRestosAPagar()
			? getInstanceDAO().getChaveUnicaBaixa(prestacaoContas.getBaixarestos().getIdentificador(), prestacaoContas.getDataPrestacaoContas(), unidade)
			: getInstanceDAO().getChaveUnica(prestacaoContas.getPagamentoEmpenho().getId(), prestacaoContas.getDataPrestacaoContas(), unidade)) != null)
			throw new SfingeUniqueKeyException(MSG_PRESTACAO_JA_CADASTRADA);
	}

	/** Schedules the insert of an accounting of the text file, and of its process when it is new; the import commits them. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		PrestacaoContasRecursoAntecipado prestacaoContas = (PrestacaoContasRecursoAntecipado) bean;
		if (prestacaoContas.getProcesso() != null && prestacaoContas.getProcesso().getId() == 0)
			new ProcessoPrestacaoTCEDAO(super.getSessionID()).incluirProcesso(prestacaoContas.getProcesso(), super.getIdentificadorUnidadeGestora());
		getInstanceDAO().incluirPrestacaoContas(prestacaoContas, super.getIdentificadorUnidadeGestora());
	}
}
