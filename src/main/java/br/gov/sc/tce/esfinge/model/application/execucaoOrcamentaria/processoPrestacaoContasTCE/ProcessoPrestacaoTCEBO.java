/*
 * Business rules of the processes sent to the court of accounts (prestação de contas or tomada de
 * contas especial) of a unit. A process is identified in the unit by its type and number, so a
 * second one with both is refused before anything is written. The writes commit or roll back the
 * session's work and close it; excluirProcesso with isCommit false leaves that to its caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class ProcessoPrestacaoTCEBO extends SfingeBusinessBO {

	/** The unit already has a process of this type with this number. */
	private static final long MSG_PROCESSO_JA_CADASTRADO = 51547L;

	private ProcessoPrestacaoTCEDAO instanceDAO;

	public ProcessoPrestacaoTCEBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ProcessoPrestacaoTCEDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new ProcessoPrestacaoTCEDAO(super.getSessionID());
		return instanceDAO;
	}

	/** Every process of the unit, in identifier order. */
	public List getLstProcessoUG(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstProcessoUG(identificadorUnidadeGestora);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Inserts the process under the unit; a type and number already used in the unit refuse it. */
	public ProcessoPrestacaoTCE incluirProcesso(ProcessoPrestacaoTCE processo, int identificadorUnidadeGestora)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			if (getChaveUnica(processo) != null)
				throw new SfingeBusinessException(MSG_PROCESSO_JA_CADASTRADO);
			processo = getInstanceDAO().incluirProcesso(processo, identificadorUnidadeGestora);
			super.commit();
			return processo;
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

	public void excluirProcesso(ProcessoPrestacaoTCE processo, boolean isCommit)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirProcesso(processo.getId(), super.getIdentificadorUnidadeGestora());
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

	/** The unit's process with the same type and number, or null. */
	public ProcessoPrestacaoTCE getChaveUnica(ProcessoPrestacaoTCE processo) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(super.getIdentificadorUnidadeGestora(), processo.getTipoProcesso().getIdentificador(),
			processo.getNumeroProcesso());
	}

	/**
	 * The unit's process of the type (by code) and number that a line of a text file names or, when
	 * the unit has none, a new one of the released competência, not saved; null when the type is not
	 * in force.
	 */
	public ProcessoPrestacaoTCE getProcessoImportacao(int codigoTipoProcesso, String numeroProcesso)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		int competencia = getInstanceCompetencia().getCompetenciaLiberada();
		ProcessoPrestacaoTCE processo = new ProcessoPrestacaoTCE();
		processo.setTipoProcesso((TipoProcessoPrestacaoTCE) new TabelaBasicaDAO(super.getSessionID()).getChaveUnica(TipoProcessoPrestacaoTCE.class,
			codigoTipoProcesso, competencia));
		if (processo.getTipoProcesso() == null)
			return null;
		processo.setNumeroProcesso(numeroProcesso);
		processo.setCompetencia(competencia);
		ProcessoPrestacaoTCE existente = getChaveUnica(processo);
		return existente == null ? processo : existente;
	}
}
