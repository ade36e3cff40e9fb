/*
 * Routes one remote request for ImpugnacaoPregao records by the function string in an Entrada.
 * Each branch creates a new ImpugnacaoPregaoBO for the request's session id and unidade gestora,
 * calls one BO method, and returns a RetornoOKImpugnacaoPregao with a fixed message code. The BO
 * commits or rolls back its writes and closes the session itself, so this class only moves
 * parameters in and results out. An unknown function name raises SfingeApplicationException(1305).
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.impugnacaoPregao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ImpugnacaoPregao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKImpugnacaoPregao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ImpugnacaoPregaoImpl extends SfingeManager implements IRemoteManager {

    public ImpugnacaoPregaoImpl() throws RemoteException {
	// Registers this manager with the SfingeManager base under the name "ImpugnacaoPregaoManager".
	super("ImpugnacaoPregaoManager");
    }

    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
                                                                                  SfingeBusinessException, SfingeHibernateException

    {
        // Compared with equals below, so a null function throws NullPointerException.
        String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        // The response holds the bean returned by the BO, which is the same instance read from the
        // "impugnacaoPregao" parameter.
        if (function.equals("SUB_INCLUIR_IMPUGNACAO_PREGAO")) {
	    RetornoOKImpugnacaoPregao retorno = new RetornoOKImpugnacaoPregao(2021);
	    retorno.setImpugnacaoPregao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirImpugnacaoPregao((ImpugnacaoPregao) entrada.getParameterObject("impugnacaoPregao")));
	    return retorno;
        }else if(function.equals("SUB_PRI_LIST_IMPUGNACAO")){
		// The BO matches this value against the processo licitatorio column, so callers must send
		// a processo licitatorio id under this key.
		long idImpugnacaoPregao = entrada.getParameterLong("idImpugnacaoPregao");
		RetornoOKImpugnacaoPregao retorno = new RetornoOKImpugnacaoPregao(5);
		retorno.setLstImpugnacaoPregao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstImpugnacaoPregao(idImpugnacaoPregao));
	    return retorno;	
        }else if (function.equals("SUB_ALTERAR_IMPUGNACAO_PREGAO")) {
        	 // Returns the bean passed in, with code 2029 instead of 2021.
        	 RetornoOKImpugnacaoPregao retorno = new RetornoOKImpugnacaoPregao(2029);
        retorno.setImpugnacaoPregao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarImpugnacaoPregao(
                (ImpugnacaoPregao) entrada.getParameterObject("impugnacaoPregao")));
        return retorno;
        } else if (function.equals("SUB_EXCLUIR_IMPUGNACAO_PREGAO")) {
        	 // The BO returns its argument unchanged, so the response echoes the bean that was
        	 // deleted.
        	 RetornoOKImpugnacaoPregao retorno = new RetornoOKImpugnacaoPregao(2030);
		retorno.setImpugnacaoPregao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirImpugnacaoPregao(
			(ImpugnacaoPregao) entrada.getParameterObject("impugnacaoPregao")));
		return retorno;
	} else {
	    throw new SfingeApplicationException(1305);
	}
    }

    /**
     * A fresh BO per request means its lazily built DAO lives for that single request only.
     */
    private ImpugnacaoPregaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
	return new ImpugnacaoPregaoBO(sessionID, identificadorUnidadeGestora);
    }

}
