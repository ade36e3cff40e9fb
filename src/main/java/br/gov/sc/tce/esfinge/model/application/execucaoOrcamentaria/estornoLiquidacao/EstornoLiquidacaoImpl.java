/*
 * Remote entry point for EstornoLiquidacao operations: process reads the function name from the
 * Entrada and sends the call to a new EstornoLiquidacaoBO built from the request's session id and
 * unidade gestora. The BO's result is placed in a RetornoOKEstornoLiquidacao created with the code
 * for that operation. An unknown function name fails with error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoLiquidacao;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * IMPL correspondente a entidade EstornoLiquidacao
 * 
 * 
 */
public class EstornoLiquidacaoImpl extends SfingeManager implements IRemoteManager {
	
	public EstornoLiquidacaoImpl() throws RemoteException{
		super("EstornoLiquidacaoManager");
	}
	
	/**
	 * 
	 * @param entrada parâmetros normais do Sfinge (sessionID e identificadorUnidadeGestora), 
	 * além de parâmetros específicos e a função que é executada.
	 * @return RetornoOK
	 * @exception RemoteException <br>
	 * 			  SfingeApplicationException <br>
	 *            SfingeBusinessException <br>
	 *            SfingeHibernateException <br>
	 *            Exceções capturadas pelo Esfinge
	 */
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The function name must be non-null, since it is compared with equals; names must match
		// the constants exactly.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_INCLUIR_ESTORNO_LIQUIDACAO")) {
			// The number passed to the return object is the code reported for a successful
			// inclusion; each branch uses its own code.
			RetornoOKEstornoLiquidacao retorno = new RetornoOKEstornoLiquidacao(2549);
			retorno.setEstornoLiquidacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.incluirEstornoLiquidacao((EstornoLiquidacao) entrada.getParameterObject("estornoLiquidacao"), 
											(Liquidacao) entrada.getParameterObject("liquidacao")));
			return retorno;
		} else if (function.equals("SUB_EXCLUIR_ESTORNO_LIQUIDACAO")) {
			// Exclusion needs only the bean; the returned value is the same bean that was sent in.
			RetornoOKEstornoLiquidacao retorno = new RetornoOKEstornoLiquidacao(2551);
			retorno.setEstornoLiquidacao( getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.excluirEstornoLiquidacao((EstornoLiquidacao) entrada.getParameterObject("estornoLiquidacao"))); 	
			return retorno;
		} else if (function.equals("SUB_ALTERAR_ESTORNO_LIQUIDACAO")) {
			RetornoOKEstornoLiquidacao retorno = new RetornoOKEstornoLiquidacao(2550);
			retorno.setEstornoLiquidacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.alterarEstornoLiquidacao((EstornoLiquidacao) entrada.getParameterObject("estornoLiquidacao"), 
											(Liquidacao) entrada.getParameterObject("liquidacao")));
			return retorno;
		} else if (function.equals("SUB_LIST_ESTORNOLIQ_POR_LIQUIDACAO")) {
			RetornoOKEstornoLiquidacao retorno = new RetornoOKEstornoLiquidacao(5);
			// This branch reads the parameter key "Liquidacao" with a capital L, while inclusion
			// and change read "liquidacao"; keys are looked up as written.
			retorno.setLstEstornoLiquidacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getLstEstornoLiquidacao((Liquidacao)entrada.getParameterObject("Liquidacao")));
			return retorno;
		} else {
			// Reached for any function name not listed above, before any BO is created.
			throw new SfingeApplicationException(1305);
		}
	}
	
	/**
	 * 
	 * @param sessionID
	 * @return Nova instância de uma BO de EstornoLiquidacao associada ao sessionID
	 */
	private EstornoLiquidacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new BO per request means each call gets its own DAO and Hibernate session, which the
		// BO closes at the end of the call.
		return new EstornoLiquidacaoBO(sessionID, identificadorUnidadeGestora);
	}
}
