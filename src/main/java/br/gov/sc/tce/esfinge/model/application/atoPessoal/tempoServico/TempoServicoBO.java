/*
 * Business layer for TempoServico records that wraps TempoServicoDAO calls in the commit, rollback
 * and session-closing logic inherited from SfingeBusinessBO, using the session ID and unidade
 * gestora identifier given to the constructor. Each write method calls the DAO and then commits.
 * On HibernateException it rolls back instead and rethrows as SfingeBusinessException 3804 when
 * SfingeBusinessDAO.isUniqueError reports a unique-key violation, or otherwise as
 * SfingeApplicationException with a method-specific code. The list and write methods close the
 * Hibernate session in a finally block. The import insert and the unique-key lookups neither
 * commit nor close, leaving that to their caller.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.tempoServico;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class TempoServicoBO extends SfingeBusinessBO {
    
    /**
     * Created lazily by getInstanceDAO on first use and then kept for the life of this BO, bound
     * to the session ID passed to the constructor.
     */
    private TempoServicoDAO instanceTempoServicoDAO;
    
    /**
     * Created lazily by getInstanceAtoPessoalDAO with the same session ID as the TempoServico DAO.
     */
    private AtoPessoalDAO instanceAtoPessoalDAO;
    
    /**
     * Both values are kept by SfingeBusinessBO, and the unidade gestora identifier is passed into
     * every DAO call here, so all reads and writes are scoped to it.
     */
    public TempoServicoBO(final String sessionID, final int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }
    
    public TempoServicoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
        if (this.instanceTempoServicoDAO == null) {
            this.instanceTempoServicoDAO = new TempoServicoDAO(super.getSessionID());
        }
        return this.instanceTempoServicoDAO;
    }
    
    public AtoPessoalDAO getInstanceAtoPessoalDAO()
            throws SfingeApplicationException, SfingeHibernateException {
        if (this.instanceAtoPessoalDAO == null) {
            this.instanceAtoPessoalDAO = new AtoPessoalDAO(super.getSessionID());
        }
        return this.instanceAtoPessoalDAO;
    }
    
    /**
     * DAO failures already wrapped as SfingeApplicationException are rewrapped with code 1303, and
     * the session is closed whether or not the query succeeds.
     */
    public List getListaTempoServico(final long idAtoPessoal) throws SfingeApplicationException,
            SfingeHibernateException {
        
        try {
            return getInstanceDAO().getListaTempoServico(idAtoPessoal, super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L, e);
        } finally {
            closeHibernateSession();
        }
    }
    
    public TempoServico incluiTempoServico(final TempoServico tempoServico) throws SfingeHibernateException, SfingeApplicationException,
            SfingeBusinessException {
        try {
            // o tempo de servico usa o mesmo identificador do ato pessoal
            tempoServico.setId(tempoServico.getAtoPessoal().getId());
            // The unidade gestora is always overwritten with this BO's value, so any value the
            // client set on the bean is discarded.
            tempoServico.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
            // The DAO only saves; if it throws HibernateException the commit below is skipped and
            // the catch rolls back.
            getInstanceDAO().incluiTempoServico(tempoServico, super.getIdentificadorUnidadeGestora());
            super.commit();
            return tempoServico;
        } catch (HibernateException e) {
            super.rollback();
            // A unique-key violation maps to business code 3804, the same code verificarChaveUnica
            // uses; any other Hibernate failure maps to 1304.
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(3804L);
            } else {
                throw new SfingeApplicationException(1304L);
            }
        } finally {
            super.closeHibernateSession();
        }
    }
    
    /**
     * Unlike inclusion, this does not reset the id or unidade gestora on the bean, so the caller's
     * values go to the DAO update unchanged; the DAO still receives this BO's unit identifier.
     */
    public TempoServico alteraTempoServico(final TempoServico tempoServico) throws SfingeHibernateException,
            SfingeApplicationException, SfingeBusinessException {
        try {
            getInstanceDAO().alteraTempoServico(tempoServico, super.getIdentificadorUnidadeGestora());
            super.commit();
            return tempoServico;
        } catch (HibernateException e) {
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(3804L);
            } else {
                throw new SfingeApplicationException(1310L);
            }
        } finally {
            super.closeHibernateSession();
        }
    }
    
    /**
     * Deletion is keyed on the bean's id within this BO's unit, then committed, and the same bean
     * is returned; failures follow the inclusion rollback and mapping, with 1309 for the
     * non-unique case.
     */
    public TempoServico excluiTempoServico(final TempoServico tempoServico) throws SfingeHibernateException,
            SfingeApplicationException, SfingeBusinessException {
        try {
            getInstanceDAO().excluiTempoServico(tempoServico, super.getIdentificadorUnidadeGestora());
            super.commit();
            return tempoServico;
        } catch (HibernateException e) {
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(3804L);
            } else {
                throw new SfingeApplicationException(1309L);
            }
        } finally {
            super.closeHibernateSession();
        }
    }
    
    /**
     * The PensaoMorte id is used as the ato pessoal id in the list query. The result map has one
     * entry keyed by the TempoServico class, holding what ExclusaoUtil.getTamanhoLista returns for
     * that list. DAO exceptions pass through without rewrapping.
     */
    public Map countRelacionamentos(final PensaoMorte pensaoMorte) throws SfingeApplicationException,
            SfingeHibernateException {
        Map retorno = new HashMap();
        List listaTempoServico = null;
        listaTempoServico = getInstanceDAO().getListaTempoServico(pensaoMorte.getId(), super.getIdentificadorUnidadeGestora());
        retorno.put(TempoServico.class, ExclusaoUtil.getTamanhoLista(listaTempoServico));
        
        return retorno;
    }
    
    /**
     * These rule hooks add no checks, so every bean and list passes them.
     */
    public void verificarRegraNegocioRem(final Object bean, final List lstErro) {}
    
    public boolean verificarRegraIndividual() {
        return false;
    }
    
    public void verificarRegraNegocioRem(final List lstErro) {}
    
    public void verificarRegraImportacao(final Object bean, final List lstErro) {}
    
    /**
     * Keeps rows whose ato pessoal has the given competencia, with both tables restricted to this
     * BO's unit; error wrapping and session closing match getListaTempoServico.
     */
    public List getLstTempoServicoCompetencia(final long competencia) throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            return getInstanceDAO().getTempoServicoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L, e);
        } finally {
            super.closeHibernateSession();
        }
    }

    /**
     * Sets up the bean exactly as incluiTempoServico does, but never commits, rolls back or closes
     * the session, so transaction control stays with the caller.
     */
    @Override
    public void insereImportacao(final Object obj) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        try {
            // A bean of any other type raises ClassCastException, which is reported below as
            // business code 1312.
            final TempoServico tempoServico = (TempoServico) obj;
            tempoServico.setId(tempoServico.getAtoPessoal().getId());
            tempoServico.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
            getInstanceDAO().incluiTempoServico(tempoServico, super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            // A SfingeApplicationException that isUniqueError recognises becomes 3804; any other
            // is rethrown unchanged.
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(3804L);
            } else {
                throw e;
            }
        } catch (java.lang.ClassCastException e) {
            throw new SfingeBusinessException(1312L, e);
        } catch (HibernateException e) {
            throw new SfingeBusinessException(1312L, e);
        }
    }
    
    /**
     * Returns the record with this origem and ato pessoal pair in this BO's unit, or null when
     * none exists.
     */
    public TempoServico getChaveUnica(final long idOrigemTempoServico, final long idAtoPessoal)
            throws SfingeApplicationException, SfingeHibernateException {
        return getInstanceDAO().getChaveUnica(idOrigemTempoServico, idAtoPessoal, super.getIdentificadorUnidadeGestora());
    }
    
    /**
     * Throws SfingeUniqueKeyException 3804 when a record with the bean's origem and ato pessoal
     * pair already exists. The bean must have both OrigemTempoServico and AtoPessoal set, or the
     * getId calls fail.
     */
    public void verificarChaveUnica(final Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
        final TempoServico tempoServico = (TempoServico) obj;
        if (getChaveUnica(tempoServico.getOrigemTempoServico().getId(), tempoServico.getAtoPessoal().getId()) != null) {
            throw new SfingeUniqueKeyException(3804L);
        }
    }
}
