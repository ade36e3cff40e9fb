/*
 * Remote entry point that answers the SUB_LIST_TIPO_LANCAMENTO request with the list of tipos de
 * lançamento wrapped in a ListTableRetornoOK. process dispatches on the function name and
 * delegates to a TipoLancamentoBO that is created on the first request and reused by later ones.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoLancamento;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Tipo de Lançamento
 */
public class TipoLancamentoImpl extends SfingeManager implements IRemoteManager {
	/**
	 * Construtor.
	 * 
	 * @throws RemoteException
	 */
	public TipoLancamentoImpl() throws RemoteException {
		// Registers this manager under the name TipoLancamentoManager.
		super("TipoLancamentoManager");
	}
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Any other function name raises error 1305; a null function name throws
		// NullPointerException before that check.
		if (entrada.getFunction().equals("SUB_LIST_TIPO_LANCAMENTO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The list is passed through unchanged, so an empty list gives an empty result rather
			// than an error.
			List list = getNewInstanceBO(entrada.getSessionID()).getListTipoLancamento();
			retorno.setListResults(list);
			return retorno;
		} else 
		throw new SfingeApplicationException(1305L);	
	}
	/**
	 * Retorna uma instância do TipoLancamentoBO
	 * 
	 * @param sessionID
	 * @return TipoLancamentoBO
	 */
	private TipoLancamentoBO getNewInstanceBO(String sessionID) {
		// The BO keeps the session ID of the first request, and the session ID of later requests
		// is not passed to it.
		if (tipoLancamentoBO == null) {
			tipoLancamentoBO = new TipoLancamentoBO(sessionID);
		}
		return tipoLancamentoBO;
	}
	private TipoLancamentoBO tipoLancamentoBO = null;
}
