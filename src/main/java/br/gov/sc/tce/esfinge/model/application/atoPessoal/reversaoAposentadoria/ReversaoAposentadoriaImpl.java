/*
 * Remote entry point that hands an Entrada request to ReversaoAposentadoriaBO according to its
 * function name. Each request builds a fresh BO from the request's session ID and management unit,
 * so no BO state or cached DAO outlives a call. Listing, inclusion and alteration return a
 * RetornoOKReversaoAposentadoria that carries a code and the result. Exclusion commits inside the
 * BO and returns only a code, and any other function name raises code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.reversaoAposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKReversaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReversaoAposentadoria;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ReversaoAposentadoriaImpl extends SfingeManager implements IRemoteManager {
	/**
	 * Construtor da Classe
	 */	
	public ReversaoAposentadoriaImpl() throws RemoteException{
		// Passes the manager name under which SfingeManager registers this object.
		super( "ReversaoAposentadoriaManager" );
	}
	
	/**
	 * Metodo de processamento	 
	 * @param Entrada
	 * @return RetornoOK
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException 
	 */
	@Override
	public RetornoOK process( Entrada entrada ) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException { 
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora(); 
		
		if ( function.equals( "SUB_LIST_PRI_REVERSAO_APOSENTADORIA" ) ){
			RetornoOKReversaoAposentadoria retorno = new RetornoOKReversaoAposentadoria( 5L );
			// Returns every reversal of the unit together with code 5L.
			retorno.setLstReversaoAposentadoria( this.getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).getLstReversaoAposentadoria() );
			
			return retorno;
		} else if ( function.equals( "SUB_INCLUIR_REVERSAO_APOSENTADORIA" ) ){
			RetornoOKReversaoAposentadoria retorno = new RetornoOKReversaoAposentadoria( 4101 );
			// The object must be stored in the Entrada under the key reversaoAposentadoria; the
			// returned object carries the id taken from its saved AtoPessoal.
			retorno.setReversaoAposentadoria( this.getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).incluirReversaoAposentadoria( (ReversaoAposentadoria)entrada.getParameterObject( "reversaoAposentadoria" ) ) );
			
			return retorno;
		} else if ( function.equals( "SUB_ALTERAR_REVERSAO_APOSENTADORIA" ) ){
		    ReversaoAposentadoria reversaoAposentadoria = (ReversaoAposentadoria)entrada.getParameterObject( "reversaoAposentadoria" );
			
			RetornoOKReversaoAposentadoria retorno = new RetornoOKReversaoAposentadoria( 4107 );
			retorno.setReversaoAposentadoria( this.getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).alterarReversaoAposentadoria( reversaoAposentadoria ) );
			
			return retorno;			
		} else if ( function.equals( "SUB_EXCLUIR_REVERSAO_APOSENTADORIA" ) ){
			ReversaoAposentadoria reversaoAposentadoria = (ReversaoAposentadoria)entrada.getParameterObject( "reversaoAposentadoria" );
			
			// isCommit true makes the BO commit, roll back and close the session itself, since no
			// caller above does it.
			this.getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).excluirReversaoAposentadoria( reversaoAposentadoria, true );
			
			return new RetornoOKReversaoAposentadoria( 4108 );			
		} else {
			// Function names not matched above are rejected with code 1305 instead of being
			// ignored.
			throw new SfingeApplicationException( 1305 );
		} 
	}
	
	/**
	 * Retorna uma nova instancia do BO
	 * @param sessionID
	 * @param idUnidadeGestora
	 * @return ReversaoAposentadoriaBO
	 */
	private ReversaoAposentadoriaBO getNewInstanceBO( String sessionID, int idUnidadeGestora ){
		// A new BO per call keeps its lazily created DAOs tied to this request's session ID.
		return new ReversaoAposentadoriaBO( sessionID, idUnidadeGestora );
	}	
}
