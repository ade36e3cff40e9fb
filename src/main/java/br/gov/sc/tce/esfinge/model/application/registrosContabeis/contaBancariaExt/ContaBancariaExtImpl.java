/*
 * Remote manager of the bank accounts the conta corrente panels look up: the unit's list for the
 * lookup button, and the full record of the account in the parameter "ContaBancariaExt". A new BO
 * serves each request; an unknown function is 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaBancariaExt;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaBancariaExt;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ContaBancariaExtImpl extends SfingeManager implements IRemoteManager {

	private static final long serialVersionUID = 1L;

	public ContaBancariaExtImpl() throws RemoteException {
		super("ContaBancariaExtManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ContaBancariaExtBO bo = new ContaBancariaExtBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
		if (entrada.getFunction().equals("SUB_LIST_CONTA_BANCARIA_EXT_LUPA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(bo.getListContaBancariaExt());
			return retorno;
		} else if (entrada.getFunction().equals("SUB_LOAD_CONTA_BANCARIA")) {
			RetornoOKContaBancariaExt retorno = new RetornoOKContaBancariaExt(5L);
			retorno.setContaBancariaExt(bo.getContaBancariaExt((ContaBancariaExt) entrada.getParameterObject("ContaBancariaExt")));
			return retorno;
		}
		throw new SfingeApplicationException(1305L);
	}
}
