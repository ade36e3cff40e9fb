/*
 * What every manager (*Impl) offers: one entry point that dispatches a request by its function.
 */
package br.gov.sc.tce.esfinge.common.model.interfaces;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.rmi.RemoteException;

public interface IRemoteManager {

	RetornoOK process(Entrada entrada)
		throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException;
}
