package br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKServidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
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
 * Classe de Processamento (Manager) da implementação remota de acesso ao componente servidor, cuja função é gerenciar o processamento 
 * de chamadas de recursos do módulo. 
 */
public class ServidorImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Construtor padrão
	 * 
	 * @throws RemoteException
	 */
	public ServidorImpl() throws RemoteException {
		super("ServidorManager");	 
	}	

	/**
	 * Processa objetos remotos
	 * 
	 * @param entrada
	 * @return RetornoOK
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		/**
		 * Obter Lista de servidor
		 */

		if (function.equals("SUB_LIST_SERVIDOR")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListServidor();
			retorno.setListResults(list);
			return retorno;
		}	   

		/**
		 * Obtem lista de servidor
		 */
		if (function.equals("SUB_PRI_LIST_SERVIDOR")) {
			RetornoOKServidor retorno = new RetornoOKServidor(5L);
			retorno.setLstServidor(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.getListServidor());
			return retorno;
		}

		/**
		 * Inclui um servidor. 
		 */
		if (function.equals("SUB_INCLUIR_SERVIDOR")) {
			RetornoOKServidor retorno = new RetornoOKServidor(3012L);
			retorno.setServidor(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.incluirServidor((Servidor) entrada.getParameterObject("servidor")));
			return retorno;
		}

		/**
		 * Altera um servidor 
		 */
		if (function.equals("SUB_ALTERAR_SERVIDOR")) {
			RetornoOKServidor retorno = new RetornoOKServidor(3019L);
			retorno.setServidor(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.alterarServidor((Servidor) entrada.getParameterObject("servidor")));
			return retorno;
		}		
		
		/**
		 * 
		 * Lista Servidor Falecimento
		 * 
		 */
		if (function.equals("SUB_LIST_SERVIDOR_FALECIMENTO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListServidorFalecimento();
			retorno.setListResults(list);
			return retorno;
		}		
		
		/**
		 * 
		 * Lista Servidor Aposentadoria
		 * 
		 */
		if (function.equals("SUB_LIST_SERVIDOR_APOSENTADORIA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListServidorAposentadoria();
			retorno.setListResults(list);
			return retorno;
		}
		
		/**
		 * Exclui um servidor. 
		 */
		if (function.equals("SUB_EXCLUIR_SERVIDOR")) {
			RetornoOKServidor retorno = new RetornoOKServidor(3012L);
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.excluir((Servidor) entrada.getParameterObject("servidor"));
			return retorno;
		}
		
		throw new SfingeApplicationException(1305L);
	}

	/**
	 * Obtem nova instancia do ServidorBO.
	 * 
	 * @param sessionID Controle de sessão do E-SFINGE
	 * @param identificadorUnidadeGestora Identificador da unidade gestora
	 * 
	 * @return Nova Instancia da classe ServidorBO
	 */
	private ServidorBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new ServidorBO(sessionID, identificadorUnidadeGestora);
	}	

}
