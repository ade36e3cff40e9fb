/*
 * The subempenhos of an empenho of one unidade gestora, for the inscrição de restos a pagar. The
 * read closes the Hibernate session afterwards.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.subempenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class SubempenhoBO extends SfingeBusinessBO {

	/**
	 * Created lazily by getInstanceDAO on first use and then reused for this BO's life, bound to
	 * the sessionID the BO was built with.
	 */
	private SubempenhoDAO subempenhoDAO = null;

	public SubempenhoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public SubempenhoDAO getInstanceDAO() throws SfingeHibernateException {
		if (subempenhoDAO == null)
			subempenhoDAO = new SubempenhoDAO(super.getSessionID());
		return subempenhoDAO;
	}

	/**
	 * Filters the empenho's subempenhos by this BO's unit. A SfingeApplicationException from the
	 * DAO is rewrapped as code 1303, keeping it as the cause. A SfingeHibernateException passes
	 * through unchanged. The finally block closes the session whether the read returns or throws,
	 * so callers must not expect it to stay open.
	 */
	public List getListSubempenho(Empenho empenho) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListSubempenho(empenho, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}
}
