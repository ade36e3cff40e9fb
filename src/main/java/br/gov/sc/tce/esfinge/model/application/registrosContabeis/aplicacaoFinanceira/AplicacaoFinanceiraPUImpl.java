/*
 * Remote manager of the aplicações financeiras of the accounts of the plano único: the list of an
 * account (parameter "contaContabil") and the inclusion, alteration and removal of the aplicação in
 * "aplicacaoFinanceira", answered with the codes the screen shows (51273 included, 51272 altered,
 * 51271 removed). Like the other registros contábeis managers it keeps the BO of its first request;
 * an unknown function is 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceiraPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.RetornoOKAplicacaoFinanceiraPU;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class AplicacaoFinanceiraPUImpl extends SfingeManager implements IRemoteManager {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the first process call; after that every request uses the BO created with
	 * the first request's session ID and unidade gestora.
	 */
	private AplicacaoFinanceiraPUBO aplicacaoFinanceiraBO = null;

	public AplicacaoFinanceiraPUImpl() throws RemoteException {
		super("AplicacaoFinanceiraPUManager");
	}

	/**
	 * Despite the name, it builds a BO only once; later calls ignore their arguments and return
	 * the cached instance.
	 */
	private AplicacaoFinanceiraPUBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		if (aplicacaoFinanceiraBO == null)
			aplicacaoFinanceiraBO = new AplicacaoFinanceiraPUBO(sessionID, identificadorUnidadeGestora);
		return aplicacaoFinanceiraBO;
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		AplicacaoFinanceiraPUBO bo = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
		// The list branch returns before "aplicacaoFinanceira" is read, so a list request only
		// needs the "contaContabil" parameter.
		if (function.equals("SUB_LIST_APLICACAO_FINANCEIRA_PU")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(bo.getListAplicacaoFinanceira((ContaContabilPlanoUnico) entrada.getParameterObject("contaContabil")));
			return retorno;
		}
		// This one cast serves all three write branches, so the parameter must be an
		// AplicacaoFinanceiraPlanoUnico.
		AplicacaoFinanceiraPlanoUnico aplicacao = (AplicacaoFinanceiraPlanoUnico) entrada.getParameterObject("aplicacaoFinanceira");
		RetornoOKAplicacaoFinanceiraPU retorno;
		if (function.equals("SUB_INCLUIR_APLICACAO_FINANCEIRA_PU")) {
			// Action 2 makes the BO save the aplicação as an inclusion.
			bo.saveProcess(aplicacao, 2);
			retorno = new RetornoOKAplicacaoFinanceiraPU(51273L);
			// The reply returns the saved bean, so the screen gets the aplicação as the DAO left
			// it.
			retorno.setAplicacaoFinanceira(aplicacao);
		} else if (function.equals("SUB_ALTERAR_APLICACAO_FINANCEIRA_PU")) {
			// Action 0 is not 2, so the BO saves the aplicação as an alteration of an existing
			// one.
			bo.saveProcess(aplicacao, 0);
			retorno = new RetornoOKAplicacaoFinanceiraPU(51272L);
			retorno.setAplicacaoFinanceira(aplicacao);
		} else if (function.equals("SUB_EXCLUIR_APLICACAO_FINANCEIRA_PU")) {
			bo.deleteProcess(aplicacao);
			// A removal replies with the message code alone and carries no aplicação.
			retorno = new RetornoOKAplicacaoFinanceiraPU(51271L);
		} else
			throw new SfingeApplicationException(1305L);
		return retorno;
	}
}
