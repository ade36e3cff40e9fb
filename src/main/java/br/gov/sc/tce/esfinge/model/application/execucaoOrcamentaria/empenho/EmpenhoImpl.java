/*
 * Receives the requests of the empenho screens and chooses the action from the function carried
 * in Entrada. Each branch builds a new EmpenhoBO for the request's session and unit, calls one
 * business operation and wraps the outcome in a RetornoOKEmpenho (a ListTableRetornoOK for the
 * list). The removal receives the empenho's identifier under "empenho". The kinds of empenho in
 * force list for the empenho screen. Any other function raises SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEmpenho;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEmpenho;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.rmi.RemoteException;

public class EmpenhoImpl extends SfingeManager implements IRemoteManager {

	public EmpenhoImpl() throws RemoteException {
		super("EmpenhoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		EmpenhoBO bo = new EmpenhoBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());

		if (function.equals("SUB_PRI_LIST_EMPENHO")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(bo.getLstEmpenho());
			return retorno;
		} else if (function.equals("SUB_INCLUIR_EMPENHO")) {
			RetornoOKEmpenho retorno = new RetornoOKEmpenho(6701L);
			retorno.setEmpenho(bo.incluirEmpenho((Empenho) entrada.getParameterObject("empenho")));
			return retorno;
		} else if (function.equals("SUB_ALTERAR_EMPENHO")) {
			RetornoOKEmpenho retorno = new RetornoOKEmpenho(6702L);
			retorno.setEmpenho(bo.alterarEmpenho((Empenho) entrada.getParameterObject("empenho")));
			return retorno;
		} else if (function.equals("SUB_EXCLUIR_EMPENHO")) {
			RetornoOKEmpenho retorno = new RetornoOKEmpenho(6703L);
			retorno.setEmpenho(bo.excluirEmpenho(entrada.getParameterLong("empenho")));
			return retorno;
		} else if (function.equals("SUB_MAP_RELACIONAMENTO_EMPENHO")) {
			RetornoOKEmpenho retorno = new RetornoOKEmpenho(5L);
			retorno.setRelacionamentoEmpenho(bo.countRelacionamentos((Empenho) entrada.getParameterObject("empenho")));
			return retorno;
		} else if (function.equals("SUB_LIST_TIPO_EMPENHO")) {
			TabelaBasicaCompetenciaBO tabela = new TabelaBasicaCompetenciaBO(entrada.getSessionID(), 2, entrada.getIdentificadorUnidadeGestora());
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			try {
				retorno.setListResults(tabela.getAvailableValores(TipoEmpenho.class));
			} finally {
				tabela.closeHibernateSession();
			}
			return retorno;
		} else
			throw new SfingeApplicationException(1305L);
	}
}
