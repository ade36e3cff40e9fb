/*
 * Serves the list of tipos de inidoneidade in force in the released competência, which the
 * inidoneidade screen offers under LIST_TIPO_INIDONEIDADE, as a ListTableRetornoOK. An unknown
 * function ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoInidoneidade;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoInidoneidade;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class TipoInidoneidadeImpl extends SfingeManager implements IRemoteManager {

	public TipoInidoneidadeImpl() throws RemoteException {
		super("TipoInidoneidadeManager");
	}

	@Override
	public RetornoOK process(Entrada entrada)
		throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		if (!entrada.getFunction().equals("SUB_LIST_TIPO_INIDONEIDADE"))
			throw new SfingeApplicationException(1305L);
		TipoInidoneidadeBO bo = new TipoInidoneidadeBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
		try {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// Only the class is passed. The BO supplies the competência, through the unit it was
			// built with.
			retorno.setListResults(bo.getAvailableValores(TipoInidoneidade.class));
			return retorno;
		} finally {
			// The BO's Hibernate session is closed in finally, so it is closed whether the list is
			// returned or the query throws.
			bo.closeHibernateSession();
		}
	}
}
