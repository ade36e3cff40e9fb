/*
 * Serves remote requests about baixas of restos a pagar by reading a function name and parameters
 * from an Entrada and delegating the work to a BaixaRestosBO. The three list functions return a
 * ListTableRetornoOK holding the BO's list. The include, alter, delete and relationship functions
 * return a BaixarestosRetornoOk carrying a message code plus the saved object, null, or a
 * relationship count. The BO is created on first use and kept in a field, so every request served
 * by one instance shares it. An unrecognized function ends in a SfingeApplicationException with
 * code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.baixaRestos;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.BaixarestosRetornoOk;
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

/**
 * Implementacao da interface IRemoteManager para funcionalidades da
 * entidade BaixarestosEntity
 */
public class BaixaRestosImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Metodo que cria a instancia do BO
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * @return BaixarestosBO
	 */
	
	     private BaixaRestosBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
	        // The BO is built only once, with the sessionID and unidade gestora of the first
	        // request. Later calls return that same instance even if they pass different
	        // arguments.
	        if (baixaRestosBO == null){
	            baixaRestosBO = new BaixaRestosBO(sessionID, identificadorUnidadeGestora);
			}
	        return baixaRestosBO;
	    }
	    

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		// Every branch calls equals on getFunction(), so a request without a function name fails
		// with NullPointerException before any branch runs. The unidade gestora read here reaches
		// the BO only when the BO is first created.
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		// Retorna lista de baixas do restos a pagar informado
		if (entrada.getFunction().equals("SUB_LIST_BAIXA_RESTOS")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			RestosAPagar restosapagar = (RestosAPagar) entrada.getParameterObject("restosaPagar");
			// The restosaPagar parameter is cast to RestosAPagar and handed unchanged to the BO.
			// The resulting list is the only content of the response.
			List tipoPessoa = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListBaixaRestos(restosapagar);
			retorno.setListResults(tipoPessoa);
			return retorno;
		}
		
		// Retorna lista de baixas sem restos a pagar informado
        if (entrada.getFunction().equals("SUB_LIST_BAIXA_RESTOS_NP")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            
            // Same as SUB_LIST_BAIXA_RESTOS, except that null is passed in place of a
            // RestosAPagar.
            List tipoPessoa = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListBaixaRestos(null);
            retorno.setListResults(tipoPessoa);
            return retorno;
        }		
		//Para retorno na consulta de Restos Pagar para PC
		if (entrada.getFunction().equals("SUB_LIST_BAIXA_RESTOS_PC")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();			
			// The BO's getLstBaixaRestosPagar takes no arguments, so it works only from the state
			// the cached BO was built with.
			List tipoPessoa = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstBaixaRestosPagar();
			retorno.setListResults(tipoPessoa);
			return retorno;
		}

		// Only the write and relationship functions run inside this try. Only they have a
		// SfingeValidateException converted into a SfingeApplicationException with the same error
		// code.
		try {
			BaixarestosRetornoOk retorno = null;
			// saveObject is read before the function is checked, so it is also fetched for the
			// relationship and unknown-function cases, which ignore it.
			BaixaPagamentoRestosAPagar baixapagamentorestosapagar = (BaixaPagamentoRestosAPagar) entrada.getParameterObject("saveObject");

			if (entrada.getFunction().equals("SUB_BAIXA_RESTOS_INCLUIR")) {				
				retorno = new BaixarestosRetornoOk(20960L);
				// saveProcess receives 2 here and 0 for alteration. The same entity object passed
				// in is then placed in the response.
				getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(baixapagamentorestosapagar, 2);
				retorno.setObject(baixapagamentorestosapagar);
				return retorno;
			} else if (entrada.getFunction().equals("SUB_BAIXA_RESTOS_ALTERAR")) {
				retorno = new BaixarestosRetornoOk(20970L);				
				getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(baixapagamentorestosapagar, 0);
				retorno.setObject(baixapagamentorestosapagar);
				return retorno;				
			} else if (entrada.getFunction().equals("SUB_BAIXA_RESTOS_EXCLUIR")) {
				retorno = new BaixarestosRetornoOk(20980L);
				getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).deleteProcess(baixapagamentorestosapagar);				
				// After a deletion the response carries no object, only message code 20980.
				retorno.setObject(null);
				return retorno;				
			} else if (entrada.getFunction().equals("SUB_MAP_RELACIONAMENTO_BAIXARESTOS")) {								
				// Reads the baixaRestos parameter rather than saveObject. The response carries the
				// BO's count of related records under code 5.
				BaixaPagamentoRestosAPagar baixa = (BaixaPagamentoRestosAPagar) entrada.getParameterObject("baixaRestos");
				BaixarestosRetornoOk bRetorno = new BaixarestosRetornoOk(
						5L);
				bRetorno.setRelacionamento(getNewInstanceBO(entrada
						.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(baixa));
				return bRetorno;
			} else {
				throw new SfingeApplicationException(
						1305L);
			}
		} catch (SfingeValidateException sve) {
			// Only the error code of the validation exception is carried over. Its message and
			// cause are not passed on.
			throw new SfingeApplicationException(sve
					.getErrorCode());
		}
	}

	/**
	 * Construtor
	 * 
	 * @throws RemoteException
	 */
	public BaixaRestosImpl() throws RemoteException {
		// Passes the name BaixaRestosManager to SfingeManager.
		super("BaixaRestosManager"); 
	}

	/**
	 * Holds the cached BO created by getNewInstanceBO. It stays null until the first request.
	 */
	private BaixaRestosBO baixaRestosBO = null;

}
