/*
 * Serves remote requests for the complementary data of an accounts submission. process picks a
 * branch from the Entrada function name to list, include, alter or delete
 * DadosComplementaresPrestacaoTomada records. Each branch creates a
 * DadosComplementaresPrestacaoTomadaBO tied to the request's session ID and managing-unit
 * identifier and calls one method on it. It returns the result in a ListTableRetornoOK or a
 * RetornoOKDadosComplementaresPrestacaoTomada. The dispatch follows the same pattern as
 * ArquivoTextoPrestacaoContasTCEImpl, and no state carries over between calls.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.dadosComplementaresPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DadosComplementaresPrestacaoTomada;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDadosComplementaresPrestacaoTomada;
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

public class DadosComplementaresPrestacaoTomadaImpl extends SfingeManager implements IRemoteManager {

	private static final long serialVersionUID = 1L;

	public DadosComplementaresPrestacaoTomadaImpl() throws RemoteException {
		// The manager name passed to SfingeManager here differs from the class name.
		super("DadosComplementaresPrestacaoContasTCEManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		// getFunction must not return null, because each test calls equals on it.
		String function = entrada.getFunction();
		
		if (function.equals("SUB_LIST_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			
			// The list branch reads idProcesso as an int parameter and uses the request's unit
			// identifier twice: once to build the BO and once as the filter.
			List lstProcesso = getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).getLstDadosComplementaresProcesso(entrada.getParameterInt("idProcesso"),entrada.getIdentificadorUnidadeGestora());
			
			retorno.setListResults(lstProcesso);
			return retorno;
		} else if (function.equals("SUB_INCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE")) {
			RetornoOKDadosComplementaresPrestacaoTomada retornoOk = new RetornoOKDadosComplementaresPrestacaoTomada(51526);
			// The value is read under the key dadosComplementaresPrestacaoTomada. An object of
			// another type under that key fails the cast with ClassCastException before the BO is
			// reached.
			DadosComplementaresPrestacaoTomada dadosComplementares =  (DadosComplementaresPrestacaoTomada) entrada.getParameterObject("dadosComplementaresPrestacaoTomada");
			dadosComplementares =  getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).incluirDadosComplementares(dadosComplementares);
			retornoOk.setDadosComplementares(dadosComplementares);
			return retornoOk;
		} else if (function.equals("SUB_ALTERAR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE")){			
			RetornoOKDadosComplementaresPrestacaoTomada retornoOk = new RetornoOKDadosComplementaresPrestacaoTomada(51527);
			DadosComplementaresPrestacaoTomada dadosComplementares =  (DadosComplementaresPrestacaoTomada) entrada.getParameterObject("dadosComplementaresPrestacaoTomada");
			// The object returned by the BO replaces the input, so the response carries whatever
			// alterarDadosComplementares returns.
			dadosComplementares =  getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).alterarDadosComplementares(dadosComplementares);
			retornoOk.setDadosComplementares(dadosComplementares);
			return retornoOk;
		} else if (function.equals("SUB_EXCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE")){
			RetornoOKDadosComplementaresPrestacaoTomada retornoOk = new RetornoOKDadosComplementaresPrestacaoTomada(51528);
			DadosComplementaresPrestacaoTomada dadosComplementares =  (DadosComplementaresPrestacaoTomada) entrada.getParameterObject("dadosComplementaresPrestacaoTomada");
			// Deletion passes the whole object to the BO, and the response returns the input
			// object unchanged.
			getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora()).excluirDadosComplementares(dadosComplementares);
			retornoOk.setDadosComplementares(dadosComplementares);
			return retornoOk;
		} else {
			// Any other function name ends here with an exception instead of a response.
			throw new SfingeApplicationException(1305);
		}
	}
	
	/**
	 * Each request gets its own BO, so no session or unit carries over from one call to the next.
	 */
	private DadosComplementaresPrestacaoTomadaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		return new DadosComplementaresPrestacaoTomadaBO(sessionID,identificadorUnidadeGestora);
	}
	
}
