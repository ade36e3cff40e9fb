/*
 * Supplies the tipos de movimentação de bens valid in the competência of the session's unidade
 * gestora, and finds one by its code. Listing goes through the inherited getAvailableValores with
 * a competência loaded by MainRegistrosContabeis on every call. The lookup by code goes to a
 * TipoMovimentoBensDAO that is created lazily and then reused.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoMovimentoBens;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.MainRegistrosContabeis;
import br.gov.sc.tce.esfinge.model.tabelabasico.TabelaBasicaBO;

import java.util.List;

/**
 * Tipo de movimentação de bens
 */
public class TipoMovimentoBenslBO extends TabelaBasicaBO {
	/**
	 * Retorna os tipos de movimentação de bens disponíveis na competência da unidade gestora.
	 * 
	 * @return lista de TipoMovimentoBens
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListMovimentoBens() throws SfingeApplicationException,
			SfingeHibernateException {
		// The competência is loaded again on each call from the session ID and the inherited
		// unidade gestora identifier, and the list is then narrowed to it.
		return getAvailableValores(TipoMovimentoBens.class,MainRegistrosContabeis.loadCompetencia(super.getSessionID(),super.getIdentificadorUnidadeGestora()));
	}

	/**
	 * Construtor.
	 * 
	 * @param sessionID
	 */
	public TipoMovimentoBenslBO(String sessionID) {
		// Forwards the session ID and the constant 2 to TabelaBasicaBO, the same value the other
		// table BOs here use.
		super(sessionID, 2);
	}
	/**
	 * @param codigoTipoMovimentoBens
	 * @return TipoMovimentoBens
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public TipoMovimentoBens getChaveUnica(int codigoTipoMovimentoBens) throws SfingeApplicationException, SfingeHibernateException{
		// Returns null when no tipo has this code, as the DAO's uniqueResult does; duplicate codes
		// surface as error 1303.
		return getInstanceDAO().getChaveUnica(codigoTipoMovimentoBens);
	}
	/**
	 * Retorna uma instância do TipoMovimentoBensDAO para operações com o BD.
	 *  
	 * @return TipoMovimentoBensDAO
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public TipoMovimentoBensDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// The DAO is created on the first call with the session ID current at that moment and kept
		// in the field for the life of this BO.
		if (tipoMovimentoBensDAO == null) {
			tipoMovimentoBensDAO = new TipoMovimentoBensDAO(super.getSessionID());
		}
		return tipoMovimentoBensDAO;
	}
	private TipoMovimentoBensDAO tipoMovimentoBensDAO = null;
}
