/*
 * Receives the requests of the desembolso (plano único) panels of a pagamento and chooses the
 * action from the function carried in Entrada. Each branch builds a new DesembolsoPUBO for the
 * request's session and unit; the writes receive the desembolso under "desembolso" and answer a
 * RetornoOKDesembolso, the list of a pagamento (idPagamentoEmpenho) a ListTableRetornoOK. Any
 * other function raises SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.desembolso;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DesembolsoPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDesembolso;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class DesembolsoPUImpl extends SfingeManager implements IRemoteManager {

	public DesembolsoPUImpl() throws RemoteException {
		super("DesembolsoPUManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		DesembolsoPUBO bo = new DesembolsoPUBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());

		if (function.equals("SUB_LIST_DESEMBOLSO_PU")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(bo.getLstDesembolso(entrada.getParameterLong("idPagamentoEmpenho")));
			return retorno;
		}
		DesembolsoPlanoUnico desembolso = (DesembolsoPlanoUnico) entrada.getParameterObject("desembolso");
		if (function.equals("SUB_INCLUIR_DESEMBOLSO_PU"))
			bo.incluirDesembolso(desembolso);
		else if (function.equals("SUB_ALTERAR_DESEMBOLSO_PU"))
			bo.alterarDesembolso(desembolso);
		else if (function.equals("SUB_EXCLUIR_DESEMBOLSO_PU"))
			bo.excluirDesembolso(desembolso);
		else
			throw new SfingeApplicationException(1305L);
		RetornoOKDesembolso retorno = new RetornoOKDesembolso(5L);
		retorno.setDesembolso(desembolso);
		return retorno;
	}
}
