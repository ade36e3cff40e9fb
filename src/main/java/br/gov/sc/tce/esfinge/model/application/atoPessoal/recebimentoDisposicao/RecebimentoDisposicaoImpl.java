/*
 * Serves remote requests for RecebimentoDisposicao by reading the function name from an Entrada
 * and routing it to a fresh RecebimentoDisposicaoBO built with the request's session ID and unit
 * ID. Successful calls return a RetornoOkRecebimentoDisposicao carrying a fixed result code and,
 * where there is one, the saved bean or the list. Exceptions from the business object pass
 * straight out to the caller.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.recebimentoDisposicao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RecebimentoDisposicao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOkRecebimentoDisposicao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class RecebimentoDisposicaoImpl extends SfingeManager implements IRemoteManager {
	
    public RecebimentoDisposicaoImpl() throws RemoteException {
        super("RecebimentoDisposicaoManager");
    }
    
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        
        // The function name must be non-null, since each branch calls equals on it.
        String function = entrada.getFunction();
        
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
        
        if (function.equals("SUB_INCLUIR_RECEBIMENTO_DISPOSICAO")) {
            
            // The bean is read from the parameter named recebimentoDisposicao, and the same object
            // that was saved is returned with code 3600.
            RecebimentoDisposicao recebimentoDisposicao = (RecebimentoDisposicao) entrada
                    .getParameterObject("recebimentoDisposicao");
            
            getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
                    .incluiRecebimentoDisposicao(recebimentoDisposicao);
            
            RetornoOkRecebimentoDisposicao retorno = new RetornoOkRecebimentoDisposicao(3600L);
            retorno.setRecebimentoDisposicao(recebimentoDisposicao);
            return retorno;
            
        } else if (function.equals("SUB_ALTERAR_RECEBIMENTO_DISPOSICAO")) {
            
            RecebimentoDisposicao recebimentoDisposicao = (RecebimentoDisposicao) entrada
                    .getParameterObject("recebimentoDisposicao");
            // An update returns code 3607 with the changed bean.
            getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
                    .alteraRecebimentoDisposicao(recebimentoDisposicao);
            
            RetornoOkRecebimentoDisposicao retorno = new RetornoOkRecebimentoDisposicao(3607L);
            retorno.setRecebimentoDisposicao(recebimentoDisposicao);
            return retorno;
            
        } else if (function.equals("SUB_REMOVER_RECEBIMENTO_DISPOSICAO")) {
            
            // Only the bean's id is used for removal, and the reply carries code 3608 without any
            // bean.
            getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
                    .removeRecebimentoDisposicao(
                            (RecebimentoDisposicao) entrada.getParameterObject("recebimentoDisposicao"));
            return new RetornoOkRecebimentoDisposicao(3608L);
            
        } else if (function.equals("SUB_PRI_LIST_RECEBIMENTO_DISPOSICAO")) {
            
            // Listing returns code 5 and every record of the unit.
            RetornoOkRecebimentoDisposicao retorno = new RetornoOkRecebimentoDisposicao(5L);
            retorno.setLstRecebimentoDisposicao(getNewInstanceBO(entrada.getSessionID(),
                    identificadorUnidadeGestora).getListRecebimentoDisposicao());
            return retorno;
        }
        // Any function name not matched above ends here with exception 1305.
        throw new SfingeApplicationException(1305L);
    }
    
    /**
     * A new business object per request, so no DAO or session state carries over between calls.
     */
    private RecebimentoDisposicaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new RecebimentoDisposicaoBO(sessionID, identificadorUnidadeGestora);
    }
    
}
