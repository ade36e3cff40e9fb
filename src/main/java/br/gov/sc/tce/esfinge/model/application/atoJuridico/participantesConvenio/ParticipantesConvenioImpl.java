/*
 * Serves the participants of a convênio (parameter idConvenio) that the convênio list screen shows,
 * as a ListTableRetornoOK. An unknown function ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.participantesConvenio;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Declares no fields of its own, so each call to process works only from its Entrada and shares
 * nothing with other calls through this class.
 */
public class ParticipantesConvenioImpl extends SfingeManager implements IRemoteManager {

	public ParticipantesConvenioImpl() throws RemoteException {
		super("ParticipantesConvenioManager");
	}

	@Override
	public RetornoOK process(Entrada entrada)
		throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The function is checked first, so an unknown function fails before any
		// ParticipantesConvenioBO is built or the parameter is read.
		if (!entrada.getFunction().equals("SUB_PRI_LIST_PARTICIPANTE_CONVENIO"))
			throw new SfingeApplicationException(1305L);
		ListTableRetornoOK retorno = new ListTableRetornoOK();
		// A new ParticipantesConvenioBO is built for every request from the caller's session id
		// and unidade gestora, and idConvenio is read as a long parameter.
		retorno.setListResults(new ParticipantesConvenioBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora())
			.getLstParticipantesConvenio(entrada.getParameterLong("idConvenio")));
		// Exceptions from the BO are not caught here; they reach the caller as process declares
		// them.
		return retorno;
	}
}
