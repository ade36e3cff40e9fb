/*
 * Serves remote requests for cargos by reading the function name from an Entrada and dispatching
 * on it. Each branch builds a new CargoBO from the request's session ID and unidade gestora
 * identifier, calls one BO method and wraps the result in a response object. No state lasts
 * between calls, and an unrecognised function ends in a SfingeApplicationException.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKCargo;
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

public class CargoImpl extends SfingeManager implements IRemoteManager {

	/**
	 * The superclass receives the manager name "CargoManager".
	 */
	public CargoImpl() throws RemoteException {
		super("CargoManager");
	}

	@Override
	public RetornoOK process(Entrada in_entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The function is the receiver of each equals call, so a request without one fails with a
		// NullPointerException before any branch.
		String function = in_entrada.getFunction();
		int identificadorUnidadeGestora = in_entrada.getIdentificadorUnidadeGestora();

		// Wraps the same BO list as SUB_LIST_CARGO, but in a RetornoOKCargo rather than a
		// ListTableRetornoOK.
		if (function.equals("SUB_LIST_CARGO_PRI")) {
			RetornoOKCargo retorno = new RetornoOKCargo(5);
			retorno.setLstCargo(getNewInstanceBO(in_entrada.getSessionID(), identificadorUnidadeGestora).getLstCargo());

			return retorno;
		}

		// Both function names produce an identical response.
		if (function.equals("SUB_LIST_CARGO") || function.equals("SUB_LIST_CARGO_ANTERIOR")) {			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(in_entrada.getSessionID(), identificadorUnidadeGestora).getLstCargo();
			retorno.setListResults(list);
			
			return retorno;
		}

		// No competencia is read from the request here; it is left entirely to CargoBO.
		if (function.equals("SUB_LIST_CARGO_VAGAS_NAO_CADASTRADAS")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(in_entrada.getSessionID(), identificadorUnidadeGestora).getLstCargoQuadroVagasNaoCadastradas();
			retorno.setListResults(list);
			
			return retorno;
		}

		// The parameter must be an AtualizacaoCargo or the cast throws ClassCastException. The
		// response carries whatever object the BO returns.
		if (function.equals("SUB_INCLUIR_CARGO")) {
			AtualizacaoCargo atualizacaoCargo = (AtualizacaoCargo) in_entrada.getParameterObject("atualizacaoCargo");

			RetornoOKAtualizacaoCargo retorno = new RetornoOKAtualizacaoCargo(3306);
			retorno.setAtualizacaoCargo(getNewInstanceBO(in_entrada.getSessionID(), identificadorUnidadeGestora).incluirCargo(atualizacaoCargo));

			return retorno;
		}

		if (function.equals("SUB_ALTERAR_CARGO")) {
			AtualizacaoCargo atualizacaoCargo = (AtualizacaoCargo) in_entrada.getParameterObject("atualizacaoCargo");

			RetornoOKAtualizacaoCargo retorno = new RetornoOKAtualizacaoCargo(3310);
			retorno.setAtualizacaoCargo(getNewInstanceBO(in_entrada.getSessionID(), identificadorUnidadeGestora).alterarCargo(atualizacaoCargo));

			return retorno;
		}

		// The true flag is passed unchanged to CargoBO.excluirCargo.
		if (function.equals("SUB_EXCLUIR_CARGO")) {
			AtualizacaoCargo atualizacaoCargo = (AtualizacaoCargo) in_entrada.getParameterObject("atualizacaoCargo");

			RetornoOKAtualizacaoCargo retorno = new RetornoOKAtualizacaoCargo(3311);
			retorno.setAtualizacaoCargo(getNewInstanceBO(in_entrada.getSessionID(), identificadorUnidadeGestora).excluirCargo(atualizacaoCargo,true));

			return retorno;
		}

		// The BO receives only the id, and the unit comes from the BO's construction.
		if (function.equals("SUB_LIST_CARGO_POR_ID")) {
			long idCargo = in_entrada.getParameterLong("idCargo");

			RetornoOKCargo retorno = new RetornoOKCargo(5);			
			retorno.setLstCargo(getNewInstanceBO(in_entrada.getSessionID(), identificadorUnidadeGestora).getCargoPorId(idCargo));

			return retorno;
		}

		if (function.equals("SUB_LIST_CARGO_QUADRO_VAGAS_PRI")) {

			RetornoOKCargo retorno = new RetornoOKCargo(5);
			retorno.setLstCargo(getNewInstanceBO(in_entrada.getSessionID(), identificadorUnidadeGestora).getLstCargoQuadroVagas());

			return retorno;
		}

		// Reached only when none of the function names above matched.
		throw new SfingeApplicationException(1305);
	}

	/**
	 * A new BO on every call means one request's session and unit never leak into another.
	 */
	private CargoBO getNewInstanceBO(String in_sessionID, int identificadorUnidadeGestora) {
		return new CargoBO(in_sessionID, identificadorUnidadeGestora);
	}
}
