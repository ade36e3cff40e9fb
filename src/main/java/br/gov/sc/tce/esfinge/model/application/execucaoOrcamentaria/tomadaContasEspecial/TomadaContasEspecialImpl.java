/*
 * Receives remote requests for TomadaContasEspecial and supports a single function. That function
 * builds a new TomadaContasEspecialBO from the request's session and unit, asks it for the records
 * of the request's unit in the given competencia, and returns them in a ListTableRetornoOK. Every
 * other function raises SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.tomadaContasEspecial;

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
 * Entry point para as ações do Manager de Tomada Conta Especial.
 *
 */
public class TomadaContasEspecialImpl extends SfingeManager implements IRemoteManager {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor padrão
	 * @throws RemoteException
	 */
	public TomadaContasEspecialImpl() throws RemoteException {
		// The name "TomadaContasEspecialManager" is handed to SfingeManager.
		super("TomadaContasEspecialManager");
	}

	/**
	 * Método que processa os requests recebidos.
	 * @param entrada
	 * @return RetornoOK
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		String function = entrada.getFunction();
		
		// The check calls equals on the request value, so a null function throws
		// NullPointerException instead of reaching the 1305 error.
		if (function.equals("SUB_LIST_PROCESSO_PRESTACAO_TCE")){
			
			//defino o arquivo de retorno
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The request's unit id is used twice: once to build the BO and once as the query
			// filter. The competencia parameter is read as an int.
			List lstProcesso = this.getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getLstTomadaContasCompetenciaUG(entrada.getParameterInt("competencia"),entrada.getIdentificadorUnidadeGestora());
			//adiciono a lista no arquivo de retorno
			retorno.setListResults(lstProcesso);
			//retorno o arquivo
			return retorno;
		}
		
		//caso não tenha uma function válida
		throw new SfingeApplicationException(1305L);
	}

	/**
	 * Obtem uma nova isntancia do BO que trata as ações na base.
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 * @return TomadaContasEspecialBO
	 */
	private TomadaContasEspecialBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora) {
		// A new BO is created for each request from the session and unit given by the caller.
		return new TomadaContasEspecialBO(sessionID,identificadorUnidadeGestora);
	}
}
