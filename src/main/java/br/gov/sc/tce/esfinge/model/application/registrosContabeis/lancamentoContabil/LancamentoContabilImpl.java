/*
 * Remote manager that takes an Entrada, dispatches on its function name and routes the request to
 * a LancamentoContabilBO. Listing returns a ListTableRetornoOK holding the account's entries.
 * Include, alter and delete return a LancamentocontabilRetornoOk carrying message code 20270,
 * 20280 or 20290. Any other function raises code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.LancamentocontabilRetornoOk;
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

public class LancamentoContabilImpl extends SfingeManager implements IRemoteManager {
	

	/**
	 * Created lazily and then reused for every later request handled by this manager instance.
	 */
	private LancamentoContabilBO contaContabilBO = null;
	
	/**
	 * Only the first call's sessionID and unit reach the BO constructor. Later calls get the same
	 * BO even if they pass other values.
	 */
	private LancamentoContabilBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora){
		if (contaContabilBO == null){
			contaContabilBO = new LancamentoContabilBO(sessionID,identificadorUnidadeGestora);
		}
		return contaContabilBO;
	}
	
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,SfingeApplicationException, SfingeBusinessException,SfingeHibernateException {
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		// The listing branch returns before the lancamentoContabil parameter is read, and it sits
		// outside the try below.
		if (entrada.getFunction().equals("SUB_LIST_LANCAMENTO_CONTABIL")){
			ContaContabil contacontabil = (ContaContabil)entrada.getParameterObject("contaContabil");			
			ListTableRetornoOK retorno = new ListTableRetornoOK(); 
			// The BO method takes only the account. The unit filter comes from the value fixed
			// when the BO was built.
			List tipoPessoa = getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListLancamentoContabil(contacontabil);
			retorno.setListResults(tipoPessoa);
			return retorno;
		}
		
		try {
			LancamentocontabilRetornoOk ok = null;
			LancamentoContabil lancamentocontabil = (LancamentoContabil)entrada.getParameterObject("lancamentoContabil");			
			if (entrada.getFunction().equals("SUB_LANCAMENTO_CONTABIL_INCLUIR")){
				ok = new LancamentocontabilRetornoOk(20270L);			
				// Include passes 2 to saveProcess and alter passes 0. What the flag means is
				// decided inside the BO.
				getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).saveProcess(lancamentocontabil,2);
				ok.setLancamentocontabil(lancamentocontabil);
			}
			else if (entrada.getFunction().equals("SUB_LANCAMENTO_CONTABIL_ALTERAR")){
				ok = new LancamentocontabilRetornoOk(20280L);
				getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).saveProcess(lancamentocontabil,0);
				ok.setLancamentocontabil(lancamentocontabil);
			}
			else if (entrada.getFunction().equals("SUB_LANCAMENTO_CONTABIL_EXCLUIR")){
				ok = new LancamentocontabilRetornoOk(20290L);
				getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).deleteProcess(lancamentocontabil);
				// After a delete the result carries no entity.
				ok.setLancamentocontabil(null);
			}
			else {
				throw new SfingeApplicationException(1305L);
			}
			return ok;
		} catch (SfingeValidateException e) {
			// Re-raised with the same error code. The original exception is not attached.
			throw new SfingeApplicationException(e.getErrorCode());
		}
	}

	public LancamentoContabilImpl() throws RemoteException {
		super("LancamentoContabilManager");
	}

}
