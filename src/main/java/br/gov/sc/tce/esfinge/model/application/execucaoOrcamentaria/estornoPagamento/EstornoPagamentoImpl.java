/*
 * Serves remote requests for payment reversals: process reads the function name, session ID and
 * unit identifier from the Entrada, builds a new EstornoPagamentoBO for that session and unit, and
 * calls the matching insert, list, update or delete. Each result is wrapped in a
 * RetornoOKEstornoPagamento with a message code. Commit, rollback and session closing happen
 * inside the BO, and its exceptions pass through to the remote caller unchanged.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoPagamento;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoPagamento;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoPagamento;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Implementa??o da interface remota do EstornoPagamento.
 */
public class EstornoPagamentoImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Construtor que invoca o Manager da classe pai
	 *
	 * @throws RemoteException
	 */
	public EstornoPagamentoImpl() throws RemoteException {
		super("EstornoPagamentoManager");
	}

	/**
	 * Processa uma requisi??o.
	 *
	 * @param entrada
	 * @return
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The function is compared with equals, so a null function name throws
		// NullPointerException before any branch runs.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_INCLUIR_ESTORNO_PAGAMENTO")) {
			EstornoPagamento estornoPagamento = (EstornoPagamento) entrada.getParameterObject("estornoPagamento");
			// The BO checks that the reversal date is not before the payment date, saves and
			// commits; if it throws, no response is built.
			this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirEstornoPagamento(estornoPagamento);
			RetornoOKEstornoPagamento retorno = new RetornoOKEstornoPagamento(5610);
			retorno.setEstornoPagamento(estornoPagamento);
			return retorno;

		}else if (function.equals("SUB_LIST_ESTORNOPAGAMENTO_PAGAMENTO")) {
			// Code 5 accompanies the list, which is empty when the payment has no reversals in
			// this unit.
			RetornoOKEstornoPagamento retorno = new RetornoOKEstornoPagamento(5);
			PagamentoEmpenho pagamento = (PagamentoEmpenho) entrada.getParameterObject("pagamento");
			retorno.setLstEstornoPagamento(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstEstornoPagamento(pagamento));
			return retorno;

		}else if (function.equals("SUB_ALTERAR_ESTORNO_PAGAMENTO")) {
			EstornoPagamento estornoPagamento = (EstornoPagamento) entrada.getParameterObject("estornoPagamento");
			RetornoOKEstornoPagamento retorno = new RetornoOKEstornoPagamento(6023);
			// The response carries the object the BO returns, which is the same instance sent in,
			// after the date check and update.
			retorno.setEstornoPagamento(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarEstornoPagamento(estornoPagamento));
			return retorno;

		}else if(function.equals("SUB_EXCLUIR_ESTORNO_PAGAMENTO")){
			EstornoPagamento estornoPagamento = (EstornoPagamento) entrada.getParameterObject("estornoPagamento");
			// Passing true makes the BO commit and close the session itself; only the code 6024
			// comes back, with no object.
			this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirEstornoPagamento(estornoPagamento, true);
			return new RetornoOKEstornoPagamento(6024);
		}

		// Reached by any function name that matches none of the four branches above.
		throw new SfingeApplicationException(1305);
	}

	/**
	 * Instancia do respectivo BO.
	 *
	 * @param sessionID
	 * @return
	 */
	private EstornoPagamentoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A fresh BO per request means its lazily created DAO is never shared between calls.
		return new EstornoPagamentoBO(sessionID, identificadorUnidadeGestora);
	}

}
