/*
 * Receives remote requests as an Entrada and dispatches them by function name to a fresh
 * DesistenciaPosseBO built for the request's session and unidade gestora. Each supported function
 * runs one BO operation and returns a RetornoOKDesistenciaPosse carrying a numeric code plus the
 * resulting record or list. An unrecognized function raises 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.desistenciaPosse;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DesistenciaPosse;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKDesistenciaPosse;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class DesistenciaPosseImpl extends SfingeManager implements IRemoteManager {

	public DesistenciaPosseImpl() throws RemoteException {
		super("DesistenciaPosseManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		// Read for every request, although only the list function uses it.
		long idResultadoConcurso = entrada.getParameterLong("idResultadoConcurso");
	
		if (function.equals("SUB_INCLUIR_DESISTENCIA_POSSE")) {
			RetornoOKDesistenciaPosse retorno = new RetornoOKDesistenciaPosse(4202);
			retorno.setDesistenciaPosse(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirDesistenciaPosse((DesistenciaPosse)entrada.getParameterObject("desistenciaposse")));
			return retorno;	
		}
		else if (function.equals("SUB_ALTERAR_DESISTENCIA_POSSE")) {
			RetornoOKDesistenciaPosse retorno = new RetornoOKDesistenciaPosse(4205);
			retorno.setDesistenciaPosse(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarDesistenciaPosse((DesistenciaPosse)entrada.getParameterObject("desistenciaposse")));
			return retorno;			
		}
		else if (function.equals("SUB_EXCLUIR_DESISTENCIA_POSSE")) {
			RetornoOKDesistenciaPosse retorno = new RetornoOKDesistenciaPosse(4206);
			// Passing true makes the BO commit, roll back and close the session itself, because
			// there is no enclosing transaction at this level.
			retorno.setDesistenciaPosse(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirDesistenciaPosse((DesistenciaPosse)entrada.getParameterObject("desistenciaposse"), true));
			return retorno;			
		}
		else if (function.equals("SUB_PRI_LIST_DESISTENCIA_POSSE")) {
			RetornoOKDesistenciaPosse retorno = new RetornoOKDesistenciaPosse(5);
			retorno.setLstDesistenciaPosse(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListaDesistenciaPosse(idResultadoConcurso));
			return retorno;
		}		
		else 
			throw new SfingeApplicationException(1305);
	}

	/**
	 * A new BO per call gives each request its own lazily created DAO, so no state carries over
	 * between requests.
	 */
	private DesistenciaPosseBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new DesistenciaPosseBO(sessionID, identificadorUnidadeGestora);
	}
	
}
