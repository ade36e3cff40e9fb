/*
 * Business rules for asset movements (MovimentoBens) of one management unit, sitting between
 * MovimentoBensImpl and MovimentoBensDAO. Saves and deletes go through a DAO that is created
 * lazily. On insertion the current competência is loaded, and a duplicate check on year-month,
 * account and movement type runs before the DAO writes. Import support validates a bean into an
 * error list without throwing, then inserts it and turns unique-key failures into business
 * exceptions. The listing methods close the Hibernate session in finally; save and delete do not
 * close it here.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.MainRegistrosContabeis;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implementação de regra de negocio para as Movimentações de bens
 */
public class MovimentoBensBO extends SfingeBusinessBO {
	/**
	 * Contrutor
	 * @param sessionID 
	 */
	public MovimentoBensBO(String sessionID, int identificadorUnidadeGestora){
		super(sessionID, identificadorUnidadeGestora);
	}	
	/**
	 * Métoda que valida a regra geral de negocio para a movimentção de bens
	 * @param object 
     * @return boolean
	 * @throws SfingeValidateException 
	 */
	public boolean businessValidation(Object object) throws SfingeValidateException{
		// Always returns true, so saveProcess never skips the write on validation grounds.
		return true;
	}
	/**
	 * Métoda que exclui uma movimentação de bens
	 * @param object 
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public void deleteProcess(Object object) throws SfingeApplicationException, SfingeHibernateException{
		// Delegates to the DAO's deleteData with this BO's unit; no check runs before the delete.
		this.getInstanceDAO().deleteData(object, super.getIdentificadorUnidadeGestora());
	}
	/**
	 * Métoda que salva uma movimentação de bens
	 * @param object 
	 * @param action 
	 * @throws SfingeValidateException 
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 * @throws SfingeUniqueKeyException
	 */
	public void saveProcess(Object object, int action) throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException{
		MovimentoBens movimentoben = (MovimentoBens)object;
		if(this.businessValidation(object)){
            // Only action 2 (insertion) sets the competência and checks for duplicates. Any other
            // action writes the bean as received.
            if(action == 2){
                ((MovimentoBens)object).setCompetencia(MainRegistrosContabeis.loadCompetencia(super.getSessionID(),super.getIdentificadorUnidadeGestora()));
                // The competência is set before this check. Any existing row with the same
                // year-month, account and movement type stops the insert with 1645 before anything
                // is written.
                if(this.getChaveUnica(movimentoben.getAnomes(),movimentoben.getContacontabil().getIdentificador(),movimentoben.getTipomovimentoben().getIdentificador())!=null){
                    throw new SfingeUniqueKeyException(1645L);
                }              
            }
            // Reached only when validation passed; the action code is forwarded unchanged.
            this.getInstanceDAO().saveData(object, action, super.getIdentificadorUnidadeGestora());
		}
	}
	
