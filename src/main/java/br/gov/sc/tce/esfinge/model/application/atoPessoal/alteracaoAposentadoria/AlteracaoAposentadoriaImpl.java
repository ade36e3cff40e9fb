/*
 * Takes remote requests and dispatches them by the Entrada function string to a new
 * AlteracaoAposentadoriaBO built from the request's session and unit ids. The reply is a
 * RetornoOKAlteracaoAposentadoria carrying a message code and, where there is one, the result.
 * Each request gets its own BO, so no collaborator or session state carries over between requests.
 * Deletion runs with isCommit true, so the BO commits and closes the session itself. Its reply is
 * built only after the deletion succeeds; any exception from the BO propagates to the remote
 * caller instead.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.alteracaoAposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class AlteracaoAposentadoriaImpl extends SfingeManager implements IRemoteManager {

	public AlteracaoAposentadoriaImpl() throws RemoteException {
		super("AlteracaoAposentadoriaManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		RetornoOK retorno;	
		// Matching is exact and case-sensitive, and branches that need a bean read it from the
		// parameter key alteracaoAposentadoria.
		String function = entrada.getFunction();
				
		// Resgata o identificadorUnidadeGestora
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		// Verifica qual o tipo de filter recebido
		if (function.equals("SUB_PRI_LIST_ALTERACAO_APOSENTADORIA")) {
			
			// The list and relationship replies use code 5, while each write branch uses its own
			// code.
			retorno = new RetornoOKAlteracaoAposentadoria(5L);
			
			// Resgata lista de Alteracao Aposentadoria
			((RetornoOKAlteracaoAposentadoria)retorno).setLstAlteracaoAposentadoria(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListaAlteracaoAposentadoria());
			
		} 
		
		// Verifica qual o tipo de inclusao a ser feita
		else if (function.equals("SUB_INCLUIR_ALTERACAO_APOSENTADORIA")) {
			
			// The reply carries the bean returned by the BO, whose id was taken from the inserted
			// act.
			retorno = new RetornoOKAlteracaoAposentadoria(4601L);
			
			// Resgata AlteracaoAposentadoria
			((RetornoOKAlteracaoAposentadoria)retorno).setAlteracaoAposentadoria(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
					incluirAlteracaoAposentadoria((AlteracaoAposentadoria)entrada.getParameterObject("alteracaoAposentadoria")));
		} 
		
		// Verifica qual o tipo de alteracao a ser feita
		else if (function.equals("SUB_ALTERAR_ALTERACAO_APOSENTADORIA")) {
			
			// The cast happens before the BO is built, so a parameter of another type fails here
			// with ClassCastException.
			AlteracaoAposentadoria alteracaoAposentadoria = (AlteracaoAposentadoria)entrada.getParameterObject("alteracaoAposentadoria");
			
			retorno = new RetornoOKAlteracaoAposentadoria(4607L);
			
			// Retorna a AlteracaoAposentadoria pela classe
			((RetornoOKAlteracaoAposentadoria)retorno).setAlteracaoAposentadoria(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
					alterarAlteracaoAposentadoria(alteracaoAposentadoria));			
		}
		
		// Verifica qual o tipo de exclusao a ser feita
		else if (function.equals("SUB_EXCLUIR_ALTERACAO_APOSENTADORIA")) {
			
			// Exclui a Alteracao Aposentadoria
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
					excluirAlteracaoAposentadoria((AlteracaoAposentadoria) entrada.getParameterObject("alteracaoAposentadoria"), true);
			
			// Retorna AlteracaoAposentadoria excluida
			retorno = new RetornoOKAlteracaoAposentadoria(4608L);
			
		}
		
		// Verifica qual o tipo de amarracao a ser feita
		else if (function.equals("SUB_MAP_RELACIONAMENTO_ALTERACAOAPOSENTADORIA")) {
			
			// Returns the class-to-count map showing what a deletion would touch; nothing is
			// deleted.
			AlteracaoAposentadoria alteracaoAposentadoria = (AlteracaoAposentadoria)entrada.getParameterObject("alteracaoAposentadoria");
			
			retorno = new RetornoOKAlteracaoAposentadoria(5L);
			
			// Resgata relacionamento Alteracao Aposentadoria
			((RetornoOKAlteracaoAposentadoria)retorno).setRelacionamentoAlteracaoAposentadoria(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
					countRelacionamentos(alteracaoAposentadoria));
			
		}
		
		// Lanca excecao caso a funcao seja desconhecida
		else {
			// Unknown function strings are rejected with 1305 and no reply is built.
			throw new SfingeApplicationException(1305L);
		}
		
		// Retorna a resposta da entrada
		return retorno;

	}

	
	/**
	 * Metodo responsavel em criar uma nova instancia de um AlteracaoAposentadoriaBO
	 * @param sessionID Identificador da sessao
	 * @param identificadorUnidadeGestora ID da Unidade Gestora
	 * @return AlteracaoAposentadoriaBO Nova instancia de um AlteracaoAposentadoriaBO
	 */
	private AlteracaoAposentadoriaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)	{
		
		// Retorna uma nova instancia do AlteracaoAposentadoriaBO
		return new AlteracaoAposentadoriaBO(sessionID, identificadorUnidadeGestora);
		
	}

}
