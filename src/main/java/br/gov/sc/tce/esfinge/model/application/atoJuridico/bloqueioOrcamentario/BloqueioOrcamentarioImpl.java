/*
 * Serves remote requests for BloqueioOrcamentario operations by dispatching on the function name
 * carried in an Entrada. Each recognized name builds a fresh BloqueioOrcamentarioBO from the
 * request's session ID and managing unit, then calls one BO operation with parameters pulled from
 * the Entrada. The outcome is wrapped in a RetornoOKBloqueioOrcamentario, and unrecognized names
 * end in a SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.bloqueioOrcamentario;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.BloqueioOrcamentario;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKBloqueioOrcamentario;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class BloqueioOrcamentarioImpl extends SfingeManager implements IRemoteManager {
    public BloqueioOrcamentarioImpl() throws RemoteException {
		// Passes the name BloqueioOrcamentarioManager to SfingeManager.
		super("BloqueioOrcamentarioManager");
    }

	/**
	 *@see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#process(br.gov.sc.tce.esfinge.common.model.beans.Entrada).
	 */    
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,SfingeHibernateException {
    	// function must not be null, since equals is called on it directly; matching is exact and
    	// case-sensitive.
    	String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		if (function.equals("SUB_LIST_BLOQUEIO_ORCAMENTARIO")) {
			// Only this branch reads a numeric parameter; the other branches read a
			// bloqueioOrcamentario object instead.
			long idBloqueioOrcamentario = entrada.getParameterLong("idBloqueioOrcamentario");
			
			// Each branch builds its reply with its own numeric code (5, 3214, 3216, 3217), which
			// is passed through unchanged.
			RetornoOKBloqueioOrcamentario retorno = new RetornoOKBloqueioOrcamentario(5);
			retorno.setLstBloqueioOrcamentario(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getLstBloqueioOrcamentario(idBloqueioOrcamentario));
			return retorno;
			    			
		} else if (function.equals("SUB_INCLUIR_BLOQUEIO_ORCAMENTARIO")) {
			RetornoOKBloqueioOrcamentario retorno = new RetornoOKBloqueioOrcamentario(3214);
			// The cast throws ClassCastException if the stored parameter is not a
			// BloqueioOrcamentario.
			retorno.setBloqueioOrcamentario(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirBloqueioOrcamentario(
		                    (BloqueioOrcamentario) entrada.getParameterObject("bloqueioOrcamentario")));
		    return retorno;

		}else if (function.equals("SUB_ALTERAR_BLOQUEIO_ORCAMENTARIO")) {
			RetornoOKBloqueioOrcamentario retorno = new RetornoOKBloqueioOrcamentario(3216);
			retorno.setBloqueioOrcamentario(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarBloqueioOrcamentario(
		                    (BloqueioOrcamentario) entrada.getParameterObject("bloqueioOrcamentario")));
		    return retorno;

		}else if (function.equals("SUB_EXCLUIR_BLOQUEIO_ORCAMENTARIO")) {
			RetornoOKBloqueioOrcamentario retorno = new RetornoOKBloqueioOrcamentario(3217);
			// The second argument is fixed to true for every remote delete, and the returned
			// object is carried back in the reply.
			retorno.setBloqueioOrcamentario(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirBloqueioOrcamentario(
		                    (BloqueioOrcamentario) entrada.getParameterObject("bloqueioOrcamentario"),true));
		    return retorno;

		}else {
			// Any other name, including one differing only in letter case, is rejected with code
			// 1305.
			throw new SfingeApplicationException(1305);
		}
	
	}
    
    /**
     * Creates a new BO on every call, so no BO instance is reused across requests.
     */
    private BloqueioOrcamentarioBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
    	return new BloqueioOrcamentarioBO(sessionID,identificadorUnidadeGestora);
    }
    
}
