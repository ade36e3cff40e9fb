package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoContaContabil;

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
 * Remote manager for accounting-account types: process accepts only the
 * SUB_LIST_TIPO_CONTA_CONTABIL function, asks the BO for the list and wraps it in a
 * ListTableRetornoOK; any other function name raises SfingeApplicationException 1305.
 */
public class TipoContaContabilImpl extends SfingeManager implements IRemoteManager{

    public TipoContaContabilImpl() throws RemoteException {
		super("TipoContaContabilManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
	    // The function name is compared exactly, case included; a null name throws
	    // NullPointerException before any BO is built.
	    if (entrada.getFunction().equals("SUB_LIST_TIPO_CONTA_CONTABIL")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List tipoPessoa = getNewInstanceBO(entrada.getSessionID()).getListTipoContaContabil();
			retorno.setListResults(tipoPessoa);
			return retorno;
		}
		throw new SfingeApplicationException(1305);
	}

	/**
	 * Held per manager instance, so every request handled by this object shares one BO, built with
	 * the session ID of the first request.
	 */
	private TipoContaContabilBO  tipoContaContabilBO =null;
	/**
	 * retorna a Instancia de TipoContaContabilBO, criando-a no primeiro uso
	 */
	private TipoContaContabilBO getNewInstanceBO(String sessionID) {
	    if(tipoContaContabilBO == null){
            tipoContaContabilBO = new TipoContaContabilBO(sessionID);
        }
		return tipoContaContabilBO;
	}
}
