package br.gov.sc.tce.esfinge.model.application.atoPessoal.reenquadramento;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Reenquadramento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKReenquadramento;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Implementa um RMI Server para a classe de Reenquadramento
 * 
 */
public class ReenquadramentoImpl extends SfingeManager implements IRemoteManager {

    /**
     * Construtor do RMI Server para a classe de Reenquadramento
     * @throws RemoteException 
     */
    public ReenquadramentoImpl() throws RemoteException {
        super("ReenquadramentoManager");
    }

    /**
     * Processa o pedido de operação enviado pelo controller do cliente
     * @param Entrada  Objeto com os dados de entrada recibidos do cliente
     * @return RetornoOK Objeto com o resultado da operação
     * @throws RemoteException
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     * @throws SfingeHibernateException 
     */
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        
        String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
        
        // Processar a ação solicitada e gerar o retorno
     
        // Listar os Reenquadramento
        if (function.equals("SUB_LIST_PRI_REENQUADRAMENTO")) {
            
            // Obter o retorno de Reenquadramento a partir do BO
            RetornoOKReenquadramento retorno = new RetornoOKReenquadramento(5);
            retorno.setLstReenquadramento(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstReenquadramento());
            
            // Retornar
            return retorno;
        } 
        // Incluir um Reenquadramento
        if (function.equals("SUB_INCLUIR_REENQUADRAMENTO")) {            
            // Obter o Reenquadramento a partir da Entrada
            Reenquadramento reenquadramento = (Reenquadramento) entrada.getParameterObject("reenquadramento");
                        
            // Incluir o Reenquadramento
            this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluiReenquadramento(reenquadramento);            
            
            // Retornar um objeto com o resultado da operação
            RetornoOKReenquadramento retorno = new RetornoOKReenquadramento(1566);
            retorno.setReenquadramento(reenquadramento);
            
            return retorno;
        }
        
        // Alterar um Reenquadramento
        if (function.equals("SUB_ALTERAR_REENQUADRAMENTO")) {            
            // Obter o reenquadramento a partir da Entrada
            Reenquadramento reenquadramento = (Reenquadramento) entrada.getParameterObject("reenquadramento");
                        
            // Alterar o Reenquadramento
            this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alteraReenquadramento(reenquadramento);            
            
            // Retornar um objeto com o resultado da operação
            RetornoOKReenquadramento retorno = new RetornoOKReenquadramento(1593);
            retorno.setReenquadramento(reenquadramento);
            
            return retorno;
        }
        
        // Remover um Reenquadramento
        if (function.equals("SUB_REMOVER_REENQUADRAMENTO")) {
            this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).removeReenquadramento((Reenquadramento)entrada.getParameterObject("reenquadramento"));
            return new RetornoOKReenquadramento(1594);
        }    
        
        // Métodos Inválidos
        throw new SfingeApplicationException(1305);
       
    }
    
    
    /**
     * Obter um objeto do BO
     * 
     * @param String sessionID Identificador da sessão
     * @return ReenquadramentoBO
     */
    private ReenquadramentoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new ReenquadramentoBO(sessionID, identificadorUnidadeGestora);
    }
}
