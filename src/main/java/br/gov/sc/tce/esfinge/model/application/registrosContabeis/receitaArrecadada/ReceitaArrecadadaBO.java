/*
 * Manages the receita arrecadada of one unidade gestora on ReceitaArrecadadaDAO: the unit's list
 * (the session closed afterwards), and saves and deletes the DAO makes durable.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.receitaArrecadada;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ReceitaArrecadada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class ReceitaArrecadadaBO extends SfingeBusinessBO {

	/** The unit already has the receita. */
	private static final long MSG_RECEITA_JA_CADASTRADA = 4513L;

	private ReceitaArrecadadaDAO receitaArrecadadaDAO = null;

	public ReceitaArrecadadaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ReceitaArrecadadaDAO getInstanceDAO() throws SfingeHibernateException {
		if (receitaArrecadadaDAO == null)
			receitaArrecadadaDAO = new ReceitaArrecadadaDAO(super.getSessionID());
		return receitaArrecadadaDAO;
	}

	/** Accepts every record; the screen checks the fields. */
	public boolean businessValidation(Object businessBean) throws SfingeValidateException {
		return true;
	}

	/** Action 2 includes, any other alters. */
	public void saveProcess(Object businessBean, int action) throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException {
		if (businessValidation(businessBean))
			getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	public List getListReceitaArrecadada() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListReceitaArrecadada(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's receitas of the competência. */
	public List getListReceitaArrecadadaPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getReceitaArrecadadaCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's receita of the same month, especificação, deduction and destination, or null. */
	public ReceitaArrecadada getChaveUnica(ReceitaArrecadada receita) throws SfingeApplicationException, SfingeHibernateException {
		if (receita.getDetalhamentoDestinacaoRecurso() == null)
			return getInstanceDAO().getChaveUnica(receita.getAnomes(), (int) receita.getEspecificacaoreceita().getId(),
				(int) receita.getEspecificacaofonterecurso().getId(), (int) receita.getGrupofontesrecurso().getId(),
				(int) receita.getIndicadoruso().getId(), super.getIdentificadorUnidadeGestora());
		return getInstanceDAO().getChaveUnica(receita.getAnomes(), (int) receita.getEspecificacaoreceita().getId(),
			(int) receita.getEspecificacaofonterecurso().getId(), (int) receita.getGrupofontesrecurso().getId(),
			(int) receita.getIndicadoruso().getId(), receita.getDetalhamentoDestinacaoRecurso().getCodigo(),
			receita.getTipoDeducaoReceita() == null ? 0 : receita.getTipoDeducaoReceita().getCodigo(), super.getIdentificadorUnidadeGestora());
	}

	/** A receita of the text file that the unit has is refused (4513). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (getChaveUnica((ReceitaArrecadada) bean) != null)
			throw new SfingeUniqueKeyException(MSG_RECEITA_JA_CADASTRADA);
	}

	/** Inserts a receita of the text file; the DAO makes it durable. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(bean, 2, super.getIdentificadorUnidadeGestora());
	}
}
