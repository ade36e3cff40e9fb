/*
 * The basic table of tipos de especificação da unidade gestora: the rows in force in the released
 * competência, and one row by its code through TipoEspecificacaoUnidadeGestoraDAO (null when the
 * code has none).
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoEspecificacaoUnidadeGestora;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoEspecificacaoUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

public class TipoEspecificacaoUnidadeGestoraBO extends TabelaBasicaCompetenciaBO {

	/**
	 * Starts null and is built on the first getInstanceDAO call. Every later call on this BO
	 * returns the same DAO, bound to this BO's sessionID.
	 */
	private TipoEspecificacaoUnidadeGestoraDAO tipoEspecificacaoUnidadeGestoraDAO = null;

	public TipoEspecificacaoUnidadeGestoraBO(String sessionID, int identificadorUnidadeGestora) {
		// The session, the constant 2 and the unit are handed to TabelaBasicaCompetenciaBO, which
		// holds them for getAvailableValores.
		super(sessionID, 2, identificadorUnidadeGestora);
	}

	public TipoEspecificacaoUnidadeGestoraDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (tipoEspecificacaoUnidadeGestoraDAO == null)
			tipoEspecificacaoUnidadeGestoraDAO = new TipoEspecificacaoUnidadeGestoraDAO(super.getSessionID());
		return tipoEspecificacaoUnidadeGestoraDAO;
	}

	public List getTipoEspecificacaoUnidadeGestora() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The work is done by the base class. The bean class passed here picks which basic table
		// it reads, so changing the class changes the rows returned.
		return super.getAvailableValores(TipoEspecificacaoUnidadeGestora.class);
	}

	/**
	 * Delegates straight to the DAO and closes no Hibernate session itself, unlike the list read
	 * in SubempenhoBO. Whatever the DAO leaves open stays open for the caller.
	 */
	public TipoEspecificacaoUnidadeGestora getChaveUnica(int codigo) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigo);
	}
}
