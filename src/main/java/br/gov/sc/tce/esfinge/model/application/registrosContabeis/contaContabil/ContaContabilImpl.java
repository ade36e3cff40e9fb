/*
 * Remote manager of the conta contábil lists the accounting screens send, and of the count of what
 * depends on an account before its removal ("contaContabil"), on ContaContabilBO. The inclusion,
 * alteration and removal of accounts are served by MovimentacaoRestosImpl. A new BO serves each
 * request; an unknown function is 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.ContacontabilRetornoOk;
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
 * Dispatches on the request's function name: the relationship count returns its own result type,
 * and each known list function returns a list table.
 */
public class ContaContabilImpl extends SfingeManager implements IRemoteManager {

	private static final long serialVersionUID = 1L;

	public ContaContabilImpl() throws RemoteException {
		super("ContaContabilManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		// Built before the function name is checked, so an unknown function still creates one
		// before 1305 is thrown.
		ContaContabilBO bo = new ContaContabilBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
		// Read for every function, but only the relationship count and the parent list pass it on;
		// the other three lists ignore it.
		ContaContabil contaContabil = (ContaContabil) entrada.getParameterObject("contaContabil");
		if (function.equals("SUB_MAP_RELACIONAMENTO_CONTACONTABIL")) {
			// This branch returns early, so the list dispatch below never sees this function name.
			ContacontabilRetornoOk retorno = new ContacontabilRetornoOk(5L);
			retorno.setRelacionamentosContaContabil(bo.countRelacionamentos(contaContabil));
			return retorno;
		}
		// Set by exactly one of the four branches below; the final else throws, so lista always
		// holds a value when the result is built.
		List lista;
		if (function.equals("SUB_LIST_CONTA_CONTABIL_INDICATIVO"))
			lista = bo.getListContaContabilIndicativo();
		else if (function.equals("SUB_LIST_CONTA_CONTABIL_PARENT"))
			lista = bo.getListContaContabilParent(contaContabil);
		else if (function.equals("SUB_LIST_CONTA_CONTABIL_TIPO_CONTA_BANCARIA"))
			lista = bo.getListContaContabilTipoContaBancaria();
		else if (function.equals("SUB_LIST_ELENCO_CONTA_PADRAO"))
			lista = bo.getListElencoContaPadrao();
		else
			throw new SfingeApplicationException(1305L);
		// All four list functions share this one result type, so the screen reads each of them the
		// same way.
		ListTableRetornoOK retorno = new ListTableRetornoOK();
		retorno.setListResults(lista);
		return retorno;
	}
}
