/*
 * Receives the requests of the pagamento screens and chooses the action from the function carried
 * in Entrada. Each branch builds a new PagamentoEmpenhoBO for the request's session and unit,
 * calls one business operation and wraps the outcome in a RetornoOKPagamentoEmpenho (a
 * ListTableRetornoOK for the empenho's list). The writes receive the pagamento under
 * "pagamentoempenho", the count of its relations under "pagamento". Any other function raises
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKPagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class PagamentoEmpenhoImpl extends SfingeManager implements IRemoteManager {

	public PagamentoEmpenhoImpl() throws RemoteException {
		super("PagamentoEmpenhoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		PagamentoEmpenhoBO bo = new PagamentoEmpenhoBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());

		if (function.equals("SUB_PRI_LIST_PAGAMENTO_EMPENHO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(bo.getLstPagamentoEmpenho(entrada.getParameterLong("idEmpenho")));
			return retorno;
		} else if (function.equals("SUB_INCLUIR_PAGAMENTOS")) {
			RetornoOKPagamentoEmpenho retorno = new RetornoOKPagamentoEmpenho(5802L);
			retorno.setPagamentoEmpenho(bo.incluirPagamentoEmpenho((PagamentoEmpenho) entrada.getParameterObject("pagamentoempenho")));
			return retorno;
		} else if (function.equals("SUB_ALTERAR_PAGAMENTOS")) {
			RetornoOKPagamentoEmpenho retorno = new RetornoOKPagamentoEmpenho(5803L);
			retorno.setPagamentoEmpenho(bo.alterarPagamentoEmpenho((PagamentoEmpenho) entrada.getParameterObject("pagamentoempenho")));
			return retorno;
		} else if (function.equals("SUB_EXCLUIR_PAGAMENTOS")) {
			PagamentoEmpenho pagamento = (PagamentoEmpenho) entrada.getParameterObject("pagamentoempenho");
			bo.excluirPagamentoEmpenho(pagamento, true);
			RetornoOKPagamentoEmpenho retorno = new RetornoOKPagamentoEmpenho(5804L);
			retorno.setPagamentoEmpenho(pagamento);
			return retorno;
		} else if (function.equals("SUB_MAP_RELACIONAMENTO_PAGAMENTO")) {
			RetornoOKPagamentoEmpenho retorno = new RetornoOKPagamentoEmpenho(5L);
			retorno.setRelacionamentoPagamentoEmpenho(bo.countRelacionamentos((PagamentoEmpenho) entrada.getParameterObject("pagamento")));
			return retorno;
		} else
			throw new SfingeApplicationException(1305L);
	}
}
