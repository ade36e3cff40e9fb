/*
 * Manages RecebimentoDisposicao records for one management unit: include, change, remove, list
 * and, during an import, save and check a single record. Each operation uses one lazily built
 * RecebimentoDisposicaoDAO bound to this object's session ID and hands it the unit ID given at
 * construction. It then commits or rolls back through the superclass and closes the Hibernate
 * session. Persistence failures become numbered application or business exceptions, with code 3601
 * used on every duplicate-key path.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.recebimentoDisposicao;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RecebimentoDisposicao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class RecebimentoDisposicaoBO extends SfingeBusinessBO implements IImportacaoBO {
    
    /**
     * Built on first use by getInstanceDAO and reused afterwards, so every method of this object
     * works through the same DAO.
     */
    private RecebimentoDisposicaoDAO recebimentoDisposicaoDAO = null;
    
    public RecebimentoDisposicaoBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }
    
    /**
     * On a Hibernate error it rolls back before choosing the exception: business 3601 for a
     * unique-key violation, application 1304 otherwise. The session is closed in every case.
     */
    public void incluiRecebimentoDisposicao(RecebimentoDisposicao recebimentoDisposicao)
            throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        try {
            getInstanceDAO().incluiRecebimentoDisposicao(recebimentoDisposicao, super
                    .getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e))
                throw new SfingeBusinessException(3601L);
            else
                throw new SfingeApplicationException(1304L);
        } finally {
            super.closeHibernateSession();
        }
    }
    
    public RecebimentoDisposicaoDAO getInstanceDAO() throws SfingeHibernateException {
        if (recebimentoDisposicaoDAO == null) {
            recebimentoDisposicaoDAO = new RecebimentoDisposicaoDAO(super.getSessionID());
        }
        return recebimentoDisposicaoDAO;
    }
    
    /**
     * Read-only, so there is no commit or rollback. The DAO already wraps Hibernate errors as
     * 1303, this catch wraps that again with the same code, and the session is closed either way.
     */
    public List getListRecebimentoDisposicao() throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            return getInstanceDAO().getListRecebimentoDisposicao(super
                    .getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L, e);
        } finally {
            closeHibernateSession();
        }
    }
    
    /**
     * Only the bean's id is passed on, and the DAO also matches the unit, so an id from another
     * unit deletes nothing. Every Hibernate error rolls back and becomes 1309.
     */
    public void removeRecebimentoDisposicao(RecebimentoDisposicao recebimentoDisposicao)
            throws SfingeHibernateException, SfingeApplicationException {
        try {
            getInstanceDAO().removeRecebimentoDisposicao(recebimentoDisposicao.getId(),
                    super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            throw new SfingeApplicationException(1309L);
        } finally {
            super.closeHibernateSession();
        }
    }
    
    /**
     * Same flow as incluiRecebimentoDisposicao for an update, with 1310 for errors that are not
     * unique-key violations.
     */
    public void alteraRecebimentoDisposicao(RecebimentoDisposicao recebimentoDisposicao)
            throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        try {
            getInstanceDAO().alteraRecebimentoDisposicao(recebimentoDisposicao, super
                    .getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e))
                throw new SfingeBusinessException(3601L);
            else
                throw new SfingeApplicationException(1310L);
        } finally {
            super.closeHibernateSession();
        }
    }
    
    /**
     * Nothing here commits, rolls back or closes the session. A unique-key violation becomes
     * application exception 3601, unlike the business exception thrown by
     * incluiRecebimentoDisposicao, and an object of the wrong type becomes business exception
     * 1312.
     */
    @Override
    public void insereImportacao(Object obj) throws SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        
        try {
            RecebimentoDisposicao recebimentoDisposicao = (RecebimentoDisposicao) obj;
            getInstanceDAO().incluiRecebimentoDisposicao(recebimentoDisposicao,
                    super.getIdentificadorUnidadeGestora());
            
        } catch (HibernateException e) {
            if (super.isUniqueError(e)) {
                throw new SfingeApplicationException(3601L);
            }
            throw new SfingeApplicationException(1304L, e);
            
        } catch (ClassCastException e) {
            throw new SfingeBusinessException(1312L, e);
        }
        
    }
    
    /**
     * Returns null when no record with this CPF and start date exists in the unit; the session is
     * not closed here.
     */
    public RecebimentoDisposicao getChaveUnica(long numeroCpf, Date dataInicioDisposicao)
            throws SfingeApplicationException, SfingeHibernateException {
        return getInstanceDAO().getChaveUnica(numeroCpf, dataInicioDisposicao,
                super.getIdentificadorUnidadeGestora());
    }
    
    /**
     * Lets a duplicate of CPF and start date be reported as SfingeUniqueKeyException 3601 before
     * any save is tried.
     */
    @Override
    public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
            SfingeUniqueKeyException {
        
        RecebimentoDisposicao recebimentoDisposicao = (RecebimentoDisposicao) obj;
        if (getChaveUnica(recebimentoDisposicao.getCodigoCpf(), recebimentoDisposicao
                .getDataInicioDisposicao()) != null)
            throw new SfingeUniqueKeyException(3601L);
    }
    
    /**
     * Broken rules are added to lstErro rather than thrown, so one bean can report several
     * problems; nothing is added when all checks pass.
     */
    public void verificarRegraImportacao(Object bean, List lstErro) {
        RecebimentoDisposicao recebimentoDisposicao = (RecebimentoDisposicao) bean;
        
        int competencia = 0;
        CompetenciaBO competenciaBO = null;
        
        // pega a competencia liberada
        try {
            // If this lookup fails, the exception is only printed and competencia stays 0, which
            // is then what both date checks use.
            competenciaBO = new CompetenciaBO(sessionID, super.getIdentificadorUnidadeGestora());
            competencia = competenciaBO.getCompetenciaLiberada();
        } catch (SfingeHibernateException e) {
            e.printStackTrace();
        } catch (SfingeApplicationException e) {
            e.printStackTrace();
        } catch (SfingeBusinessException e) {
            e.printStackTrace();
        }
        
        // * O codigoCPF deve ser válido
        if (!Util.validaCPF(String.valueOf(recebimentoDisposicao.getCodigoCpf()))) {
            // Reached when validaCPF rejects the decimal string of the CPF, from which
            // String.valueOf has dropped any leading zeros.
            lstErro.add(new SfingeBusinessException(2407L));
        }
        
        // * A data de inicio do ato não pode ser maior que o fim da competencia
        // liberada
        Date dataInicioDisposicao = recebimentoDisposicao.getDataInicioDisposicao();
        if (Util.isDataMaiorFimPeriodoCompetencia(competencia, dataInicioDisposicao)) {
            lstErro.add(new SfingeBusinessException(3605L));
        }
        
        // * A data de publicação do ato não pode ser maior que o fim da
        // competencia liberada
        Date dataPublicacao = recebimentoDisposicao.getDataPublicacaoAto();
        if (Util.isDataMaiorFimPeriodoCompetencia(competencia, dataPublicacao)) {
            lstErro.add(new SfingeBusinessException(5014L));
        }
        
        // * A data final da disposição não pode ser menor que a data de inicio
        Date dataFimDisposicao = recebimentoDisposicao.getDataFimDisposicao();
        // yyyyMMdd makes each date an eight-digit number whose order is calendar order, so the int
        // comparison looks at whole days only. An end later on the same day as the start gives
        // equal numbers and passes. The start date must be non-null, since formatting null throws.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        int dtInicioDisposicao = Integer.parseInt(format.format(dataInicioDisposicao));
        
        // With no end date the check is skipped.
        if (dataFimDisposicao != null) {
            int dtFimDisposicao = Integer.parseInt(format.format(dataFimDisposicao));
            if (dtFimDisposicao < dtInicioDisposicao) {
                lstErro.add(new SfingeBusinessException(3606L));
            }
        }
        
    }
    
    public void verificarRegraNegocioRem(Object bean, List lstErro) {
        
    }
    
    public boolean verificarRegraIndividual() {
        return false;
    }
    
    public void verificarRegraNegocioRem(List lstErro) {
        
    }
    
    /**
     * Reads one competencia of this unit; like getListRecebimentoDisposicao it rewraps 1303 and
     * always closes the session.
     */
    public List getRecebimentoDisposicaoPorCompetencia(long competencia) throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            return getInstanceDAO().getRecebimentoDisposicaoPorCompetencia(competencia,
                    getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L, e);
        } finally {
            super.closeHibernateSession();
        }
    }
}
