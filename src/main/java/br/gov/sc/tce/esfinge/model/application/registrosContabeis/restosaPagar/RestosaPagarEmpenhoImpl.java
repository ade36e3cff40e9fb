/*
 * Remote manager of the empenhos the inscrição de restos a pagar screen offers: those of the
 * unidade orçamentária ("unidadeOrcamentaria") issued in the year ("anoEmpenho", a number or its
 * text), on RestosaPagarBO. A new BO serves each request; an unknown function is 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class RestosaPagarEmpenhoImpl extends SfingeManager implements IRemoteManager {

	private static final long serialVersionUID = 1L;

	public RestosaPagarEmpenhoImpl() throws RemoteException {
		super("RestosaPagarEmpenhoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		if (!entrada.getFunction().equals("SUB_LIST_EMPENHO_UNIDADE_ORCAMENTARIA"))
			throw new SfingeApplicationException(1305L);
		ListTableRetornoOK retorno = new ListTableRetornoOK();
		retorno.setListResults(new RestosaPagarBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora()).getListEmpenho(
			entrada.getParameterInt("unidadeOrcamentaria"), Integer.parseInt(String.valueOf(entrada.getParameterObject("anoEmpenho")))));
		return retorno;
	}
}
