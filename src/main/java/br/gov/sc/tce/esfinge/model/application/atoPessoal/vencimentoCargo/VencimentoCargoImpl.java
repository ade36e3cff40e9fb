/*
 * Serves remote requests by dispatching on the function name in Entrada. Each branch builds a
 * fresh VencimentoCargoBO from the request's session id and unit id, then wraps the BO's answer in
 * a RetornoOK. List functions fill a ListTableRetornoOK, while single-object and create, update
 * and delete functions fill a RetornoOKVencimentoCargo whose constructor code differs per
 * operation. An unrecognised function ends in SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.vencimentoCargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKVencimentoCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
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

public class VencimentoCargoImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Passes the manager name "VencimentoCargoManager" to SfingeManager.
	 */
	public VencimentoCargoImpl() throws RemoteException {
		super("VencimentoCargoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada)
		throws	RemoteException,
				SfingeApplicationException,
				SfingeBusinessException,
				SfingeHibernateException {

		// A null function name throws NullPointerException at the first equals call, before any
		// branch runs.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (function.equals("SUB_LIST_VENCIMENTO_CARGO")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();

			// The four filter values are read by name from Entrada as strings, dtPublicacao
			// included, and passed to the BO in that order.
			List list =	this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).
										getListVencimentoCargo(
														entrada.getParameterString("codigoGrupo"),
														entrada.getParameterString("codigoReferencia"),
														entrada.getParameterString("codigoNivel"),
														entrada.getParameterString("dtPublicacao"));
			retorno.setListResults(list);
			return retorno;

		} else if (function.equals("SUB_LIST_VENCIMENTO_CARGO_POR_ID")) {

			// Both the lookup by identificador and the SUB_PRI_LIST_VENCIMENTO_CARGO listing
			// answer with code 5.
			RetornoOKVencimentoCargo retorno = new RetornoOKVencimentoCargo(5l);

			retorno.setVencimentoCargo(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
												getVencimentoCargo(entrada.getParameterInt("identificador")));

			return retorno;

		} else if (function.equals("SUB_LIST_VENCIMENTO")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();

			List list =	this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).
										getListVencimentoCargoMenorData();
			retorno.setListResults(list);

			return retorno;

		} else if (function.equals("SUB_PRI_LIST_VENCIMENTO_CARGO")) {
			
			RetornoOKVencimentoCargo retorno = new RetornoOKVencimentoCargo(5l);
			retorno.setLstVencimentoCargo(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
												getListVencimentoCargo());

			return retorno;		

		} else if (function.equals("SUB_INCLUIR_VENCIMENTO_CARGO")) {

			// Insert, update and delete answer with codes 4402, 4403 and 4404 respectively; the
			// bean is always read from the lowercase parameter "vencimentocargo".
			RetornoOKVencimentoCargo retorno = new RetornoOKVencimentoCargo(4402l);

			retorno.setVencimentoCargo(
					this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).
											incluirVencimentoCargo((VencimentoCargo)entrada.getParameterObject("vencimentocargo")));

			return retorno;

		} else if (function.equals("SUB_ALTERAR_VENCIMENTO_CARGO")) {

			RetornoOKVencimentoCargo retorno = new RetornoOKVencimentoCargo(4403l);

			retorno.setVencimentoCargo(
					this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
											alterarVencimentoCargo((VencimentoCargo)entrada.getParameterObject("vencimentocargo")));

			return retorno;

		} else if (function.equals("SUB_EXCLUIR_VENCIMENTO_CARGO")) {

			RetornoOKVencimentoCargo retorno = new RetornoOKVencimentoCargo(4404l);

			retorno.setVencimentoCargo(
					this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
											excluirVencimentoCargo((VencimentoCargo)entrada.getParameterObject("vencimentocargo"),true));

			return retorno;

		}

		throw new SfingeApplicationException(1305l);
	}

	/**
	 * A new BO is built on every request, so nothing carries over between calls to process.
	 */
	private VencimentoCargoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
		return new VencimentoCargoBO(sessionID, identificadorUnidadeGestora);
	}
}
