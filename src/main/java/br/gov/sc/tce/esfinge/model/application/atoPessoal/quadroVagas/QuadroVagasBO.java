/*
 * Business layer for quadro de vagas records, each instance bound to one session ID and one
 * unidade gestora. Every public operation gets its DAO through a lazy getter, delegates to it,
 * then commits or rolls back and closes the Hibernate session in a finally block, so each call
 * owns a full unit of work. Failures are turned into SfingeApplicationException or
 * SfingeBusinessException with numeric message codes. An import path and a unique-key check serve
 * import callers. verificarRegraNegocioRem appends validation errors to a caller's list instead of
 * throwing.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.quadroVagas;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.QuadroVagas;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor.ServidorDAO;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.NonUniqueResultException;

public class QuadroVagasBO extends SfingeBusinessBO implements IImportacaoBO {

    /**
     * DAO fields start null and are filled by their getters on first use, each built with this
     * BO's session ID.
     */
    private QuadroVagasDAO instanceQuadroVagasDAO;
    private AtoPessoalDAO instanceAtoPessoalDAO;
    private ServidorDAO instanceServidorDAO;
 
    /**
     * Only stores session and unit in the superclass; no DAO or session work happens until a
     * method runs.
     */
    public QuadroVagasBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Later calls return the same cached DAO, even after a previous operation has closed the
     * Hibernate session.
     */
    public QuadroVagasDAO getInstanceDAO() 
    throws SfingeApplicationException, SfingeHibernateException {
        if (instanceQuadroVagasDAO == null) {
            instanceQuadroVagasDAO = new QuadroVagasDAO(super.getSessionID());
        }
        return instanceQuadroVagasDAO;
    }

    public AtoPessoalDAO getInstanceAtoPessoalDAO() 
    throws SfingeApplicationException, SfingeHibernateException {
        if (instanceAtoPessoalDAO == null) {
            instanceAtoPessoalDAO = new AtoPessoalDAO(super.getSessionID());
        }
        return instanceAtoPessoalDAO;
    }

    public ServidorDAO getInstanceServidorDAO() 
    throws SfingeApplicationException, SfingeHibernateException {
        if (instanceServidorDAO == null) {
            instanceServidorDAO = new ServidorDAO(super.getSessionID());
        }
        return instanceServidorDAO;
    }

    /**
     * Results are limited to this BO's unit; SfingeApplicationException is rewrapped with code
     * 1303 and its cause, while SfingeHibernateException passes through unchanged.
     */
    public List getListQuadroVagas(Cargo cargo) 
    throws SfingeApplicationException, SfingeHibernateException {
        try {
            return this.getInstanceDAO().getListQuadroVagas(super.getIdentificadorUnidadeGestora(), cargo);
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L, e);
        } finally{
            this.closeHibernateSession();
        }
    }

    /**
     * The DAO returns its argument after save, so the caller gets back the same object. Any
     * exception rolls back, and the cause is not attached to the new exception: unique-key
     * conflicts become 4513, everything else 1304.
     */
    public QuadroVagas incluirQuadroVagas(QuadroVagas vagasOcupadas) 
    throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException 
    {
        try {
            vagasOcupadas = this.getInstanceDAO().incluirQuadroVagas(vagasOcupadas);
            super.commit();
        } catch (Exception e) {
            e.printStackTrace();
            super.rollback();
            if (e instanceof NonUniqueResultException || e instanceof SfingeUniqueKeyException) {
                throw new SfingeApplicationException(4513L);
            } else {
                throw new SfingeApplicationException(1304L);
            }
        } finally {
            super.closeHibernateSession();
        }
        return vagasOcupadas;
    }

    /**
     * Update is scoped to this unit by the DAO; a NonUniqueResultException becomes 4513 without
     * cause, any other exception 1303 with the cause, always after rollback.
     */
    public QuadroVagas alterarQuadroVagas(QuadroVagas vagasOcupadas) 
    throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException 
    {
        try {
            vagasOcupadas = this.getInstanceDAO().alterarQuadroVagas(vagasOcupadas, super.getIdentificadorUnidadeGestora());
            super.commit();
            return vagasOcupadas;
        } catch (Exception e) {
            super.rollback();
            if (e instanceof NonUniqueResultException) {
                throw new SfingeApplicationException(4513L);
            } else {
                throw new SfingeApplicationException(1303L, e);
            }
        } finally {
            super.closeHibernateSession();
        }
    }

    /**
     * Same commit, rollback and code mapping as alterarQuadroVagas, but nothing is returned.
     */
    public void removerQuadroVagas(QuadroVagas vagasOcupadas) 
    throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException 
    {
        try {
            this.getInstanceDAO().removerQuadroVagas(vagasOcupadas, super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (Exception e) {
            super.rollback();
            if (e instanceof NonUniqueResultException) {
                throw new SfingeApplicationException(4513L);
            } else {
                throw new SfingeApplicationException(1303L, e);
            }
        } finally {
            super.closeHibernateSession();
        }
    }

	/**
	 * Throws 51437 when a row with the same cargo and competência already exists for this unit.
	 * The cast throws ClassCastException for non-QuadroVagas input, and this method neither
	 * commits nor closes the session.
	 */
	public void verificarChaveUnica(Object obj) 
	throws SfingeUniqueKeyException, SfingeApplicationException, SfingeHibernateException {
        if (this.getInstanceDAO().verificarChaveUnica((QuadroVagas) obj, super.getIdentificadorUnidadeGestora()))
            throw new SfingeUniqueKeyException(51437L);
	}

	/**
	 * Import variant of insertion: unique violations become SfingeBusinessException 4505 rather
	 * than an application error, other Hibernate failures 1304, and a wrong object type 1312.
	 * Unlike incluirQuadroVagas, no rollback is issued here before rethrowing.
	 */
	public void insereImportacao(Object obj) 
	throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			QuadroVagas quadroVagas = (QuadroVagas) obj;
			this.getInstanceDAO().incluirQuadroVagas(quadroVagas);
            super.commit();
		} catch (HibernateException e) {
			if (isUniqueError(e)) {
				throw new SfingeBusinessException(4505L);
			} else {
				throw new SfingeApplicationException(1304L);
			}
		} catch (SfingeApplicationException e) {
			// A unique error wrapped in an application exception is also reported as 4505; any
			// other application exception is rethrown as is.
			if (SfingeBusinessDAO.isUniqueError(e))
				throw new SfingeBusinessException(4505L);
			else
				throw e;
		} catch (ClassCastException e){
			throw new SfingeBusinessException(1312L, e);
		} finally {
            super.closeHibernateSession();
        }
	}

    /**
     * Same wrapping and session closing as getListQuadroVagas, with competência and unit as the
     * only filters.
     */
    public List getListQuadroVagasPorCompetencia(long competencia) 
    throws SfingeApplicationException, SfingeHibernateException 
    {
        try {
            return this.getInstanceDAO().getListQuadroVagasPorCompetencia(competencia, this.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L, e);
        } finally {
            this.closeHibernateSession();
        }
    }

    /**
     * Runs check CON152 only when the unit's type code is one of the five listed; for any other
     * unit, nothing is added to lstErro.
     */
    public void verificarRegraNegocioRem(List lstErro) {
        int codTipoUnidade = this.getUnidadeGestora().getTipoUnidade().getCodigoTipoUnidade();
        if (codTipoUnidade == 1 		||
			codTipoUnidade == 2 ||
        	codTipoUnidade == 17||
			codTipoUnidade == 21 	 	||
			codTipoUnidade == 3){
            con152(lstErro);
        }
    }

    /**
     * Adds one 51438 error per cargo lacking a quadro de vagas for the current competência; three
     * such cargos yield three entries. Each carries "CON152", the cargo name, its tipo description
     * and its start date formatted day-month-year, with 1 passed through as the last constructor
     * argument. Any SfingeSuperException during the lookup adds a single 51438 entry without
     * parameters, so the check reports instead of aborting. It does not close the session.
     */
    private void con152(List lstErro) {
        try {
            List cargos = this.getInstanceDAO().getLstCargoSemQuadroVagas(this.getInstanceCompetencia().getCompetenciaAtual().getNumeroCompetencia(), this.getIdentificadorUnidadeGestora());
            Cargo cargo = null;
            for (int i = 0; i < cargos.size(); i++) {
                cargo = (Cargo) cargos.get(i);
                lstErro.add(new SfingeBusinessException(51438L,  new String[] { 
                                                                                "CON152", 
                                                                                cargo.getNomeCargo(),
                                                                                cargo.getTipoCargo().getDescricaoTipoCargo(),
                                                                                Util.formataDataDDMMAAAA(cargo.getDataInicioVigenciaCargo())
                                                                              }, 
                                                                1));
            }
        } catch (SfingeSuperException e) {
            e.printStackTrace();
            lstErro.add(new SfingeBusinessException(51438L, 1));
        }
    }

}
