/*
 * Receives the request for the reforços of an empenho (idEmpenho), listed by ReforcoEmpenhoBO for
 * the request's session and unit in a ListTableRetornoOK. Any other function raises
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.reforcoEmpenho;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ReforcoEmpenhoImpl extends SfingeManager implements IRemoteManager {

	public ReforcoEmpenhoImpl() throws RemoteException {
		super("ReforcoEmpenhoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// String.equals makes the match exact and case-sensitive, and a null function throws
		// NullPointerException here instead of reaching the 1305 error below.
		if (entrada.getFunction().equals("SUB_PRI_LIST_REFORCO_EMPENHO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// A new ReforcoEmpenhoBO is built for each call, so this manager keeps no state
			// between requests; the empenho's id is read as a long from the request's parameters.
			retorno.setListResults(new ReforcoEmpenhoBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
				.getLstReforcoEmpenho(entrada.getParameterLong("idEmpenho")));
			// The result is a ListTableRetornoOK whose only content set here is the list of
			// reforços.
			return retorno;
		}
		throw new SfingeApplicationException(1305L);
	}
}