	/**
	 * Métoda que retorna as movimentações de bens cadastradas
	 * @param contacontabil 
     * @return List
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public List getListMovimentoBens(ContaContabil contacontabil)throws SfingeApplicationException, SfingeHibernateException{
		// A DAO failure is wrapped once more with code 1303. The finally block closes the session
		// on both success and failure, so each listing ends its session.
		try{
			return this.getInstanceDAO().getListMovimentoBen(contacontabil, super.getIdentificadorUnidadeGestora());
		}catch (SfingeApplicationException e) {
			throw new SfingeApplicationException( 1303L, e);
		}finally{
			super.closeHibernateSession();
		}
	}
     
    /**
     * Retorna uma lista com as Movimentacoes de bens para a Competencia do SGA
     * @param competencia 
     * @return List
     * @throws SfingeApplicationException 
     * @throws SfingeHibernateException 
     */
    public List getMovimentoBensporCompetencia(long competencia)throws SfingeApplicationException, SfingeHibernateException{		
      try{
           // Follows the same pattern as getListMovimentoBens: failures are wrapped as 1303 and
           // the session is always closed afterwards.
           return this.getInstanceDAO().getMovimentoBensporCompetencia(competencia, this.getIdentificadorUnidadeGestora());
      }catch (SfingeApplicationException e) {
           throw new SfingeApplicationException( 1303L, e);
      }finally{
           super.closeHibernateSession();
       }
    }  	
	/**
	 * Método que retorna a instancia do DAO
     * @return MovimentoBensDAO
	 * @throws SfingeHibernateException 
	 * @throws SfingeApplicationException 
	 */
	public MovimentoBensDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException{
		// The DAO is created on first use with this BO's session ID and reused afterwards, so all
		// calls share one DAO instance.
		if(this.movimentoBensDAO==null)
			this.movimentoBensDAO = new MovimentoBensDAO(super.getSessionID());
		return this.movimentoBensDAO;
	}
	/**
	 * DAO da Movimentação
	 */
	private MovimentoBensDAO movimentoBensDAO=null;

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		
	}

	/**
	 * Always returns false.
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraNegocioRem(List lstErro) {
		
	}

	/**
	 * Runs the same duplicate test as the insert branch of saveProcess, but without setting the
	 * competência first. Throws 1645 when a row with the same key already exists.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException{
		MovimentoBens movimentoben = (MovimentoBens)obj; 
		if(this.getChaveUnica(movimentoben.getAnomes(),movimentoben.getContacontabil().getIdentificador(),movimentoben.getTipomovimentoben().getIdentificador()) != null){
			throw new SfingeUniqueKeyException(1645L);
		}	
	}
    
    /**
     * Metodo que verifica se o movimento de bem ja existe
     * @param anoMes 
     * @param identificadorContaContabil 
     * @param identificadorTipoMovimentoBen 
     * @return MovimentoBens
     * @throws SfingeApplicationException 
     * @throws SfingeHibernateException 
     */    
    public MovimentoBens  getChaveUnica(int anoMes,int identificadorContaContabil ,int identificadorTipoMovimentoBen)throws SfingeApplicationException, SfingeHibernateException{
        // Adds this BO's unit to the key, so the same year-month, account and type in another unit
        // does not count as a duplicate.
        return this.getInstanceDAO().getChaveUnica(anoMes,identificadorContaContabil, identificadorTipoMovimentoBen, super.getIdentificadorUnidadeGestora());    
    }

    /**
	 * Executa as regras individuais do bean passado pela tela de importação
	 * @param bean: bean a ser validado 
	 * @param lstErro: List onde os error serão colocados
	 */	
	public void verificarRegraImportacao(Object bean, List lstErro) {
		// Collects errors instead of throwing, so one bean can report several problems; the caller
		// reads lstErro afterwards.
		MovimentoBens movimentoBens = (MovimentoBens)bean;
		ContaContabil contaContabil = movimentoBens.getContacontabil();


		// Anomes must read as exactly six characters in yyyyMM form. For example, a five-digit
		// value fails the length check, and a six-digit value ending in 00 or 13 fails the month
		// check below.
		String anoMes   = String.valueOf(movimentoBens.getAnomes());
		CompetenciaBO competenciaBO = null;
		Date anoMesData = null;
		if(anoMes.length() != 6){
			lstErro.add(new SfingeBusinessException(51097L));
		}else{
			// substring(4) takes the last two digits as the month, which must lie in 1..12.
			if(Integer.parseInt((anoMes.substring(4))) < 1 || Integer.parseInt((anoMes.substring(4))) > 12){
				lstErro.add(new SfingeBusinessException(51097L));
			}else{
			    // Errors from building the CompetenciaBO, from parsing, or from the period check
			    // are all reported as 51100. That is the same code used when the competência falls
			    // outside the released period.
			    try{
			    	competenciaBO =	new CompetenciaBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
			    	// Parsing the yyyyMM text yields the first day of that month, which is then
			    	// compared against the released competência.
			    	anoMesData = new SimpleDateFormat("yyyyMM").parse(anoMes);
			    	if(!Util.verificaPeriodoCompetencia(competenciaBO.getCompetenciaLiberada(), anoMesData)){
						lstErro.add(new SfingeBusinessException(51100L));
			    	}
			    }catch (Exception e) {
					lstErro.add(new SfingeBusinessException(51100L));
				}
			}			
		}				

		// By operator precedence this reads as "not analytic, or sequence number neither 63 nor
		// 64". The account must therefore be analytic and have an elenco sequence number of 63 or
		// 64. For a non-analytic account, getElencocontapadrao is never called.
		if(!contaContabil.isIndicativocontaanalitica() || contaContabil.getElencocontapadrao().getNumerosequencial() != 63 && contaContabil.getElencocontapadrao().getNumerosequencial() != 64){
			lstErro.add(new SfingeBusinessException(51099L));
		}
		
	}

	/**
	 * Insere os registros da importação
	 * @param obj: bean a ser inserido
	 */
	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Always inserts with action 2 after loading the competência, with no prior duplicate
		// query. A database unique-key violation comes back as SfingeApplicationException and is
		// recognised by SfingeBusinessDAO.isUniqueError.
		try{
			((MovimentoBens)obj).setCompetencia(MainRegistrosContabeis.loadCompetencia(super.getSessionID(),super.getIdentificadorUnidadeGestora()));
			this.getInstanceDAO().saveData(obj, 2, super.getIdentificadorUnidadeGestora());
		}catch(SfingeApplicationException e){
			// Unique violations become business error 1645, the same code as the explicit check;
			// other application errors propagate unchanged.
			if(SfingeBusinessDAO.isUniqueError(e)){
				throw new SfingeBusinessException(1645L);
			}else{
				throw e;		
			}
		}catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
			
	} 	
	
}
