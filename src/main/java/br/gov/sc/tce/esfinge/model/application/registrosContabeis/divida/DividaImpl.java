/*
 * Serves remote requests for debts by dispatching on the request's function name to a DividaBO.
 * SUB_LIST_DIVIDA returns the unit's debts in a ListTableRetornoOK. Include, alter and delete take
 * the bean under saveObject and return a DividaRetornoOk with a fixed message code, while
 * SUB_MAP_RELACIONAMENTO_DIVIDA returns dependent counts for the bean under divida. One DividaBO
 * is kept per manager and reused for every request.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.DividaRetornoOk;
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
import java.util.List;

/**
 * Implementação do remote interface de <code>Divida</code>
 * 
 * 
 */
public class DividaImpl extends SfingeManager implements IRemoteManager {

	private DividaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {

		// The BO is created on the first call only, and later calls return it unchanged. The
		// session ID and unit from the first request therefore stay in effect even when later
		// arguments differ.
		if (dividaBO == null) {

			dividaBO = new DividaBO(sessionID, identificadorUnidadeGestora);

		}

		return dividaBO;

	}

	/**
	 * Implementação do metodo <code>process</code> para tratar as requisições.
	 * 
	 * @param entrada
	 *            - Objeto generico (Bean) que sera feito o parse.
	 * @return - RetornoOK.
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 *             - Uma exceção genérica da aplicação
	 * @throws SfingeBusinessException
	 *             - Uma exceção tratada da aplicação
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws java.rmi.RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {

		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		if (entrada.getFunction().equals("SUB_LIST_DIVIDA")) {

			ListTableRetornoOK retorno = new ListTableRetornoOK();

			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListDivida();

			retorno.setListResults(list);

			return retorno;

		} else {

			try {

				DividaRetornoOk ok = null;

				// Read for every non-list function, including the relationship count, which
				// ignores it and reads divida instead.
				Divida divida = (Divida) entrada.getParameterObject("saveObject");

				if (entrada.getFunction().equals("SUB_DIVIDA_INCLUIR")) {

					// The reply is built before the save; if saveProcess throws, the reply is
					// dropped and the exception propagates.
					ok = new DividaRetornoOk(20530L);

					// Action 2 makes the BO stamp the competence and check the contract number
					// before inserting; the same bean, now carrying that competence, is returned.
					getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(divida,
							2);

					ok.setObject(divida);

					return ok;

				} else if (entrada.getFunction().equals("SUB_DIVIDA_ALTERAR")) {

					ok = new DividaRetornoOk(20540L);

					// Action 0 saves without the uniqueness check and keeps whatever competence
					// the bean already has.
					getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(divida,
							0);

					ok.setObject(divida);

					return ok;

				} else if (entrada.getFunction().equals("SUB_DIVIDA_EXCLUIR")) {

					ok = new DividaRetornoOk(20550L);

					getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).deleteProcess(divida);

					// After a delete, no object is returned, only the message code.
					ok.setObject(null);

					return ok;

				} else if (entrada.getFunction().equals("SUB_MAP_RELACIONAMENTO_DIVIDA")) {
					Divida dividaExclusao = (Divida) entrada.getParameterObject("divida");
					DividaRetornoOk retorno = new DividaRetornoOk(5L);
					retorno.setRelacionamento(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
							.countRelacionamentos(dividaExclusao));
					return retorno;

				} else {

					// Any function name not matched above ends here with 1305.
					throw new SfingeApplicationException(1305L);

				}

			} catch (SfingeValidateException e) {

				// Validation errors are re-raised as application errors with their code kept;
				// other exceptions propagate as declared.
				throw new SfingeApplicationException(e.getErrorCode());

			}

		}

	}

	/**
	 * Construtor padrão deste Manager.
	 * 
	 * @throws RemoteException
	 */
	public DividaImpl() throws RemoteException {

		super("DividaManager");

	}

	/**
	 * Holds the BO cached by getNewInstanceBO for the life of this manager.
	 */
	private DividaBO dividaBO = null;

}
