/*
 * Remote manager of the aplicações financeiras of the accounts of the unit's own plan: the list of
 * an account (parameter "contaContabil") and the inclusion, alteration and removal of the aplicação
 * in "aplicacaoFinanceira", answered with the codes the screen shows (51273 included, 51272
 * altered, 51271 removed). Like the other registros contábeis managers it keeps the BO of its first
 * request; a validation error becomes an application error of the same code, an unknown function
 * 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.RetornoOKAplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class AplicacaoFinanceiraImpl extends SfingeManager implements IRemoteManager {

	private static final long serialVersionUID = 1L;

	private AplicacaoFinanceiraBO aplicacaoFinanceiraBO = null;

	public AplicacaoFinanceiraImpl() throws RemoteException {
		super("AplicacaoFinanceiraManager");
	}

	private AplicacaoFinanceiraBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		if (aplicacaoFinanceiraBO == null)
			aplicacaoFinanceiraBO = new AplicacaoFinanceiraBO(sessionID, identificadorUnidadeGestora);
		return aplicacaoFinanceiraBO;
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		AplicacaoFinanceiraBO bo = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
		if (function.equals("SUB_LIST_APLICACAO_FINANCEIRA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(bo.getListAplicacaoFinanceira((ContaContabil) entrada.getParameterObject("contaContabil")));
			return retorno;
		}
		try {
			AplicacaoFinanceira aplicacao = (AplicacaoFinanceira) entrada.getParameterObject("aplicacaoFinanceira");
			RetornoOKAplicacaoFinanceira retorno;
			if (function.equals("SUB_INCLUIR_APLICACAO_FINANCEIRA")) {
				bo.saveProcess(aplicacao, 2);
				retorno = new RetornoOKAplicacaoFinanceira(51273L);
				retorno.setAplicacaoFinanceira(aplicacao);
			} else if (function.equals("SUB_ALTERAR_APLICACAO_FINANCEIRA")) {
				bo.saveProcess(aplicacao, 0);
				retorno = new RetornoOKAplicacaoFinanceira(51272L);
				retorno.setAplicacaoFinanceira(aplicacao);
			} else if (function.equals("SUB_EXCLUIR_APLICACAO_FINANCEIRA")) {
				bo.deleteProcess(aplicacao);
				retorno = new RetornoOKAplicacaoFinanceira(51271L);
			} else
				throw new SfingeApplicationException(1305L);
			return retorno;
		} catch (SfingeValidateException e) {
			throw new SfingeApplicationException(e.getErrorCode());
		}
	}
}
