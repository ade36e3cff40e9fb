/*
 * Remote manager that dispatches a request by the function name carried in Entrada. Only one
 * function is recognised: listing the processes of the requesting unidade gestora. For it, the
 * manager builds a fresh ProcessoPrestacaoTCEBO and puts the resulting list into a
 * RetornoOKProcessoPrestacaoTCE. Any other function name raises error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class ProcessoPrestacaoTCEImpl extends SfingeManager implements IRemoteManager {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The superclass receives the manager name under which this implementation is registered.
	 */
	public ProcessoPrestacaoTCEImpl() throws RemoteException {
		super("ProcessoPrestacaoTCEManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException  {
		String function = entrada.getFunction();
		if (function.equals("SUB_PRI_LIST_PROCESSO_PRESTACAO_TCE")) {
			RetornoOKProcessoPrestacaoTCE retorno = new RetornoOKProcessoPrestacaoTCE(5L);
			// The same unidade gestora id from Entrada both builds the BO and filters the query,
			// so a caller only receives its own unidade gestora's processes.
			List lstProcesso = this.getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstProcessoUG(entrada.getIdentificadorUnidadeGestora());
			retorno.setListaProcessoPrestacaoTCE(lstProcesso);
			return retorno;
		} else {
			// Any unrecognised function name ends up here; no work is done before throwing.
			throw new SfingeApplicationException(1305L);
		}
	}
	
	/**
	 * A new BO per request, so no state carries over between remote calls.
	 */
	private ProcessoPrestacaoTCEBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new ProcessoPrestacaoTCEBO(sessionID, identificadorUnidadeGestora);
	}

}
