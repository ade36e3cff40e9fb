/*
 * Serves remote requests by reading the function name from an Entrada, calling the matching list
 * method of a ContaContabilPUBO, and wrapping the returned List in a ListTableRetornoOK. The BO is
 * created lazily, once per manager instance, from the session ID and managing unit of the first
 * request that names a known function. Each branch passes the BO's list through unchanged. An
 * unknown function name raises error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Esta classe é responsável por tratar as requisições recebidas, invocar os espaços de comportamento 
 * apropriados e preparar o retorno a partir desses. 
 */
public class ContaContabilPUImpl extends SfingeManager implements IRemoteManager
{
	/**
	 * Cached by getNewInstanceBO; stays null until the first request with a recognised function.
	 */
	private ContaContabilPUBO contaContabilPUBO = null;
	
	/**
	 * Retorna a instância da classe {@link ContaContabilPUBO}, criando-a na primeira chamada.
	 * 
	 * @param sessionID Identificador da sessão.
	 * @param identificadorUnidadeGestora Identificador da unidade gestora.
	 * @return A instância de {@link ContaContabilPUBO}.
	 */
	private ContaContabilPUBO getNewInstanceBO (String sessionID, int identificadorUnidadeGestora)
	{
		// Only the first call's arguments are used. Later calls get the same object even if their
		// sessionID or identificadorUnidadeGestora differ.
		if (contaContabilPUBO == null)
		{
			contaContabilPUBO = new ContaContabilPUBO (sessionID, identificadorUnidadeGestora);
		}
			
		return contaContabilPUBO;
	}
	
	/**
	 * Método responsável por tratar uma requisição de uma Sub-manager e invocar a lógica de negócio apropriada
	 * (espaço de behaviour), formatando o bean de retorno.
	 * 
	 * @param entrada Objeto de entrada, com as informações necessárias.
	 * @return Uma implementação de {@link RetornoOK} com as consultas solicitadas.
	 * @throws RemoteException Caso tenha ocorrido uma falha de comunicação remota.
	 * @throws SfingeApplicationException na ocorrência de uma falha não esperada, não tratada ou inesperada.
	 * @throws SfingeBusinessException Caso exista algum tipo de restrição, erro ou inacessibilidade.
	 * @throws SfingeHibernateException Na ocorrência de uma falha no Hibernate.
	 */
	@Override
	public RetornoOK process (Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
		// Read once here, but it only matters on the call that first creates the BO.
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
				
		// Function names are compared exactly, case included. Each branch builds a fresh
		// ListTableRetornoOK and sets only its result list.
		if (entrada.getFunction().equals("SUB_LIST_CONTA_CONTABIL_TIPO_APLICACAO_FINANCEIRA_PU"))
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();
	
			List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListContaContabilAplicacaoFinanceira();
			retorno.setListResults(list);
			
			return retorno;
		}
		else if (entrada.getFunction().equals("SUB_LIST_CONTA_CONTABIL_PU"))
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			List list = this.getNewInstanceBO(entrada.getSessionID(), 
											  identificadorUnidadeGestora).getListContaContabil();
			retorno.setListResults(list);
			
			return retorno;
		}
		else if (entrada.getFunction().equals("SUB_LIST_CONTA_CONTABIL_TIPO_MOVIMENTO_BENS_PU"))
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();

			List list = this.getNewInstanceBO (entrada.getSessionID(), 
											   identificadorUnidadeGestora)
							.getListContaContabilMovimentoBens();
			retorno.setListResults(list);
			
			return retorno;    	
		}
		else if (entrada.getFunction().equals("SUB_LIST_CONTA_CONTABIL_TIPO_MOVIMENTO_CONTABIL_PU"))
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();

			List list = this.getNewInstanceBO (entrada.getSessionID(), 
											   identificadorUnidadeGestora)
							.getListContaContabilMovimentoContabil();
			
			retorno.setListResults(list);
			
			return retorno;    	
		}
		else if (entrada.getFunction().equals("SUB_LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU"))
		{
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			List list = this.getNewInstanceBO (entrada.getSessionID(), 
											   identificadorUnidadeGestora)
							.getListContaContabilDesembolso();
			retorno.setListResults (list);
			
			return retorno;    	
		}
		else 
		{
			// No BO is created on this path, so an unrecognised function leaves the cache
			// untouched.
			throw new SfingeApplicationException (1305);
		}
	}
	
	/**
	 * Construtor padrão, que repassa para o construtor da superclasse o nome do manager. 
	 * @throws RemoteException se a superclasse gerar.
	 */
	public ContaContabilPUImpl() throws RemoteException
	{
		// The constructor only names the manager for SfingeManager; the BO waits for the first
		// process call.
		super("ContaContabilPUManager");
	}
}
