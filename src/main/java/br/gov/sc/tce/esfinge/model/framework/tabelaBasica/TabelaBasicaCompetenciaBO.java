/*
 * Serves a basic table as it stands in the unit's released competência. The second constructor
 * argument is the 2 every caller passes; the lookups do not depend on it.
 */
package br.gov.sc.tce.esfinge.model.framework.tabelaBasica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class TabelaBasicaCompetenciaBO extends SfingeBusinessBO {

	private TabelaBasicaDAO dao;

	public TabelaBasicaCompetenciaBO(String sessionID, int tipo, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private TabelaBasicaDAO getDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (dao == null)
			dao = new TabelaBasicaDAO(getSessionID());
		return dao;
	}

	/** The rows in force in the released competência. */
	public List getAvailableValores(Class tabela) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return getDAO().getAvailableValores(tabela, getInstanceCompetencia().getCompetenciaLiberada());
	}

	/** The row with the code in force in the released competência, or null. */
	public Object getChaveUnica(Class tabela, int codigo) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return getDAO().getChaveUnica(tabela, codigo, getInstanceCompetencia().getCompetenciaLiberada());
	}

	/** The row with the identifier, or null. */
	public Object get(Class tabela, int identificador) throws SfingeApplicationException, SfingeHibernateException {
		return getDAO().get(tabela, identificador);
	}
}
