package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoDivida;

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
 * Remote manager for debt types: process answers only SUB_LIST_TIPO_DIVIDA, passing the request's
 * session ID and managing-unit identifier to the BO and returning its list inside a
 * ListTableRetornoOK; other function names raise SfingeApplicationException 1305.
 */
public class TipoDividaImpl extends SfingeManager implements IRemoteManager{

    public TipoDividaImpl() throws RemoteException {
		super("TipoDividaManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
	    if (entrada.getFunction().equals("SUB_LIST_TIPO_DIVIDA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// getListTipoDivida closes the BO's Hibernate session before returning, even when it
			// throws.
			List list = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListTipoDivida();
			retorno.setListResults(list);
			return retorno;
		}
		throw new SfingeApplicationException(1305);
	}

	/**
	 * One BO per manager instance: the session ID and managing-unit identifier of the first
	 * request are the ones it keeps for all later requests.
	 */
	private TipoDividaBO  tipoDividaBO =null;
	/**
	 * retorna a Instancia de TipoDividaBO, criando-a no primeiro uso
	 */
	private TipoDividaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
	    if(tipoDividaBO == null){
            tipoDividaBO = new TipoDividaBO(sessionID, identificadorUnidadeGestora);
        }
		return tipoDividaBO;
	}
}
