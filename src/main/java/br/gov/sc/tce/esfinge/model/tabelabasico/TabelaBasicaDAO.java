/*
 * The basic-table DAO under the name the sistema de contas DAO extends.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

public class TabelaBasicaDAO extends br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO {

	public TabelaBasicaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
}
