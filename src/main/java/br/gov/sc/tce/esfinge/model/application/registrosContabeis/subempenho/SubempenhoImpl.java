/*
 * Remote manager that answers SUB_LIST_SUBEMPENHO_UG. process reads the session ID, the management
 * unit and an Empenho parameter from the Entrada. It asks a SubempenhoBO for that Empenho's
 * subempenhos and returns them inside a ListTableRetornoOK. Any other function name ends in error
 * 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.subempenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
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

public class SubempenhoImpl extends SfingeManager implements IRemoteManager {

    private SubempenhoBO subempenhoBO = null;

    /**
     * Only the first BO is built. Later calls get that same BO even when they pass a different
     * session ID or management unit, so one instance of this manager keeps the first values it was
     * given.
     */
    private SubempenhoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        if (subempenhoBO == null) {
            subempenhoBO = new SubempenhoBO(sessionID, identificadorUnidadeGestora);   
        }
        return subempenhoBO;
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        // equals is called on the function name itself, so an Entrada with no function name fails
        // here with NullPointerException.
        if (entrada.getFunction().equals("SUB_LIST_SUBEMPENHO_UG")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            
            // The cast expects an Empenho under the key "empenho". A value of another type throws
            // ClassCastException.
            Empenho empenho = (Empenho) entrada.getParameterObject("empenho");
            List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListSubempenho(empenho);
            retorno.setListResults(list);
                
            return retorno;  
        } 
              
        // Every function name other than the one above reaches this line.
        throw new SfingeApplicationException(1305L);
    }

    public SubempenhoImpl() throws RemoteException {
        super("SubempenhoUGManager");
    }

    
}
