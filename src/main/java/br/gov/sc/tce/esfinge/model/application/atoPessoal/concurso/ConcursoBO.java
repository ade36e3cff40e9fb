/*
 * Business object of the unit's concursos as the import of CONCURSO.TXT and of the files that name
 * a concurso (especialidades, etapas, results) reach them: the list of a competência, the concurso
 * of an edital's legal text, and the insert of an imported one; and the list of all of them that
 * the concursos' screen picks from. The lookup and the insert work in the import's session, which
 * the import commits; the lists close it.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.concurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class ConcursoBO extends SfingeBusinessBO {

	/** The unit already has a concurso for this edital's legal text. */
	private static final long MSG_CONCURSO_DUPLICADO = 3041L;

	private ConcursoDAO instanceConcursoDAO;

	public ConcursoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private ConcursoDAO getInstanceDAO() {
		if (instanceConcursoDAO == null)
			instanceConcursoDAO = new ConcursoDAO(super.getSessionID());
		return instanceConcursoDAO;
	}

	/** The concursos of the competência; a failed read is 1303 with its cause. */
	public List getLstConcursoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListConcursoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** All the unit's concursos, for the screens' concurso list; a failed read is 1303 with its cause. */
	public List getLstConcurso() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListConcurso(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The concurso of the edital with this legal text, or null; the session stays open. */
	public Concurso getChaveUnica(long idTextoJuridico) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(idTextoJuridico, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (getChaveUnica(((Concurso) obj).getTextoJuridico().getId()) != null)
			throw new SfingeUniqueKeyException(MSG_CONCURSO_DUPLICADO);
	}

	/** Saves the imported concurso; the import commits it. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirConcurso((Concurso) obj, super.getIdentificadorUnidadeGestora());
	}
}
