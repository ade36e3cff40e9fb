/*
 * The desembolsos of the pagamentos of a unit that keeps its own plan of accounts, as the
 * DESEMBOLSO file brings them in and takes them out: a pagamento is paid from an account once.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.desembolso;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Desembolso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class DesembolsoBO extends SfingeBusinessBO {

	/** The pagamento already has a desembolso from the account. */
	private static final long MSG_DESEMBOLSO_JA_CADASTRADO = 4513L;

	private DesembolsoDAO instanceDAO;

	public DesembolsoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public DesembolsoDAO getInstanceDAO() {
		if (instanceDAO == null)
			instanceDAO = new DesembolsoDAO(super.getSessionID());
		return instanceDAO;
	}

	/** The unit's desembolsos of the competência. */
	public List getListDesembolsoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().listar(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Desembolso desembolso = (Desembolso) bean;
		if (getInstanceDAO().getChaveUnica(desembolso.getPagamentoEmpenho().getId(), desembolso.getContaContabil().getIdentificador(),
			super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(MSG_DESEMBOLSO_JA_CADASTRADO);
	}

	/** Schedules the insert of a desembolso of the text file; the import commits it. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().incluirDesembolso((Desembolso) bean, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeBusinessException(1304L, e);
		}
	}
}
