/*
 * Business layer for TransferenciaNaoProcessadoProcessado records tied to a RestosAPagar. It sends
 * save, delete, list and unique-key lookups to one lazily created NaoProcesParaProcesDAO, and
 * always passes the management unit id this BO was built with. Interactive saves go through
 * saveProcess. The import path uses verificarChaveUnica, verificarRegraImportacao and
 * insereImportacao, which report problems as numeric error codes. A database unique-constraint
 * failure becomes code 1652 on both paths, the same code verificarChaveUnica raises when a
 * matching record already exists.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.naoProcesParaProces;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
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

public class NaoProcesParaProcesBO extends SfingeBusinessBO {

	/**
	 * Accepts every object, so the guard in saveProcess always lets the save run.
	 */
	public boolean businessValidation(Object object) throws SfingeValidateException {
		return true;
	}

	/**
	 * Deletion is scoped to this BO's management unit, and unlike the list method it leaves the
	 * Hibernate session open.
	 */
	public void deleteProcess(Object object) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(object, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * The action code goes to the DAO unchanged; the manager passes 2 for inclusion and 0 for
	 * alteration.
	 */
	public void saveProcess(Object object, int action) throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException {
		if (businessValidation(object)) {
			try {		
				getInstanceDAO().saveData(object, action, super.getIdentificadorUnidadeGestora());
					
			} catch (SfingeApplicationException e) {
				
				// A unique-constraint violation is reported as code 1652, while any other
				// application error is rethrown as it came.
				if (super.isUniqueError(e)) // Unique constraint 
					throw new SfingeApplicationException(1652L);
				throw e;
				
			}							
		}
	}


	/**
	 * Any application error is wrapped in code 1303 with the cause attached. The finally block
	 * closes the Hibernate session on success as well as on failure.
	 */
	public List getListTransferenciaNaoProcessadoProcessado(RestosAPagar restosapagar) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListTransferenciaNaoProcessadoProcessado(restosapagar, super.getIdentificadorUnidadeGestora());
		} catch(SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The DAO is created on first use with this BO's session id and reused afterwards, so every
	 * call on one BO shares a single DAO.
	 */
	public NaoProcesParaProcesDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (naoProcesParaProcesDAO == null) {
				naoProcesParaProcesDAO = new NaoProcesParaProcesDAO(super.getSessionID());			
		}
		return naoProcesParaProcesDAO;
	}


	public NaoProcesParaProcesBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	
	/**
	 * Filled by getInstanceDAO on first use and kept for the life of the BO.
	 */
	private NaoProcesParaProcesDAO naoProcesParaProcesDAO = null;
	
	/**
	 * Valida as regras de negócio de um único bean. Sem regras para este processo.
	 * 
	 * @param bean bean a ser validado
	 * @param lstErro lista do tipo SfingeBusinessException para guardar os erros ocorridos
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}
	
	/**
	 * Indica se a regra de negócio é individual para cada bean ou se sua validação depende da combinação entre dois ou mais beans.
	 * Ex.: Num modelo Pai/Filho, se o resultado depende combinaçãp de bens de mais de um filho, a regra é individual.
	 * 	Neste caso, deverá ser implementado obrigatoriamente o método verificarRegraNegocioRem(List lstErro).
	 * Se a regra de negócio é validada isoladamente em cada bean, deve-se utilizar o método verificarRegraNegocioRem(Object bean, List lstErro).		
	 * @return boolean Se a resposta é true, será validada uma única vez, caso seja false validar-se-á a regra de negócio bean a bean.	
	 */
	public boolean verificarRegraIndividual(){
		return false;
	}
	
	/**
	 * Valida as regras de negócio que dependem da combinação de dois ou mais beans. Sem regras para este processo.
	 * 
	 * @param lstErro lista do tipo SfingeBusinessException para guardar os erros ocorridos
	 */
	public void verificarRegraNegocioRem(List lstErro) {
	}

	/**
	 * Verifica se os dados informados já não existem na base de dados. 
	 * @param obj Objeto a ser verificada a chave única
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeUniqueKeyException
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException{
		// Any other bean type fails here with a ClassCastException. The key is the RestosAPagar
		// identifier plus the transfer date, within this BO's unit.
		TransferenciaNaoProcessadoProcessado  naoprocesparaproces = (TransferenciaNaoProcessadoProcessado) obj;
		// Any stored record with the same key raises the error, whatever that record's own
		// identifier is.
		if(this.getChaveUnica(naoprocesparaproces.getRestosapagar().getIdentificador(), naoprocesparaproces.getDatatransferencia()) != null){
			throw new SfingeUniqueKeyException(1652L);
		}
	}
	
	/**
	 * Executa a validação dos campos a serem inseridos na base de dados.
	 *
	 * @param lstErro List do tipo SfingeBusinessException para guardar os erros ocorridos, não sendo necessário, portanto, varrer as exceções de fora do método
	 */
	public void verificarRegraImportacao(Object bean, List lstErro){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		TransferenciaNaoProcessadoProcessado naoprocesparaproces = (TransferenciaNaoProcessadoProcessado)bean;
		CompetenciaBO competenciaBO = null;
		// Errors are collected into lstErro, not thrown. A transfer date outside the released
		// competence period adds 51123. Any exception while building CompetenciaBO or checking the
		// period adds 51124 instead.
		try{
			competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
			boolean ok = Util.verificaPeriodoCompetencia(competenciaBO.getCompetenciaLiberada(), naoprocesparaproces.getDatatransferencia());
			
			if (!ok)
				lstErro.add(new SfingeBusinessException(51123L));
		} catch(Exception e) {
			lstErro.add(new SfingeBusinessException(51124L));
		}
	}

	/**
	 * Retorna o objeto da chave.
	 * @param idRestosAPagar Chave de RestosAPagar
	 * @param dataTransferencia Chave da data transferência
	 * @return TransferenciaNaoProcessadoProcessado retorna um objeto do tipo TransferenciaNaoProcessadoProcessado
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException
	 */
		public TransferenciaNaoProcessadoProcessado getChaveUnica(long idRestosAPagar, Date dataTransferencia) throws SfingeApplicationException, SfingeHibernateException {
			// Returns null when no record matches the key in this unit.
			return getInstanceDAO().getChaveUnica(idRestosAPagar, dataTransferencia, super.getIdentificadorUnidadeGestora());
		}

	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			((TransferenciaNaoProcessadoProcessado) obj).setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
			// Identifier 0 means a new record, saved with action 2 as the manager does for
			// inclusion. Any other identifier, for example 17, is saved with action 0, the
			// alteration action.
			if(((TransferenciaNaoProcessadoProcessado) obj).getIdentificador() == 0) {
				getInstanceDAO().saveData(obj, 2, super.getIdentificadorUnidadeGestora());
			} else {
				getInstanceDAO().saveData(obj, 0, super.getIdentificadorUnidadeGestora());
			}
		} catch (SfingeApplicationException e) {
			// Here the unique-constraint case becomes a business exception with code 1652 rather
			// than an application exception.
			if (SfingeBusinessDAO.isUniqueError(e))
				throw new SfingeBusinessException(1652L);
			else				
				throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		} 
	}

	/** The unit's transferências of the competência. */
	public List getListTransferenciaNaoProcessadoProcessadoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListTransferenciaNaoProcessadoProcessoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}
}
