/*
 * Serves remote requests for admission records. process reads the function name and unit id from
 * Entrada, creates a fresh AdmissaoNomeacaoBO for the request's session and unit, and calls the
 * matching BO operation. The result goes into a RetornoOKAdmissaoNomeacao whose constructor code
 * identifies the operation: list, insert, update or delete. An unrecognized function name raises
 * SfingeApplicationException 1305, and no state is kept between calls.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.admissaoNomeacao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class AdmissaoNomeacaoImpl extends SfingeManager implements IRemoteManager {
   
    public AdmissaoNomeacaoImpl() throws RemoteException {
        // The fixed name "AdmissaoNomeacaoManager" is handed to SfingeManager.
        super("AdmissaoNomeacaoManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        
        String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
        
        // function is compared with equals on the received value, so a null function name throws
        // NullPointerException before any branch is chosen.
        if(function.equals("SUB_LIST_ADMISSAO_NOMEACAO")) {
            
            RetornoOKAdmissaoNomeacao retorno = new RetornoOKAdmissaoNomeacao(5L);
            
            retorno.setLstAdmissaoNomeacao
                (getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).
                    getLstAdmissaoNomeacao());
            
            return retorno;        
        
        } else if(function.equals("SUB_INCLUIR_ADMISSAO_NOMEACAO")){
            
            RetornoOKAdmissaoNomeacao retorno = new RetornoOKAdmissaoNomeacao(4501L);
            
            // Insert and update both need the admission and its AtoPessoal, read from the
            // parameters "admissaoNomeacao" and "atoPessoal"; a parameter of another type fails
            // the cast with ClassCastException.
            retorno.setAdmissaoNomeacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).
                incluirAdmissaoNomeacao( (AdmissaoNomeacao) entrada.getParameterObject("admissaoNomeacao"),
                                         (AtoPessoal) entrada.getParameterObject("atoPessoal") )
            );
            
            return retorno;                 
        
        } else if(function.equals("SUB_ALTERAR_ADMISSAO_NOMEACAO")) {
            
            RetornoOKAdmissaoNomeacao retorno = new RetornoOKAdmissaoNomeacao(4502L);
            
            retorno.setAdmissaoNomeacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).
                alterarAdmissaoNomeacao( (AdmissaoNomeacao) entrada.getParameterObject("admissaoNomeacao"),
                                         (AtoPessoal) entrada.getParameterObject("atoPessoal") )
            );
            
            return retorno;              
        
        } else if(function.equals("SUB_EXCLUIR_ADMISSAO_NOMEACAO")) {
            
            RetornoOKAdmissaoNomeacao retorno = new RetornoOKAdmissaoNomeacao(4503L);
            
            // Delete passes only the admission, and whatever the BO returns is placed in the
            // reply.
            retorno.setAdmissaoNomeacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).
                excluirAdmissaoNomeacao( (AdmissaoNomeacao) entrada.getParameterObject("admissaoNomeacao"))
            );
            
            return retorno;              
        
        } else
            
            throw new SfingeApplicationException(1305L);
    }
    
    /**
     * A new BO per call keeps each request bound to its own session id and unit, with nothing
     * shared between requests.
     */
    private AdmissaoNomeacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) { 
        
        return new AdmissaoNomeacaoBO(sessionID,identificadorUnidadeGestora);
    }   
}
