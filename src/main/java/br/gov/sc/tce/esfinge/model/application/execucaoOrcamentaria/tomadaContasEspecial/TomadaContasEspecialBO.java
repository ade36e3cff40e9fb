/*
 * Business rules of the tomadas de contas especiais of a unit. Each one belongs to a process sent
 * to the court of accounts, and a process has at most one: the unit's tomada with the same process
 * type and number refuses another. The writes commit or roll back the session's work and close it;
 * excluirTomadaContas with isCommit false leaves that to its caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.tomadaContasEspecial;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.TomadaContasEspecial;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE.ProcessoPrestacaoTCEDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class TomadaContasEspecialBO extends SfingeBusinessBO {

	/** The process already has a tomada de contas especial. */
	private static final long MSG_TOMADA_JA_CADASTRADA = 51545L;

	private TomadaContasEspecialDAO instanceDAO;

	public TomadaContasEspecialBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public TomadaContasEspecialDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new TomadaContasEspecialDAO(super.getSessionID());
		return instanceDAO;
	}

	public List getLstTomadaContasCompetenciaUG(int competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstTomadaContasCompetenciaUG(competencia, identificadorUnidadeGestora);
		} finally {
			super.closeHibernateSession();
		}
	}

	public TomadaContasEspecial incluirTomadaContas(TomadaContasEspecial tomadaContas)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		return grava(tomadaContas, super.getIdentificadorUnidadeGestora(), true);
	}

	public TomadaContasEspecial alterarTomadaContas(TomadaContasEspecial tomadaContas, int identificadorUnidadeGestora)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		return grava(tomadaContas, identificadorUnidadeGestora, false);
	}

	public void excluirTomadaContas(TomadaContasEspecial tomadaContas, boolean isCommit)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirTomadaContas(tomadaContas.getId(), super.getIdentificadorUnidadeGestora());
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

	/** Inserts or saves the tomada; another tomada of the same process refuses it. */
	private TomadaContasEspecial grava(TomadaContasEspecial tomadaContas, int identificadorUnidadeGestora, boolean inclusao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			TomadaContasEspecial outra = getInstanceDAO().getChaveUnica(identificadorUnidadeGestora,
				tomadaContas.getProcesso().getTipoProcesso().getIdentificador(), tomadaContas.getProcesso().getNumeroProcesso());
			if (outra != null && (inclusao || outra.getId() != tomadaContas.getId()))
				throw new SfingeBusinessException(MSG_TOMADA_JA_CADASTRADA);
			if (inclusao)
				tomadaContas = getInstanceDAO().incluirTomadaContas(tomadaContas, identificadorUnidadeGestora);
			else
				tomadaContas = getInstanceDAO().alterarTomadaContas(tomadaContas, identificadorUnidadeGestora);
			super.commit();
			return tomadaContas;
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

	/** A tomada of the text file whose process has one is refused (51545). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		TomadaContasEspecial tomadaContas = (TomadaContasEspecial) bean;
		if (getInstanceDAO().getChaveUnica(super.getIdentificadorUnidadeGestora(), tomadaContas.getProcesso().getTipoProcesso().getIdentificador(),
			tomadaContas.getProcesso().getNumeroProcesso()) != null)
			throw new SfingeUniqueKeyException(MSG_TOMADA_JA_CADASTRADA);
	}

	/** Schedules the insert of a tomada of the text file, and of its process when it is new; the import commits them. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		TomadaContasEspecial tomadaContas = (TomadaContasEspecial) bean;
		if (tomadaContas.getProcesso().getId() == 0)
			new ProcessoPrestacaoTCEDAO(super.getSessionID()).incluirProcesso(tomadaContas.getProcesso(), super.getIdentificadorUnidadeGestora());
		getInstanceDAO().incluirTomadaContas(tomadaContas, super.getIdentificadorUnidadeGestora());
	}
}
