/*
 * Remote entry point that dispatches an Entrada by its function name to a MovimentacaoRestosBO.
 * One function lists accounting accounts; three others include, alter or delete the ContaContabil
 * passed under the parameter key "contaContabil". Each write branch builds its response with a
 * fixed success code first, then calls the BO and returns. Unknown functions raise
 * SfingeApplicationException 1305. The BO is created lazily and kept in a field, so every later
 * call on this manager reuses it.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.ContacontabilRetornoOk;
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
 * Implementação da InrerfaceRemota do Gerenciador de Conta Contabil
 */
public class MovimentacaoRestosImpl extends SfingeManager implements IRemoteManager {	
	/**
	 * Retorna a instancia BO
	 * @param sessionID
	 * @param identificadorUnidadeGestora
     * @return
	 */
	private MovimentacaoRestosBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
		// The BO is built only once. The session ID and unit of the first call stay in it, and
		// later calls with other values still receive that first instance.
		if(this.contaContabilBO==null)
			this.contaContabilBO = new MovimentacaoRestosBO(sessionID, identificadorUnidadeGestora);
		return this.contaContabilBO;
	} 
	
	/**
	 * Métoto que executa as funcionalidades solicitadas
	 * @param entrada 
     * @return  
	 * @throws RemoteException 
	 * @throws SfingeApplicationException 
	 * @throws SfingeBusinessException 
	 * @throws SfingeHibernateException 
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException{
		/**
		 * Antes de tudo, informar o identificadorUnidadeGestora para fazer a criticas
		 */
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();			
		// The listing branch needs no bean; it puts the BO's list into a ListTableRetornoOK.
		if(entrada.getFunction().equals("SUB_LIST_CONTA_CONTABIL")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List tipoPessoa = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListContaContabil();
			retorno.setListResults(tipoPessoa);
			return retorno;			
		}else{
			try{
				ContacontabilRetornoOk retorno = null;
				// The cast runs before the function name is checked, so a parameter of another
				// type throws ClassCastException even when the function turns out to be unknown.
				ContaContabil contacontabil = (ContaContabil)entrada.getParameterObject("contaContabil");
			    if(entrada.getFunction().equals("SUB_CONTA_CONTABIL_INCLUIR")){
			    	retorno = new ContacontabilRetornoOk(20160L); 
					// Action 2 is passed for inclusion and 0 for alteration, the same codes that
					// MovimentoBensBO.saveProcess distinguishes. The bean sent back is the same
					// object that was handed to the BO.
					this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(contacontabil, 2);
					retorno.setContacontabil(contacontabil);
					return retorno;
		        }else if(entrada.getFunction().equals("SUB_CONTA_CONTABIL_ALTERAR")){
		        	retorno = new ContacontabilRetornoOk(20170L); 
		        	this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(contacontabil, 0);
					retorno.setContacontabil(contacontabil);
					return retorno;
		        }else if(entrada.getFunction().equals("SUB_CONTA_CONTABIL_EXCLUIR")){
		        	retorno = new ContacontabilRetornoOk(20180L); 
		        	this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).deleteProcess(contacontabil);
					// After deletion the response carries no bean, only code 20180.
					retorno.setContacontabil(null);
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
	public MovimentacaoRestosImpl () throws RemoteException {
		super("ContaContabilManager");	
	}
	/**
	 * BO da Instancia
	 */
	private MovimentacaoRestosBO contaContabilBO=null;
}
