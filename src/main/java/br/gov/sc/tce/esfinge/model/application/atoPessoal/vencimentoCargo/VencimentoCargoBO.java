/*
 * Business rules of the unit's salary table (vencimentos by group, reference and level, each with
 * a start of validity). Writes validate the bean, refuse a second entry with the same group,
 * reference, level and start date, and commit or roll back the session's work, closing it at the
 * end. Reads rewrap failures as 1303 and close the session, except getVencimentoCargoAtoPessoal,
 * which the import calls inside its own transaction. The import of VENCIMENTOCARGO.TXT checks the
 * same key and saves each line in the import's transaction.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.vencimentoCargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class VencimentoCargoBO extends SfingeBusinessBO {

	/** The unit already has a vencimento with this group, reference, level and start of validity. */
	private static final long MSG_VENCIMENTO_JA_CADASTRADO = 4401L;

	private VencimentoCargoDAO instanceVencimentoCargoDAO;

	public VencimentoCargoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** Created on first use; ReenquadramentoBO reaches the vencimento queries through it. */
	public VencimentoCargoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceVencimentoCargoDAO == null)
			instanceVencimentoCargoDAO = new VencimentoCargoDAO(super.getSessionID());
		return instanceVencimentoCargoDAO;
	}

	/** Every vencimento of the unit, ordered by group, reference and level. */
	public List getListVencimentoCargo() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListVencimentoCargo(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The vencimentos of one group, reference and level in force on or before dtPublicacao. */
	public List getListVencimentoCargo(String codigoGrupo, String codigoReferencia, String codigoNivel, String dtPublicacao)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListVencimentoCargo(codigoGrupo, codigoReferencia, codigoNivel, dtPublicacao,
				super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** For each group, reference and level, the entry with the earliest start of validity. */
	public List getListVencimentoCargoMenorData() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListVencimentoCargoMenorData(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's vencimento with this identifier, or null. */
	public VencimentoCargo getVencimentoCargo(int identificador) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getVencimentoCargo(identificador, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The vencimento in force on the act's date: the latest start of validity not after it, or
	 * null. The session is left open for the import that calls it.
	 */
	public VencimentoCargo getVencimentoCargoAtoPessoal(String codigoGrupo, String codigoReferencia, String codigoNivel,
		Date dataInicioVigenciaAto) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getVencimentoCargoAtoPessoal(codigoGrupo, codigoReferencia, codigoNivel, dataInicioVigenciaAto,
			super.getIdentificadorUnidadeGestora());
	}

	/** A new entry needs every field (the bean's rules), and its key must be free in the unit. */
	public VencimentoCargo incluirVencimentoCargo(VencimentoCargo vencimentoCargo)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		valida(vencimentoCargo, false);
		try {
			if (buscaChaveUnica(vencimentoCargo) != null)
				throw new SfingeBusinessException(MSG_VENCIMENTO_JA_CADASTRADO);
			vencimentoCargo = getInstanceDAO().incluirVencimentoCargo(vencimentoCargo, super.getIdentificadorUnidadeGestora());
			super.commit();
			return vencimentoCargo;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_VENCIMENTO_JA_CADASTRADO);
			throw new SfingeApplicationException(1304L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_VENCIMENTO_JA_CADASTRADO);
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** A change needs only a non-zero amount; another entry with the same key refuses it. */
	public VencimentoCargo alterarVencimentoCargo(VencimentoCargo vencimentoCargo)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		valida(vencimentoCargo, true);
		try {
			VencimentoCargo outro = buscaChaveUnica(vencimentoCargo);
			if (outro != null && outro.getId() != vencimentoCargo.getId())
				throw new SfingeBusinessException(MSG_VENCIMENTO_JA_CADASTRADO);
			vencimentoCargo = getInstanceDAO().alterarVencimentoCargo(vencimentoCargo, super.getIdentificadorUnidadeGestora());
			super.commit();
			return vencimentoCargo;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_VENCIMENTO_JA_CADASTRADO);
			throw new SfingeApplicationException(1310L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_VENCIMENTO_JA_CADASTRADO);
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * A vencimento still used by a cargo's group or by a personnel act cannot go: the database
	 * refuses it and 1309 is returned. With isCommit false the caller owns the transaction.
	 */
	public VencimentoCargo excluirVencimentoCargo(VencimentoCargo vencimentoCargo, boolean isCommit)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirVencimentoCargo(vencimentoCargo.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();
			return vencimentoCargo;
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} catch (SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/** The vencimentos of the competência, for VENCIMENTOCARGO.TXT; a failed read is 1303 with its cause. */
	public List getLstVencimentoCargoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListVencimentoCargoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** An imported vencimento whose key the unit already has is refused with 4401. */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (buscaChaveUnica((VencimentoCargo) obj) != null)
			throw new SfingeUniqueKeyException(MSG_VENCIMENTO_JA_CADASTRADO);
	}

	/** Saves an imported vencimento; the import commits it. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirVencimentoCargo((VencimentoCargo) obj, super.getIdentificadorUnidadeGestora());
	}

	private VencimentoCargo buscaChaveUnica(VencimentoCargo vencimentoCargo) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(vencimentoCargo.getCodigoGrupo(), vencimentoCargo.getCodigoReferencia(),
			vencimentoCargo.getCodigoNivel(), vencimentoCargo.getDataInicioVigenciaVencimento(), super.getIdentificadorUnidadeGestora());
	}

	/** The bean's rules, reported to the manager's caller as a business error with the same code. */
	private static void valida(VencimentoCargo vencimentoCargo, boolean isAlteracao) throws SfingeBusinessException {
		try {
			vencimentoCargo.validate(isAlteracao);
		} catch (SfingeValidateException e) {
			throw new SfingeBusinessException(e.getErrorCode(), e.getMessageParameters());
		}
	}
}
