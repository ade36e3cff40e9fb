/*
 * Routes one remote request for cotacao records by the function string carried in an Entrada. Each
 * branch builds a fresh CotacaoBO bound to the request's session id and unidade gestora, calls one
 * BO method with parameters read from the Entrada, and wraps the outcome in a RetornoOKCotacao
 * carrying a fixed message code. A function name that matches no branch ends in
 * SfingeApplicationException(1305).
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.cotacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Cotacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCotacao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class CotacaoImpl extends SfingeManager implements IRemoteManager {

	public CotacaoImpl() throws RemoteException {
		// Registers this manager with the SfingeManager base under the name "CotacaoManager".
		super("CotacaoManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException

	{
		// The function string is matched with equals, so a null function throws
		// NullPointerException before any branch runs.
		String function = entrada.getFunction();

		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		// The include branch puts the Cotacao returned by the BO into the response.
		if (function.equals("SUB_INCLUIR_COTACAO")) {
			RetornoOKCotacao retorno = new RetornoOKCotacao(1538);
			retorno.setCotacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirCotacao(
					(Cotacao) entrada.getParameterObject("cotacao")));
			return retorno;

		} else if (function.equals("SUB_ALTERAR_COTACAO")) {
			// The alter branch gets nothing back from the BO, so the response carries only its
			// message code.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarCotacao(
					(Cotacao) entrada.getParameterObject("cotacao"));
			return new RetornoOKCotacao(1589);

		} else if (function.equals("SUB_EXCLUIR_COTACAO")) {
			// The literal true is passed unchanged as excluirCotacao's second argument.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirCotacao(
					(Cotacao) entrada.getParameterObject("cotacao"), true);
			return new RetornoOKCotacao(1590);

		} else if (function.equals("SUB_PRI_LIST_COTACAO")) {
			// Both filters are read as longs and passed in the order participante, then item.
			long idParticipante = entrada.getParameterLong("idParticipante");
			long idItem = entrada.getParameterLong("idItem");
			RetornoOKCotacao retorno = new RetornoOKCotacao(5);
			retorno.setListCotacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListaCotacao(
					idParticipante, idItem));
			return retorno;
		}else if (function.equals("SUB_GET_COTACAO_POR_ID")) {
			// The single-id lookup is also stored through setListCotacao, so callers read it from
			// the list field.
			long idCotacao = entrada.getParameterLong("idCotacao");
			RetornoOKCotacao retorno = new RetornoOKCotacao(5);
			retorno.setListCotacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getCotacao(
					idCotacao));
			return retorno;			
			
		}

		else {
			throw new SfingeApplicationException(1305);
		}
	}

	/**
	 * A new BO is made for every call, so no BO state carries over between requests.
	 */
	private CotacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new CotacaoBO(sessionID, identificadorUnidadeGestora);
	}

}
