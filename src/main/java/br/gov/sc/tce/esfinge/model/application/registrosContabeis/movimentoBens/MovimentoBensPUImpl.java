/*
 * Remote entry point that dispatches on the request's function name. The list function returns the
 * given account's movements in a ListTableRetornoOK. The include, alter and delete functions call
 * saveProcess or deleteProcess on the BO and answer with a MovimentoBensPURetornoOk that carries a
 * message code and the record. An unknown function raises code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBensPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentoBensPURetornoOk;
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

public class MovimentoBensPUImpl extends SfingeManager implements IRemoteManager {

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		
		int identificadorUnidadeGestora = entrada
				.getIdentificadorUnidadeGestora();
		
		// The list branch reads only the "contaContabil" parameter and never "movimentoBens".
		if (entrada.getFunction().equals("SUB_LIST_MOVIMENTO_BENS_PU")) {
			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			ContaContabilPlanoUnico contacontabil = (ContaContabilPlanoUnico) entrada
					.getParameterObject("contaContabil");
			
			List list = getNewInstanceBO(entrada.getSessionID(),
					identificadorUnidadeGestora)
					.getListMovimentoBens(contacontabil);

			retorno.setListResults(list);

			return retorno;
		
		} else{
			
			try {
				
				MovimentoBensPURetornoOk ok = null;
				
				// Read and cast before the function name is checked, so an unknown function still
				// performs this cast before 1305 is thrown.
				MovimentoBensPlanoUnico movimentoben = (MovimentoBensPlanoUnico) entrada.getParameterObject("movimentoBens");
				
				if (entrada.getFunction().equals("SUB_MOVIMENTO_BENS_INCLUIR_PU")) {
					
					// The reply is built before the save; if saveProcess throws, the reply is
					// discarded.
					ok = new MovimentoBensPURetornoOk(20370L);
					
					// 2 = inclusao
					getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).saveProcess(movimentoben,2);
					
					// This is the same object passed to saveProcess, so the competência set during
					// inclusion is visible in the reply.
					ok.setMovimentoben(movimentoben);
				
				} else if (entrada.getFunction().equals("SUB_MOVIMENTO_BENS_ALTERAR_PU")) {
					
					ok = new MovimentoBensPURetornoOk(20380L);
					
					// 0 = alteracao
					getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).saveProcess(movimentoben,0);
					
					ok.setMovimentoben(movimentoben);
				
				} else if (entrada.getFunction().equals("SUB_MOVIMENTO_BENS_EXCLUIR_PU")) {
					ok = new MovimentoBensPURetornoOk(20390L);
					getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).deleteProcess(movimentoben);
					// After deletion the reply carries no record.
					ok.setMovimentoben(null);

				} else {
					throw new SfingeApplicationException(1305L);
				}
				
				return ok;
				
			} catch (SfingeValidateException e) {
				// Only validation failures are converted here, and they keep their error code;
				// every other exception propagates unchanged.
				throw new SfingeApplicationException(e.getErrorCode());
			}
		}
	}
	

	public MovimentoBensPUImpl() throws RemoteException {
		// Passes the name under which this manager is known to SfingeManager.
		super("MovimentoBensPUManager");
	}

	private MovimentoBensPUBO movimentoBensBO = null;

	/**
	 * The BO is created on the first call and reused afterward. It keeps the session ID and unit
	 * from that first call, whatever later requests carry.
	 */
	private MovimentoBensPUBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		if (this.movimentoBensBO == null) {
			this.movimentoBensBO = new MovimentoBensPUBO(sessionID,
					identificadorUnidadeGestora);
		}

		return this.movimentoBensBO;
	}

}
