/*
 * Business rules and transaction handling for stage results. Each public operation gets the DAO
 * bound to this object's session and passes the stored management-unit identifier into every query
 * or write. The single-record insert, update and delete commit, or roll back and then close the
 * Hibernate session in a finally block, while the list reads close the session without committing.
 * The import helpers insereImportacao, getChaveUnica and verificarChaveUnica neither commit nor
 * close, so the surrounding import run owns the transaction. Hibernate failures become
 * SfingeApplicationException with a numeric code chosen per operation.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoEtapa;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoEtapa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class ResultadoEtapaBO extends SfingeBusinessBO {

	/**
	 * Created lazily by getInstanceDAO and then reused for the life of this object, so every call
	 * on one BO goes through the DAO built from the same session ID.
	 */
	private ResultadoEtapaDAO instanceResultadoEtapaDAO;

	public ResultadoEtapaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ResultadoEtapaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceResultadoEtapaDAO == null) {
			instanceResultadoEtapaDAO = new ResultadoEtapaDAO(super.getSessionID());
		}
		return instanceResultadoEtapaDAO;
	}

	public List getListaResultadoEtapa(long idEspecialidade, long idEtapaConcurso) throws SfingeApplicationException,
			SfingeHibernateException {
		// Read-only path: nothing is committed, yet the finally block still closes the Hibernate
		// session once the list has been fetched.
		try {
			return getInstanceDAO().getListaResultadoEtapa(idEspecialidade, idEtapaConcurso,
					super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			// The DAO already reports read failures as code 1303, so rewrapping keeps the same
			// code and nests the original exception as the cause.
			throw new SfingeApplicationException(1303, e);
		} finally {
			closeHibernateSession();
		}
	}

	public ResultadoEtapa incluirResultadoEtapa(ResultadoEtapa resultadoEtapa) throws SfingeApplicationException,
			SfingeHibernateException {
		try {

			resultadoEtapa = getInstanceDAO().incluirResultadoEtapa(resultadoEtapa,
					super.getIdentificadorUnidadeGestora());
			super.commit();

			return resultadoEtapa;
		} catch (HibernateException e) {
			// Rollback runs before the error is classified, so the failed insert is never left
			// pending. Foreign-key and unclassified failures both map to 1304, and only a
			// unique-key violation gets 5404.
			super.rollback();
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1304);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(5404);
			} else {
				throw new SfingeApplicationException(1304);
			}
		} finally {
			super.closeHibernateSession();
		}
	}

	public ResultadoEtapa alterarResultadoEtapa(ResultadoEtapa resultadoEtapa) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {

		try {

			resultadoEtapa = getInstanceDAO().alterarResultadoEtapa(resultadoEtapa,
					super.getIdentificadorUnidadeGestora());
			super.commit();
			return resultadoEtapa;
		} catch (HibernateException e) {
			// Same classification as the insert, with 1310 for foreign-key and other failures and
			// 5404 for a unique-key violation.
			super.rollback();
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1310);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(5404);
			} else {
				throw new SfingeApplicationException(1310);
			}
		} finally {
			super.closeHibernateSession();
		}
	}

	public void excluirResultadoEtapa(ResultadoEtapa resultadoEtapa, boolean isCommit) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {

		try {
			ResultadoEtapaDAO dao = getInstanceDAO();
			dao.excluirResultadoEtapa(resultadoEtapa.getId(), super.getIdentificadorUnidadeGestora());

			// With isCommit false the caller is running a larger transaction, and this method then
			// neither commits, rolls back nor closes the session, leaving all three to the caller.
			if (isCommit) {
				super.commit();
			}
		} catch (HibernateException e) {
			if (isCommit) {
				super.rollback();
			}
			throw new SfingeApplicationException(1309);
		} finally {
			if (isCommit) {
				closeHibernateSession();
			}
		}
	}

	public ResultadoEtapa getChaveUnica(long numeroInscricaoAprovado, long idEtapaConcurso, long idEspecialidade)
			throws SfingeApplicationException, SfingeHibernateException {
		// Runs inside the caller's session and transaction without closing it, and returns null
		// when no record matches the four-part key.
		return getInstanceDAO().getChaveUnica(numeroInscricaoAprovado, idEtapaConcurso, idEspecialidade,
				super.getIdentificadorUnidadeGestora());
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		// Saves without a commit or a session close, so the caller driving the import must commit
		// the whole batch.
		getInstanceDAO().incluirResultadoEtapa((ResultadoEtapa) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		ResultadoEtapa resultadoEtapa = (ResultadoEtapa) obj;
		// Any stored match counts as a duplicate, whatever its id, so checking a record that is
		// already saved also throws 5404.
		if ((this.getChaveUnica(resultadoEtapa.getNumeroInscricaoAprovado(),
				resultadoEtapa.getEtapaConcurso().getId(), resultadoEtapa.getEspecialidade().getId())) != null) {
			throw new SfingeUniqueKeyException(5404);
		}

	}

	public void verificarRegraImportacao(Object bean, List lstErro) {
		ResultadoEtapa resultadoEtapa = (ResultadoEtapa) bean;

		// The CPF is validated only when it is positive, so 0 skips the check entirely. A failure
		// is appended to lstErro instead of being thrown, which lets the import collect every rule
		// error for the record.
		if ((resultadoEtapa.getNumeroCpfAprovado() > 0)
				&& (!Util.validaCPF(String.valueOf(resultadoEtapa.getNumeroCpfAprovado())))) {
			lstErro.add(new SfingeBusinessException(5407L));
		}

	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	public List getLstResultadoEtapaCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {

			// Filters only by competence period and unit, with the same 1303 wrapping and session
			// close as getListaResultadoEtapa.
			return getInstanceDAO().getLitResultadoEtapa(competencia, getIdentificadorUnidadeGestora());

		} catch (SfingeApplicationException e) {

			throw new SfingeApplicationException( 1303 , e);

		} finally {
			super.closeHibernateSession();
		}
	}
}
