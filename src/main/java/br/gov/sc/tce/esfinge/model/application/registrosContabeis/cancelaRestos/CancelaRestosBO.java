/*
 * Manages cancellations of restos a pagar for one unidade gestora, between the remote manager and
 * CancelaRestosDAO. Saves and deletes go to a DAO that is created once and then reused. Reads wrap
 * DAO failures and always close the Hibernate session afterwards. The import path adds checks on
 * the two amounts and on the released competência, and it maps unique-key failures to business
 * errors. Every DAO call passes the unidade gestora given to the constructor, so each instance
 * only ever reads or writes that unit's rows.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.cancelaRestos;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CancelaRestosBO extends SfingeBusinessBO {

	/**
	 * Created on the first getInstanceDAO call and kept for the life of this BO, so every
	 * operation shares one DAO bound to the superclass session ID.
	 */
	private CancelaRestosDAO cancelaRestosDAO = null;

	/**
	 * Always returns true, so saveProcess never skips the save because of this check.
	 */
	public boolean businessValidation( Object businessBean ) throws SfingeValidateException {
		
		return true;
	}

	
	public void deleteProcess( Object businessBean ) throws SfingeApplicationException, SfingeHibernateException  {
		// Does not close the Hibernate session, unlike the list methods below.
		getInstanceDAO().deleteData( businessBean, super.getIdentificadorUnidadeGestora() );
	}
	
	
	/**
	 * The action code follows the manager: 2 is sent for inclusion and 0 for alteration. Only
	 * action 2 runs the same-date duplicate check before the save.
	 */
	public void saveProcess( Object businessBean, int action ) throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException {
		//Valida regra de Negocio
		if( businessValidation( businessBean )) {			

			// Na inclusão, rejeita cancelamento já existente na mesma data
			if (action == 2) {
				List cancRestos = new ArrayList();

				// The date is turned into yyyy-MM-dd text because the DAO query embeds it as a
				// quoted literal instead of binding a Date.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String str = sdf.format(((CancelamentoRestosAPagar) businessBean).getDatacancelamento());

				// Looks for rows with the same restos a pagar identifier, the same cancellation
				// date and the same unidade gestora. One match is enough to reject the insert with
				// error 20002.
				cancRestos = getInstanceDAO().getCancRestosPagarPorDataCancelamento(((CancelamentoRestosAPagar) businessBean).getRestosapagar().getIdentificador(), str, super.getIdentificadorUnidadeGestora());
				// A null list and an empty list both let the save go ahead.
				if( cancRestos != null ) {
					if( cancRestos.size() > 0)
						throw new SfingeApplicationException(20002); 
				}			
			}
			
			//Grava os dados
			getInstanceDAO().saveData( businessBean, action, super.getIdentificadorUnidadeGestora() );
		}			
	}
	
	/**
	 * Returns every cancellation linked to the given restos a pagar in this unidade gestora. The
	 * finally block closes the session even when the call fails.
	 */
	public List getListCancelamentoRestosaPagarPagar( RestosAPagar restosapagar ) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListCancelamentoRestosaPagarPagar( restosapagar, super.getIdentificadorUnidadeGestora() );
		}
		catch ( SfingeApplicationException e ) {
			// Only SfingeApplicationException is rewrapped as 1303. A SfingeHibernateException
			// passes through unchanged.
			throw new SfingeApplicationException( 1303, e );
		}
		finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Lazy creation. The DAO is built from the session ID held by the superclass, so that ID must
	 * already be set when the first DAO call happens.
	 */
	public CancelaRestosDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (cancelaRestosDAO == null) {
			cancelaRestosDAO = new CancelaRestosDAO(super.getSessionID());
		}
		return cancelaRestosDAO;
	}

	
	public CancelaRestosBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}


	public List getLstCancelamentoPorCompetencia( long competencia ) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Filters on the competência number and the unidade gestora. The session is closed in
			// finally, as in the other reads.
			return getInstanceDAO().getLstCancelamentoPorCompetencia( competencia, getIdentificadorUnidadeGestora() );
		}
		catch ( SfingeApplicationException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
		finally {
			super.closeHibernateSession();
		}
	}


	public List getLstCancelamento() throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Returns every cancellation for the unidade gestora, with no other filter.
			return getInstanceDAO().getLstCancelamento( getIdentificadorUnidadeGestora() );
		}
		catch ( SfingeApplicationException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
		finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Verificação de Regra de Negócio Remanescentes.
	 * Nenhuma regra é aplicada.
	 * 
	 * @param businessBean - Objeto Super Bean
	 * @param lstErro - Lista de erro
	 */
	public void verificarRegraNegocioRem(Object businessBean, List lstErro) {
	}
	
	/**
	 * Indica se devem ser aplicadas as regras de negócio remanescentes
	 * ou as regras individuais.
	 * @return booleano
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}

	/**
	 * Verificação de Regra de Negócio Remanescentes.
	 * Nenhuma regra é aplicada.
	 * 
	 * @param lstErro - Lista de erro
	 */
	public void verificarRegraNegocioRem(List lstErro) {
	}
	
	/**
	 * Verifica a unicidade de um objeto bean.
	 * Essa verificação pode ser uma inclusão ou uma alteração.
	 * 
	 * @param obj
	 */
	public void verificarChaveUnica( Object obj ) throws SfingeApplicationException, SfingeHibernateException,SfingeUniqueKeyException {
		// Throws ClassCastException if obj is not a CancelamentoRestosAPagar.
		CancelamentoRestosAPagar cancelarestos = (CancelamentoRestosAPagar) obj;
		// Only an exact match on restos a pagar, cancellation date and unidade gestora counts.
		// With a match, error 1637 is thrown. With no match, the method returns normally.
		if(getChaveUnica(cancelarestos.getRestosapagar().getIdentificador(), cancelarestos.getDatacancelamento()) != null){
			throw new SfingeUniqueKeyException( 1637 );
		}
	}

	
	/**
	 * Import-time checks. They never throw; each failure is appended to lstErro, so a single
	 * record can report several errors at once.
	 */
	public void verificarRegraImportacao( Object businessBean, List lstErro ) {
		CancelamentoRestosAPagar cancelamentoRestosAPagar = (CancelamentoRestosAPagar) businessBean;

		//Verificação se data de cancelamento pertence à competência liberada.
		CompetenciaBO competenciaBO = null;
		
		//Ao menos um dos dois valores deve ser informado.
		if ( cancelamentoRestosAPagar.getValornaoprocessado() == 0 &&
			 cancelamentoRestosAPagar.getValorprocessado() == 0 ) { 
			lstErro.add(new SfingeBusinessException( 20921 ) );
		}
		
		try
		{
			// A new CompetenciaBO is built on every call, using this BO's session and unidade
			// gestora.
			competenciaBO = new CompetenciaBO( super.getSessionID(), super.getIdentificadorUnidadeGestora() );
			
			// Adds 1639 when the cancellation date falls outside the released competência, as
			// decided by Util.verificaPeriodoCompetencia.
			if( !Util.verificaPeriodoCompetencia( competenciaBO.getCompetenciaLiberada(), cancelamentoRestosAPagar.getDatacancelamento() ) ) {
				lstErro.add(new SfingeBusinessException( 1639 ) );
			}
		}
		catch ( Exception e ) {
			// Any failure while building CompetenciaBO or checking the period is reported as the
			// same 1639 error, not rethrown.
			lstErro.add( new SfingeBusinessException( 1639 ) ); //dataCancelamento
		}

	}
	
	/**
	 * Returns the matching cancellation, or null when none exists. verificarChaveUnica relies on
	 * that null.
	 */
	public CancelamentoRestosAPagar getChaveUnica( long idRestosAPagar, Date dataCancelamento ) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(idRestosAPagar, dataCancelamento, super.getIdentificadorUnidadeGestora());
	}

	
	/*
	* Personalizado para o método de importação.
	*/
	@Override
	public void insereImportacao(Object businessBean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			List lstBeans = new ArrayList();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String dataCancelamento = sdf.format(((CancelamentoRestosAPagar) businessBean).getDatacancelamento());
			
			//Registro sem identificador: inclusão; caso contrário, alteração.
			if(((CancelamentoRestosAPagar) businessBean).getIdentificador() == 0 ){
				// Uses action 2, the same code the manager sends for inclusion. No same-date
				// duplicate check runs here, unlike saveProcess; duplicates come back from the DAO
				// as unique-key errors.
				getInstanceDAO().saveData(businessBean, 2, super.getIdentificadorUnidadeGestora());
			}
			else {
				// Uses action 0, the same code the manager sends for alteration.
				getInstanceDAO().saveData(businessBean, 0, super.getIdentificadorUnidadeGestora());
			}
		}
		catch (SfingeApplicationException e) {
			// A database unique-key violation becomes business error 1637, the same code
			// verificarChaveUnica uses. Any other application error is rethrown unchanged.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1637);
			}
			else
				throw e;
		}
		catch (ClassCastException e) {
			// Raised when businessBean is not a CancelamentoRestosAPagar, since the casts above
			// fail.
			throw new SfingeBusinessException(1312, e);
		}
	}

	

}
