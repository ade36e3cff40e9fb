/*
 * Serves the list of tipos de pessoa in force in the released competência, which the creditor
 * panel of the inidoneidade screen offers under LIST_TIPO_PESSOA_EMPENHO, as a ListTableRetornoOK.
 * An unknown function ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoPessoa;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class TipoPessoaImpl extends SfingeManager implements IRemoteManager {

	public TipoPessoaImpl() throws RemoteException {
		super("TipoPessoaManager");
	}

	@Override
	public RetornoOK process(Entrada entrada)
		throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		if (!entrada.getFunction().equals("SUB_LIST_TIPO_PESSOA_EMPENHO"))
			throw new SfingeApplicationException(1305L);
		TipoPessoaBO bo = new TipoPessoaBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
		try {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(bo.getAvailableValores(TipoPessoa.class));
			return retorno;
		} finally {
			bo.closeHibernateSession();
		}
	}
}
