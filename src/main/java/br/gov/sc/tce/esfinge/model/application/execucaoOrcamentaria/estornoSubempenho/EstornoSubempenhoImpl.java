/*
 * Serves as the remote entry point for EstornoSubempenho operations. It reads the function name
 * from Entrada and dispatches to a list, include, alter or remove call on a new
 * EstornoSubempenhoBO. That BO is bound to the request's session ID and unit. Each branch returns
 * a RetornoOKEstornoSubempenho with a fixed code, and include and alter also return the bean that
 * was submitted.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoSubempenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoSubempenho;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class EstornoSubempenhoImpl extends SfingeManager implements IRemoteManager {

	public EstornoSubempenhoImpl() throws RemoteException {
		super("EstornoSubempenhoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada)
			throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		// The list branch reads the Subempenho id from the parameter "idSubempenho" and puts the
		// resulting list into the return object.
		if (function.equals("SUB_PRI_LIST_ESTORNO_SUBEMPENHO")) {
			RetornoOKEstornoSubempenho retorno = new RetornoOKEstornoSubempenho( 5L);
			retorno.setLstEstornoSubempenho(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstEstornoSubempenho(entrada.getParameterLong("idSubempenho")));
			return retorno;
		} else if (function.equals("SUB_INCLUIR_ESTORNO_SUB_EMPENHO")) {
			EstornoSubempenho estornoSubempenho = (EstornoSubempenho) entrada.getParameterObject("estornoSubempenho");
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluiEstornoSubempenho(estornoSubempenho);
			// The return carries the same bean object that was handed to the BO for saving.
			RetornoOKEstornoSubempenho retorno = new RetornoOKEstornoSubempenho(5209L);
			retorno.setEstornoSubempenho(estornoSubempenho);
			return retorno;
		} else if (function.equals("SUB_ALTERAR_ESTORNO_SUB_EMPENHO")) {
			EstornoSubempenho estornoSubempenho = (EstornoSubempenho) entrada.getParameterObject("estornoSubempenho");
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alteraEstornoSubempenho(estornoSubempenho);
			RetornoOKEstornoSubempenho retorno = new RetornoOKEstornoSubempenho( 5210L);
			retorno.setEstornoSubempenho(estornoSubempenho);
			return retorno;
		} else if (function.equals("SUB_REMOVER_ESTORNO_SUB_EMPENHO")) {
			// Passes isCommit as true, so the BO commits, rolls back on failure and closes the
			// session itself.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).removeEstornoSubempenho((EstornoSubempenho) entrada.getParameterObject("estornoSubempenho"), true);
			return new RetornoOKEstornoSubempenho(5211L);
		} else {
			// Any function name that is not recognised is rejected with code 1305.
			throw new SfingeApplicationException(1305L);
		}
	}

	/**
	 * A new BO per request means the lazily created DAO and its session are not reused from one
	 * request to the next.
	 */
	private EstornoSubempenhoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new EstornoSubempenhoBO(sessionID, identificadorUnidadeGestora);
	}
}
