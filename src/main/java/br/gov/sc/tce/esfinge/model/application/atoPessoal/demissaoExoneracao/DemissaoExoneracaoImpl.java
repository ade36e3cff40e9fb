/*
 * Remote entry point for the demissão/exoneração operations. process reads the function name,
 * session ID and unit id from an Entrada, passes the named parameters to a newly built
 * DemissaoExoneracaoBO, and wraps the result in a RetornoOK subclass carrying a fixed code. No
 * state is kept between calls: every branch constructs its own BO bound to the caller's session
 * and unit. A function name that matches no branch ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.demissaoExoneracao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKDemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.MotivoDesligamento;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDesligamento;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.aposentadoria.AposentadoriaBO;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class DemissaoExoneracaoImpl extends SfingeManager implements IRemoteManager {

	public DemissaoExoneracaoImpl() throws RemoteException {
		super("DemissaoExoneracaoManager");
	}

	/**
	 * @param parametros - Objeto Entrada 
	 * @return Objeto RetornoOK de acordo com a operacao
	 * @throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

		// equals is called on this value, so an Entrada without a function throws
		// NullPointerException instead of reaching the 1305 error.
		String function = entrada.getFunction();
		DemissaoExoneracao demissaoExoneracao = null;
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		if (function.equals("SUB_PRI_LIST_DEMISSAO_EXONERACAO")) {
			RetornoOKDemissaoExoneracao retorno = new RetornoOKDemissaoExoneracao(5L);
			// The act type comes from the parameter "tipoDemissaoDispensaExoneracao". The unit is
			// fixed on the BO, not passed per call.
			retorno.setLstExoneracao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstDemissaoDispensaExoneracao(entrada.getParameterLong("tipoDemissaoDispensaExoneracao")));			
			return retorno;
		}
		else if (function.equals("SUB_LIST_DEMISSAO_EXONERACAO")) {			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List lista = new ArrayList();
			// With no "servidor" parameter, the branch returns an empty list without calling the
			// BO. Otherwise the servidor's identificador selects its records.
			if ((Servidor)entrada.getParameterObject("servidor") != null) {
				lista = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstDemissaoExoneracaoPorTipo(((Servidor)entrada.getParameterObject("servidor")).getIdentificador());	
			}
			retorno.setListResults(lista);
			return retorno;
		}		
		else if (function.equals("SUB_LIST_MOTIVO_DESLIGAMENTO") || function.equals("SUB_LIST_TIPO_DESLIGAMENTO")) {
			// The two lists the edit screen picks the record's motivo and tipo de desligamento from.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			retorno.setListResults(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstTabelaDesligamento(
				function.equals("SUB_LIST_MOTIVO_DESLIGAMENTO") ? MotivoDesligamento.class : TipoDesligamento.class));
			return retorno;
		}
		else if (function.equals("SUB_INCLUIR_DEMISSAO_EXONERACAO")) {
			RetornoOKDemissaoExoneracao retorno = new RetornoOKDemissaoExoneracao(2527L);
			// Insert, update and delete all read the record from "demissaoExoneracao" and its act
			// from "atoPessoal". A parameter of the wrong type fails the cast with
			// ClassCastException before the BO runs.
			retorno.setExoneracao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirDemissaoExoneracao((DemissaoExoneracao)entrada.getParameterObject("demissaoExoneracao"), (AtoPessoal)entrada.getParameterObject("atoPessoal") ));
			return retorno;
		}
		else if (function.equals("SUB_ALTERAR_DEMISSAO_EXONERACAO")) {
			RetornoOKDemissaoExoneracao retorno = new RetornoOKDemissaoExoneracao(2538L);
			retorno.setExoneracao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarDemissaoExoneracao((DemissaoExoneracao)entrada.getParameterObject("demissaoExoneracao"), (AtoPessoal)entrada.getParameterObject("atoPessoal") ));
			return retorno;
		}
		else if (function.equals("SUB_EXCLUIR_DEMISSAO_EXONERACAO")) {
			RetornoOKDemissaoExoneracao retorno = new RetornoOKDemissaoExoneracao(2539L);
			retorno.setExoneracao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirDemissaoExoneracao((DemissaoExoneracao)entrada.getParameterObject("demissaoExoneracao"), (AtoPessoal)entrada.getParameterObject("atoPessoal") ));
			return retorno;
		}
		else if (function.equals("SUB_MAP_RELACIONAMENTO_DEMISSAOEXONERACAO")) { 
			// This branch reads the key "DemissaoExoneracao" with a capital D, unlike the other
			// branches. Callers must use that exact spelling or the BO receives null.
			demissaoExoneracao = (DemissaoExoneracao)entrada.getParameterObject("DemissaoExoneracao");			
			RetornoOKDemissaoExoneracao retorno = new RetornoOKDemissaoExoneracao(5L);
			retorno.setRelacionamentoDemissaoExoneracao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(demissaoExoneracao));
			return retorno;
		}
		
		throw new SfingeApplicationException(1305L);
	}
	
	
	private AposentadoriaBO getNewInstanceAposentadoriaBO(String sessionID, int identificadorUnidadeGestora) {
		return new AposentadoriaBO(sessionID, identificadorUnidadeGestora);
	}
	
	private DemissaoExoneracaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)  {
		return new DemissaoExoneracaoBO(sessionID, identificadorUnidadeGestora);
	}

}
