/*
 * Remote entry point that dispatches each request by its function name to a single cached
 * NaoProcesParaProcesBO. The list function reads the restosaPagar parameter and returns the
 * matching transfers in a ListTableRetornoOK. The include, alter and delete functions read
 * saveObject and call the BO. They return a TransferencianaoprocessadoprocessadoRetornoOk carrying
 * a success code and the bean, or null after a deletion.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.naoProcesParaProces;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.TransferencianaoprocessadoprocessadoRetornoOk;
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

public class NaoProcesParaProcesImpl extends SfingeManager implements IRemoteManager {
	
	/**
	 * The BO is built on the first call only. Later calls get that same BO and their session and
	 * unit arguments are ignored, so this manager keeps the session and unit of its first request.
	 */
	private NaoProcesParaProcesBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		if (naoProcesParaProcesBO == null)
			naoProcesParaProcesBO = new NaoProcesParaProcesBO(sessionID, identificadorUnidadeGestora);
		
		return naoProcesParaProcesBO;
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		// Only the list function reads restosaPagar; every other function name falls to the save
		// branch below.
		if (entrada.getFunction().equals("SUB_LIST_NAO_PROCES_PARA_PROCES")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			RestosAPagar restosapagar = (RestosAPagar) entrada.getParameterObject("restosaPagar");
			List tipoPessoa = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListTransferenciaNaoProcessadoProcessado(restosapagar);
			retorno.setListResults(tipoPessoa);
			
			return retorno;
			
		} else {
		
			try {
				TransferencianaoprocessadoprocessadoRetornoOk ok = null;
				// The saveObject cast runs before the function name is checked, so it happens even
				// for an unrecognised function.
				TransferenciaNaoProcessadoProcessado transferencianaoprocessadoprocessado = (TransferenciaNaoProcessadoProcessado) entrada.getParameterObject("saveObject");
			
				if (entrada.getFunction().equals("SUB_NAO_PROCES_PARA_PROCES_INCLUIR")) {
					ok = new TransferencianaoprocessadoprocessadoRetornoOk(20820L);
					// Action 2 is the inclusion code that insereImportacao also uses for beans
					// whose identifier is 0.
					getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(transferencianaoprocessadoprocessado, 2);
					ok.setObject(transferencianaoprocessadoprocessado);
	
				} else if (entrada.getFunction().equals("SUB_NAO_PROCES_PARA_PROCES_ALTERAR")) {
					ok = new TransferencianaoprocessadoprocessadoRetornoOk(20830L);
					// Action 0 is the alteration code, matching insereImportacao's choice for
					// beans that already have an identifier.
					getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(transferencianaoprocessadoprocessado, 0);
					ok.setObject(transferencianaoprocessadoprocessado);
	
				} else if (entrada.getFunction().equals("SUB_NAO_PROCES_PARA_PROCES_EXCLUIR")) {
					ok = new TransferencianaoprocessadoprocessadoRetornoOk(20840L);
					getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).deleteProcess(transferencianaoprocessadoprocessado);
					// After a deletion no object is returned, only the success code.
					ok.setObject(null);
	
				} else
					throw new SfingeApplicationException(1305L);
				
				return ok;
				
			} catch (SfingeValidateException e) {
				throw new SfingeApplicationException(e.getErrorCode());
			}
		}
	}

	public NaoProcesParaProcesImpl() throws RemoteException {
		super("NaoProcesParaProcesManager");
	}
	

	private NaoProcesParaProcesBO naoProcesParaProcesBO = null;

  }
