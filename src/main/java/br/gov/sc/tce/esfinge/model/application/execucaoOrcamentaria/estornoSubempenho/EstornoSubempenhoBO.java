/*
 * Handles business operations on EstornoSubempenho records for one unit
 * (identificadorUnidadeGestora) within one session. Each write first checks that the reversal date
 * is not before the Subempenho's emission date, then calls the DAO, then commits. If Hibernate
 * fails, it rolls back and raises an application or business exception. Reads and writes close the
 * Hibernate session in a finally block. Import checks differ: they add errors to a list instead of
 * throwing, and insereImportacao does not commit or close the session.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoSubempenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class EstornoSubempenhoBO extends SfingeBusinessBO {

	/**
	 * Created on first use and then kept for the life of this BO, so every DAO call runs on the
	 * session opened for super.getSessionID().
	 */
	private EstornoSubempenhoDAO instanceEstornoSubempenhoDAO;

	public EstornoSubempenhoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Builds the DAO only on the first call and returns the same instance after that.
	 */
	public EstornoSubempenhoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException{
		if(instanceEstornoSubempenhoDAO == null){
			instanceEstornoSubempenhoDAO = new EstornoSubempenhoDAO(super.getSessionID());
		}
		return instanceEstornoSubempenhoDAO;
	}

	/**
	 * The finally block closes the session whether the query succeeds or fails. DAO failures come
	 * back wrapped with code 1303.
	 */
	public List getLstEstornoSubempenho(long idSubempenho)throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstEstornoSubempenho(idSubempenho, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			closeHibernateSession();
		}
	}

	public void incluiEstornoSubempenho(EstornoSubempenho estornoSubempenho)
		throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		try {
			// The date check runs first, so nothing is written when the reversal is earlier than
			// the emission. Its SfingeBusinessException is not caught by the HibernateException
			// handler and reaches the caller unchanged.
			dtEstornoSubempenhoMaiorIgualDtSubempenho(estornoSubempenho);
			getInstanceDAO().incluiEstornoSubempenho(estornoSubempenho, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			// Rolls back before translating the error. A unique-key violation becomes business
			// code 5212, the same code verificarChaveUnica uses, and any other Hibernate failure
			// becomes code 1304.
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(5212L);
			} else {
				throw new SfingeApplicationException(1304L);
			}
		} finally {
			// Errors raised while closing the session are swallowed, so they cannot replace the
			// result or the exception already in flight.
			try {
				super.closeHibernateSession();
			} catch (Exception e2) {
			}
		}
	}

	public void alteraEstornoSubempenho(EstornoSubempenho estornoSubempenho)
		throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		try {
			// Uses the same date rule as inclusion, but every Hibernate failure maps to code 1310,
			// with no separate unique-key case.
			dtEstornoSubempenhoMaiorIgualDtSubempenho(estornoSubempenho);
			getInstanceDAO().alteraEstornoSubempenho(estornoSubempenho, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L);
		} finally {
			try {
				super.closeHibernateSession();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * When isCommit is false the caller owns the transaction: this method does not commit, roll
	 * back or close the session, so the removal can join a larger unit of work.
	 */
	public void removeEstornoSubempenho(EstornoSubempenho estornoSubempenho, boolean isCommit)
		throws SfingeHibernateException, SfingeApplicationException {
		try {
			getInstanceDAO().removeEstornoSubempenho(estornoSubempenho.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit) {
				super.commit();
			}
		} catch (HibernateException e) {
			if (isCommit) {
				super.rollback();
			}
			throw new SfingeApplicationException(1309L);
		} finally {
			try {
				if (isCommit) {
					super.closeHibernateSession();
				}
			} catch (Exception e2) {
			}
		}
	}

	public void dtEstornoSubempenhoMaiorIgualDtSubempenho(
			EstornoSubempenho estornoSubempenho)throws SfingeBusinessException {
		// Both dates are turned into yyyyMMdd integers, so only calendar days are compared. A
		// reversal on the same day as emission passes whatever its time of day. SimpleDateFormat
		// is not thread-safe, which is why a new one is built on each call.
		SimpleDateFormat formata = new SimpleDateFormat("yyyyMMdd");
		int dataEmissao = Integer.parseInt(formata.format(estornoSubempenho.getSubempenho().getDataEmissao()));
		int dataEstorno = Integer.parseInt(formata.format(estornoSubempenho.getDataEstorno()));
		if (dataEstorno < dataEmissao) {
			throw new SfingeBusinessException(5215L);
		}
	}

	public boolean verificarRegraIndividual() {
		return false;
	}

	/**
	 * Used during import: it adds errors to lstErro rather than throwing, so all problems of one
	 * bean are reported together. Here the check calls Date.after on the full timestamps, so the
	 * time of day does count. The bean must be an EstornoSubempenho or the cast fails.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {

		EstornoSubempenho estornoSubempenho = (EstornoSubempenho) bean;

		Subempenho subempenho = estornoSubempenho.getSubempenho();
		Date dataEstorno = estornoSubempenho.getDataEstorno();

		CompetenciaBO competenciaBO = null;
		if(subempenho.getDataEmissao().after(estornoSubempenho.getDataEstorno())){
			lstErro.add(new SfingeBusinessException(5215L));
		}

		try{
			estornoSubempenho.validate();
		}catch(SfingeValidateException e){
			// The bean's own validation failure is added to the list as a business exception that
			// carries the validation error code.
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}


	/**
	 * Saves the record with no date check, commit or session close. A wrong bean type becomes
	 * business code 1312 and a Hibernate failure becomes business code 1304.
	 */
	@Override
	public void insereImportacao(Object obj)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try{
			getInstanceDAO().incluiEstornoSubempenho((EstornoSubempenho)obj, super.getIdentificadorUnidadeGestora());
		}
		catch(ClassCastException e){
			throw new SfingeBusinessException(1312L,e);
		}
		catch(HibernateException e2){
			throw new SfingeBusinessException(1304L,e2);
		}
	}

	/**
	 * Closes the session in finally. Exceptions from the DAO pass through unchanged.
	 */
	public List getLstEstornoSubempenhoCompetencia(long competencia)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			List lista = getInstanceDAO().getLstEstornoSubempenhoCompetencia(competencia, super.getIdentificadorUnidadeGestora());
			return lista;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Unlike the list methods, this leaves the session open.
	 */
	public EstornoSubempenho getChaveUnica(long numeroEstornoSubempenho,long idSubempenho)
			throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroEstornoSubempenho, idSubempenho, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Throws code 5212 when a record already exists with the same number and Subempenho id for
	 * this unit.
	 */
	public void verificarChaveUnica(Object obj)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		EstornoSubempenho estornoSubempenho = (EstornoSubempenho)obj;

		if (this.getChaveUnica(estornoSubempenho.getNumeroEstornoSubempenho(),
				estornoSubempenho.getSubempenho().getId()) != null) {
			throw new SfingeUniqueKeyException(5212L);
		}
	}

}
