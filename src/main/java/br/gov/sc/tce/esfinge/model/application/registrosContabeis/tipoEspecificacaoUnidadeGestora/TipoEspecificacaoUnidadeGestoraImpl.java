package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoEspecificacaoUnidadeGestora;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoEspecificacaoUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Remote manager for managing-unit specification types: process reads the function name and
 * managing-unit identifier from the request, then either lists the types or fetches one by code
 * through a TipoEspecificacaoUnidadeGestoraBO, wrapping the outcome in a ListTableRetornoOK;
 * unknown function names raise SfingeApplicationException 1305.
 */
public class TipoEspecificacaoUnidadeGestoraImpl extends SfingeManager implements IRemoteManager {

    public TipoEspecificacaoUnidadeGestoraImpl() throws RemoteException {
        super("TipoEspecificacaoUnidadeGestoraManager");
    }

    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        
        String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		// Compared exactly; a null function name throws NullPointerException here.
		if (function.equals("SUB_LIST_TIPO_ESPECIFICACAO_UG")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			TipoEspecificacaoUnidadeGestoraBO bo = getInstanceTipoEspecificacaoUnidadeGestoraBO(entrada.getSessionID(), identificadorUnidadeGestora);
			List tipo = bo.getTipoEspecificacaoUnidadeGestora();
			retorno.setListResults(tipo);
			return retorno;
		}
		else if (function.equals("SUB_GET_TIPO_ESPECIFICACAO_UG_BY_CODIGO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			TipoEspecificacaoUnidadeGestoraBO bo = getInstanceTipoEspecificacaoUnidadeGestoraBO(entrada.getSessionID(), identificadorUnidadeGestora);
			// The cast throws ClassCastException when the codigoTipoEspecificacaoUG parameter
			// holds anything but an Integer.
			Integer codigo = (Integer) entrada.getParameterObject("codigoTipoEspecificacaoUG");
			// The single result is returned as a one-element list so both functions share the
			// ListTableRetornoOK shape; ArrayList accepts null, so a null from the BO still gives
			// a list of size one.
			List lista = new ArrayList();
			TipoEspecificacaoUnidadeGestora tcc = bo.getChaveUnica(codigo);	
			lista.add(tcc);
			retorno.setListResults(lista);
			return retorno;			
		}		
		else {
			throw new SfingeApplicationException(1305);
		}
		
	}
	
	/**
	 * Unlike the other managers, a new BO is built for every request, so each call uses that
	 * request's own session ID and managing-unit identifier and no state carries over between
	 * requests.
	 */
	private TipoEspecificacaoUnidadeGestoraBO getInstanceTipoEspecificacaoUnidadeGestoraBO(String sessionID, int identificadorUnidadeGestora) {
		return new TipoEspecificacaoUnidadeGestoraBO(sessionID, identificadorUnidadeGestora);
	}
}
