/*
 * Business rules of the budget blocks (bloqueios orçamentários) of a processo licitatório, for one
 * unit. A sequential number is used once a process in the unit. Writes commit or roll back the
 * session's work and close it; a deletion can join a caller's transaction. Reads rewrap failures
 * as 1303.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.bloqueioOrcamentario;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.BloqueioOrcamentario;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class BloqueioOrcamentarioBO extends SfingeBusinessBO {

	/** The process already has a block with this sequential number. */
	private static final long MSG_BLOQUEIO_JA_CADASTRADO = 3215L;

	private BloqueioOrcamentarioDAO instanceBloqueioOrcamentarioDAO;

	public BloqueioOrcamentarioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private BloqueioOrcamentarioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceBloqueioOrcamentarioDAO == null)
			instanceBloqueioOrcamentarioDAO = new BloqueioOrcamentarioDAO(super.getSessionID());
		return instanceBloqueioOrcamentarioDAO;
	}

	/** The blocks of the processo licitatório with this id. */
	public List getLstBloqueioOrcamentario(long idProcessoLicitatorio) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstBloqueioOrcamentario(idProcessoLicitatorio, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public BloqueioOrcamentario incluirBloqueioOrcamentario(BloqueioOrcamentario bloqueioOrcamentario)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			verificaUnicidade(bloqueioOrcamentario);
			bloqueioOrcamentario = getInstanceDAO().incluirBloqueioOrcamentario(bloqueioOrcamentario, super.getIdentificadorUnidadeGestora());
			super.commit();
			return bloqueioOrcamentario;
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public BloqueioOrcamentario alterarBloqueioOrcamentario(BloqueioOrcamentario bloqueioOrcamentario)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			verificaUnicidade(bloqueioOrcamentario);
			bloqueioOrcamentario = getInstanceDAO().alterarBloqueioOrcamentario(bloqueioOrcamentario, super.getIdentificadorUnidadeGestora());
			super.commit();
			return bloqueioOrcamentario;
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Deletes the block. With isCommit false the caller owns the transaction: nothing is committed,
	 * rolled back or closed here.
	 */
	public BloqueioOrcamentario excluirBloqueioOrcamentario(BloqueioOrcamentario bloqueioOrcamentario, boolean isCommit)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirBloqueioOrcamentario(bloqueioOrcamentario.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();
			return bloqueioOrcamentario;
		} catch (HibernateException | SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/** The blocks reported in the competência (the BLOQUEIOORCAMENTARIO.TXT records). */
	public List getLstBloqueioOrcamentarioCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstBloqueioOrcamentarioPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/** Import of a block line: the insert, left in the import's transaction. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirBloqueioOrcamentario((BloqueioOrcamentario) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		BloqueioOrcamentario bloqueioOrcamentario = (BloqueioOrcamentario) obj;
		if (getInstanceDAO().getChaveUnica(bloqueioOrcamentario.getNumeroSequencial(), bloqueioOrcamentario.getProcessoLicitatorio().getId(),
			super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(MSG_BLOQUEIO_JA_CADASTRADO);
	}

	/** Another block of the process with the same sequential number refuses the write. */
	private void verificaUnicidade(BloqueioOrcamentario bloqueioOrcamentario)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		BloqueioOrcamentario outro = getInstanceDAO().getChaveUnica(bloqueioOrcamentario.getNumeroSequencial(),
			bloqueioOrcamentario.getProcessoLicitatorio().getId(), super.getIdentificadorUnidadeGestora());
		if (outro != null && outro.getId() != bloqueioOrcamentario.getId())
			throw new SfingeBusinessException(MSG_BLOQUEIO_JA_CADASTRADO);
	}
}
