/*
 * Serves a basic table as it stands in a given competência. The table BOs pass 2 as the second
 * argument, which goes to SfingeBusinessBO unchanged.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class TabelaBasicaBO extends SfingeBusinessBO {

	public TabelaBasicaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The rows in force in the competência, in code order. */
	public List getAvailableValores(Class tabela, int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return new TabelaBasicaDAO(getSessionID()).getAvailableValores(tabela, competencia);
	}
}
