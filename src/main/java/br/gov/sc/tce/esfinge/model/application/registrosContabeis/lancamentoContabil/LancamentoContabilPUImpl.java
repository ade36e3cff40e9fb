/*
 * Remote manager for LancamentoContabilPlanoUnico entries that dispatches on the Entrada's
 * function name and routes each request to a cached LancamentoContabilPUBO. Listing needs both an
 * account and a competencia. For listing and alteration, BO errors become a message code on the
 * returned object instead of an exception. An unrecognised function returns null, and a
 * SfingeHibernateException is converted to an application exception that keeps its code.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.LancamentoContabilPURetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class LancamentoContabilPUImpl extends SfingeManager implements IRemoteManager {
	

	private LancamentoContabilPUBO lctoContabilBO = null;
	
	/**
	 * Only the first call's sessionID and unit build the BO. Later calls reuse it unchanged.
	 */
	private LancamentoContabilPUBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora){
		if (lctoContabilBO == null){
			lctoContabilBO = new LancamentoContabilPUBO(sessionID,identificadorUnidadeGestora);
		}
		return lctoContabilBO;
	}
	
	@Override
	public RetornoOK process(Entrada entrada) throws  SfingeApplicationException, SfingeBusinessException {
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		LancamentoContabilPURetornoOk ok = null;
		// Read for every function, even listing, where it is never used.
		LancamentoContabilPlanoUnico lancamentoContabil = (LancamentoContabilPlanoUnico)entrada.getParameterObject("lancamentoContabil");
			try {
				if (entrada.getFunction().equals("SUB_LIST_LANCAMENTO_CONTABIL_PU")){
					ListTableRetornoOK retorno = new ListTableRetornoOK();
					try{
						ContaContabilPlanoUnico contacontabil = (ContaContabilPlanoUnico)entrada.getParameterObject("contaContabil");
						// The list is filtered by this competencia as well as by the account.
						int competencia = entrada.getParameterInt("competencia");
						List lctos = getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListLancamentoContabil(contacontabil, competencia);
						retorno.setListResults(lctos);
					} catch(SfingeSuperException e){
						// The failure is reported through the message code, so the caller still
						// receives a ListTableRetornoOK, possibly with no results set.
						retorno.setMessageCode(e.getErrorCode());
					}
					return retorno;
				} else if (entrada.getFunction().equals("SUB_LANCAMENTO_CONTABIL_INCLUIR_PU")){
					ok = new LancamentoContabilPURetornoOk(20270L);
					getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).saveProcess(lancamentoContabil,2);
					ok.setLancamentocontabil(lancamentoContabil);
				} else if (entrada.getFunction().equals("SUB_LANCAMENTO_CONTABIL_ALTERAR_PU")){
					try{
						// ok is assigned before saveProcess, so it is never null when the catch
						// below sets the message code on it.
						ok = new LancamentoContabilPURetornoOk(20280L);
						getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).saveProcess(lancamentoContabil,0);
						ok.setLancamentocontabil(lancamentoContabil);
					} catch(SfingeSuperException ex){
						ok.setMessageCode(ex.getErrorCode());
					}
				} else if (entrada.getFunction().equals("SUB_LANCAMENTO_CONTABIL_EXCLUIR_PU")){
					// Unlike alter, a failing delete propagates as an exception rather than a
					// message code.
					ok = new LancamentoContabilPURetornoOk(20290L);
					getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).deleteProcess(lancamentoContabil);
					ok.setLancamentocontabil(null);
				}
				// With no matching function, ok is still null here and null is returned.
				return ok;
			} catch(SfingeApplicationException e){
				// Application and business exceptions pass through unchanged. Only the Hibernate
				// one is converted.
				throw e;
			}catch(SfingeBusinessException e){
				throw e;
			} catch(SfingeHibernateException e){
				throw new SfingeApplicationException(e.getErrorCode());
			}
	}

	public LancamentoContabilPUImpl() throws RemoteException {
		super("LancamentoContabilManager");
	}

}
