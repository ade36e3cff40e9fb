/*
 * Business rules of the unit's declarations of unfitness (inidoneidade). A declaration is keyed by
 * the person (type and CPF/CNPJ) and its publication date: a second one with the same key is
 * refused. Writes commit or roll back the session's work and close it. The import path
 * (insereImportacao, verificarChaveUnica, getListInidoneidadePorCompetencia) works inside the
 * import's transaction and never commits or closes.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.inidoneidade;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Inidoneidade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class InidoneidadeBO extends SfingeBusinessBO {

	/** The unit already has a declaration of this person published on this date. */
	private static final long MSG_INIDONEIDADE_JA_CADASTRADA = 4513L;

	private InidoneidadeDAO instanceInidoneidadeDAO;

	public InidoneidadeBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private InidoneidadeDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceInidoneidadeDAO == null)
			instanceInidoneidadeDAO = new InidoneidadeDAO(super.getSessionID());
		return instanceInidoneidadeDAO;
	}

	/** Every declaration of the unit. */
	public List getListInidoneidade() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListInidoneidade(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The declarations reported in the competência; the session is left open for the export. */
	public List getListInidoneidadePorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListInidoneidadePorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public Inidoneidade incluirInidoneidade(Inidoneidade inidoneidade)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			verificaUnicidade(inidoneidade);
			inidoneidade = getInstanceDAO().incluirInidoneidade(inidoneidade, super.getIdentificadorUnidadeGestora());
			super.commit();
			return inidoneidade;
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public Inidoneidade alterarInidoneidade(Inidoneidade inidoneidade)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			verificaUnicidade(inidoneidade);
			inidoneidade = getInstanceDAO().alterarInidoneidade(inidoneidade, super.getIdentificadorUnidadeGestora());
			super.commit();
			return inidoneidade;
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public void excluirInidoneidade(Inidoneidade inidoneidade) throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirInidoneidade(inidoneidade.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Import of a declaration line: the insert, left in the import's transaction. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().incluirInidoneidade((Inidoneidade) obj, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_INIDONEIDADE_JA_CADASTRADA);
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (buscaChaveUnica((Inidoneidade) obj) != null)
			throw new SfingeUniqueKeyException(MSG_INIDONEIDADE_JA_CADASTRADA);
	}

	/** Another declaration of the same person on the same date refuses the write. */
	private void verificaUnicidade(Inidoneidade inidoneidade) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		Inidoneidade outra = buscaChaveUnica(inidoneidade);
		if (outra != null && outra.getId() != inidoneidade.getId())
			throw new SfingeBusinessException(MSG_INIDONEIDADE_JA_CADASTRADA);
	}

	private Inidoneidade buscaChaveUnica(Inidoneidade inidoneidade) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(inidoneidade.getTipoPessoa().getId(), inidoneidade.getCodigoCicCredor(),
			inidoneidade.getDataPublicacao(), super.getIdentificadorUnidadeGestora());
	}
}
