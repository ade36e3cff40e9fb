/*
 * Remote entry point for restos a pagar cancellation requests. process reads the function name
 * from an Entrada and sends it to one shared CancelaRestosBO: a list by restos a pagar, an
 * inclusion, an alteration or a deletion. List requests return a ListTableRetornoOK. Changes
 * return a CancelarestosRetornoOk carrying a message code and the saved object. Validation errors
 * are turned into application errors with the same code.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.cancelaRestos;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.CancelarestosRetornoOk;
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

public class CancelaRestosImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Cached by getNewInstanceBO, so it keeps the session ID and unidade gestora of the first
	 * call.
	 */
	private CancelaRestosBO cancelaRestosBO = null;
	
	/**
	 * 	Retorna o BO, criando-o na primeira chamada
	 *  @param sessionID - identificador da sessão
	 *  @param identificadorUnidadeGestora - unidade gestora
	 *  @return BO de cancelamento de restos a pagar
	 */	
	private CancelaRestosBO getNewInstanceBO( String sessionID, int identificadorUnidadeGestora ) {
		// Later calls reuse the first BO even when they pass a different session ID or unidade
		// gestora.
		if( cancelaRestosBO == null ){
			cancelaRestosBO = new CancelaRestosBO( sessionID, identificadorUnidadeGestora );
		}
		return cancelaRestosBO;
	}


	/**
	 * 	Método Construtor da classe
	 */
	public CancelaRestosImpl() throws RemoteException {
		// Registers the manager under the name CancelaRestosManager with SfingeManager.
		super( "CancelaRestosManager" );
	}

	/**					   			    	
	 *  Executa a função solicitada: pesquisa, inclusão, alteração ou exclusão.
	 *  @param entrada - objeto de entrada
	 *  @return retorno
	 */ 
	@Override
	public RetornoOK process(Entrada entrada)  throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		// The list function is tested first. Every other function takes the save branch, where an
		// unknown name ends in error 1305.
		if(entrada.getFunction().equals("SUB_LIST_CANCELA_RESTOS") ){

			ListTableRetornoOK retorno = new ListTableRetornoOK();

			//Parâmetros de ENTRADA (RESTOSAPAGAR)
			RestosAPagar restosapagar = (RestosAPagar) entrada.getParameterObject("restosaPagar");
			
			//Busca os Cancelamentos de restos a pagar
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListCancelamentoRestosaPagarPagar( restosapagar );
		
			//Monta objeto de saída (ListTableRetornoOK)
			retorno.setListResults( list );
			return retorno;
			
		}else{
			try {
				CancelarestosRetornoOk retorno = null;
				
				// All three change functions read the same saveObject parameter. Deletion uses it
				// only to identify the row.
				CancelamentoRestosAPagar cancelamentorestosapagar = (CancelamentoRestosAPagar) entrada.getParameterObject("saveObject");

				//Inclusao
				if (entrada.getFunction().equals("SUB_CANCELA_RESTOS_INCLUIR")) {
					// The return object is built before the save. If saveProcess throws, it is
					// simply discarded.
					retorno = new CancelarestosRetornoOk( 20880 );
					getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora).saveProcess( cancelamentorestosapagar, 2 );
					// Returns the object that was passed to saveProcess, after any changes the
					// save made to it.
					retorno.setObject( cancelamentorestosapagar );
				}
				else
				//Alteração
				if (entrada.getFunction().equals("SUB_CANCELA_RESTOS_ALTERAR")) {
					retorno = new CancelarestosRetornoOk( 20890 );
					// Action 0 skips the same-date duplicate check in saveProcess.
					getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora).saveProcess( cancelamentorestosapagar, 0 );
					retorno.setObject( cancelamentorestosapagar );
				}
				else
				//Exclusão
				if (entrada.getFunction().equals("SUB_CANCELA_RESTOS_EXCLUIR")) {
					retorno = new CancelarestosRetornoOk( 20900 );
					getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora).deleteProcess( cancelamentorestosapagar );
					// Deletion returns no object, only the message code.
					retorno.setObject( null );
				}
				else
					throw new SfingeApplicationException( 1305 );
				

				return retorno;				
			}
			
			catch ( SfingeValidateException e ) {
				// Only the error code is kept; the original validation exception is not attached
				// to the new one.
				throw new SfingeApplicationException( e.getErrorCode() );
			}
		}
	}
}
