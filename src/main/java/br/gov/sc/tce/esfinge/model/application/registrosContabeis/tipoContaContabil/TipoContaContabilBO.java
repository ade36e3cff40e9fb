/*
 * Serves accounting-account types: a list of available values filtered by a competence loaded for
 * the session and managing unit, and a single type looked up by its code through a DAO that is
 * built on first use and then kept in a field.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoContaContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipocontacontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.MainRegistrosContabeis;
import br.gov.sc.tce.esfinge.model.tabelabasico.TabelaBasicaBO;

import java.util.List;

/**
 * Nome:TipoContaContabilBO
 * 
 * Descrição: Representa o Fachada de tipo Conta Contábil
 * 
 * */

public class TipoContaContabilBO  extends TabelaBasicaBO{
	
	/**
	 * Starts null and is filled only by getInstanceDAO, so other methods reach the DAO through
	 * that method rather than through this field.
	 */
	private TipoContaContabilDAO tipoContaContabil =null;
	
    public List getListTipoContaContabil() throws SfingeApplicationException,SfingeHibernateException{
		
		// The competence is loaded again on every call from the session ID and managing-unit
		// identifier held by the superclass, then passed with the bean class to the generic
		// available-values lookup.
		return super.getAvailableValores(Tipocontacontabil.class,
				MainRegistrosContabeis.loadCompetencia(super.getSessionID(),super.getIdentificadorUnidadeGestora()));
	}
	/**
	 * Construtor do BO 
	 */
	public TipoContaContabilBO(String sessionID) {
			super(sessionID, 2);	
	}
	
    /**
	 * Retora o objeto TipoContaContabil através da chave
	 * @param codigoTipoContaContabil
	 * @return
	 * @throws SfingeApplicationException
	 */
	public Tipocontacontabil getChaveUnica(int codigoTipoContaContabil) throws
    SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoTipoContaContabil);
	}
	/**
	 * Retorna a instância do DAO de Tipo de Conta Contábil, criando-a no primeiro uso
	 * @return TipoContaContabilDAO
	 */
	public TipoContaContabilDAO getInstanceDAO()
        		throws SfingeApplicationException,SfingeHibernateException{
		if (this.tipoContaContabil==null){
			this.tipoContaContabil = new TipoContaContabilDAO(super.getSessionID());
		}
		return this.tipoContaContabil;
	}
	
}
