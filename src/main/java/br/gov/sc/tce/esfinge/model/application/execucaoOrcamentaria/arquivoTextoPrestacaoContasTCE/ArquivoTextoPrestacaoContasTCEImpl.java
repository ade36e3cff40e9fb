/*
 * Serves remote requests for the text files of an accounts submission. process reads the function
 * name from the Entrada and sends the request to one of four branches: list, include, alter or
 * delete. Each branch builds a fresh ArquivoTextoPrestacaoContasTCEBO bound to the request's
 * session ID and managing-unit identifier, calls one method on it, and wraps the outcome in a
 * RetornoOK subtype for the caller. The class has no fields of its own besides serialVersionUID,
 * so each call stands alone.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.arquivoTextoPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ArquivoTextoPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKArquivoTextoPrestacaoContasTCE;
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

public class ArquivoTextoPrestacaoContasTCEImpl extends SfingeManager implements IRemoteManager {

	private static final long serialVersionUID = 1L;

	/**
	 * Passes the manager name to SfingeManager, whose constructor is declared to throw
	 * RemoteException.
	 */
	public ArquivoTextoPrestacaoContasTCEImpl() throws RemoteException {
		super("ArquivoTextoPrestacaoContasTCEManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		// The function name must not be null, because each branch calls equals on it; an unknown
		// name falls through to the final exception.
		String function = entrada.getFunction();
		
		if (function.equals("SUB_LIST_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			// Only the list branch reads idProcesso. The unit identifier is used twice, once to
			// build the BO and once as a query argument.
			List lstProcesso = getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getLstArquivoTextoProcesso(entrada.getParameterInt("idProcesso"),entrada.getIdentificadorUnidadeGestora());
			
			retorno.setListResults(lstProcesso);
			return retorno;
		} else if (function.equals("SUB_INCLUIR_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE")) {
			RetornoOKArquivoTextoPrestacaoContasTCE retornoOk = new RetornoOKArquivoTextoPrestacaoContasTCE(51529);
			ArquivoTextoPrestacaoContasTCE arquivoTexto =  (ArquivoTextoPrestacaoContasTCE) entrada.getParameterObject("arquivoTextoPrestacaoContasTCE");
			// The include branch returns the object the BO gives back, not the input, so any
			// values the BO sets reach the caller.
			arquivoTexto =  getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).incluirArquivoTexto(arquivoTexto);
			retornoOk.setArquivoTexto(arquivoTexto);
			return retornoOk;
		} else if (function.equals("SUB_ALTERAR_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE")){			
			RetornoOKArquivoTextoPrestacaoContasTCE retornoOk = new RetornoOKArquivoTextoPrestacaoContasTCE(51530);
			ArquivoTextoPrestacaoContasTCE arquivoTexto =  (ArquivoTextoPrestacaoContasTCE) entrada.getParameterObject("arquivoTextoPrestacaoContasTCE");
			arquivoTexto =  getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).alterarArquivoTexto(arquivoTexto);
			retornoOk.setArquivoTexto(arquivoTexto);
			return retornoOk;
		} else if (function.equals("SUB_EXCLUIR_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE")){
			RetornoOKArquivoTextoPrestacaoContasTCE retornoOk = new RetornoOKArquivoTextoPrestacaoContasTCE(51531);
			ArquivoTextoPrestacaoContasTCE arquivoTexto =  (ArquivoTextoPrestacaoContasTCE) entrada.getParameterObject("arquivoTextoPrestacaoContasTCE");
			// The delete branch ignores any result from the BO and echoes the input object back in
			// the response.
			getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).excluirArquivoTexto(arquivoTexto);
			retornoOk.setArquivoTexto(arquivoTexto);
			return retornoOk;
		} else {
			// Reached for any function name not matched above.
			throw new SfingeApplicationException(1305);
		}
	}
	
	/**
	 * A new BO per call keeps the session and unit bound to this one request.
	 */
	private ArquivoTextoPrestacaoContasTCEBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new ArquivoTextoPrestacaoContasTCEBO(sessionID,identificadorUnidadeGestora);
	}
}
