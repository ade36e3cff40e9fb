/*
 * Serves the unit's processos licitatórios that the licitação list screen shows, as a
 * ListTableRetornoOK. An unknown function ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Each call builds a new ProcessoLicitatorioBO from the entry's session ID and unit, so the
 * manager itself keeps no per-request state.
 */
public class ProcessoLicitatorioImpl extends SfingeManager implements IRemoteManager {

	public ProcessoLicitatorioImpl() throws RemoteException {
		super("ProcessoLicitatorioManager");
	}

	@Override
	public RetornoOK process(Entrada entrada)
		throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The comparison is exact and case-sensitive, so this is the only function this manager
		// answers.
		if (!entrada.getFunction().equals("SUB_PRI_LIST_PROCESSO_LICITATORIO"))
			throw new SfingeApplicationException(1305L);
		ListTableRetornoOK retorno = new ListTableRetornoOK();
		// The BO closes the Hibernate session in its own finally block, so the list is fully read
		// and the session closed before it is handed to the return object.
		retorno.setListResults(new ProcessoLicitatorioBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
			.getLstProcessoLicitatorio());
		return retorno;
	}
}
