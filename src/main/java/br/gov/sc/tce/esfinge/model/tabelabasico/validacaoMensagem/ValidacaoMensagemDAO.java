/*
 * DAO of the validation messages, which the BOs build lazily in the session of their sessionID.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.validacaoMensagem;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

public class ValidacaoMensagemDAO extends SfingeBusinessDAO {

	public ValidacaoMensagemDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
}
