/*
 * Business rules for debt movements (MovimentoDivida) of one management unit. It saves, deletes
 * and lists them through a lazily built MovimentoDividaDAO, and it checks them on import and on
 * remessa validation. A new record is saved only after its unique key (movement date, debt,
 * movement type) is checked and the current competencia is stamped on it. The reconciliation
 * checks total the debt movements of the released competencia and compare that total with the
 * credit-minus-debit total of the matching accounting movements, taken either from the older chart
 * (MovimentoContabilBO) or from the single chart (MovimentoContabilPUBO). Helper BOs and the DAO
 * are created on first use and kept for the life of this object, all bound to the session and unit
 * given to the constructor.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoDivida;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.MainRegistrosContabeis;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil.MovimentoContabilBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil.MovimentoContabilPUBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MovimentoDividaBO extends SfingeBusinessBO {
	
	//Guardar a competencia para a verificacao de Saldo
	private CompetenciaBO competenciaBO = null;
	
	/**
	 * Built on the first call from the inherited session id and unit, then reused, so both
	 * reconciliation checks of one BO share a single CompetenciaBO.
	 */
	private CompetenciaBO getCompetenciaBO() throws SfingeHibernateException{
		if (competenciaBO == null)
			competenciaBO = new CompetenciaBO (sessionID, super.getIdentificadorUnidadeGestora());
		
		return competenciaBO;
	}



	/**
	 * Always true, so saveProcess never skips the save because of this check; rejections come only
	 * from the unique-key test or from the DAO.
	 */
	public boolean businessValidation(Object object) throws SfingeValidateException {
		return true;
	}
	

	public void deleteProcess(Object object) 
		throws SfingeApplicationException,  SfingeHibernateException {
		
		// The delete is scoped to this BO's unit; no unique-key or competencia work happens on
		// delete.
		getInstanceDAO().deleteData(object, super.getIdentificadorUnidadeGestora());
	}
	
	
	public void saveProcess(Object object, int action)
		throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException, 
				SfingeUniqueKeyException {
		
		if (businessValidation(object)) {
			// 2 = inclusao
			if (action == 2) {

				MovimentoDivida movimentodivida = (MovimentoDivida) object;

				// Only new records are tested. A match on date, debt and type means the key is
				// taken, and 1649L is thrown before anything is written. Other actions, such as 0
				// for an alteration, skip this check and the competencia stamp.
				if (getChaveUnica(movimentodivida.getDataMovimento(), 
						movimentodivida.getDivida().getIdentificador(), 
						movimentodivida.getTipomovimentodivida().getIdentificador()) != null)
					throw new SfingeUniqueKeyException(1649L);
				
				((MovimentoDivida) object).setCompetencia(MainRegistrosContabeis.loadCompetencia(super.getSessionID(), super.getIdentificadorUnidadeGestora()));
			}
			// The caller's action code reaches saveData unchanged; insereImportacao sends code 2
			// to the same method.
			getInstanceDAO().saveData(object, action, super.getIdentificadorUnidadeGestora());
		}
	}
	
	
	public List getListMovimentoDivida(Divida divida) 
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListMovimentoDivida(divida, super.getIdentificadorUnidadeGestora());
		} 
		catch (SfingeApplicationException e) {
			// Application errors from the DAO are rewrapped as 1303L with the original kept as
			// cause; Hibernate exceptions pass through unwrapped.
			throw new SfingeApplicationException(1303L, e);
		}
		finally {
			// Runs on success and on failure alike, so the inherited Hibernate session is closed
			// after each listing.
			super.closeHibernateSession();
		}
	}
	
	
	/**
	 * Creates one DAO per BO from the inherited session id. The unit is not stored in the DAO and
	 * is passed on every call instead.
	 */
	public MovimentoDividaDAO getInstanceDAO()
		throws SfingeApplicationException, SfingeHibernateException {

		if (movimentoDividaDAO == null) {
			movimentoDividaDAO = new MovimentoDividaDAO(super.getSessionID());
		}
		return movimentoDividaDAO;
	}
	
	
	public MovimentoDividaBO(String sessionID, int identificadorUnidadeGestora) {
		super (sessionID, identificadorUnidadeGestora);
	}

	
	private MovimentoDividaDAO movimentoDividaDAO = null;



	public List getMovimentoDividaCompetencia(long competencia) 
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getMovimentoDividaCompetencia(competencia, getIdentificadorUnidadeGestora());
		} 	catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Nothing is checked per bean; the debt reconciliation runs once for the whole remessa in the
	 * list-only overload below.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		
	}


	public boolean verificarRegraIndividual() {
		return false;
	}

	
	// Esfera municipal (2) a partir de 2008 nao passa por esta verificacao
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException{
		// Both conditions must hold to skip. A municipal entity before 2008, or an entity of any
		// other sphere in any year, still gets verificarMovimentacaoDivida.
		if (!(getCodigoTipoEsfera() == 2L && isMaiorIgual2008())){		
			verificarMovimentacaoDivida(lstErro);
		}
	}


	/**
	 * Same key test as the inclusion branch of saveProcess, offered on its own; it only reads and
	 * never writes.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException,  SfingeHibernateException, 
				SfingeUniqueKeyException {
		
		MovimentoDivida movimentodivida = (MovimentoDivida) obj;

		if (getChaveUnica(movimentodivida.getDataMovimento(), 
				movimentodivida.getDivida().getIdentificador(), 
				movimentodivida.getTipomovimentodivida().getIdentificador()) != null)
			throw new SfingeUniqueKeyException(1649L);
		
	}
	
	/**
	 * Returns the existing movement with this date, debt and type in the current unit, or null
	 * when the key is free.
	 */
	public MovimentoDivida getChaveUnica(Date dataMovimento, int identificadorDivida, 
			int identificadorTipoMovimentoDivida) throws SfingeApplicationException, 
			SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(dataMovimento, identificadorDivida, 
				identificadorTipoMovimentoDivida, super.getIdentificadorUnidadeGestora());
	}


    /**
     * Errors are appended to lstErro instead of thrown, so one bean can add both 20651L and
     * 20652L.
     */
    public void verificarRegraImportacao(Object bean, List lstErro) {
 
        MovimentoDivida movimentoDivida = (MovimentoDivida)bean;
	    CompetenciaBO competenciaBO=null;
 	   
	    try {
		    // A fresh CompetenciaBO is built on every call here instead of the cached one from
		    // getCompetenciaBO.
		    competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
            if (Util.isDataMaiorFimPeriodoCompetencia(competenciaBO.getCompetenciaLiberada(), movimentoDivida.getDataMovimento()))
                lstErro.add(new SfingeBusinessException(20651L));
            // Flags the movement when the debt's authorising-law date is later than the movement
            // date; equal dates pass because after is strict.
            if (movimentoDivida.getDivida().getDataleiautorizativa().after(movimentoDivida.getDataMovimento()))
            	lstErro.add(new SfingeBusinessException(20652L));

        } catch (Exception e) {
            // Any failure, including a null debt or date, is recorded as 20651L, the same code as
            // the period check, so the two causes look alike in lstErro.
            lstErro.add(new SfingeBusinessException(20651L));
        }	    
    }
    
    @Override
    public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        // Unlike saveProcess, there is no pre-check of the key here. A duplicate is caught only
        // when the DAO fails and isUniqueError recognises the error, which is then reported as
        // 1649L like an interactive duplicate.
        try {
        	((MovimentoDivida)obj).setCompetencia(MainRegistrosContabeis.loadCompetencia(super.getSessionID(), super.getIdentificadorUnidadeGestora()));
            getInstanceDAO().saveData(obj, 2, super.getIdentificadorUnidadeGestora());
        } catch(SfingeApplicationException e){
            if(SfingeBusinessDAO.isUniqueError(e))
                throw new SfingeBusinessException(1649L);                
            // Other application errors are rethrown unchanged.
            throw e;
        } catch(ClassCastException cce){
            // A bean that is not a MovimentoDivida becomes 1304L.
            throw new SfingeBusinessException(1304L, cce);
        } catch (SfingeHibernateException e) {
			// Hibernate failures are printed and also wrapped as 1304L.
			e.printStackTrace();
            throw new SfingeBusinessException(1304L, e);
		}
    }

	/**
	 * Compares the signed sum of debt movements in the released competencia with the net credit on
	 * the older chart's debt accounts. When the two do not balance, it adds 51275L carrying both
	 * totals as formatted currency.
	 */
	public void verificarMovimentacaoDivida(List lstErro) {
		//Verificar a Divida
		double valorMovimentoDivida 	=0;
        double valorMovimentoContabil	=0;		
        List listMovimentoDivida			= null;	
        List listMovimentoContabil			= null;
        	        
        try {
        	// Both lists below are read for this one competencia number, so the two totals cover
        	// the same period.
        	long competencia = getCompetenciaBO().getCompetenciaLiberado().getNumeroCompetencia();
			IUnidadeGestora unidadeGestora = getInstanceUnidadeGestoraBO().get( super.getIdentificadorUnidadeGestora() );
			
			// Ignora entes da esfera 1 e unidades gestoras do tipo 5
			if (unidadeGestora.getEnte().getTipoEsfera().getIdentificador() != 1L &&
			   		unidadeGestora.getTipoUnidade().getCodigoTipoUnidade() != 5){			
 
				// Obtendo a lista de movimentos da divida
				listMovimentoDivida = getInstanceDAO().getMovimentoDividaCompetencia(competencia, super.getIdentificadorUnidadeGestora());

				// Obtendo a lista de movimentos contabeis
				listMovimentoContabil = getInstanceMovimentoContabilBO().getListMovimentoContabil(competencia);


				Iterator iter = listMovimentoDivida.iterator();
				while (iter.hasNext()) {
					MovimentoDivida element = (MovimentoDivida) iter.next();
					// Types 1, 2, 3 and 8 raise the total, types 4, 5 and 9 lower it, and any
					// other code is ignored. Example: type 1 for 1000, type 8 for 200 and type 4
					// for 300 give 900.
					if ((element).getTipomovimentodivida().getCodigo() == 1 ||  
							(element).getTipomovimentodivida().getCodigo() == 2 ||  
							(element).getTipomovimentodivida().getCodigo() == 3 || 
							(element).getTipomovimentodivida().getCodigo() == 8)	 {
						valorMovimentoDivida += (element).getValorMovimentacao();
					}
					
					if ((element).getTipomovimentodivida().getCodigo() == 4 ||  
							(element).getTipomovimentodivida().getCodigo() == 5	||  
							(element).getTipomovimentodivida().getCodigo() == 9)		 {
						valorMovimentoDivida -= (element).getValorMovimentacao();
					}                
				}
				
	   
				// Soma os creditos nas contas do elenco 124 a 127
				Iterator iter1 = listMovimentoContabil.iterator();
				while (iter1.hasNext()) {
					MovimentoContabil element = (MovimentoContabil) iter1.next();
					// Only accounting movements of type code 2 count, and each adds credit minus
					// debit. A credit of 1000 with a debit of 100 on elenco 125 adds 900.
					if ((element).getTipomovimentocontabil().getCodigo() == 2) {					
						if ( ((element).getContacontabil().getElencocontapadrao().getIdentificador() == 124) ||
								((element).getContacontabil().getElencocontapadrao().getIdentificador() == 125) ||
								((element).getContacontabil().getElencocontapadrao().getIdentificador() == 126) ||
								((element).getContacontabil().getElencocontapadrao().getIdentificador() == 127)) {					   	
							
							valorMovimentoContabil += (element).getValorcredito() - (element).getValordebito();                
						}
					}
				}
        
				if (!(Util.movimentoBalanceado(valorMovimentoDivida, valorMovimentoContabil))) {
					// The totals are formatted only for the message; the comparison above uses the
					// raw doubles.
					String valorMovDivida = Util.formataCurrency(valorMovimentoDivida);
					String valorMovContabil = Util.formataCurrency(valorMovimentoContabil);
					
					lstErro.add( new SfingeBusinessException( 51275L
						, new String[]{valorMovDivida, valorMovContabil}, 1) );
				}
			}
        }  
        catch (Exception e) {
			// Errors from the lookups, from the lists or from a null association all end here, so
			// callers never see an exception from this check.
			lstErro.add(new SfingeBusinessException(1303L));
        } 
        
		return;		
	}


	
	/**
	 * Single-chart version of the reconciliation. The debt total is built the same way, the
	 * accounting side comes from MovimentoContabilPUBO, and a mismatch is reported as 51324L with
	 * CON117 ahead of the two totals.
	 */
	public void verificarMovimentacaoDividaMunicipio2008(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Returns before any query for unit type 5, using the inherited code; the loaded unit is
		// tested again below.
		if (getCodigoTipoUnidade() == 5){
			return;		
		}
		
		double valorMovimentoDivida			=0; 
        double valorMovimentoContabil		=0;
		List listMovimentoDivida			= null;	
        List listMovimentoContabil			= null;		
		
		try {
            long competencia = getCompetenciaBO().getCompetenciaLiberado().getNumeroCompetencia();
            
			IUnidadeGestora unidadeGestora = getInstanceUnidadeGestoraBO().get( super.getIdentificadorUnidadeGestora() );
			
			// Ignora entes da esfera 1 e unidades gestoras do tipo 5
			if (unidadeGestora.getEnte().getTipoEsfera().getIdentificador() != 1L &&
			   		unidadeGestora.getTipoUnidade().getCodigoTipoUnidade() != 5){			

	            // Obtendo a lista de movimentos da divida
				listMovimentoDivida = getInstanceDAO().getMovimentoDividaCompetencia(competencia, super.getIdentificadorUnidadeGestora());

            	// Single-chart movements for the same competencia; their elements are
            	// MovimentoContabilPlanoUnico, not MovimentoContabil.
            	listMovimentoContabil = getInstanceMovimentoContabilPUBO().listMovimentoContabil(competencia); 

                
	            Iterator iter = listMovimentoDivida.iterator();
	            while (iter.hasNext()) {
	            	MovimentoDivida element = (MovimentoDivida) iter.next();
	            	if ((element).getTipomovimentodivida().getCodigo() == 1 ||  
	                		(element).getTipomovimentodivida().getCodigo() == 2 ||  
	                        (element).getTipomovimentodivida().getCodigo() == 3 || 
	                        (element).getTipomovimentodivida().getCodigo() == 8)	 {
	                    valorMovimentoDivida += (element).getValorMovimentacao();
	                }

            		
	            	if ((element).getTipomovimentodivida().getCodigo() == 4 ||  
	                		(element).getTipomovimentodivida().getCodigo() == 5 ||                                 
	                		(element).getTipomovimentodivida().getCodigo() == 9)		 {
	                    valorMovimentoDivida -= (element).getValorMovimentacao();
	                }                
	            }
	            
	   
	            // Soma os creditos nas contas de passivo da divida no plano unico
	            Iterator iter1 = listMovimentoContabil.iterator();
	            while (iter1.hasNext()) {
	            	MovimentoContabilPlanoUnico element = (MovimentoContabilPlanoUnico) iter1.next();
	                if ((element).getTipoMovimentoContabil().getCodigo() == 2) {
	                	// Only accounts whose system code is 'P' are considered.
	                	if ((element).getContaContabilPlanoUnico().getSistemaContas().getCodigoSistemaContas() == 'P') {
	                		// Integer division by 100000 drops the last five digits, so 222112345
	                		// gives 2221 and matches. One nine-digit account, 212191200, is
	                		// matched whole instead.
	                		if ( ((element).getContaContabilPlanoUnico().getCodigo() / 100000) == 2221 ||
	                	             ((element).getContaContabilPlanoUnico().getCodigo() / 100000) == 2222 ||
	                	             ((element).getContaContabilPlanoUnico().getCodigo() / 100000) == 2223 ||
	                	             ((element).getContaContabilPlanoUnico().getCodigo() / 100000) == 2224 ||
	                	             ((element).getContaContabilPlanoUnico().getCodigo() / 100000) == 2122 ||
	                	             ((element).getContaContabilPlanoUnico().getCodigo() / 100000) == 2123 ||
	                	             ((element).getContaContabilPlanoUnico().getCodigo() == 212191200)) {					   	
	                        	valorMovimentoContabil += (element).getValorCredito() - (element).getValorDebito();                
	                		}
	                	}
	                }
	            }
	            
	            if (!(Util.movimentoBalanceado(valorMovimentoDivida, valorMovimentoContabil))) {
	                
	            	String valorMovDivida = Util.formataCurrency(valorMovimentoDivida);
	            	String valorMovContabil = Util.formataCurrency(valorMovimentoContabil);

	            	// Inconsistência movimento contábil/ movimentação da divida 
					lstErro.add( new SfingeBusinessException( 51324L
						, new String[]{"CON117", valorMovDivida, valorMovContabil}, 1) );
	            }
			}			
        }  
        catch (Exception e) {
			// The same catch-all as the older check: every failure becomes 1303L in lstErro.
			lstErro.add(new SfingeBusinessException(1303L));
        } 
        
		return;		
	}

	
	
	/**
	 * The helper BOs below are built on first use by the getInstance methods and then reused.
	 */
	private UnidadeGestoraBO unidadeGestoraBO	= null;
	private MovimentoContabilBO movimentoContabilBO = null;
	private MovimentoContabilPUBO movimentoContabilPUBO;
	


	/**
	 * Built from the session id only; the unit is passed to get() on each lookup instead.
	 */
	public UnidadeGestoraBO getInstanceUnidadeGestoraBO() throws SfingeApplicationException, 
			SfingeHibernateException {
		
		if (unidadeGestoraBO == null) {
			unidadeGestoraBO= new UnidadeGestoraBO(super.getSessionID());
		}
		return unidadeGestoraBO;
	}
	
	/**
	 * Bound to this BO's session and unit; it supplies the older-chart movements.
	 */
	public MovimentoContabilBO getInstanceMovimentoContabilBO() throws SfingeApplicationException, 
			SfingeHibernateException {
		
		if (movimentoContabilBO == null) {
			movimentoContabilBO = new MovimentoContabilBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return movimentoContabilBO;
	}
	
	/**
	 * Bound to this BO's session and unit; only the single-chart reconciliation uses it.
	 */
	public MovimentoContabilPUBO getInstanceMovimentoContabilPUBO() throws SfingeApplicationException,
			SfingeHibernateException {
		
		if (movimentoContabilPUBO == null) {
			movimentoContabilPUBO= new MovimentoContabilPUBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return movimentoContabilPUBO;
	}
	
}
