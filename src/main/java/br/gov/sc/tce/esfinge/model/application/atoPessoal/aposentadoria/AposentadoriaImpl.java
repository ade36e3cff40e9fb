/*
 * Receives remote requests for aposentadoria operations and chooses what to do by the function
 * name carried in the Entrada. Every branch builds a fresh AposentadoriaBO from the request's
 * session ID and unidade gestora, calls one of its methods and wraps the result in a RetornoOK
 * subtype: ListTableRetornoOK for the per-servidor lists, RetornoOKAposentadoria for everything
 * else. Insert, alter and delete each pass the same pair of parameters, the Aposentadoria and its
 * AtoPessoal, and return an Aposentadoria. Function names that match no branch end in
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.aposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAposentadoria;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

/**
 * 
 * Implementação remota do EJB de Aposentadoria, que recebe a chamada de 
 * todas as operações. 
 * 
 */

public class AposentadoriaImpl extends SfingeManager implements IRemoteManager {
    
    /**
     * Construtor padrão do EJB
     * 
     * @throws RemoteException
     */
    public AposentadoriaImpl() throws RemoteException {
        super("AposentadoriaManager");
    }
    
    /**
     * Implementação do seletor de operações e da chamada aos métodos típicos
     * de Entidade
     */
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        
        // Function names are matched with equals on this value, so a null name throws
        // NullPointerException at the first comparison instead of reaching the 1305 branch.
        String function = entrada.getFunction();
        // The unit is read once here and given to each new BO, so the BO methods called below
        // never receive it as an argument.
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
           
        if (function.equals("SUB_PRI_LIST_APOSENTADORIA")) {
            
            RetornoOKAposentadoria retorno = new RetornoOKAposentadoria(5L);
            
            retorno.setLstAposentadoria(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getAposentadoriaAll());
            
            return retorno;
            
        } else if (function.equals("SUB_LIST_APOSENTADORIA")) {
            
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            
            // The servidor id travels as the parameter named idServidor; this branch and the one
            // for SUB_LIST_APOSENTADORIA_ALT differ only in which BO method they call.
            List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstAposentadoriaServidor(entrada.getParameterLong("idServidor"));
            
            retorno.setListResults(list);
            
            return retorno;
            
        } else if (function.equals("SUB_LIST_APOSENTADORIA_ALT")) {
            
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            
            List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstAposentadoriaServidorAlt(entrada.getParameterLong("idServidor"));
            
            retorno.setListResults(list);
            
            return retorno;
            
        } else if (function.equals("SUB_INCLUIR_APOSENTADORIA")) {
            
            RetornoOKAposentadoria retorno = new RetornoOKAposentadoria(3414L);
            
            // Both parameter objects are cast directly, so a missing entry reaches the BO as null
            // and a value of another type fails with ClassCastException.
            retorno.setAposentadoria(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirAposentadoria((Aposentadoria) entrada.getParameterObject("aposentadoria"),
                    (AtoPessoal) entrada.getParameterObject("atoPessoal")));
            
            return retorno;
            
        } else if (function.equals("SUB_ALTERAR_APOSENTADORIA")) {
            
            RetornoOKAposentadoria retorno = new RetornoOKAposentadoria(3415L);
            
            retorno.setAposentadoria(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarAposentadoria(
                    (Aposentadoria) entrada.getParameterObject("aposentadoria"), (AtoPessoal) entrada.getParameterObject("atoPessoal")));
            
            return retorno;
            
        } else if (function.equals("SUB_EXCLUIR_APOSENTADORIA")) {
            
            RetornoOKAposentadoria retorno = new RetornoOKAposentadoria(3416L);
            
            // Deletion also places an Aposentadoria on the response, taking the same two
            // parameters as insert and alter.
            retorno.setAposentadoria(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirAposentadoria(
                    (Aposentadoria) entrada.getParameterObject("aposentadoria"), (AtoPessoal) entrada.getParameterObject("atoPessoal")));
            
            return retorno;
            
        } else if (function.equals("SUB_MAP_RELACIONAMENTO_APOSENTADORIA")) {
            
            // This branch reads the key "Aposentadoria" with a capital A, unlike the lowercase
            // "aposentadoria" used by the other branches, so callers must use this exact spelling.
            Aposentadoria aposentadoria = (Aposentadoria) entrada.getParameterObject("Aposentadoria");
            
            RetornoOKAposentadoria retorno = new RetornoOKAposentadoria(5L);
            
            retorno.setRelacionamentoAposentadoria(
            			this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(aposentadoria));
            
            return retorno;
            
        } else {
            
            // Reached for any function name not listed above.
            throw new SfingeApplicationException(1305L);
            
        }
    }
    
    /**
     * Método que retorna uma nova instancia do AposentadoriaBO
     * 
     * @param sessionID
     * @param identificadorUnidadeGestora
     * @return AposentadoriaBO
     */
    private AposentadoriaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        // A new BO is built for every call and none is cached, so this class keeps no state
        // between requests.
        return new AposentadoriaBO(sessionID, identificadorUnidadeGestora);
    }
}
