/*
 * Applies business rules to DesistenciaPosse records and runs each write as one transaction over
 * DesistenciaPosseDAO. Include and alter first check the withdrawal date against the concurso's
 * getDataHomologacaoResultado, then call the DAO and commit. On a Hibernate failure they roll back
 * and rethrow SfingeApplicationException with a code, and the session is closed on every exit. The
 * import path reuses the same date check, but verificarRegraImportacao appends errors to a list
 * instead of throwing. Every DAO call passes the unidade gestora given to the constructor, so
 * queries stay within that unit.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.desistenciaPosse;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DesistenciaPosse;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class DesistenciaPosseBO extends SfingeBusinessBO {
	
	/**
	 * Created on first use by getInstanceDAO, bound to the session ID given at construction, and
	 * reused for every later call on this BO.
	 */
	private DesistenciaPosseDAO instanceDesistenciaPosseDAO;
	private ResultadoConcurso resultadoConcurso;
	
	public DesistenciaPosseBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	
	public DesistenciaPosseDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDesistenciaPosseDAO == null)
			instanceDesistenciaPosseDAO = new DesistenciaPosseDAO(super.getSessionID());
		return instanceDesistenciaPosseDAO;
	}
	
	/**
	 * Validates, saves through the DAO, commits and returns what the DAO hands back. A rule
	 * failure is thrown before anything is saved, and the finally block still closes the session.
	 */
	public DesistenciaPosse incluirDesistenciaPosse(DesistenciaPosse desistenciaPosse) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			
			tratarRegrasNegocio(desistenciaPosse);
			
			desistenciaPosse = this.getInstanceDAO().incluirDesistenciaPosse(desistenciaPosse, super.getIdentificadorUnidadeGestora());
			
			super.commit();
			
			return desistenciaPosse;
		}
		catch (HibernateException e) {
			// Roll back before mapping the error: a unique-key violation becomes 4201, the same
			// code verificarChaveUnica raises, and anything else becomes 1304.
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeApplicationException(4201);
			else 
				throw new SfingeApplicationException(1304);
		}
		finally {
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Same validate, persist and commit sequence as incluirDesistenciaPosse, but every Hibernate
	 * failure maps to 1310 with no unique-key distinction.
	 */
	public DesistenciaPosse alterarDesistenciaPosse(DesistenciaPosse desistenciaPosse) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			
			tratarRegrasNegocio(desistenciaPosse);
			
			desistenciaPosse = this.getInstanceDAO().alterarDesistenciaPosse(desistenciaPosse, super.getIdentificadorUnidadeGestora());
			
			super.commit();
			
			return desistenciaPosse;
		}
		catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310);
		}
		finally {
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Throws 4204 unless the withdrawal date is strictly after the homologation date reached
	 * through resultadoConcurso, especialidade and concurso; with no withdrawal date nothing is
	 * checked.
	 */
	public void tratarRegrasNegocio(DesistenciaPosse desistenciaPosse) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		if (desistenciaPosse.getDataDesistencia() != null) {

			SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
			
			// A yyyyMMdd string parsed to long orders dates by calendar day and drops the time of
			// day, so two dates on the same day give equal numbers and fail the <= test.
			long dtDesistencia = Long.parseLong(formatador.format(desistenciaPosse.getDataDesistencia()));
			
			long dtHomologacao = Long.parseLong(formatador.format(desistenciaPosse.getResultadoConcurso().getEspecialidade().getConcurso().getDataHomologacaoResultado()));
			if (dtDesistencia <= dtHomologacao){
				throw new SfingeBusinessException(4204);
			}
		}
	}
	
	/**
	 * With isCommit false, commit, rollback and session closing are left to the caller, so the
	 * delete can join a larger transaction. Only the id of the given object is used, and the same
	 * object is returned.
	 */
	public DesistenciaPosse excluirDesistenciaPosse(DesistenciaPosse desistenciaPosse, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try  {
			this.getInstanceDAO().excluirDesistenciaPosse(desistenciaPosse.getId(), super.getIdentificadorUnidadeGestora());

			if (isCommit) super.commit();			
			return desistenciaPosse;
		}
		catch (HibernateException e) {
			if (isCommit) super.rollback();			
			throw new SfingeApplicationException(1309);
		}
		finally {
			if (isCommit) super.closeHibernateSession();
		}
	}
	
	/**
	 * Rewraps DAO failures as 1303 while keeping the cause, and closes the session on success as
	 * well.
	 */
	public List getListaDesistenciaPosse(long idResultadoConcurso) throws SfingeApplicationException, SfingeHibernateException {		
		try {
			return this.getInstanceDAO().getListaDesistenciaPosse(idResultadoConcurso, super.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e);
		}
		finally {
			this.closeHibernateSession();
		}
	}

	/**
	 * Returns null when this result has no record in the unit; unlike the list methods, it does
	 * not close the session.
	 */
	public DesistenciaPosse getChaveUnica(long idResultadoConcurso) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(idResultadoConcurso, super.getIdentificadorUnidadeGestora());
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			
			tratarRegrasNegocio((DesistenciaPosse)obj);
			
			this.getInstanceDAO().incluirDesistenciaPosse((DesistenciaPosse)obj, super.getIdentificadorUnidadeGestora());
			
			super.commit();
		}
		catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeApplicationException(4201);
			else 
				throw new SfingeApplicationException(1304);
		}
		finally {
			super.closeHibernateSession();
		}		
	}

	/**
	 * Rejects an object whose resultadoConcurso already has a stored record in this unit, so this
	 * check allows only one record per result.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		DesistenciaPosse desistenciaPosse = (DesistenciaPosse)obj;
		if (this.getChaveUnica(desistenciaPosse.getResultadoConcurso().getId()) != null) {
			throw new SfingeUniqueKeyException(4201);
		}
	}

	public void verificarRegraImportacao(Object bean, List lstErro) {
		DesistenciaPosse desistenciaPosse = (DesistenciaPosse)bean;
		int competencia = 0;
		// If the competencia lookup fails, the exception is only printed, competencia stays 0, and
		// the period check below still runs with that value.
		try {
			CompetenciaBO competenciaBO = new CompetenciaBO(this.sessionID, super.getIdentificadorUnidadeGestora());
			competencia = competenciaBO.getCompetenciaLiberada();
		} catch (SfingeHibernateException e) {
			e.printStackTrace();
		} catch (SfingeApplicationException e) {
			e.printStackTrace();
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
		}
		
		Date dataDesistencia = desistenciaPosse.getDataDesistencia();
		
		if (Util.isDataMaiorFimPeriodoCompetencia(competencia, dataDesistencia))
			lstErro.add(new SfingeBusinessException(2737));
		// Data da desistência da posse deve ser maior do que a data de homologação do resultado do concurso.
		if (dataDesistencia != null) {
			// Same day-level comparison as tratarRegrasNegocio, but recorded in lstErro instead of
			// thrown.
			SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
			long dtDesistenciaLng = Long.parseLong(formatador.format(dataDesistencia));
			long dtHomologacao = Long.parseLong(formatador.format(desistenciaPosse.getResultadoConcurso().getEspecialidade().getConcurso().getDataHomologacaoResultado()));
			if (dtDesistenciaLng <= dtHomologacao){
				lstErro.add(new SfingeBusinessException(4204));
			}
			
		}
		
	}
	/**
	 * These hooks add no checks: removal validation appends nothing, and verificarRegraIndividual
	 * always returns false.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {	}
	public boolean verificarRegraIndividual() { return false; }
	public void verificarRegraNegocioRem(List lstErro) {  }

	public List getLstDesistenciaPosseCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListDesistenciaPossePorCompetencia(competencia, this.getIdentificadorUnidadeGestora());			
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e);
		}
		finally {
			this.closeHibernateSession();
		}
	}

}
