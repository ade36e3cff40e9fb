/*
 * Applies business rules to asset-movement records of one management unit, then hands persistence
 * and queries to a MovimentoBensPUDAO that is created on first use. Both inserts, the interactive
 * one through saveProcess and the bulk one through insereImportacao, stamp the record with the
 * current competência. Both reject a second record with the same month, account, movement type and
 * conta corrente under code 1645. Import rows are first checked by verificarRegraImportacao, which
 * adds errors to a list instead of throwing. The two list queries close the Hibernate session in a
 * finally block, while save, delete and key lookups leave it open.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBensPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.MainRegistrosContabeis;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira.AplicacaoFinanceiraPUBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilPUBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class MovimentoBensPUBO extends SfingeBusinessBO {

	/**
	 * Built by getMovimentoBensPUDAO on first use and reused for every later call on this
	 * instance, so all DAO work uses the session ID given to the constructor.
	 */
	private MovimentoBensPUDAO movimentoBensPUDAO;

	private static final Logger log = Logger.getLogger(AplicacaoFinanceiraPUBO.class);
	
	/**
	 * Static, so it is shared by every instance; getContasContabeis returns it directly whenever
	 * it is non-null.
	 */
	private static HashMap contas = null;

	/**
	 * Builds a map from formatted account code to account by loading the asset-movement accounts
	 * through ContaContabilPUBO. Any exception during that load is only logged at debug level, and
	 * the method then returns null rather than an empty map.
	 */
	private synchronized HashMap getContasContabeis(){
		if(contas != null) return contas;
		
		HashMap hm = null;
		
		List list = null;
		try {
			list = new ContaContabilPUBO(super.getSessionID(),super.getIdentificadorUnidadeGestora()).getListContaContabilMovimentoBens();
		} catch (Exception e){
			log.debug(e.getMessage());
		} 
		
		if(list != null){
			Iterator it = list.iterator();
			hm = new HashMap();
	
			while (it.hasNext()){
				ContaContabilPlanoUnico contaContabilPU = (ContaContabilPlanoUnico)it.next();
				// A later account with the same formatted code replaces the earlier one in the
				// map.
				hm.put(contaContabilPU.getCodigoFormatado(), contaContabilPU);
			}
		}
		
		return hm;
	}
	
	public MovimentoBensPUBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Accepts every object, so the guard in saveProcess always passes and a save is stopped only
	 * by the unique-key check or the DAO.
	 */
	public boolean businessValidation(Object object)
			throws SfingeValidateException {
		return true;
	}

	public void deleteProcess(Object object) throws SfingeApplicationException,
			SfingeHibernateException {

		getMovimentoBensPUDAO().deleteData(object,
				super.getIdentificadorUnidadeGestora());

	}

	public void saveProcess(Object object, int action)
	throws SfingeValidateException, SfingeApplicationException,
	SfingeHibernateException, SfingeUniqueKeyException {

		MovimentoBensPlanoUnico movimentoben = (MovimentoBensPlanoUnico) object;

		if (businessValidation(object)){
			// 2 = inclusao
			if(action == 2){

				((MovimentoBensPlanoUnico) object).setCompetencia(MainRegistrosContabeis.loadCompetencia(super.getSessionID(),super.getIdentificadorUnidadeGestora()));
				// The competência is set on the line above, before this duplicate check; updates
				// (action 0 from the manager) skip both steps and go straight to the DAO.
				if(this.getChaveUnica(movimentoben.getAnoMes(), movimentoben.getContaContabilPlanoUnico().getIdentificador(),  movimentoben.getTipoMovimentoBens().getIdentificador(),movimentoben.getContaCorrente()) != null){
					throw new SfingeUniqueKeyException(1645L);
				}
			}

			// The same object is passed on, so the competência set during inclusion is saved with
			// it.
			getMovimentoBensPUDAO().saveData(object, action, super.getIdentificadorUnidadeGestora());
		}
	}

	public List getListMovimentoBens(ContaContabilPlanoUnico contaContabilPU)
	throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Filters by the given account and this BO's unit; the session is closed in finally
			// even on success, so the returned records are detached from it.
			return getMovimentoBensPUDAO().getListMovimentoBen(contaContabilPU, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			// Only application exceptions are rewrapped under code 1303; Hibernate exceptions pass
			// through as thrown.
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Lazy creation without synchronization; the DAO is bound to this BO's session ID.
	 */
	public MovimentoBensPUDAO getMovimentoBensPUDAO()throws SfingeApplicationException, SfingeHibernateException {
		if (movimentoBensPUDAO == null) {
			this.movimentoBensPUDAO = new MovimentoBensPUDAO(super.getSessionID());
		}
		return this.movimentoBensPUDAO;
	}

	public List getMovimentoBensporCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The competência value is passed unchanged to the DAO together with this BO's unit.
			return getMovimentoBensPUDAO().getMovimentoBensporCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {



	}



	public boolean verificarRegraIndividual() {
		// Always returns false.
		return false;
	}

	public void verificarRegraNegocioRem(List lstErro) {



	}

	/**
	 * M©todo respons·vel pela verificaÁ„o da chave ·nica da classe MovimentoBen
	 * 
	 * @param obj
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeUniqueKeyException
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// Runs the same key test as an inclusion in saveProcess, but for any caller and without
		// first setting the competência.
		MovimentoBensPlanoUnico movimentoben = (MovimentoBensPlanoUnico) obj;

		if (this.getChaveUnica(movimentoben.getAnoMes(), movimentoben
				.getContaContabilPlanoUnico().getIdentificador(), movimentoben
				.getTipoMovimentoBens().getIdentificador(), movimentoben.getContaCorrente()) != null) {
			throw new SfingeUniqueKeyException(1645L);
		}
	}

	/**
	 * Retorna a chave ·nica da classe MovimentoBen com parametros bÁsicos.
	 * 
	 * @param anoMes
	 * @param identificadorContaContabil
	 * @param identificadorTipoMovimentoBen
	 * @param contaCorrente
	 * @return MovimentoBensPlanoUnico
	 */
	public MovimentoBensPlanoUnico getChaveUnica(int anoMes, int identificadorContaContabil, int identificadorTipoMovimentoBen, String contaCorrente)throws SfingeApplicationException, SfingeHibernateException {
		// Adds this BO's unit to the key, so records of other units never count as duplicates.
		return getMovimentoBensPUDAO().getChaveUnica(anoMes, identificadorContaContabil, identificadorTipoMovimentoBen, super.getIdentificadorUnidadeGestora(), contaCorrente);
	}

	public ContaContabilPlanoUnico getContaContabilPlanoUnico(String codigoContaContabil){
		// Looks up by formatted code in the map built by getContasContabeis; an unknown code gives
		// null.
		return (ContaContabilPlanoUnico)this.getContasContabeis().get(codigoContaContabil);
	}

	public static boolean hasContaCorrente(ContaContabilPlanoUnico contaContabilPlanoUnico){
		// Ignores its argument and returns false for every account.
		return false;
	}

	/**
	 * Adds error codes to lstErro without throwing. The month produces at most one error (51097 or
	 * 51100). The account check always runs, even when the month already failed.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {

		CompetenciaBO competenciaBO = null;
		Date anoMesData = null;

		MovimentoBensPlanoUnico movimentoBensPU = (MovimentoBensPlanoUnico) bean;
		ContaContabilPlanoUnico contaContabilPU = movimentoBensPU.getContaContabilPlanoUnico();
		String anoMes = String.valueOf(movimentoBensPU.getAnoMes());

		// Validaùùo do Ano/MÍs
		if(anoMes.length() !=6){
			lstErro.add(new SfingeBusinessException(51097L));
		} else if(!(Integer.parseInt(anoMes.substring(4)) >= 1 && Integer.parseInt(anoMes.substring(4)) <= 12)){
			lstErro.add(new SfingeBusinessException(51097L));
		} else {
			// Validaùùo da CompetÍncia
			try{
				competenciaBO = new CompetenciaBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
				// yyyyMM parses to the first day of that month. Any exception here, whether from
				// parsing or from the competência lookup, is recorded as 51100.
				anoMesData =  new SimpleDateFormat("yyyyMM").parse(anoMes);

				if (!Util.verificaPeriodoCompetencia(competenciaBO.getCompetenciaLiberada(), anoMesData)){
					lstErro.add(new SfingeBusinessException(51100L));
				}
				
			}catch (Exception e) {
				lstErro.add(new SfingeBusinessException(51100L));
			}
		}

		// Validar C√≥digo da Conta
		if(!contaContabilPU.getIndicativoContaAnalitica() || (!(contaContabilPU.getCodigo()/100000 == 1421 || contaContabilPU.getCodigo()/100000 == 1429))){
			lstErro.add(new SfingeBusinessException(51099L));
		}
	}


	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {

			((MovimentoBensPlanoUnico) obj).setCompetencia(MainRegistrosContabeis.loadCompetencia(super.getSessionID(),super.getIdentificadorUnidadeGestora()));
			getMovimentoBensPUDAO().saveData(obj, 2, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException ex) {
			if (SfingeBusinessDAO.isUniqueError(ex))
				throw new SfingeBusinessException(1645L);
			throw ex;
		} catch (ClassCastException ex) {
			throw new SfingeBusinessException(1312L, ex);
		}
	}
	
	public ContaCorrente extraiContaCorrente(String formatoContaCorrente, ContaContabilPlanoUnico contaContabilPU, int competencia)throws SfingeBusinessException{
		
		// Delegates to the static ContaContabilPUBO version with the same arguments.
		return ContaContabilPUBO.extraiContaCorrente(formatoContaCorrente, contaContabilPU, competencia);
	}
	
	public void verificaContaCorrente(ContaCorrente contaCorrente) throws SfingeBusinessException{
		
		try{
			
			// Hibernate and application failures are printed and not rethrown, so only
			// SfingeBusinessException reaches the caller.
			contaCorrente.verificaComponentes(this.getSessionID(), getInstanceCompetencia().getCompetenciaLiberada(), getUnidadeGestora());
			
		}catch (SfingeHibernateException she) {

			she.printStackTrace();
			
		}catch (SfingeApplicationException sae) {

			sae.printStackTrace();
		}
	}
}
