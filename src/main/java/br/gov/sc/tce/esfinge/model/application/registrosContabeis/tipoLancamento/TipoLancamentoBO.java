/*
 * Serves the list of tipos de lançamento for the session's unidade gestora and looks one up by its
 * code. The list comes from the inherited getAvailableValores, given the competência loaded by
 * MainRegistrosContabeis. The single lookup goes to a TipoLancamentoDAO that is created on first
 * use and kept for the life of this BO.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoLancamento;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipolancamento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.MainRegistrosContabeis;
import br.gov.sc.tce.esfinge.model.tabelabasico.TabelaBasicaBO;

import java.util.List;

/**
 * Tipo de lançamento
 */
public class TipoLancamentoBO extends TabelaBasicaBO {
	/**
	 * Retorna os tipos de lançamento disponíveis na competência da unidade gestora.
	 * 
	 * @return lista de Tipolancamento
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListTipoLancamento() throws SfingeApplicationException,
			SfingeHibernateException {
		// Loads the competência from the session ID and the inherited unidade gestora identifier
		// first, then passes it with the Tipolancamento class to getAvailableValores, so the list
		// always follows the current competência.
		return getAvailableValores(Tipolancamento.class,MainRegistrosContabeis.loadCompetencia(super.getSessionID(),super.getIdentificadorUnidadeGestora()));
	}

	/**
	 * Construtor.
	 * 
	 * @param sessionID
	 */
	public TipoLancamentoBO(String sessionID) {
		// The constant 2 goes to the superclass unchanged; the other table BOs here pass the same
		// value.
		super(sessionID, 2);
	}
	/**
	 * Encontra o tipo de lançamento pelo seu código.
	 * 
	 * @param codigoTipoLancamento
	 * @return Tipolancamento
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Tipolancamento getChaveUnica(int codigoTipoLancamento)
			throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoTipoLancamento);
	}
	/**
	 * Retorna uma instância do TipoLancamentoDAO para operações com o BD.
	 * 
	 * @return TipoLancamentoDAO
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public TipoLancamentoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// Created only on the first call and reused afterwards, so every lookup through this BO
		// shares one DAO bound to the session ID read at that moment.
		if (tipoLancamentoDAO == null) {
			tipoLancamentoDAO = new TipoLancamentoDAO(super.getSessionID());
		}
		return tipoLancamentoDAO;
	}
	private TipoLancamentoDAO tipoLancamentoDAO = null;
}
