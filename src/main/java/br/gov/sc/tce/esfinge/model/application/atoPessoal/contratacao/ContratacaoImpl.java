/*
 * Dispatches a remote request to contract operations: process reads the function name and unit
 * from the Entrada, builds a fresh ContratacaoBO for that session and unit, runs the matching
 * operation and wraps the outcome in a RetornoOKContratacao carrying a result code. A new
 * ContratacaoBO is made on every call, so no business object is shared between requests. Unknown
 * function names raise SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.contratacao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKContratacao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ContratacaoImpl extends SfingeManager implements IRemoteManager {

	public ContratacaoImpl() throws RemoteException {
		super("ContratacaoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// equals is called on this value, so a request with no function name throws
		// NullPointerException before any dispatch.
		String function = entrada.getFunction();

		RetornoOK retorno;

		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_LIST_CONTRATACAO_PRI")) {

			// Code 5 marks a listing; the BO is asked for the list with no parameter besides the
			// session and unit it was built with.
			retorno = new RetornoOKContratacao(5L);
			((RetornoOKContratacao) retorno).setLstContratacao(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstContratacao());

		} else if (function.equals("SUB_INCLUIR_CONTRATACAO")) {

			// The reply carries whatever Contratacao the BO returns from incluirContratacao, not
			// the object that was sent in.
			retorno = new RetornoOKContratacao(5001L);
			((RetornoOKContratacao) retorno).setContratacao(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirContratacao(
					(Contratacao) entrada.getParameterObject("contratacao")));

		} else if (function.equals("SUB_ALTERAR_CONTRATACAO")) {

			this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarContratacao((Contratacao) entrada.getParameterObject("contratacao"));
			// For alter and delete the reply is built only after the BO call, so a failing call
			// throws before any 5002 or 5003 result exists.
			retorno = new RetornoOKContratacao(5002L);

		} else if (function.equals("SUB_EXCLUIR_CONTRATACAO")) {

			this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirContratacao((Contratacao) entrada.getParameterObject("contratacao"));
			retorno = new RetornoOKContratacao(5003L);

		} else {
			throw new SfingeApplicationException(1305L);
		}

		return retorno;
	}

	private ContratacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {

		// Each BO is bound to the session ID and unit given here, matching the values read from
		// the current Entrada.
		return new ContratacaoBO(sessionID, identificadorUnidadeGestora);
	}

}
