/*
 * Remote entry point for asset movements that dispatches an Entrada by its function name to a
 * MovimentoBensBO. The listing function takes the owning ContaContabil; the include, alter and
 * delete functions take the MovimentoBens stored under "movimentoBens". Each write branch creates
 * its response with a fixed success code, calls the BO and returns. Unknown functions fail with
 * 1305, and validation errors are converted to application errors. The BO is created on the first
 * call and kept for all later ones.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentobenRetornoOk;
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
 * Implementação da InrerfaceRemota do Movimentação de Bens
 */
public class MovimentoBensImpl  extends SfingeManager implements IRemoteManager {	
	/**
	 * Retorna a instancia BO
	 * @param sessionID 
	 * @param identificadorUnidadeGestora 
	 */
	private MovimentoBensBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
		// Only the first call builds the BO, so its session ID and unit stay fixed for this
		// manager, whatever later Entrada objects carry.
		if(this.movimentoBensBO==null)
			this.movimentoBensBO = new MovimentoBensBO(sessionID, identificadorUnidadeGestora);
		return this.movimentoBensBO;
	}
	/**
	 * Métoto que executa as funcionalidades solicitadas
	 * @param entrada 
     * @return 
	 * @throws SfingeHibernateException 
	 * @throws SfingeBusinessException 
	 * @throws SfingeApplicationException 
	 * @throws RemoteException 
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException{
		/**
		 * Antes de tudo, informar o identificadorUnidadeGestora para fazer a criticas
		 */
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();			
		// Listing reads the owning ContaContabil from parameter "contaContabil" and returns that
		// account's movements. The BO closes the session after the query.
		if(entrada.getFunction().equals("SUB_LIST_MOVIMENTO_BENS")){					
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			ContaContabil contacontabil = (ContaContabil)entrada.getParameterObject("contaContabil");
			List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListMovimentoBens(contacontabil);
			retorno.setListResults(list);
			return retorno;
		}else{
			try{
				MovimentobenRetornoOk retorno = null;
				// The cast runs before the function name is checked, so a parameter of another
				// type fails with ClassCastException even for an unknown function.
				MovimentoBens movimentoben = (MovimentoBens)entrada.getParameterObject("movimentoBens");
			    if(entrada.getFunction().equals("SUB_MOVIMENTO_BENS_INCLUIR")){
					retorno = new MovimentobenRetornoOk(20370L);
					// Action 2 makes the BO set the competência on this same object and check for
					// duplicates. The returned bean therefore already carries the loaded
					// competência.
					this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(movimentoben, 2);
					retorno.setMovimentoben(movimentoben);
					return retorno;
		        }else if(entrada.getFunction().equals("SUB_MOVIMENTO_BENS_ALTERAR")){
		        	retorno = new MovimentobenRetornoOk(20380L);
		        	// Action 0 skips the competência load and the duplicate check, and the bean is
		        	// saved as sent.
		        	this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(movimentoben, 0);
		        	retorno.setMovimentoben(movimentoben);
					return retorno;
		        }else if(entrada.getFunction().equals("SUB_MOVIMENTO_BENS_EXCLUIR")){
		        	retorno = new MovimentobenRetornoOk(20390L);
		        	this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).deleteProcess(movimentoben);
		        	// After deletion no bean is returned, only code 20390.
		        	retorno.setMovimentoben(null);
		        	return retorno;
		        }else{
		        	throw new SfingeApplicationException(1305L);
		        }
			}catch (SfingeValidateException e) {
		  		throw new SfingeApplicationException(e.getErrorCode());		
			}			
		}
	
	}
	/**
	 * Cosntrutor
     * @throws RemoteException
	 */
	public MovimentoBensImpl() throws RemoteException {
		super("MovimentoBensManager");	
	}
	/**
	 * BO da Movimentação de bens
	 */
	private MovimentoBensBO movimentoBensBO=null;	
}
