/*
 * Remote manager of the estornos of payments of restos a pagar, sent by the baixa screen: the
 * list of a baixa (parameter "baixaPagamentoRestosAPagar") and the inclusion, alteration and
 * removal of the estorno in "saveObject". Like the other registros contábeis managers it keeps the
 * BO of its first request; an unknown function is 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.estornoPagamentoRestosPagar;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class EstornoPagamentoRestosPagarImpl extends SfingeManager implements IRemoteManager {

	private static final long serialVersionUID = 1L;

	/** Message codes of an estorno included, altered and removed. */
	public static final long MSG_INCLUIDO = 21090L;
	public static final long MSG_ALTERADO = 21100L;
	public static final long MSG_EXCLUIDO = 21120L;

	private EstornoPagamentoRestosPagarBO estornoBO = null;

	public EstornoPagamentoRestosPagarImpl() throws RemoteException {
		super("EstornoPagamentoRestosPagarManager");
	}

	private EstornoPagamentoRestosPagarBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		if (estornoBO == null)
			estornoBO = new EstornoPagamentoRestosPagarBO(sessionID, identificadorUnidadeGestora);
		return estornoBO;
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		EstornoPagamentoRestosPagarBO bo = getNewInstanceBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
		if (function.equals("SUB_LIST_ESTORNO_PAGAMENTO_RESTOS_PAGAR")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(bo.getListEstornoPagamentoRestosPagar(
				(BaixaPagamentoRestosAPagar) entrada.getParameterObject("baixaPagamentoRestosAPagar")));
			return retorno;
		}
		Object estorno = entrada.getParameterObject("saveObject");
		if (function.equals("SUB_INCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR")) {
			bo.saveProcess(estorno, 2);
			return new RetornoOK(MSG_INCLUIDO);
		} else if (function.equals("SUB_ALTERAR_ESTORNO_PAGAMENTO_RESTOS_PAGAR")) {
			bo.saveProcess(estorno, 0);
			return new RetornoOK(MSG_ALTERADO);
		} else if (function.equals("SUB_EXCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR")) {
			bo.deleteProcess(estorno);
			return new RetornoOK(MSG_EXCLUIDO);
		}
		throw new SfingeApplicationException(1305L);
	}
}
