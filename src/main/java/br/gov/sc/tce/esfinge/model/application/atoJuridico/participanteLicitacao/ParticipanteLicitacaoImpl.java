/*
 * Dispatches remote requests about licitação participants. process reads the function name and
 * unit from the Entrada, builds a fresh ParticipanteLicitacaoBO for that session and unit, and
 * calls the matching BO method. The result is wrapped in a RetornoOKParticipanteLicitacao that
 * carries a message code. Because the BO receives the unit, each branch passes it only an id or a
 * bean taken from the Entrada. An unrecognised function name ends in SfingeApplicationException
 * 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.participanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ParticipanteLicitacaoImpl extends SfingeManager implements
		IRemoteManager {

	public ParticipanteLicitacaoImpl() throws RemoteException {
		super("ParticipanteLicitacaoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		// Every branch calls equals on function, so a null function throws NullPointerException
		// before any branch runs.
		String function = entrada.getFunction();
		
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_PRI_LIST_PARTICIPANTE_LICITACAO")){

			long idLicitacao = entrada.getParameterLong("idLicitacao");

			// Read responses carry code 5, while include, alter and delete responses use 2810,
			// 2813 and 2814.
			RetornoOKParticipanteLicitacao retorno = new RetornoOKParticipanteLicitacao(
					5L);
			
			retorno.setLstParticipanteLicitacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getListaParticipanteLicitacao(idLicitacao));

			return retorno;
			
		}
		else if (function.equals("SUB_GET_PARTICIPANTE_LICITACAO_POR_ID")){

			long idParticipanteLicitacao = entrada
					.getParameterLong("idParticipanteLicitacao");

			RetornoOKParticipanteLicitacao retorno = new RetornoOKParticipanteLicitacao(
					5L);
			
			// The lookup by id fills the list setter rather than setParticipanteLicitacao, so
			// callers read it as a list.
			retorno.setLstParticipanteLicitacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getParticipanteLicitacao(idParticipanteLicitacao));

			return retorno;
			
		}
		else if (function.equals("SUB_INCLUIR_PARTICIPANTE_LICITACAO")){

			ParticipanteLicitacao participanteLicitacao = (ParticipanteLicitacao) entrada
					.getParameterObject("participanteLicitacao");

			RetornoOKParticipanteLicitacao retorno = new RetornoOKParticipanteLicitacao(
					2810L);
			
			// The bean returned by the BO, not the one received from the Entrada, is what goes
			// back to the caller.
			retorno.setParticipanteLicitacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.incluirParticipanteLicitacao(participanteLicitacao));

			return retorno;
			
		}
		else if (function.equals("SUB_ALTERAR_PARTICIPANTE_LICITACAO")){

			ParticipanteLicitacao participanteLicitacao = (ParticipanteLicitacao) entrada
					.getParameterObject("participanteLicitacao");

			RetornoOKParticipanteLicitacao retorno = new RetornoOKParticipanteLicitacao(
					2813L);

			retorno.setParticipanteLicitacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarParticipanteLicitacao(participanteLicitacao));
			
			return retorno;
			
		}
		else if (function.equals("SUB_EXCLUIR_PARTICIPANTE_LICITACAO")) {
			
			// The literal true is passed along with the bean, and the response carries only its
			// code, with no data.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirParticipanteLicitacao(
					(ParticipanteLicitacao) entrada
							.getParameterObject("participanteLicitacao"), true);
								
			return new RetornoOKParticipanteLicitacao(2814L);
		}
		else if (function.equals("SUB_MAP_RELACIONAMENTO_PARTICIPANTELICITACAO")) {

			// This branch reads the key with a capital P, unlike the participanteLicitacao key
			// used by the other branches, so callers must send that exact key.
			ParticipanteLicitacao participanteLicitacao = (ParticipanteLicitacao) 
				entrada.getParameterObject("ParticipanteLicitacao");

			RetornoOKParticipanteLicitacao retorno = new RetornoOKParticipanteLicitacao(5L);

			retorno.setRelacionamentoParticipanteLicitacao(getNewInstanceBO(entrada.getSessionID(), 
					identificadorUnidadeGestora).countRelacionamentos(participanteLicitacao));

			return retorno;

		} else {
			throw new SfingeApplicationException(1305L);
		}

	}

	/**
	 * A new BO is built on every call, so no BO state is carried from one request to the next.
	 */
	private ParticipanteLicitacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {

		return new ParticipanteLicitacaoBO(sessionID, identificadorUnidadeGestora);
	}
}
