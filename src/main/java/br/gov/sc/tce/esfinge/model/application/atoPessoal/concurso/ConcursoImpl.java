/*
 * Entry point of the concursos of a unit. Its one function lists them for the concurso list of
 * the Resultado de concurso screen; any other name raises code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.concurso;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ConcursoImpl extends SfingeManager implements IRemoteManager {

	public ConcursoImpl() throws RemoteException {
		super("ConcursoManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		if (entrada.getFunction().equals("SUB_LIST_CONCURSO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(new ConcursoBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getLstConcurso());
			return retorno;
		}
		throw new SfingeApplicationException(1305L);
	}
}
