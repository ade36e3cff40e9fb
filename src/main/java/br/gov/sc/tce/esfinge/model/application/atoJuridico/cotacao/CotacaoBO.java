/*
 * Coordinates inclusion, alteration, deletion and lookup of Cotacao records for the current
 * unidade gestora, handing all persistence to one lazily created CotacaoDAO bound to the session
 * id. Write operations first ask the DAO whether a conflicting record exists and raise a business
 * exception before touching the database. Database failures are turned into numeric application or
 * business codes, and a foreign-key failure triggers a lookup of the participant through a
 * ParticipanteLicitacaoDAO to choose between two codes. The public write methods commit or roll
 * back and close the Hibernate session themselves, while the import helpers leave commit and
 * closing to their caller.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.cotacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Cotacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.participanteLicitacao.ParticipanteLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.participanteLicitacao.ParticipanteLicitacaoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Bean que representa a MODEL do caso de uso para cadastro de Cotacoes para
 * Itens de Licitacoes
 */
public class CotacaoBO extends SfingeBusinessBO {

    /**
     * Created on first use by getInstanceDAO and reused afterwards, so every method of one
     * CotacaoBO runs on the same DAO and session id.
     */
    CotacaoDAO cotacaoDAO = null;

    /**
     * Método que instancia a classe CotacaoBO
     * 
     * @param sessionID
     * @param identificadorUnidadeGestora
     */
    public CotacaoBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Método utilizado para efetuar a inclusão de uma cotação.
     * 
     * @param cotacao
     * @return
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     */
    // Método para inclusão da cotação
    public Cotacao incluirCotacao(Cotacao cotacao) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {

        // A record already existing for the same participant, item and unidade gestora stops the
        // inclusion with code 1543, before any save or commit is attempted.
        if (!getInstanceDAO().existeCotacao(cotacao, super.getIdentificadorUnidadeGestora())) {
            try {
                getInstanceDAO().incluirCotacao(cotacao, super.getIdentificadorUnidadeGestora());
                // The commit runs only after the save succeeds, and the returned object is the
                // caller's own bean, now carrying the unidade gestora set by the DAO.
                super.commit();

                return cotacao;
            } catch (SfingeApplicationException e) {
                if (SfingeBusinessDAO.isUniqueError(e))
                    throw new SfingeBusinessException(1539);
                else if (SfingeBusinessDAO.isForeignKeyError(e)) {
                    // The participant is looked up again in this unidade gestora: an empty list
                    // selects code 1545 and any result selects code 1546.
                    List list = null;
                    list = getParticipanteLicitacaoDAO().getParticipanteLicitacao(cotacao.getParticipanteLicitacao().getId(), super.getIdentificadorUnidadeGestora());
                    if (list.isEmpty())
                        throw new SfingeApplicationException(1545);
                    else
                        throw new SfingeApplicationException(1546);
                }
                // Application errors that are neither unique-key nor foreign-key errors are
                // rethrown unchanged.
                throw e;
            } catch (HibernateException e) {
                // The transaction is rolled back before translating, then a unique-key error maps
                // to 1539 and anything else to 1304 with the cause attached.
                super.rollback();
                if (super.isUniqueError(e)) {
                    throw new SfingeBusinessException(1539);
                }
                throw new SfingeApplicationException(1304, e);
            } finally {
                // Runs on every path after the existence check, success included, so each
                // inclusion ends with the Hibernate session closed.
                closeHibernateSession();
            }
        } else {
            throw new SfingeBusinessException(1543);
        }
    }

