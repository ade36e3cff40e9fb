/*
 * Business object of the concursos of one unit: reads them for the screens and closes the
 * session it used.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.concurso;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class ConcursoBO extends SfingeBusinessBO {

	private ConcursoDAO instanceConcursoDAO;

	public ConcursoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ConcursoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceConcursoDAO == null)
			instanceConcursoDAO = new ConcursoDAO(super.getSessionID());
		return instanceConcursoDAO;
	}

	/** The unit's concursos; a failed read is 1303 with its cause. */
	public List getListaConcurso() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListaConcurso(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}
}
