/*
 * Remote entry point that turns an Entrada request into a call on EstornoEmpenhoBO, passing the
 * name "EstornoEmpenhoManager" to SfingeManager. process dispatches on the function string and
 * builds a new BO from the request's session ID and unit id for every call, so no DAO or session
 * state carries over between requests. It wraps the result in a RetornoOKEstornoEmpenho carrying a
 * return code. Exceptions from the BO propagate unchanged to the remote caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoEmpenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoEmpenho;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class EstornoEmpenhoImpl extends SfingeManager implements IRemoteManager {

    public EstornoEmpenhoImpl() throws RemoteException {
        super("EstornoEmpenhoManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        // A null function fails with NullPointerException at the first equals, before any
        // dispatch; an unrecognised name ends in code 1305.
        String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
        
        if (function.equals("SUB_PRI_LIST_ESTORNO_EMPENHO")) {
            RetornoOKEstornoEmpenho retorno = new RetornoOKEstornoEmpenho(5);
            // The idEmpenho parameter is read as a long; the reply carries code 5 and the list.
            retorno.setLstEstornoEmpenho(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstEstornoEmpenho(entrada.getParameterLong("idEmpenho")));
            return retorno;

        } else if (function.equals("SUB_INCLUIR_ESTORNO_EMPENHO")) {
            EstornoEmpenho estornoEmpenho = (EstornoEmpenho)entrada.getParameterObject("estornoEmpenho");
            // The same object handed to the BO is placed in the reply, so the caller gets back
            // whatever state the insert left on it.
            this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluiEstornoEmpenho(estornoEmpenho);
            RetornoOKEstornoEmpenho retorno = new RetornoOKEstornoEmpenho(5200);
            retorno.setEstornoEmpenho(estornoEmpenho);
            return retorno;
        
        } else if (function.equals("SUB_ALTERAR_ESTORNO_EMPENHO")) {
            EstornoEmpenho estornoEmpenho = (EstornoEmpenho)entrada.getParameterObject("estornoEmpenho");
            this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alteraEstornoEmpenho(estornoEmpenho);
            RetornoOKEstornoEmpenho retorno = new RetornoOKEstornoEmpenho(5201);
            retorno.setEstornoEmpenho(estornoEmpenho);
            return retorno;
        } else if (function.equals("SUB_REMOVER_ESTORNO_EMPENHO")) {
            // Only code 5203 is returned; the removed bean is not echoed back.
            this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).removeEstornoEmpenho((EstornoEmpenho)entrada.getParameterObject("estornoEmpenho"));
            return new RetornoOKEstornoEmpenho(5203);
       
        } else {
            throw new SfingeApplicationException(1305);
        }
    }

    /**
     * Each BO creates its own DAO on first use, so every request gets a separate one.
     */
    private EstornoEmpenhoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new EstornoEmpenhoBO(sessionID, identificadorUnidadeGestora);
    }
}
