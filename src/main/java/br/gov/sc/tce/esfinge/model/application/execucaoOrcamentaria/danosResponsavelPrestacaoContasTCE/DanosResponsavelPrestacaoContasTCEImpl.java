/*
 * Takes user-interface requests as Entrada objects and routes them by function name to list,
 * include, alter or delete DanosResponsavelPrestacaoContasTCE records. Each branch builds a new
 * DanosResponsavelPrestacaoContasTCEBO from the request's session id and unit id, calls the
 * matching BO method, and wraps the result in a RetornoOK subtype for the caller. An unrecognised
 * function raises error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.danosResponsavelPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DanosResponsavelPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDanosResponsavelPrestacaoContasTCE;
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
 * Manager da classe Danos Responsável Prestação Contas TCE
 * 
 */
public class DanosResponsavelPrestacaoContasTCEImpl extends SfingeManager
		implements IRemoteManager {

	/**
	 * Versão de serialização da classe
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor da classe.
	 */
	public DanosResponsavelPrestacaoContasTCEImpl() throws RemoteException {
		super("DanosResponsavelPrestacaoContasTCEManager");
	}// construtor

	/**
	 * Este método processará todas as requisições feitas pela Interface do
	 * usuário para as tarefas referentes ao processo. As várias opções serão
	 * mapeadas aqui direcinando o fluxo.
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		// The function string picks the branch and is compared with equals against each known name
		// in turn; if the request carries no function, the first comparison throws
		// NullPointerException before any error code is produced.
		String function = entrada.getFunction();

		if (function.equals("SUB_LIST_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// Listing is by process: idProcesso is read from the request parameters and the UG
			// from the request itself, and the resulting list goes back to the caller inside a
			// ListTableRetornoOK.
			List lstProcesso = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora())
					.getLstDanosResponsavelProcesso(entrada.getParameterInt("idProcesso"),
							entrada.getIdentificadorUnidadeGestora());

			retorno.setListResults(lstProcesso);

			return retorno;
		}// SUB_LIST_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE
		else if (function
				.equals("SUB_INCLUIR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE")) {

			// Each write response is created with its own fixed message code, 51518 for inclusion,
			// and carries the resulting record back to the caller.
			RetornoOKDanosResponsavelPrestacaoContasTCE retornoOk = new RetornoOKDanosResponsavelPrestacaoContasTCE(
					51518L);

			// The record travels as the parameter named danosResponsavelPrestacaoContasTCE; the
			// cast throws ClassCastException if another type is stored under that name.
			DanosResponsavelPrestacaoContasTCE danosResponsavel = (DanosResponsavelPrestacaoContasTCE) entrada
			.getParameterObject("danosResponsavelPrestacaoContasTCE");

			// The instance the BO returns replaces the local one, so the response carries whatever
			// the BO hands back.
			danosResponsavel = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).incluirDanosResponsavel(
					danosResponsavel);

			retornoOk.setDanosResponsavel(danosResponsavel);

			return retornoOk;
		}// SUB_INCLUIR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE
		else if (function
				.equals("SUB_ALTERAR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE")) {

			// Alteration uses message code 51519 and, like inclusion, returns the instance the BO
			// hands back.
			RetornoOKDanosResponsavelPrestacaoContasTCE retornoOk = new RetornoOKDanosResponsavelPrestacaoContasTCE(
					51519L);

			DanosResponsavelPrestacaoContasTCE danosResponsavel = (DanosResponsavelPrestacaoContasTCE) entrada
			.getParameterObject("danosResponsavelPrestacaoContasTCE");

			danosResponsavel = getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora()).alterarDanosResponsavel(
					danosResponsavel);

			retornoOk.setDanosResponsavel(danosResponsavel);

			return retornoOk;
		}// SUB_ALTERAR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE
		else if (function
				.equals("SUB_EXCLUIR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE")) {

			// Deletion uses message code 51520.
			RetornoOKDanosResponsavelPrestacaoContasTCE retornoOk = new RetornoOKDanosResponsavelPrestacaoContasTCE(
					51520L);

			DanosResponsavelPrestacaoContasTCE danosResponsavel = (DanosResponsavelPrestacaoContasTCE) entrada
			.getParameterObject("danosResponsavelPrestacaoContasTCE");

			// The whole record object is sent for deletion, not just its id, and the result of
			// this call is not used; the response echoes the object taken from the request.
			getNewInstanceBO(entrada.getSessionID(),
					entrada.getIdentificadorUnidadeGestora())
					.excluirDanosResponsavel(
					danosResponsavel);

			retornoOk.setDanosResponsavel(danosResponsavel);

			return retornoOk;
		}// SUB_EXCLUIR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE
		else
			throw new SfingeApplicationException(1305L);
	}// process

	/**
	 * Método que retorna uma nova instância do BO da classe de
	 * DanosResponsavelPrestacaoContasTCE
	 * 
	 * @param sessionID
	 *            Identificador da sessão
	 * 
	 * @param identificadorUnidadeGestora
	 *            Identificador da unidade gestora
	 * 
	 * @return Retorna o objeto DanosResponsavelPrestacaoContasTCEBO
	 */
	private DanosResponsavelPrestacaoContasTCEBO getNewInstanceBO(
			String sessionID, int identificadorUnidadeGestora) {
		// A new BO is built on every call, bound to the current request's session and UG, so no BO
		// is shared between requests.
		return new DanosResponsavelPrestacaoContasTCEBO(sessionID,
				identificadorUnidadeGestora);
	}// getNewInstanceBO
}// DanosResponsavelPrestacaoContasTCEImpl
