/*
 * Remote entry point that answers SUB_LIST_TIPO_MOVIMENTO_BENS with the tipos de movimentação de
 * bens for the session, wrapped in a ListTableRetornoOK. process checks the function name, gets a
 * TipoMovimentoBenslBO cached on this manager, and returns its getListMovimentoBens result as the
 * table rows.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoMovimentoBens;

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
 * Tipo de movimentação de bens
 */
public class TipoMovimentoBensImpl extends SfingeManager implements IRemoteManager {
	/**
	 * Construtor.
	 * 
	 * @throws RemoteException
	 */
	public TipoMovimentoBensImpl() throws RemoteException {
		// Registers this manager under the name TipoMovimentoBensManager.
		super("TipoMovimentoBensManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Only this exact function name is handled; any other name ends in error 1305.
		if (entrada.getFunction().equals("SUB_LIST_TIPO_MOVIMENTO_BENS")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The variable name does not matter here: the list holds whatever getListMovimentoBens
			// returns and goes into the result as is.
			List tipoPessoa = getNewInstanceBO(entrada.getSessionID()).getListMovimentoBens();
			retorno.setListResults(tipoPessoa);
			return retorno;
		} else 
		throw new SfingeApplicationException(1305L);	
	}
	/**
	 * Retorna uma instância do TipoMovimentoBenslBO
	 * 
	 * @param sessionID
	 * @return TipoMovimentoBenslBO
	 */
	private TipoMovimentoBenslBO getNewInstanceBO(String sessionID) {
		// Built only when no BO exists yet, so the first request's session ID stays in it for
		// every later call on this manager.
		if (tipoMovimentoBenslBO == null) {
			tipoMovimentoBenslBO = new TipoMovimentoBenslBO(sessionID);
		}
		return tipoMovimentoBenslBO;
	}
	private TipoMovimentoBenslBO tipoMovimentoBenslBO = null;
}
