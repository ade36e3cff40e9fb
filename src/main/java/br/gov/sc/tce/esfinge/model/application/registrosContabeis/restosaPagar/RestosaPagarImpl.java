/*
 * Dispatches each remote Entrada by its function string to a RestosaPagarBO. The three list
 * functions and the relationship count run first and return at once. Every other function reads
 * the record stored under "saveObject" and includes, alters or deletes it, choosing the return
 * code by whether the record has an empenho. Only calls made inside the later try block have a
 * SfingeValidateException turned into a SfingeApplicationException carrying the same error code.
 * An unrecognised function ends with code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.RestosapagarRetornoOk;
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

public class RestosaPagarImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Null until the first call to process; it is then cached for the life of this manager
	 * instance.
	 */
	private RestosaPagarBO restosaPagarBO = null;

	private RestosaPagarBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		// Only the first call's sessionID and gestora are used. Later calls reuse the cached BO
		// even if they pass different values.
		if (restosaPagarBO == null)
			restosaPagarBO = new RestosaPagarBO(sessionID,
					identificadorUnidadeGestora);
		return restosaPagarBO;
	}

	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		int identificadorUnidadeGestora = entrada
				.getIdentificadorUnidadeGestora();
		// Each list function wraps the list returned by the BO in a ListTableRetornoOK.
		if (entrada.getFunction()
				.equals("SUB_LIST_RESTOS_A_PAGAR")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora).getListRestosapagar();
			retorno.setListResults(list);
			return retorno;
		} else if (entrada.getFunction().equals(
				"SUB_LIST_RESTOS_A_PAGAR_A")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora).getListRestosapagarA();
			retorno.setListResults(list);
			return retorno;
		} else if (entrada.getFunction().equals(
				"SUB_LIST_RESTOS_A_PAGAR_B")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora).getListRestosapagarB();
			retorno.setListResults(list);
			return retorno;
		} else if (entrada.getFunction().equals(
				"SUB_MAP_RELACIONAMENTO_RESTOSAPAGAR")) {
			// Reads the record under "restos", not "saveObject", and returns the BO's relationship
			// count inside a RestosapagarRetornoOk built with code 5.
			RestosAPagar restos = (RestosAPagar) entrada
					.getParameterObject("restos");
			RestosapagarRetornoOk retorno = new RestosapagarRetornoOk(5L);
			retorno
					.setRelacionamento(getNewInstanceBO(entrada.getSessionID(),
							identificadorUnidadeGestora).countRelacionamentos(
							restos));
			return retorno;
		}
		try {
			RestosapagarRetornoOk retornoOk = null;

			// This is read before the function is checked, and getEmpenho is called on it below,
			// so every mutating function needs a "saveObject" parameter.
			RestosAPagar restosapagar = (RestosAPagar) entrada
					.getParameterObject("saveObject");

			if (entrada.getFunction().equals(
					"SUB_RESTOS_A_PAGAR_INCLUIR")) {
				// Including a record without an empenho returns code 1665, and with one returns
				// code 20700. Alter and delete follow the same split with their own codes.
				if (restosapagar.getEmpenho() == null) {
					retornoOk = new RestosapagarRetornoOk(1665L);
				} else {
					retornoOk = new RestosapagarRetornoOk(20700L);
				}
				// Include and alter both go through saveProcess and differ only in the second
				// argument: 2 here, 0 for alter.
				getNewInstanceBO(entrada.getSessionID(),
						identificadorUnidadeGestora).saveProcess(restosapagar,
						2);
				retornoOk.setObject(restosapagar);
				return retornoOk;
			} else if (entrada.getFunction().equals(
					"SUB_RESTOS_A_PAGAR_ALTERAR")) {
				if (restosapagar.getEmpenho() == null) {
					retornoOk = new RestosapagarRetornoOk(1666L);
				} else {
					retornoOk = new RestosapagarRetornoOk(20710L);
				}
				getNewInstanceBO(entrada.getSessionID(),
						identificadorUnidadeGestora).saveProcess(restosapagar,
						0);
				retornoOk.setObject(restosapagar);
				return retornoOk;

			} else if (entrada.getFunction().equals(
					"SUB_RESTOS_A_PAGAR_EXCLUIR")) {
				if (restosapagar.getEmpenho() == null) {
					retornoOk = new RestosapagarRetornoOk(1667L);
				} else {
					retornoOk = new RestosapagarRetornoOk(20720L);
				}
				getNewInstanceBO(entrada.getSessionID(),
						identificadorUnidadeGestora)
						.deleteProcess(restosapagar);
				// A delete returns only the code, with no object attached.
				retornoOk.setObject(null);
				return retornoOk;
			} else if (entrada.getFunction().equals(
					"SUB_RESTOS_A_PAGAR_EXCLUIR_A")) {
				// Uses the same codes as SUB_RESTOS_A_PAGAR_EXCLUIR but deletes through
				// deleteProcessA.
				if (restosapagar.getEmpenho() == null) {
					retornoOk = new RestosapagarRetornoOk(1667L);
				} else {
					retornoOk = new RestosapagarRetornoOk(20720L);
				}
				getNewInstanceBO(entrada.getSessionID(),
						identificadorUnidadeGestora)
						.deleteProcessA(restosapagar);
				retornoOk.setObject(null);
				return retornoOk;
			} else {
				// Reached for any function not matched above. It is not a SfingeValidateException,
				// so it leaves the try unchanged.
				throw new SfingeApplicationException(1305L);
			}
		} catch (SfingeValidateException ex) {
			// Keeps only the error code; the original exception is not attached to the new one.
			throw new SfingeApplicationException(ex.getErrorCode());
		}
	}

	/**
	 * Passes the manager name "RestosaPagarManager" to SfingeManager.
	 */
	public RestosaPagarImpl() throws RemoteException {
		super("RestosaPagarManager");
	}
}
