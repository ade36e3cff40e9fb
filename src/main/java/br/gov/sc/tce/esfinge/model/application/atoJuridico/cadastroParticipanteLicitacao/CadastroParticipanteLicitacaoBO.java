/*
 * Runs the business operations for a bidder's registration records. Each operation is scoped to
 * one management unit and one session, and it decides where a transaction is committed, rolled
 * back and closed. Database work goes to a lazily created DAO. Low-level failures become
 * application exceptions with numeric codes, and unique-key clashes become a distinct code. Writes
 * commit and close the session themselves, except for removal with isCommit false and import
 * inserts, which leave the transaction to the caller.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.cadastroParticipanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class CadastroParticipanteLicitacaoBO extends SfingeBusinessBO {

    /**
     * Created on first use by getInstanceDAO and then reused for the rest of this BO's life, so
     * every call shares the DAO built for this sessionID.
     */
    private CadastroParticipanteLicitacaoDAO cadastroParticipanteLicitacaoDAO;


    /**
     * The session id and unit id are kept by SfingeBusinessBO; every query and write below passes
     * the unit id so that records of other units are never touched.
     */
    public CadastroParticipanteLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Lazy creation: the first call builds the DAO with this BO's session id and later calls
     * return the same instance.
     */
    public CadastroParticipanteLicitacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
        if (cadastroParticipanteLicitacaoDAO == null) {
            cadastroParticipanteLicitacaoDAO = new CadastroParticipanteLicitacaoDAO(super.getSessionID());

        }
        return cadastroParticipanteLicitacaoDAO;
    }

    /**
     * Saves a new record and commits; on any failure it rolls back before rethrowing, so no
     * half-written transaction survives, and the finally block closes the session on both paths.
     */
    public void incluirRegistroCadastral(CadastroParticipanteLicitacao cadastroParticipanteLicitacao) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {

        try {
            this.getInstanceDAO().incluirParticipanteLicitacao(cadastroParticipanteLicitacao, super.getIdentificadorUnidadeGestora());
            super.commit();

        } catch (HibernateException e) {
            super.rollback();
            throw new SfingeApplicationException(1304l, e);

        } catch (SfingeApplicationException e) {

            super.rollback();
            // A unique-key violation is turned into business error 3107 and loses the original
            // cause; any other application error is rethrown unchanged after the rollback.
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(3107l);
            } else {
                throw e;
            }

        } finally {

            this.closeHibernateSession();
        }
    }

    /**
     * Read-only, so there is no commit, but the session is still closed in finally; the DAO's own
     * 1303 error is wrapped again as 1303 with the first as its cause.
     */
    public List getCadastroParticipanteLicitacao(long idCadParticipante) throws SfingeApplicationException, SfingeHibernateException {

        try {
            return this.getInstanceDAO().getCadastroParticipanteLicitacao(idCadParticipante, super.getIdentificadorUnidadeGestora());

        } catch (SfingeApplicationException e) {

            throw new SfingeApplicationException(1303l, e);

        } finally {
            this.closeHibernateSession();
        }
    }

    public List getCadastroParticipanteLicitacaoPorParticipante(long idParticipante) throws SfingeApplicationException, SfingeHibernateException {

        try {
            // Passes true as the DAO's isCommit argument; the result is every registration of the
            // given participant within this unit, or an empty list.
            return this.getInstanceDAO().getCadastroParticipanteLicitacaoPorParticipante(idParticipante, true, super.getIdentificadorUnidadeGestora());

        } catch (SfingeApplicationException e) {

            throw new SfingeApplicationException(1303l, e);

        } finally {
            this.closeHibernateSession();
        }
    }

    /**
     * With isCommit true the method owns the transaction: it commits, rolls back on failure and
     * closes the session. With false it does none of these, so the caller can batch the delete
     * into a larger transaction and must commit or roll back itself.
     */
    public void removeCadastroParticipanteLicitacao(CadastroParticipanteLicitacao cadastroParticipanteLicitacao, boolean isCommit) throws SfingeHibernateException, SfingeApplicationException {

        try {
            this.getInstanceDAO().removeCadastroParticipanteLicitacao(cadastroParticipanteLicitacao.getId(), super.getIdentificadorUnidadeGestora());

            if (isCommit) {
                super.commit();
            }

        } catch (HibernateException e) {
            if (isCommit) {
                super.rollback();
            }

            // Error 1309 is thrown without the HibernateException as its cause.
            throw new SfingeApplicationException(1309l);

        } finally {
            if (isCommit) {
                super.closeHibernateSession();
            }
        }
    }

    /**
     * Updates and commits; a failure rolls back first, and then a unique-key clash maps to 3107
     * and anything else to 1310, both as SfingeApplicationException rather than the business
     * exception used by the insert path.
     */
    public void alteraCadastroParticipanteLicitacao(CadastroParticipanteLicitacao cadastroParticipanteLicitacao) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {

        try {
            this.getInstanceDAO().alteraCadastroParticipanteLicitacao(cadastroParticipanteLicitacao, super.getIdentificadorUnidadeGestora());
            super.commit();

        } catch (HibernateException e) {
            super.rollback();

            if (isUniqueError(e)) {
                throw new SfingeApplicationException(3107l);
            } else {
                throw new SfingeApplicationException(1310l);
            }

        } finally {

            super.closeHibernateSession();
        }
    }

    /**
     * Lists all records of one competencia for this unit, closing the session afterwards.
     */
    public List getListaCadastroParticipanteLicitacaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {

        try {
            return this.getInstanceDAO().getListaCadastroParticipanteLicitacaoPorCompetencia(competencia, this.getIdentificadorUnidadeGestora());

        } catch (SfingeApplicationException e) {

            throw new SfingeApplicationException(1303l, e);

        } finally {

            super.closeHibernateSession();
        }
    }

    public void verificarRegraNegocioRem(Object bean, List lstErro) {
    }

    /**
     * Returns false unconditionally.
     */
    public boolean verificarRegraIndividual() {
        return false;
    }

    public void verificarRegraNegocioRem(List lstErro) {
    }

    public void verificarRegraImportacao(Object bean, List lstErro) {
    }

    /**
     * Insert for the import path: unlike incluirRegistroCadastral it neither commits nor closes
     * the session, so the importing caller controls the transaction. A unique clash becomes 3107
     * and an object of the wrong type becomes 1312.
     */
    @Override
    public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        try {
            this.getInstanceDAO().incluirParticipanteLicitacao((CadastroParticipanteLicitacao) obj, super.getIdentificadorUnidadeGestora());

        } catch (SfingeApplicationException e) {

            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(3107l);
            } else {
                throw e;
            }

        } catch (ClassCastException e) {
            throw new SfingeBusinessException(1312l, e);
        }
    }

    /**
     * Looks up the record matching the unique key inside this unit; returns null when none exists
     * and leaves the session open.
     */
    public CadastroParticipanteLicitacao getChaveUnica(long idParticipanteLicitacao, String nomeOrgaoEmissor, String numeroCadastro) throws SfingeApplicationException, SfingeHibernateException {
        return this.getInstanceDAO().getChaveUnica(idParticipanteLicitacao, nomeOrgaoEmissor, numeroCadastro, super.getIdentificadorUnidadeGestora());
    }

    /**
     * Throws 3223 when a record with the same participant, issuing body and registration number
     * already exists in this unit. The bean must have a non-null participanteLicitacao, or the key
     * lookup fails with a NullPointerException.
     */
    public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {

        CadastroParticipanteLicitacao cadastro = (CadastroParticipanteLicitacao) obj;
        CadastroParticipanteLicitacao temp = this.getChaveUnica(cadastro.getParticipanteLicitacao().getId(), cadastro.getNomeOrgaoEmisssor(), cadastro.getNumeroCadastro());

        if (temp != null) {
            throw new SfingeUniqueKeyException(3223l);
        }
    }

}
