/*
 * Business rules and transaction handling for reversals (EstornoEmpenho) of an Empenho, always
 * scoped to the unit id given to the constructor. Interactive writes check the reversal date and
 * pass the bean to a lazily created EstornoEmpenhoDAO. They then commit through the superclass, or
 * on HibernateException roll back and rethrow a coded Sfinge exception, and they close the session
 * in every case. The import path differs: verificarRegraImportacao and verificarChaveUnica
 * validate a bean first, and insereImportacao then saves it without committing or closing the
 * session itself.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoEmpenho;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import net.sf.hibernate.HibernateException;

public class EstornoEmpenhoBO extends SfingeBusinessBO {

    /**
     * Created on first use by getInstanceDAO and then reused, so every call on one BO shares one
     * DAO and its session ID.
     */
    private EstornoEmpenhoDAO estornoEmpenhoDAO = null;

    public EstornoEmpenhoBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * A failing DAO call is rewrapped with code 1303, and the session is closed in finally whether
     * or not the query succeeded.
     */
    public List getLstEstornoEmpenho(long idEmpenho) throws SfingeApplicationException, SfingeHibernateException {
        try {
            return this.getInstanceDAO().getLstEstornoEmpenho(idEmpenho, super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303, e);
        } finally {
            this.closeHibernateSession();
        }
    }

    public void incluiEstornoEmpenho(EstornoEmpenho estornoEmpenho) throws SfingeHibernateException,
            SfingeApplicationException, SfingeBusinessException {
        try {
            // The date check runs before the DAO, so a reversal dated before its empenho throws
            // SfingeBusinessException 5207 straight to the caller: nothing is written, no rollback
            // runs, and only finally executes.
            verificaDataEstorno(estornoEmpenho);
            this.getInstanceDAO().incluiEstornoEmpenho(estornoEmpenho, super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            // A unique-key violation becomes business code 5204, the same code verificarChaveUnica
            // raises on import; any other database failure becomes application code 1304.
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(5204);
            } else {
                throw new SfingeApplicationException(1304);
            }
        } finally {
            // Errors while closing are ignored so they cannot replace an exception already leaving
            // the try or catch block.
            try {
                super.closeHibernateSession();
            } catch (Exception e1) {
            }
        }
    }

    public void alteraEstornoEmpenho(EstornoEmpenho estornoEmpenho) throws SfingeHibernateException,
            SfingeApplicationException, SfingeBusinessException {
        // Same flow as incluiEstornoEmpenho, but every Hibernate failure, unique-key or not, maps
        // to code 1310.
        try {
            verificaDataEstorno(estornoEmpenho);
            this.getInstanceDAO().alteraEstornoEmpenho(estornoEmpenho, super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            throw new SfingeApplicationException(1310);
        } finally {
            try {
                super.closeHibernateSession();
            } catch (Exception e1) {
            }
        }
    }

    public void removeEstornoEmpenho(EstornoEmpenho estornoEmpenho) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // Only the bean's id reaches the DAO, and the delete also matches on this unit, so an
            // id from another unit removes nothing.
            this.getInstanceDAO().removeEstornoEmpenho(estornoEmpenho.getId(), super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            throw new SfingeApplicationException(1309);
        } finally {
            try {
                super.closeHibernateSession();
            } catch (Exception e1) {
            }
        }
    }

    public EstornoEmpenhoDAO getInstanceDAO() throws SfingeHibernateException {
        if (this.estornoEmpenhoDAO == null) {
            this.estornoEmpenhoDAO = new EstornoEmpenhoDAO(super.getSessionID());
        }
        return this.estornoEmpenhoDAO;

    }
    
    /**
     * Both dates become yyyyMMdd integers so only the calendar day counts: a reversal at 09:00 on
     * the same day as an empenho recorded at 15:00 gives equal numbers and passes, while any
     * earlier day gives a smaller number and code 5207. A null empenho or date fails with a
     * runtime exception first.
     */
    public void verificaDataEstorno(EstornoEmpenho estornoEmpenho)
            throws SfingeBusinessException {
        
        SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd");
        
        int dataEmpenho = Integer.parseInt(formato.format(estornoEmpenho.getEmpenho().getDataEmpenho()));
        int dataEstorno = Integer.parseInt(formato.format(estornoEmpenho.getDataEstorno()));
        

        if (dataEstorno < dataEmpenho) {
            throw new SfingeBusinessException(5207);
        }
    }
    
    
    
    /**
     * Records problems in lstErro instead of throwing, so one bean can collect several errors. If
     * the reversal date is outside the period CompetenciaBO reports as released, or that check
     * throws any of its exceptions, code 51093 is added.
     */
    public void verificarRegraImportacao(Object bean, List lstErro) {
    	SimpleDateFormat formato = new SimpleDateFormat("yyyyMM");

		Empenho empenho = ((EstornoEmpenho)bean).getEmpenho();
		EstornoEmpenho estornoEmpenho = (EstornoEmpenho)bean;
		Date dataEstorno = estornoEmpenho.getDataEstorno();
		
		CompetenciaBO competenciaBO = null;
		
		try {
			competenciaBO = new CompetenciaBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());

			if (!Util.verificaPeriodoCompetencia(competenciaBO
					.getCompetenciaLiberada(), dataEstorno)) {
				lstErro.add(new SfingeBusinessException(51093));
			}
		} catch (SfingeApplicationException e) {
			lstErro.add(new SfingeBusinessException(51093));
		} catch (SfingeBusinessException e1) {
			lstErro.add(new SfingeBusinessException(51093));
		} catch (SfingeHibernateException e) {
			lstErro.add(new SfingeBusinessException(51093));
		}

		// Unlike verificaDataEstorno, this compares full Date values, so a reversal earlier on the
		// same day as the empenho is also reported with 5207.
		if (empenho.getDataEmpenho().after(estornoEmpenho.getDataEstorno())) {
			lstErro.add(new SfingeBusinessException(5207));
	    }
	}

    @Override
    public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
    	try {
    		// Only a failed cast or a HibernateException is converted here, to 1312 or 1304; no
    		// commit happens in this method.
    		this.getInstanceDAO().incluiEstornoEmpenho((EstornoEmpenho) obj,super.getIdentificadorUnidadeGestora());
		}catch (ClassCastException e) {
			throw new SfingeBusinessException(1312, e);
		}catch (HibernateException e) {
			JOptionPane.showMessageDialog(null,"Entrou aqui mensagem");
			throw new SfingeBusinessException(1304, e);
		}
	}

	

	public List getListEstornoEmpenhoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		// Returns every reversal of this unit with the given competencia and closes the session
		// whether or not the DAO query succeeds.
		try {
			return this.getInstanceDAO().getListEstornoEmpenhoPorCompetencia(competencia,super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public EstornoEmpenho getChaveUnica(long numeroEstorno, long identificadorEmpenho) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(numeroEstorno,identificadorEmpenho,super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Throws SfingeUniqueKeyException 5204 when this unit already has a reversal with the same
	 * numeroEstorno for the same empenho; otherwise returns normally.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		EstornoEmpenho estornoEmpenho = (EstornoEmpenho)obj;
		if (this.getChaveUnica(estornoEmpenho.getNumeroEstorno(),estornoEmpenho.getEmpenho().getId()) != null){
            throw new SfingeUniqueKeyException(5204);
		}
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	public boolean verificarRegraIndividual() {
		return false;
	}
	
	/**
	 * Like getListEstornoEmpenhoPorCompetencia but for several competencia values at once, matched
	 * with an IN condition in the DAO.
	 */
	public List getListEstornoEmpenhoPorCompetencias(List competencias) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListEstornoEmpenhoPorCompetencias(competencias,super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

}
