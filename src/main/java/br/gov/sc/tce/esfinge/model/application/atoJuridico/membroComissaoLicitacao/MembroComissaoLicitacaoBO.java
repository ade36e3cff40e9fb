/*
 * Business rules of the members of the unit's bidding commissions. A member is keyed by its
 * commission, CPF and start of designation. ComissaoLicitacaoBO lists and removes the members of a
 * commission it deletes; the import path (insereImportacao, verificarChaveUnica) works inside the
 * import's transaction and never commits or closes.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.membroComissaoLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.MembroComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class MembroComissaoLicitacaoBO extends SfingeBusinessBO {

	/** The commission already has this member from this date. */
	private static final long MSG_MEMBRO_JA_CADASTRADO = 4513L;

	private MembroComissaoLicitacaoDAO instanceMembroComissaoLicitacaoDAO;

	public MembroComissaoLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private MembroComissaoLicitacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceMembroComissaoLicitacaoDAO == null)
			instanceMembroComissaoLicitacaoDAO = new MembroComissaoLicitacaoDAO(super.getSessionID());
		return instanceMembroComissaoLicitacaoDAO;
	}

	/** The members of the commission with this id. */
	public List getListaMembroComissaoLicitacao(long idComissaoLicitacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListaMembroComissaoLicitacao(idComissaoLicitacao, false, super.getIdentificadorUnidadeGestora());
	}

	/** The members reported in the competência; the session is left open for the export. */
	public List getMembroComissaoLicitacaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().verificaExistenciaMembroComissaoLicitacao(super.getIdentificadorUnidadeGestora(), (int) competencia);
	}

	/**
	 * Deletes the member. With isCommit false the caller owns the transaction: nothing is
	 * committed, rolled back or closed here.
	 */
	public void removeMembroComissaoLicitacao(MembroComissaoLicitacao membroComissaoLicitacao, boolean isCommit)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirMembroComissaoLicitacao(membroComissaoLicitacao.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();
		} catch (HibernateException | SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/** Import of a member line: the insert, left in the import's transaction. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().incluirMembroComissaoLicitacao((MembroComissaoLicitacao) obj, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_MEMBRO_JA_CADASTRADO);
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		MembroComissaoLicitacao membro = (MembroComissaoLicitacao) obj;
		if (getInstanceDAO().getChaveUnica(membro.getComissaoLicitacao().getId(), membro.getNumeroCpfMembro(),
			membro.getDataInicioDesignacao(), super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(MSG_MEMBRO_JA_CADASTRADO);
	}
}
