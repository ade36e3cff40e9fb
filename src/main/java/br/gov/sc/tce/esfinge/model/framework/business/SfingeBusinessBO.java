/*
 * Base of the business objects. It keeps the sessionID and the unit the BO works for, drives the
 * commit, rollback and close of that session's Hibernate work (done by the BO's DAOs), tells
 * database errors apart, and answers the questions about the unit and the released competência
 * that the rules depend on. The import hooks at the end do nothing here; the BOs that take part in
 * an import or a submission override them.
 */
package br.gov.sc.tce.esfinge.model.framework.business;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class SfingeBusinessBO {

	protected String sessionID;
	private final int identificadorUnidadeGestora;
	private CompetenciaBO instanceCompetencia;

	public SfingeBusinessBO(String sessionID, int identificadorUnidadeGestora) {
		this.sessionID = sessionID;
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public String getSessionID() {
		return sessionID;
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	/** Makes durable what this session's DAOs did. */
	public void commit() throws HibernateException {
		SfingeHibernateSession.commit(sessionID);
	}

	public void rollback() {
		SfingeHibernateSession.rollback(sessionID);
	}

	public void closeHibernateSession() throws SfingeHibernateException {
		SfingeHibernateSession.close(sessionID);
	}

	/** Opens the session's transaction, which commitEsfingeTransaction ends. */
	public void startEsfingeTransaction() throws SfingeHibernateException {
		SfingeHibernateSession.getSession(sessionID);
	}

	public void commitEsfingeTransaction() throws HibernateException {
		commit();
	}

	public boolean isUniqueError(Exception e) {
		return SfingeBusinessDAO.isUniqueError(e);
	}

	public boolean isForeignKeyError(Exception e) {
		return SfingeBusinessDAO.isForeignKeyError(e);
	}

	public CompetenciaBO getInstanceCompetencia() throws SfingeHibernateException {
		if (instanceCompetencia == null)
			instanceCompetencia = new CompetenciaBO(sessionID, identificadorUnidadeGestora);
		return instanceCompetencia;
	}

	/** The unit this BO works for; null, with the failure printed, when it cannot be read. */
	public IUnidadeGestora getUnidadeGestora() {
		try {
			return new UnidadeGestoraBO(sessionID).get(identificadorUnidadeGestora);
		} catch (SfingeSuperException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The esfera of the unit's ente: 1 estadual, 2 municipal. */
	public long getCodigoTipoEsfera() {
		return lerUnidadeGestora().getEnte().getTipoEsfera().getCodigo();
	}

	public int getCodigoTipoUnidade() {
		return lerUnidadeGestora().getTipoUnidade().getCodigoTipoUnidade();
	}

	/** The unit this BO works for; a failure to read it is passed on with its cause. */
	private IUnidadeGestora lerUnidadeGestora() {
		try {
			return new UnidadeGestoraBO(sessionID).get(identificadorUnidadeGestora);
		} catch (SfingeSuperException e) {
			throw new RuntimeException("Unidade gestora " + identificadorUnidadeGestora + " nao pode ser lida", e);
		}
	}

	public boolean isMaiorIgual2008() {
		return isMaiorIgual(2008);
	}

	public boolean isMaiorIgual2009() {
		return isMaiorIgual(2009);
	}

	public boolean isMaiorIgual2015() {
		return isMaiorIgual(2015);
	}

	/** Whether the released competência falls in the year or later; false when it cannot be read. */
	private boolean isMaiorIgual(int ano) {
		try {
			return getInstanceCompetencia().getCompetenciaLiberada() / 100 >= ano;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void insereImportacao(Object bean)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
	}

	public void verificarChaveUnica(Object bean)
		throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
	}

	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraImportacao(Object bean, List lstErro) {
	}
}
