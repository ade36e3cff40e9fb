/*
 * Gives the BOs of atos de pessoal the DAO of the tipo de ato de pessoal table.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtoPessoal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

public class TipoAtoPessoalBO extends SfingeBusinessBO {

	private TipoAtoPessoalDAO instanceDAO;

	public TipoAtoPessoalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public TipoAtoPessoalDAO getInstanceDAO() throws SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new TipoAtoPessoalDAO(getSessionID());
		return instanceDAO;
	}
}
