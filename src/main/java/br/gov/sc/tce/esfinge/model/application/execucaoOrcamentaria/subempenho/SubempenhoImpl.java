/*
 * Receives remote requests for Subempenho and chooses the action from the function string carried
 * in Entrada. Each branch builds a new SubempenhoBO from the request's session id and unit id,
 * calls one business operation, and wraps the outcome in a RetornoOKSubempenho created with a
 * numeric code. Any function that is not recognised raises SfingeApplicationException 1305.
 * Nothing is kept between calls; every request brings its own session and unit.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class SubempenhoImpl extends SfingeManager implements IRemoteManager {

	/**
	 * @throws RemoteException
	 */
	public SubempenhoImpl() throws RemoteException {
		// The name "SubempenhoManager" is handed to SfingeManager.
		super("SubempenhoManager");
	}

	/**
	 * Metodo para processar o Acesso a Requisicoes
	 * 
	 * @param entrada
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
	    int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
	    // Trata método para listar um conjunto de Subempenho
		if (function.equals("SUB_PRI_LIST_SUBEMPENHO")) {
			RetornoOKSubempenho retorno = new RetornoOKSubempenho(5L);
			// The idEmpenho parameter is read as a long, and the BO's list is returned unchanged
			// under code 5.
			List lstSubempenho = this.getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).getLstSubempenho(entrada.getParameterLong("idEmpenho"));
			retorno.setLstSubempenho(lstSubempenho);
			return retorno;
		}
		// Trata método para incluir um Subempenho
		else if (function.equals("SUB_INCLUIR_SUBEMPENHO")) {
			Subempenho subempenho = (Subempenho) entrada.getParameterObject("subempenho");
			// The response carries the very object passed to the BO, so the client receives
			// whatever state it holds after the insert.
			this.getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).incluiSubempenho(subempenho);
			RetornoOKSubempenho retorno = new RetornoOKSubempenho(5217L);
			retorno.setSubempenho(subempenho);
			return retorno;
		}
		// Trata método para alterar um Subempenho
		else if (function.equals("SUB_ALTERAR_SUBEMPENHO")) {
			Subempenho subempenho = (Subempenho) entrada.getParameterObject("subempenho");
			// Update follows the same pattern as insert, but the response code is 5218.
			this.getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).alteraSubempenho(subempenho);
			RetornoOKSubempenho retorno = new RetornoOKSubempenho(5218L);
			retorno.setSubempenho(subempenho);
			return retorno;
		}
		else if (function.equals("SUB_REMOVER_SUBEMPENHO")) {
			// The subempenho from the request is passed together with the flag true, and the
			// response holds only code 5219 with no object.
			this.getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).removeSubempenho((Subempenho) entrada.getParameterObject("subempenho"),true);
			return new RetornoOKSubempenho(5219L);
		}
		// Trata método para mapear os relacionamentos de um Subempenho
		else if (function.equals("SUB_MAP_RELACIONAMENTO_SUBEMPENHO")) {
			Subempenho subempenho = (Subempenho) entrada.getParameterObject("subempenho");
			RetornoOKSubempenho retorno = new RetornoOKSubempenho(5L);
			// The relationship count that the BO computes for this subempenho is the only data
			// placed in the response.
			retorno.setRelacionamentoSubempenho(this.getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).countRelacionamentos(subempenho));
			return retorno;
		}
		else
			// ERROR: funcao de acesso ao recurso nao localizada
			throw new SfingeApplicationException(1305L);
	}

    /**
     * A new BO is created on every call, so no business object is shared between requests.
     */
    private SubempenhoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new SubempenhoBO(sessionID, identificadorUnidadeGestora);
	}

}
