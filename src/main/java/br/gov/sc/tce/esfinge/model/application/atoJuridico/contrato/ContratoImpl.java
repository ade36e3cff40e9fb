/*
 * Serves remote contract requests. process reads the function name and unit id from the Entrada,
 * dispatches on the function string to a freshly built ContratoBO, and wraps the result in a
 * RetornoOKContrato or ListTableRetornoOK that carries a message code. Every branch returns at
 * once, and a function name that matches none ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.contrato;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKContrato;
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

public class ContratoImpl extends SfingeManager implements IRemoteManager {
	
	public ContratoImpl() throws RemoteException {
		super("ContratoManager");
	}

	@Override
	public RetornoOK process(Entrada entrada)
			throws RemoteException, SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		// The function must be non-null, since equals is called on it directly.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		if(function.equals("SUB_PRI_LIST_CONTRATO_P")){
			// The competencia parameter must be an Integer, because it is cast and then unboxed
			// with intValue before it reaches the BO.
			Integer competencia = (Integer)entrada.getParameterObject("competencia");
			RetornoOKContrato retorno = new RetornoOKContrato(5L);
			retorno.setLstContrato(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstContrato((competencia).intValue()));						
			return retorno;  
		}else if(function.equals("SUB_LIST_CONTRATO_EMPENHO")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListaContrato(entrada.getParameterLong("idProcessoLicitatorio")); 
			retorno.setListResults(list);
			return retorno;
		}else if(function.equals("SUB_LIST_CONTRATO")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstContrato(); 
			retorno.setListResults(list);
			return retorno;
		}else if(function.equals("SUB_INCLUIR_CONTRATO")){
			RetornoOKContrato retorno = new RetornoOKContrato(1558L);
			// The contract must carry a textoJuridico, because its id is read for the duplicate
			// check before anything is saved.
			Contrato contrato = (Contrato)entrada.getParameterObject("contrato");
      //Tratamento para não permitir a inclusão de Contratos duplicados para o mesmo TextoJuridico.
			if(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getChaveUnica(contrato.getTextoJuridico().getId(), contrato.getContratoSuperior()) == null){
				// Reached only when no contract with the same legal text and superior exists. The
				// check and the insert each build their own ContratoBO, so they share no object.
				retorno.setContratocomissaoLicitacao((getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluiContrato(contrato)));
			} else {
				// A duplicate key replaces the initial code 1558 with 1559, and no contract is
				// returned.
				retorno.setMessageCode(1559L);
				retorno.setContratocomissaoLicitacao(null);
			}
			return retorno;
		}else if(function.equals("SUB_ALTERAR_CONTRATO")){
			RetornoOKContrato retorno = new RetornoOKContrato(1591L);
			retorno.setContratocomissaoLicitacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarContrato((Contrato)(entrada.getParameterObject("contrato"))));
			return retorno;
		}else if(function.equals("SUB_EXCLUIR_CONTRATO")) {
			RetornoOKContrato retorno = new RetornoOKContrato(1592L);
			retorno.setContratocomissaoLicitacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirContrato((Contrato)entrada.getParameterObject("contrato"),true));
			return retorno;
		}else if(function.equals("SUB_LIST_CONTRATO_SUPERIOR")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstContratoSuperior(); 
			retorno.setListResults(list);
			return retorno;
		}else if(function.equals("SUB_MAP_RELACIONAMENTO_CONTRATO")){
			// This branch reads the parameter under the key "Contrato" with a capital C, unlike
			// the "contrato" key used by the include, update and delete branches.
			Contrato contrato = (Contrato)entrada.getParameterObject("Contrato");
			RetornoOKContrato retorno = new RetornoOKContrato(5L); 
			retorno.setRelacionamentoContrato(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(contrato));
			return retorno;
		}
	  throw new SfingeApplicationException(1305L);
	}
	/**
	 * A new ContratoBO carrying the session id and unit id is built on every call, so no BO object
	 * is reused between requests or between two calls within one branch.
	 */
	private ContratoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
		return new ContratoBO(sessionID, identificadorUnidadeGestora);
	}
}
