/*
 * Remote entry point that turns an Entrada request into a query on AtualizacaoCargoBO and wraps
 * the resulting list in a RetornoOKAtualizacaoCargo. process picks the query from the request's
 * function name. Each call builds a fresh BO from the request's session id and unit id, so the
 * BO's cached DAOs live only for that request.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class AtualizacaoCargoImpl extends SfingeManager implements IRemoteManager
{
    /**
     * Cria o objeto referente a entidade de atualização de cargo
     * @throws RemoteException 
     */
    public AtualizacaoCargoImpl() throws RemoteException
    {
        super("AtualizacaoCargoManager");
    }
    
    /**
      * processa as atualizações do cargo
      * @param entrada dados da requisição
      * @return retorno com a lista de atualizações do cargo
      * @throws RemoteException
      * @throws SfingeApplicationException
      * @throws SfingeBusinessException
      * @throws SfingeHibernateException
     */
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
    {
        // A null function name throws NullPointerException at the first equals.
        String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        if (function.equals("SUB_LIST_PRI_ATUALIZACAO_CARGO"))
        {
           
            // Both branches read the same parameter name; in this branch it is matched against the
            // cargo column, in the other against the record id.
            long idAtualizacaoCargo = entrada.getParameterLong("idAtualizacaoCargo");
           
            RetornoOKAtualizacaoCargo retorno = new RetornoOKAtualizacaoCargo(5);
            
            retorno.setLstAtualizacaoCargo((getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getLstAtualizacaoCargo(idAtualizacaoCargo)));
           
            return retorno;
        }
        else if (function.equals("SUB_LIST_ATUALIZACAO_CARGO"))
        {
            long idAtualizacaoCargo = entrada.getParameterLong("idAtualizacaoCargo");
            
            RetornoOKAtualizacaoCargo retorno = new RetornoOKAtualizacaoCargo(5);
            
            retorno.setLstAtualizacaoCargo((getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getAtualizacaoCargo(idAtualizacaoCargo)));
            
            return retorno;
        }

        // Any other function name is rejected with code 1305 rather than given an empty result.
        throw new SfingeApplicationException(1305);
    }
    
    /**
     * retornar o objeto referente a lógica de negocio da atualizaçao de cargo
     * @param sessionID
     * @param identificadorUnidadeGestora
     * @return nova instância de AtualizacaoCargoBO
     */
    private AtualizacaoCargoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
    {
        // A new BO on every call, so this manager shares no BO state between requests.
        return new AtualizacaoCargoBO(sessionID, identificadorUnidadeGestora);
    }
}
