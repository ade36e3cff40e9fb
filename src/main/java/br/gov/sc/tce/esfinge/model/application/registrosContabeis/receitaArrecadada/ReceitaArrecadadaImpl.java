/*
 * Handles remote requests for ReceitaArrecadada by choosing an action on a ReceitaArrecadadaBO
 * from the Entrada function string. A list request returns a ListTableRetornoOK. Include, change
 * and delete requests take the record from parameter receitaArrecadada and answer with a
 * ReceitaarrecadadaRetornoOk that carries a message code. The BO is created on first use and kept
 * in a field for later requests, and BO validation failures reach the caller as
 * SfingeApplicationException with the same code.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.receitaArrecadada;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ReceitaArrecadada;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.ReceitaarrecadadaRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class ReceitaArrecadadaImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Creates the BO only on the first call. Later calls return that same instance, even when
	 * sessionID or identificadorUnidadeGestora differ from the first call.
	 */
	private ReceitaArrecadadaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		if (receitaArrecadadaBO == null) {
			receitaArrecadadaBO = new ReceitaArrecadadaBO(sessionID, identificadorUnidadeGestora);
		}

		return receitaArrecadadaBO;
	}

	@Override
	public RetornoOK process(Entrada entrada) 
		throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		// Checked before the record parameter is read, because listing needs only the unit.
		if (entrada.getFunction().equals("SUB_LIST_RECEITA_ARRECADADA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();

			List receitaArrecada = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListReceitaArrecadada();
			retorno.setListResults(receitaArrecada);
			return retorno;
		}
		try {
			ReceitaarrecadadaRetornoOk ok = null;
			ReceitaArrecadada receitaarrecadada = (ReceitaArrecadada) entrada.getParameterObject("receitaArrecadada");

			if (entrada.getFunction().equals("SUB_RECEITA_ARRECADADA_INCLUIR")) {
				ok = new ReceitaarrecadadaRetornoOk(20440L);
				// 2: insert mode
				getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(receitaarrecadada, 2);
				// The reply holds the same object that was passed to saveProcess, so any change
				// saveProcess makes to it reaches the caller.
				ok.setReceitaarrecadada(receitaarrecadada);
				return ok;
			} else if (entrada.getFunction().equals("SUB_RECEITA_ARRECADADA_ALTERAR")) {
				ok = new ReceitaarrecadadaRetornoOk(20450L);
				// 0: update mode
				getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(receitaarrecadada, 0);
				ok.setReceitaarrecadada(receitaarrecadada);
				return ok;
			} else if (entrada.getFunction().equals("SUB_RECEITA_ARRECADADA_EXCLUIR")) {
				ok = new ReceitaarrecadadaRetornoOk(20460L);
				getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).deleteProcess(receitaarrecadada);
				// After deletion the reply carries no record, only code 20460.
				ok.setReceitaarrecadada(null);
				return ok;
			}
			else {
				// Any other function name ends here with code 1305.
				throw new SfingeApplicationException(1305L);
			}
			
		} catch (SfingeValidateException e) {
			// Only the error code of the validation failure is carried into the application
			// exception.
			throw new SfingeApplicationException(e.getErrorCode());
		} 
	}

	/**
	 * Passes its manager name to SfingeManager.
	 */
	public ReceitaArrecadadaImpl() throws RemoteException {
		super("ReceitaArrecadadaManager");
	}

	/**
	 * Shared by every process call on this instance; it stays null until getNewInstanceBO first
	 * runs.
	 */
	private ReceitaArrecadadaBO receitaArrecadadaBO = null;
}
