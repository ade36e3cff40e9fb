/*
 * Serves remote requests for convenio operations. process reads the function name and the unidade
 * gestora from the Entrada, runs the branch whose name matches, and returns the result inside a
 * RetornoOK subtype. Each branch creates a new ConvenioBO for the request's session id and unidade
 * gestora, so no state is kept between calls. A function name that matches no branch ends in
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.convenio;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKConvenio;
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
 * Implementação do Manager de Convenio.<br>
 * Este Manager implementa as regras de negócio apicadas as entidades
 * pertencentes ao pacote beans da entidade Convenio.
 */
public class ConvenioImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Construtor padrao, passando o nome do módulo para o Remote Manager.
	 * 
	 * @throws RemoteException
	 */
	public ConvenioImpl() throws RemoteException {
		super("ConvenioManager");
	}

	/**
	 * É chamada por uma fachada do lado do cliente e tem a responsabilidade de
	 * parser a requisição vinda dela e tratar os casos de utilização
	 * (re-direcionando-os para o BO de Convenio).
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

		// function is the receiver of every equals call, so an Entrada without a function name
		// raises a NullPointerException instead of reaching code 1305.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		if (function.equals("SUB_GET_CONVENIO")) {
			RetornoOKConvenio retorno = new RetornoOKConvenio(5L);
			// idConvenio is read as a long parameter, yet the reply carries a list, not a single
			// Convenio.
			List convenio = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
				.getLstConvenio(entrada.getParameterLong("idConvenio"));
			retorno.setLstConvenio(convenio);
			return retorno;

		}
		
		else if (function.equals("SUB_PRI_LIST_CONVENIO_EMPENHO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The EMPENHO and OBRIG branches differ only in calling getListConvenio with no
			// argument or with false. Both reply with ListTableRetornoOK rather than
			// RetornoOKConvenio.
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListConvenio());
			return retorno;

		}		
		
		else if (function.equals("SUB_PRI_LIST_CONVENIO_OBRIG")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListConvenio(false));
			return retorno;

		}				
		
		else if (function.equals("SUB_PRI_LIST_CONVENIO")) {
			RetornoOKConvenio retorno = new RetornoOKConvenio(5L);
			retorno.setLstConvenio(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstConvenio());
			return retorno;
		}

		else if (function.equals("SUB_INCLUIR_CONVENIO")) {
			// The client must store the Convenio under the key convenio. Any other stored type
			// makes this cast throw ClassCastException.
			Convenio convenio = (Convenio) entrada
					.getParameterObject("convenio");
			RetornoOKConvenio retorno = new RetornoOKConvenio(2214L);
			retorno.setConvenio(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirConvenio(
					convenio));
			return retorno;
		}

		else if (function.equals("SUB_ALTERAR_CONVENIO")) {
			Convenio convenio = (Convenio) entrada
					.getParameterObject("convenio");
			RetornoOKConvenio retorno = new RetornoOKConvenio(2216L);
			retorno.setConvenio(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarConvenio(
					convenio));
			return retorno;
		}

		else if (function.equals("SUB_EXCLUIR_CONVENIO")) {
			// The Convenio is passed along with true as a second argument, and whatever the BO
			// returns becomes the reply's convenio.
			RetornoOKConvenio retorno = new RetornoOKConvenio(2217L);
			retorno.setConvenio(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.excluirConvenio(
							(Convenio) entrada.getParameterObject("convenio"),
							true));
			return retorno;
		}

		else if (function.equals("SUB_MAP_RELACIONAMENTO_CONVENIO")) {
			// This branch reads the key Convenio with a capital C, unlike the other branches.
			Convenio convenio = (Convenio) entrada.getParameterObject("Convenio");

			RetornoOKConvenio retorno = new RetornoOKConvenio(5L);
			retorno.setRelacionamentoConvenio(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
					.countRelacionamentos(convenio));
			return retorno;
		}

		else if (function.equals("SUB_LIST_TIPO_CONVENIO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstTipoConvenio());
			return retorno;
		}

		else if (function.equals("SUB_LIST_CONVENIO_SUPERIOR")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The list goes out in a ListTableRetornoOK, the same wrapper the two list branches
			// above use.
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstConvenioSuperior();
			retorno.setListResults (list);
			return retorno;
		}

		throw new SfingeApplicationException(1305L);
	}

	/**
	 * Retorna uma nova instancia de acesso a camada de negócio
	 * (ConvenioBO).
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora 
	 * @return ConvenioBO
	 */
	private ConvenioBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new instance per call, so that each request works with its own session id and unidade
		// gestora.
		return new ConvenioBO(sessionID, identificadorUnidadeGestora);
	}
}
