/*
 * Business rules of the complementary data (income of financial investments and counterpart) of a
 * process sent to the court of accounts. A process has one set of them: the unit's record for the
 * same process type and number refuses another. The writes commit or roll back the session's work
 * and close it.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.dadosComplementaresPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DadosComplementaresPrestacaoTomada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class DadosComplementaresPrestacaoTomadaBO extends SfingeBusinessBO {

	/** The process already has its complementary data. */
	private static final long MSG_DADOS_JA_CADASTRADOS = 51534L;

	private DadosComplementaresPrestacaoTomadaDAO instanceDAO;

	public DadosComplementaresPrestacaoTomadaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public DadosComplementaresPrestacaoTomadaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new DadosComplementaresPrestacaoTomadaDAO(super.getSessionID());
		return instanceDAO;
	}

	public List getLstDadosComplementaresProcesso(int idProcesso, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstDadosComplementaresProcesso(idProcesso, identificadorUnidadeGestora);
		} finally {
			super.closeHibernateSession();
		}
	}

	public DadosComplementaresPrestacaoTomada incluirDadosComplementares(DadosComplementaresPrestacaoTomada dadosComplementares)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		return grava(dadosComplementares, true);
	}

	public DadosComplementaresPrestacaoTomada alterarDadosComplementares(DadosComplementaresPrestacaoTomada dadosComplementares)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		return grava(dadosComplementares, false);
	}

	public void excluirDadosComplementares(DadosComplementaresPrestacaoTomada dadosComplementares)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirDadosComplementares(dadosComplementares.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Inserts or saves the record; another record of the same process refuses it. */
	private DadosComplementaresPrestacaoTomada grava(DadosComplementaresPrestacaoTomada dadosComplementares, boolean inclusao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		try {
			DadosComplementaresPrestacaoTomada outro = getInstanceDAO().getChaveUnica(unidade,
				dadosComplementares.getProcesso().getTipoProcesso().getIdentificador(), dadosComplementares.getProcesso().getNumeroProcesso());
			if (outro != null && (inclusao || outro.getId() != dadosComplementares.getId()))
				throw new SfingeBusinessException(MSG_DADOS_JA_CADASTRADOS);
			if (inclusao)
				dadosComplementares = getInstanceDAO().incluirDadosComplementares(dadosComplementares, unidade);
			else
				dadosComplementares = getInstanceDAO().alterarDadosComplementares(dadosComplementares, unidade);
			super.commit();
			return dadosComplementares;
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
	public List getLstDadosComplementaresCompetencia(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstDadosComplementaresCompetenciaUG(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** A record of the text file whose process has one is refused (51534). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		DadosComplementaresPrestacaoTomada dadosComplementares = (DadosComplementaresPrestacaoTomada) bean;
		if (getInstanceDAO().getChaveUnica(super.getIdentificadorUnidadeGestora(), dadosComplementares.getProcesso().getTipoProcesso().getIdentificador(),
			dadosComplementares.getProcesso().getNumeroProcesso()) != null)
			throw new SfingeUniqueKeyException(MSG_DADOS_JA_CADASTRADOS);
	}

	/** Schedules the insert of a record of the text file; the import commits it. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirDadosComplementares((DadosComplementaresPrestacaoTomada) bean, super.getIdentificadorUnidadeGestora());
	}
}
