/*
 * Business rules of the persons held responsible for damages in a process sent to the court of
 * accounts. A person (type and CPF/CNPJ) is recorded once a process: the unit's record with the
 * same process type and number, person type and CPF/CNPJ refuses another. The writes commit or
 * roll back the session's work and close it.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.danosResponsavelPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DanosResponsavelPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class DanosResponsavelPrestacaoContasTCEBO extends SfingeBusinessBO {

	/** The person is already responsible for damages in the process. */
	private static final long MSG_RESPONSAVEL_JA_CADASTRADO = 51535L;

	private DanosResponsavelPrestacaoContasTCEDAO instanceDAO;

	public DanosResponsavelPrestacaoContasTCEBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public DanosResponsavelPrestacaoContasTCEDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new DanosResponsavelPrestacaoContasTCEDAO(super.getSessionID());
		return instanceDAO;
	}

	public List getLstDanosResponsavelProcesso(int idProcesso, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstDanosResponsavelProcesso(idProcesso, identificadorUnidadeGestora);
		} finally {
			super.closeHibernateSession();
		}
	}

	public DanosResponsavelPrestacaoContasTCE incluirDanosResponsavel(DanosResponsavelPrestacaoContasTCE danosResponsavel)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		return grava(danosResponsavel, true);
	}

	public DanosResponsavelPrestacaoContasTCE alterarDanosResponsavel(DanosResponsavelPrestacaoContasTCE danosResponsavel)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		return grava(danosResponsavel, false);
	}

	public void excluirDanosResponsavel(DanosResponsavelPrestacaoContasTCE danosResponsavel)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirDanosResponsavel(danosResponsavel.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Inserts or saves the record; the same person in the same process refuses it. */
	private DanosResponsavelPrestacaoContasTCE grava(DanosResponsavelPrestacaoContasTCE danosResponsavel, boolean inclusao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		try {
			DanosResponsavelPrestacaoContasTCE outro = getInstanceDAO().getChaveUnica(unidade,
				danosResponsavel.getProcesso().getTipoProcesso().getIdentificador(), danosResponsavel.getProcesso().getNumeroProcesso(),
				danosResponsavel.getTipoPessoaResponsavel().getIdentificador(), danosResponsavel.getCodigoCicResponsavel());
			if (outro != null && (inclusao || outro.getId() != danosResponsavel.getId()))
				throw new SfingeBusinessException(MSG_RESPONSAVEL_JA_CADASTRADO);
			if (inclusao)
				danosResponsavel = getInstanceDAO().incluirDanosResponsavel(danosResponsavel, unidade);
			else
				danosResponsavel = getInstanceDAO().alterarDanosResponsavel(danosResponsavel, unidade);
			super.commit();
			return danosResponsavel;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(inclusao ? 1304L : 1310L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's records of the competência. */
	public List getLstDanosResponsavelCompetencia(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstDanosResponsavelCompetenciaUG(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** A responsável of the text file that the process has is refused (51535). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		DanosResponsavelPrestacaoContasTCE danosResponsavel = (DanosResponsavelPrestacaoContasTCE) bean;
		if (getInstanceDAO().getChaveUnica(super.getIdentificadorUnidadeGestora(), danosResponsavel.getProcesso().getTipoProcesso().getIdentificador(),
			danosResponsavel.getProcesso().getNumeroProcesso(), danosResponsavel.getTipoPessoaResponsavel().getIdentificador(),
			danosResponsavel.getCodigoCicResponsavel()) != null)
			throw new SfingeUniqueKeyException(MSG_RESPONSAVEL_JA_CADASTRADO);
	}

	/** Schedules the insert of a record of the text file; the import commits it. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirDanosResponsavel((DanosResponsavelPrestacaoContasTCE) bean, super.getIdentificadorUnidadeGestora());
	}
}