    /**
     * Método utilizado para efetuar a alteração de uma cotação.
     * 
     * @param cotacao
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     * @throws SfingeBusinessException
     */
    // Método para alterar a cotação
    public void alterarCotacao(Cotacao cotacao) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        // Uses the other existence overload: the conflict is another cotacao with the same
        // numeroOrdemClassificacao in this unidade gestora. For example, for id 7 with ordem 2,
        // only a cotacao with ordem 2 and an id other than 7 blocks the change with 1543.
        if (!getInstanceDAO().existeCotacao(cotacao.getNumeroOrdemClassificacao(), cotacao.getId(), super.getIdentificadorUnidadeGestora())) {
            try {
                getInstanceDAO().alterarCotacao(cotacao, super.getIdentificadorUnidadeGestora());
                super.commit();
            } catch (HibernateException e) {
                super.rollback();
                if (SfingeBusinessDAO.isUniqueError(e))
                    throw new SfingeBusinessException(1539);
                else if (SfingeBusinessDAO.isForeignKeyError(e)) {
                    List list = null;
                    list = getParticipanteLicitacaoDAO().getParticipanteLicitacao(cotacao.getParticipanteLicitacao().getId(), super.getIdentificadorUnidadeGestora());
                    if (list.isEmpty())
                        throw new SfingeApplicationException(1545);
                    else
                        throw new SfingeApplicationException(1546);
                } else {
                    // Hibernate failures that are neither unique-key nor foreign-key errors become
                    // code 1310.
                    throw new SfingeApplicationException(1310);
                }
            } finally {
                closeHibernateSession();
            }
        } else {
            throw new SfingeBusinessException(1543);
        }
    }

    // Método para retornar a DAO da entidade
    public CotacaoDAO getInstanceDAO() throws SfingeHibernateException {
        // Lazy creation: the DAO takes the session id from the superclass at the first call.
        if (cotacaoDAO == null) {
            cotacaoDAO = new CotacaoDAO(super.getSessionID());
        }
        return cotacaoDAO;
    }

    // Método para retornar a DAO da entidade
    public ParticipanteLicitacaoDAO getParticipanteLicitacaoDAO() throws SfingeHibernateException, SfingeApplicationException {
        // A new ParticipanteLicitacaoBO with the same session id and unidade gestora is built on
        // every call, and only its DAO is returned.
        return new ParticipanteLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getInstanceDAO();
    }

    /**
     * Método retornar uma lista de cotações por IDENTIFICADOR
     * 
     * @param id
     * @return
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    // Método para retornar uma lista de cotações por IDENTIFICADOR
    public List getCotacao(long id) throws SfingeHibernateException, SfingeApplicationException {
        try {
            // Returns a list, empty when no cotacao has this id in the current unidade gestora. A
            // failure is replaced by code 1303 without the cause, and the session is closed
            // afterwards.
            return getInstanceDAO().getCotacao(id, super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303);
        } finally {
            closeHibernateSession();
        }
    }

    /**
     * Método para retornar uma lista de cotação por IDENTIFICADOR de participante
     * e item de licitacão
     * 
     * @param idParticipante
     * @param idItem
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    // Método para retornar uma lista de cotação por IDENTIFICADOR de participante
    // e item de licitacão
    public List getListaCotacao(long idParticipante, long idItem) throws SfingeApplicationException, SfingeHibernateException {
        try {
            // Same pattern as getCotacao, but the original exception is kept as the cause of 1303.
            return getInstanceDAO().getListaCotacao(idParticipante, idItem, super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303, e);
        } finally {
            closeHibernateSession();
        }
    }

    /**
     * Método utilizar para excluir uma cotação
     * 
     * @param cotacao
     * @param isCommit
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     */
    // Método utilizar para excluir uma cotação
    public void excluirCotacao(Cotacao cotacao, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        // With isCommit false the deletion joins a larger unit of work: no commit, no rollback,
        // and the session stays open for the caller.
        try {
            getInstanceDAO().excluirCotacao(cotacao.getId(), super.getIdentificadorUnidadeGestora());
            if (isCommit)
                super.commit();
        } catch (HibernateException e) {
            if (isCommit)
                super.rollback();
            throw new SfingeApplicationException(1309);
        } finally {
            if (isCommit)
                closeHibernateSession();
        }
    }

    /**
     * These validation hooks are left empty for this entity, and verificarRegraIndividual always
     * answers false.
     */
    public void verificarRegraNegocioRem(Object bean, List lstErro) {
    }

    public boolean verificarRegraIndividual() {
        return false;
    }

    public void verificarRegraNegocioRem(List lstErro) {
    }

    public void verificarRegraImportacao(Object bean, List lstErro) {
    }

    /**
     * Unlike the other reads it has no finally block, so the Hibernate session is not closed here.
     */
    public List getCotacaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
        try {
            return getInstanceDAO().getCotacaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303, e);
        } 
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO#insereImportacao(java.lang.Object)
     */
    @Override
    public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        // The object must be a Cotacao, otherwise the cast throws. It is saved with no existence
        // check, commit or session close, all of which are left to the import process.
        Cotacao cotacao = (Cotacao)obj;
        getInstanceDAO().incluirCotacao(cotacao, super.getIdentificadorUnidadeGestora());
    }
    
    public Cotacao getChaveUnica(long idParticipanteLicitacao, long idItemLicitacao) throws SfingeApplicationException, SfingeHibernateException{
        // Returns null when no cotacao matches the participant and item in this unidade gestora.
        return getInstanceDAO().getChaveUnica(idParticipanteLicitacao, idItemLicitacao, super.getIdentificadorUnidadeGestora());
    }
    
    public boolean existeCotacaoJDBC(long idParticipanteLicitacao, long idItemLicitacao) throws SfingeApplicationException, SfingeHibernateException{
        return getInstanceDAO().existeCotacaoJDBC(idParticipanteLicitacao, idItemLicitacao, super.getIdentificadorUnidadeGestora());
    }
    
    public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException{
        Cotacao cotacao = (Cotacao) obj;
        
        // A found record throws SfingeUniqueKeyException with 1539, the same code incluirCotacao
        // uses for unique-key errors.
        if(getInstanceDAO().getChaveUnica(cotacao.getParticipanteLicitacao().getId(), cotacao.getItemLicitacao().getId(), getIdentificadorUnidadeGestora()) != null)
            throw new SfingeUniqueKeyException(1539);    
    }
}
