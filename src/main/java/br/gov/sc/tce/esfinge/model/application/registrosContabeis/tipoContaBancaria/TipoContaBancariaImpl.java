/*
 * Remote manager for bank account types. process dispatches on the Entrada function name and
 * builds a new TipoContaBancariaBO on each call, with the request's session ID and management
 * unit. SUB_LIST_TIPO_CONTA_BANCARIA returns all available types, and
 * SUB_GET_TIPO_CONTA_BANCARIA_BY_CODIGO returns a one-element list for the given code. Results are
 * wrapped in a ListTableRetornoOK, and any other name raises error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoContaBancaria;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class TipoContaBancariaImpl extends SfingeManager implements IRemoteManager {

	public TipoContaBancariaImpl() throws RemoteException {
		super("TTipoContaBancariaManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
        
		// function is dereferenced directly, so a request with no function name throws
		// NullPointerException here.
		if (function.equals("SUB_LIST_TIPO_CONTA_BANCARIA")) {
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			TipoContaBancariaBO bo = getInstanceTipoContaBancariaBO(entrada.getSessionID(), identificadorUnidadeGestora);
			List tipoCargo = bo.getListTipoContaBancaria();
			
            retorno.setListResults(tipoCargo);
			return retorno;
		}
        else if (function.equals("SUB_GET_TIPO_CONTA_BANCARIA_BY_CODIGO")){
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			TipoContaBancariaBO bo = getInstanceTipoContaBancariaBO(entrada.getSessionID(), identificadorUnidadeGestora);			
			// The parameter must be an Integer. It is unboxed in the call below, so a missing
			// parameter throws NullPointerException there.
			Integer codigo = (Integer) entrada.getParameterObject("codigoTipoContaBancaria");
			List lista = new ArrayList();
			TipoContaBancaria tcc = bo.getChaveUnica(codigo);
			// The BO returns null both for an unknown code and for any failure, and that null is
			// still added. Callers then receive a one-element list holding null instead of an
			// empty list.
			lista.add(tcc);
			retorno.setListResults(lista);
			return retorno;
		}
		throw new SfingeApplicationException(1305L);
	}
		
	
	/**
	 * No BO is cached, so each request gets its own BO and, through it, its own lazily created
	 * DAO.
	 */
	private TipoContaBancariaBO getInstanceTipoContaBancariaBO(String sessionID, int identificadorUnidadeGestora) {
        return new TipoContaBancariaBO(sessionID, identificadorUnidadeGestora);
    }  

}
