/*
 * Serves remote requests by looking at the function name in an Entrada and sending it to a new
 * CargoGrupoReferenciaNivelBO. That BO is built from the request's session ID and management unit.
 * The three list functions return a ListTableRetornoOK with the BO's list. The include, alter and
 * delete functions read an AtualizacaoCargoGrupoReferenciaNivel parameter and return a
 * RetornoOKAtualizacaoCargoGrupoReferenciaNivel with a fixed code and the BO's result. Any other
 * function name fails with code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.cargoGrupoReferenciaNivel;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargoGrupoReferenciaNivel;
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
 * @todo Classe para implementação do gerente para acessar as tabelas de grupo
 *       de referência dos cargos
 */
public class CargoGrupoReferenciaNivelImpl extends SfingeManager implements
		IRemoteManager {
	public CargoGrupoReferenciaNivelImpl() throws RemoteException {
		// Passes the name this manager is created under to SfingeManager.
		super("CargoGrupoReferenciaNivelManager");
	}

	@Override
	public RetornoOK process(Entrada service) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		String function = service.getFunction();
		// The unit id is read once and given to every BO this request creates, so the BO calls
		// below do not pass it again.
		int identificadorUnidadeGestora = service
				.getIdentificadorUnidadeGestora();

		// Verifica o código da função que será executada
		if (function.equals("SUB_LIST_CARGO_GRUPO_REFERENCIA_NIVEL")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			// The idCargo parameter is read as a long and is the only filter passed on; the unit
			// is already held by the BO.
			List lstCargoGrupoReferenciaNivel = getNewInstanceBO(
					service.getSessionID(), identificadorUnidadeGestora)
					.getListCargoGrupoReferencia(service
							.getParameterLong("idCargo"));
			retorno.setListResults(lstCargoGrupoReferenciaNivel);
			return retorno;
		}
		if (function.equals("SUB_LIST_TODOS_CARGO_GRUPO_REFERENCIA_NIVEL")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lstCargoGrupoReferenciaNivel = getNewInstanceBO(
					service.getSessionID(), identificadorUnidadeGestora)
					.getListCargoGrupoReferencia();
			retorno.setListResults(lstCargoGrupoReferenciaNivel);
			return retorno;
		}
		// The first two checks are plain ifs that return, so control reaches this chain only when
		// neither list function matched.
		if (function.equals("SUB_LIST_CARGO_GRUPO_REFERENCIA_NIVEL_POR_UNIQUE")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lstCargoGrupoReferenciaNivel = getNewInstanceBO(
					service.getSessionID(), identificadorUnidadeGestora)
					.getListCargoGrupoReferenciaNivelPorUnique(service
							.getParameterString("codigoGrupo"), service
							.getParameterString("codigoReferencia"), service
							.getParameterString("codigoNivel"), service
							.getParameterLong("idCargo"));
			retorno.setListResults(lstCargoGrupoReferenciaNivel);
			return retorno;
		} else if (function.equals("SUB_INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL")) {
			// The cast throws ClassCastException if the request carries a different type under
			// this key.
			AtualizacaoCargoGrupoReferenciaNivel atualizacao = (AtualizacaoCargoGrupoReferenciaNivel) service
					.getParameterObject("atualizacaoCargoGrupoReferenciaNivel");
			// Each write function has its own fixed reply code, 2044 here, 2050 for alter and 2051
			// for delete. The reply also carries the object the BO returns.
			RetornoOKAtualizacaoCargoGrupoReferenciaNivel retorno = new RetornoOKAtualizacaoCargoGrupoReferenciaNivel(
					2044L);
			retorno
					.setAtualizacaoCargoGrupoReferenciaNivel(getNewInstanceBO(
							service.getSessionID(), identificadorUnidadeGestora)
							.incluirCargoGrupoReferenciaNivel(atualizacao));
			return retorno;
		} else if (function.equals("SUB_ALTERAR_CARGO_GRUPO_REFERENCIA_NIVEL")) {
			AtualizacaoCargoGrupoReferenciaNivel atualizacao = (AtualizacaoCargoGrupoReferenciaNivel) service
					.getParameterObject("atualizacaoCargoGrupoReferenciaNivel");
			RetornoOKAtualizacaoCargoGrupoReferenciaNivel retorno = new RetornoOKAtualizacaoCargoGrupoReferenciaNivel(
					2050L);
			retorno
					.setAtualizacaoCargoGrupoReferenciaNivel(getNewInstanceBO(
							service.getSessionID(), identificadorUnidadeGestora)
							.alterarCargoGrupoReferenciaNivel(atualizacao));
			return retorno;
		} else if (function.equals("SUB_EXCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL")) {
			// Delete takes the whole update object rather than an id, and gives it to the BO's
			// excluirCargoGrupoReferencia.
			AtualizacaoCargoGrupoReferenciaNivel atualizacao = (AtualizacaoCargoGrupoReferenciaNivel) service
					.getParameterObject("atualizacaoCargoGrupoReferenciaNivel");
			RetornoOKAtualizacaoCargoGrupoReferenciaNivel retorno = new RetornoOKAtualizacaoCargoGrupoReferenciaNivel(
					2051L);
			retorno
					.setAtualizacaoCargoGrupoReferenciaNivel(getNewInstanceBO(
							service.getSessionID(), identificadorUnidadeGestora)
							.excluirCargoGrupoReferencia(atualizacao));
			return retorno;
		} else
			// Função não encontrada ou não implementada nessa classe BO
			throw new SfingeApplicationException(1305L);
	}

	/**
	 * @todo - Método utilizado para definir qual o nome da classe BO a ser
	 *       executada
	 * @param sessionID -
	 *            O identificador da seção
	 * @return Uma instância da classe Business Object a ser executada
	 * @param identificadorUnidadeGestora
	 */
	private CargoGrupoReferenciaNivelBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		// A new BO is built on every call and never cached, so no BO state carries over between
		// requests or between sessions.
		return new CargoGrupoReferenciaNivelBO(sessionID,
				identificadorUnidadeGestora);
	}
}
