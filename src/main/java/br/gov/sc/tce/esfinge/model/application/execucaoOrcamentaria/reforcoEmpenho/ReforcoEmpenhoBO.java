/*
 * Business layer for ReforcoEmpenho records on top of ReforcoEmpenhoDAO. Interactive include,
 * alter and remove follow one pattern: validate, call the DAO, commit, and on HibernateException
 * roll back and map to an error code, always closing the session in finally. Import hooks
 * (verificarRegraImportacao, verificarChaveUnica, insereImportacao, verificarRegraNegocioRem)
 * collect or throw errors without committing, leaving the transaction to the caller. The rule
 * shared by both paths is that a reforço may not be dated before its empenho.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.reforcoEmpenho;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ReforcoEmpenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class ReforcoEmpenhoBO extends SfingeBusinessBO {
    /**
     * Null until the first getInstanceDAO call, then reused for the lifetime of this BO.
     */
    private ReforcoEmpenhoDAO reforcoEmpenhoDAO;

    public ReforcoEmpenhoBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * A DAO failure already coded 1303 is rewrapped with the same code. The finally block closes
     * the session whether the query succeeds or fails.
     */
    public List getLstReforcoEmpenho(long idEmpenho) throws SfingeApplicationException, SfingeHibernateException {
        try {
            return this.getInstanceDAO().getLstEstornoEmpenho(idEmpenho, super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L, e);
        } finally {
            this.closeHibernateSession();
        }        
    }

    public void incluiReforcoEmpenho(ReforcoEmpenho reforcoEmpenho) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        try {
            // The date check runs before any database call, so a reforço dated before its empenho
            // throws 51412 without a write. That business exception is not caught here, so no
            // rollback runs, but finally still closes the session.
            this.verificaDataReforco(reforcoEmpenho);
            this.getInstanceDAO().incluiReforcoEmpenho(reforcoEmpenho, super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            // Rollback happens before the error is classified. A unique-key violation becomes
            // business error 51409, the same code verificarChaveUnica uses, and every other
            // failure becomes 1304. The HibernateException cause is not attached to either.
            super.rollback();
            
            if( SfingeBusinessDAO.isUniqueError( e )  ){
            	throw new SfingeBusinessException( 51409L );
            
            }else{
            	throw new SfingeApplicationException( 1304L );
			}
        } finally {
            try {
                // Failures while closing are swallowed, so they cannot replace the exception
                // already propagating from the try or catch.
                super.closeHibernateSession();
            } catch (Exception e) {}
        }
    }

    public void alteraReforcoEmpenho(ReforcoEmpenho reforcoEmpenho) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        try {
            this.verificaDataReforco(reforcoEmpenho);
            this.getInstanceDAO().alteraReforcoEmpenho(reforcoEmpenho, super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            // Unlike insertion, there is no unique-key distinction here: every HibernateException
            // on update maps to 1310.
            throw new SfingeApplicationException(1310L);
        } finally {
            try {
                super.closeHibernateSession();
            } catch (Exception e) {}
        }
    }

    public void removeReforcoEmpenho(ReforcoEmpenho reforcoEmpenho) throws SfingeHibernateException, SfingeApplicationException {
        try {
            // Removal skips the date check. It deletes by id and unidade gestora, and any
            // HibernateException maps to 1309 after rollback.
            this.getInstanceDAO().removeReforcoEmpenho(reforcoEmpenho.getId(), super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            throw new SfingeApplicationException(1309L);
        } finally {
            try {
                super.closeHibernateSession();
            } catch (Exception e) {}
        }
    }
    

    /**
     * Lazily creates the DAO with this BO's session id, so all calls on one BO share one DAO.
     */
    public ReforcoEmpenhoDAO getInstanceDAO() throws  SfingeHibernateException {
		if (reforcoEmpenhoDAO == null) {
			reforcoEmpenhoDAO = new ReforcoEmpenhoDAO(super.getSessionID());
		}
		return reforcoEmpenhoDAO;
	}    
    
	/**
	 * Both dates are formatted as yyyyMMdd and parsed to int, which drops the time of day and
	 * makes numeric order match calendar order. A reforço on the same day as its empenho passes;
	 * only an earlier day throws 51412.
	 */
	public void verificaDataReforco(ReforcoEmpenho reforcoEmpenho)	throws SfingeBusinessException {

		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd"); 
		int dataEmpenho =  Integer.parseInt (format.format(reforcoEmpenho.getEmpenho().getDataEmpenho()));
		int dataReforco = Integer.parseInt(format.format(reforcoEmpenho.getDataReforco()));
		
		if (dataReforco < dataEmpenho) {
			throw new SfingeBusinessException(51412L);	
		}
	}
    
	
	/**
	 * Appends errors to lstErro instead of throwing. Two checks apply: the reforço date must lie
	 * in the released competência, and it must not precede the empenho date. Both use code 51414,
	 * so one bean can add it twice.
	 */
	public void verificarRegraImportacao(Object bean,List lstErro) {			
		
		Empenho empenho = ((ReforcoEmpenho) bean).getEmpenho();
		ReforcoEmpenho reforcoEmpenho = (ReforcoEmpenho) bean;
		Date dataReforco = reforcoEmpenho.getDataReforco();
		
		try {
			if ( !Util.verificaPeriodoCompetencia( this.getInstanceCompetencia().getCompetenciaLiberada(), dataReforco ) )	
				lstErro.add(new SfingeBusinessException(51414L));

		} catch (SfingeApplicationException e) {
			// Any failure while reading the released competência is reported as the same 51414, so
			// lookup failures and out-of-period dates look alike to the caller.
			lstErro.add(new SfingeBusinessException(51414L));
		}
		catch (SfingeBusinessException e) {
			lstErro.add(new SfingeBusinessException(51414L));
		}
		catch (SfingeHibernateException e) {
			lstErro.add(new SfingeBusinessException(51414L));
		}		
		
		// Date.after compares full timestamps, unlike verificaDataReforco. On the same day, an
		// empenho at a later hour than the reforço is flagged here but passes there.
		if (empenho.getDataEmpenho().after(reforcoEmpenho.getDataReforco())) {
			lstErro.add(new SfingeBusinessException(51414L));
		}
		
	}

	/**
	 * The import path has no commit, rollback or session close, and it does not run the date
	 * check. A bean of the wrong class gives 1312, and a Hibernate failure gives 1304 as a
	 * business exception.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			this.getInstanceDAO().incluiReforcoEmpenho((ReforcoEmpenho)obj, super.getIdentificadorUnidadeGestora());
		} catch (ClassCastException e) {
			throw new SfingeBusinessException( 1312L, e);
		} catch (HibernateException e) {
			throw new SfingeBusinessException(1304L, e);
		}
		return;
	}

	public List getListReforcoEmpenhoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			List list =this.getInstanceDAO().getListReforcoEmpenhoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());		
			return list;
		} finally {
			// Closes the session after the read, so entities in the returned list are detached from
			// it.
			super.closeHibernateSession();
		}
	}

    public ReforcoEmpenho getChaveUnica(long numero, long identificadorEmpenho) throws SfingeApplicationException, SfingeHibernateException
    {
        return this.getInstanceDAO().getChaveUnica(numero,identificadorEmpenho,super.getIdentificadorUnidadeGestora());
    }

    public void verificarChaveUnica(Object obj) throws SfingeApplicationException,SfingeHibernateException,SfingeUniqueKeyException
    {
        ReforcoEmpenho reforcoEmpenho = (ReforcoEmpenho)obj;
        // The lookup key is the reforço number plus its empenho id, scoped to this BO's unidade
        // gestora. A null result means the key is free.
        ReforcoEmpenho reforco = getChaveUnica(reforcoEmpenho.getNumeroReforco(),reforcoEmpenho.getEmpenho().getId());
        if (reforco != null) {
            throw new SfingeUniqueKeyException(51409L);
        }
    }

    public boolean verificarRegraIndividual() {
        return false;
    }
    /**
     * Loads all reforços of the released competência for this unidade gestora. Each one whose
     * empenho has tipo codigo 1 gets a 51416 error with parameters "CON065", the empenho number
     * and the unidade orçamentária code.
     */
    public void verificarRegraNegocioRem(List lstErro) 
    {
        try
        {
            List listaReforco = this.getInstanceDAO().getListReforcoEmpenhoPorCompetencia(this.getInstanceCompetencia().getCompetenciaLiberada(),this.getIdentificadorUnidadeGestora() );
            ReforcoEmpenho reforco;
            for (Iterator it = listaReforco.iterator(); it.hasNext();) {
                reforco = (ReforcoEmpenho) it.next();
                // Reforços without an empenho or tipo are skipped by the null checks rather than
                // reported.
                if ((reforco.getEmpenho() != null) && (reforco.getEmpenho().getTipoEmpenho() != null) && (reforco.getEmpenho().getTipoEmpenho().getCodigo() == 1)) {
                    lstErro.add(new SfingeBusinessException(51416L,
                                             new String[] { "CON065", String.valueOf(reforco.getEmpenho().getNumeroEmpenho()), String.valueOf(reforco.getEmpenho().getCodigoUnidadeOrcamentaria()) },
                                                                               1));
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including one raised partway through the loop, adds a single 51417;
            // errors already appended stay in the list.
            lstErro.add(new SfingeBusinessException(51417L));
        }
    }
}
