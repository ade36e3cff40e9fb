/*
 * Gives the tipos de movimento contábil available to the unidade gestora that this BO is built
 * with, and looks one up by its code. Unlike the other table BOs here, it extends
 * TabelaBasicaCompetenciaBO and receives the unidade gestora in its constructor, so
 * getAvailableValores needs only the entity class. The lookup by code goes to a
 * TipoMovimentoContabilDAO that is created on first use and reused.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoMovimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

/**
 * Forma de movimentação contábil.
 */
public class TipoMovimentoContabilBO extends TabelaBasicaCompetenciaBO {
	/**
	 * Retorna os tipos de movimento contábil disponíveis.
	 * 
	 * @return lista de Tipomovimentocontabil
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 */
	public List getListNaturezaSaldo() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		// Only the class is passed; the session ID and unidade gestora given to the constructor
		// are already held by the superclass.
		return getAvailableValores(Tipomovimentocontabil.class);
	}

	/**
	 * Construtor.
	 * 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public TipoMovimentoContabilBO(String sessionID,int identificadorUnidadeGestora) {
		// Passes the session ID, the constant 2 used by the other table BOs, and the unidade
		// gestora on to the superclass.
		super(sessionID, 2,identificadorUnidadeGestora);
	}

	
	/**
	 * @param codigoTipoMovimento
	 * @return Tipomovimentocontabil
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public Tipomovimentocontabil getChaveUnica(int codigoTipoMovimento) throws SfingeApplicationException, SfingeHibernateException {
		// Gives null when no row has this code; more than one match arrives as error 1303 from the
		// DAO.
		return getInstanceDAO().getChaveUnica(codigoTipoMovimento);
	}
	
	/**
	 * Retorna uma instância do TipoMovimentoContabilDAO para operações com o BD.
	 *
	 * @return TipoMovimentoContabilDAO
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public TipoMovimentoContabilDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// Created on the first call only, with the session ID read then, and reused by every later
		// lookup on this BO.
		if (tipoMovimentoContabilDAO == null) {
			tipoMovimentoContabilDAO = new TipoMovimentoContabilDAO(super.getSessionID());
		}
		return tipoMovimentoContabilDAO;
	}
	
	private TipoMovimentoContabilDAO tipoMovimentoContabilDAO = null;
}
