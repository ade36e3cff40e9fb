/*
 * Business layer for ImpugnacaoPregao records, scoped to the unidade gestora given at
 * construction. Each write gets the lazily built DAO, calls it, and commits. On HibernateException
 * it rolls back and maps the error to a SfingeApplicationException code. A finally block closes
 * the Hibernate session. The import path (insereImportacao, verificarChaveUnica) calls the DAO
 * directly and neither commits nor closes the session in these methods. The rule-check hooks
 * inherited from SfingeBusinessBO are left empty.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.impugnacaoPregao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ImpugnacaoPregao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class ImpugnacaoPregaoBO extends SfingeBusinessBO {
	/**
	 * One DAO per BO, created on the first getInstanceDAO call and reused by every later call on
	 * this BO.
	 */
	private ImpugnacaoPregaoDAO instanceImpugnacaoPregaoDAO;

	public ImpugnacaoPregaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ImpugnacaoPregaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// The DAO is bound to the session id kept by the base class.
		if (instanceImpugnacaoPregaoDAO == null)
			instanceImpugnacaoPregaoDAO = new ImpugnacaoPregaoDAO(super.getSessionID());
		return instanceImpugnacaoPregaoDAO;
	}

	public ImpugnacaoPregao incluirImpugnacaoPregao(ImpugnacaoPregao impugnacaoPregao) throws SfingeBusinessException,
			SfingeApplicationException, SfingeHibernateException {
		try {
			// The DAO returns the same bean it was given, so this is the caller's own instance.
			impugnacaoPregao = getInstanceDAO().incluirImpugnacaoPregao(impugnacaoPregao,
					super.getIdentificadorUnidadeGestora());
			// The commit comes only after the DAO call succeeds. The DAO wraps its own Hibernate
			// errors as SfingeApplicationException, which is not caught here and passes to the
			// caller, while the finally block still runs.
			super.commit();
			return impugnacaoPregao;

		} catch (HibernateException e) {
			// The rollback happens before the error is classified, so the transaction is undone
			// whichever code is thrown.
			super.rollback();
			// A foreign-key violation and the fallback case both give 1304. Only a unique-key
			// violation gives 2033.
			if (super.isForeignKeyError(e))
				throw new SfingeApplicationException(1304);
			else if (super.isUniqueError(e))
				throw new SfingeApplicationException(2033);
			else
				throw new SfingeApplicationException(1304);
		} finally {
			// Runs on success and on failure, so the session never stays open after this call.
			super.closeHibernateSession();
		}
	}

	public ImpugnacaoPregao alterarImpugnacaoPregao(ImpugnacaoPregao impugnacaoPregao)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			impugnacaoPregao = getInstanceDAO().alterarImpugnacaoPregao(impugnacaoPregao,
					super.getIdentificadorUnidadeGestora());
			super.commit();
			return impugnacaoPregao;
		} catch (HibernateException e) {
			super.rollback();
			// Same mapping as in the include method, with 1310 in place of 1304.
			if (super.isForeignKeyError(e))
				throw new SfingeApplicationException(1310);
			else if (super.isUniqueError(e))
				throw new SfingeApplicationException(2033);
			else
				throw new SfingeApplicationException(1310);
		} finally {
			super.closeHibernateSession();
		}
	}

	public ImpugnacaoPregao excluirImpugnacaoPregao(ImpugnacaoPregao impugnacaoPregao)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			// Only the id is passed. The method returns the argument bean as it was received, not
			// a reloaded copy.
			getInstanceDAO().excluirImpugnacaoPregao(impugnacaoPregao.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();
			return impugnacaoPregao;
		} catch (HibernateException e) {
			super.rollback();
			// All three branches raise 1309, so the classification does not change the result.
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1309);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(1309);
			} else {
				throw new SfingeApplicationException(1309);
			}
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getLstImpugnacaoPregao(long idImpugnacaoPregao) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			// A read path with no commit. The DAO matches this value against the processo
			// licitatorio column, not the impugnacao id. Errors are rewrapped as 1303 with the
			// original as cause.
			return getInstanceDAO().getLstImpugnacaoPregao(idImpugnacaoPregao, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			closeHibernateSession();
		}

	}

	public List getImpugnacaoPregaoPorCompetencia(long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			return getInstanceDAO()
					.getImpugnacaoPregaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * The rule hooks below add nothing to lstErro, so no business-rule errors are ever reported
	 * for this entity.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	/**
	 * Always false.
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	public void verificarRegraImportacao(Object bean, List lstErro) {
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			// The DAO's returned bean is discarded, and no commit happens in this method.
			getInstanceDAO().incluirImpugnacaoPregao((ImpugnacaoPregao) obj, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			// A unique-key violation becomes a business exception with 2033, the same code
			// verificarChaveUnica uses. Any other application error is rethrown as it is.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(2033);
			} else {
				throw e;
			}
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312, e);
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// The cast is outside any try, so a wrong type here throws a raw ClassCastException. A
		// null processoLicitatorio throws NullPointerException on the next line.
		ImpugnacaoPregao impugnacaoPregao = (ImpugnacaoPregao) obj;
		// An existing row with the same processo licitatorio id and the same dataImpugnacao within
		// this unidade gestora counts as a duplicate.
		if (getChaveUnica(impugnacaoPregao.getProcessoLicitatorio().getId(), impugnacaoPregao.getDataImpugnacao()) != null)
			throw new SfingeUniqueKeyException(2033);
	}

	public ImpugnacaoPregao getChaveUnica(long idProcessolicitatorio, Date dataImpugnacao)
			throws SfingeApplicationException, SfingeHibernateException {
		// Adds the unidade gestora from the base class, so the uniqueness check never spans other
		// unidades.
		return getInstanceDAO().getChaveUnica(idProcessolicitatorio, dataImpugnacao,
				super.getIdentificadorUnidadeGestora());
	}

}
