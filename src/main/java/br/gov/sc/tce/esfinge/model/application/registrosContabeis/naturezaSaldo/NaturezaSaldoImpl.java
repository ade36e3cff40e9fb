/*
 * Remote manager registered as NaturezaSaldoManager that answers requests by function name. Only
 * SUB_LIST_NATUREZA_SALDO is handled: it asks a NaturezaSaldoBO for the competence-filtered list
 * and wraps it in a ListTableRetornoOK. Any other function raises SfingeApplicationException with
 * code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.naturezaSaldo;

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

@SuppressWarnings("unchecked")
public class NaturezaSaldoImpl extends SfingeManager implements IRemoteManager
{

    public NaturezaSaldoImpl() throws RemoteException
    {
        super("NaturezaSaldoManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException,
    SfingeApplicationException,
    SfingeBusinessException,
    SfingeHibernateException
    {
        //Verifica qual a função
        if (entrada.getFunction().equals("SUB_LIST_NATUREZA_SALDO"))
        {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // Holds the NaturezaSaldo beans returned by the BO, passed to the reply unchanged.
            List tipoPessoa = (List)this.getNewInstanceBO(entrada.getSessionID()).getListNaturezaSaldo();
            retorno.setListResults(tipoPessoa);
            return retorno;
        }

        throw new SfingeApplicationException(1305L);
    }

    /*******************************************************
    * Método que instancia ou retorna a instância do objeto
    * @return NaturezaSaldoBO
    *******************************************************
    */
    private NaturezaSaldoBO getNewInstanceBO(String sessionID)
    {
        // The BO is created on the first request with that request's session ID. Every later
        // request reuses this same instance, built with the first session ID.
        if (naturezaSaldoBO == null)
           naturezaSaldoBO = new NaturezaSaldoBO(sessionID);
        return naturezaSaldoBO;
    }

    /**********************************
    * Instância do BO
    **********************************
    */
    private NaturezaSaldoBO naturezaSaldoBO = null;

}
