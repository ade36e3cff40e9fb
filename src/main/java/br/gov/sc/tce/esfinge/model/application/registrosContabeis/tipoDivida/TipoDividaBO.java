/*
 * Serves debt types for a managing unit fixed at construction: the list comes from the
 * competence-aware basic-table superclass, and single lookups by code go through a DAO created on
 * first use and kept in a field.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoDivida;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipodivida;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

/**
 * Nome:TipoDividaBO
 * 
 * Descrição: Representa o Fachada de tTipo De Dívida
 * 
 * */

public class TipoDividaBO extends TabelaBasicaCompetenciaBO {
	
	/**
	 * Null until getInstanceDAO creates it, then reused for every later getChaveUnica call on this
	 * BO.
	 */
	private TipoDividaDAO tipoDivida =null;

	 /**
	 * Retorna a lista de Tipo de Dívida
	 * @return Lista de TipoDivida
	 */
    public List getListTipoDivida() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException{
	    // Any SfingeApplicationException from the lookup is rethrown as code 1303 with the
	    // original as cause, and the finally block closes the Hibernate session whether the lookup
	    // succeeds or fails, so each list call ends with that session closed.
	    try {
            return getAvailableValores(Tipodivida.class);
        }
        catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303, e);
        }
        finally { 
            super.closeHibernateSession();
        }
	}
	/**
	 * Construtor do BO 
	 */
	public TipoDividaBO(String sessionID, int identificadorUnidadeGestora) {
			super(sessionID, 2, identificadorUnidadeGestora);	
	}
	
	public Tipodivida getChaveUnica(int codigoTipoDivida) throws
    SfingeApplicationException, SfingeHibernateException {
			// Goes through getInstanceDAO rather than the field, so the DAO exists before it is
			// used.
			return  getInstanceDAO().getChaveUnica(codigoTipoDivida);
	}
	/**
	 * Retorna a instância do DAO de Tipo de Dívida, criando-a no primeiro uso
	 * @return TipoDividaDAO
	 */
	public TipoDividaDAO getInstanceDAO()
        		throws SfingeApplicationException,SfingeHibernateException{
		if (this.tipoDivida==null){
			this.tipoDivida = new TipoDividaDAO(super.getSessionID());
		}
		return this.tipoDivida;
	}
	
}
