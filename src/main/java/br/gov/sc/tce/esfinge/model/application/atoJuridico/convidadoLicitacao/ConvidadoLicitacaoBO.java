/*
 * Handles the business layer for invited bidders of a procurement process. Each public operation
 * gets a DAO bound to this object's session ID and passes along the unit identifier given at
 * construction. It then commits or rolls back and closes the Hibernate session. Persistence
 * failures become SfingeApplicationException or SfingeBusinessException with numeric codes. The
 * import hooks differ: they collect errors into a caller's list, or write without ending the
 * transaction. Because the query and write operations close the session in finally, one instance
 * serves a series of independent calls, not one shared transaction.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.convidadoLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ConvidadoLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Classe responsável por fazer todas as validações dos atributos de Convidado
 * Licitacao.
 * 
 */
@SuppressWarnings({ "rawtypes", "unused" })
public class ConvidadoLicitacaoBO extends SfingeBusinessBO {
    /**
     * Instancia DAO de ConvidadoLicitacao
     */
    private ConvidadoLicitacaoDAO instanceConvidadoLicitacaoDAO;

    /**
     * Construtor da classe
     * 
     * @param sessionID Identificador da sessão
     * @param identificadorUnidadeGestora identificador da unidade gestora
     */
    public ConvidadoLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Retorna a instância da persistência THOR
     * 
     * @return instance
     * @throws SfingeApplicationException exceção do Thor
     * @throws SfingeHibernateException exceção do banco
     */
    public ConvidadoLicitacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
        // Because creation is lazy, building the BO never touches persistence; any failure from
        // the DAO constructor shows up on the first operation instead.
        if (instanceConvidadoLicitacaoDAO == null) {
            instanceConvidadoLicitacaoDAO = new ConvidadoLicitacaoDAO(super.getSessionID());
        }
        return instanceConvidadoLicitacaoDAO;
    }

    /**
     * Metodo que retorna todos os convidados de uma licitacao informada.
     * 
     * @param idProcessoLicitatorio identificador do processo licitacao
     * @return lista com todos convidados de uma licitacao
     * @throws SfingeApplicationException excecao de aplicacao
     * @throws SfingeHibernateException excecao da persistencia
     */
    public List getListConvidadoLicitacao(long idProcessoLicitatorio) throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            // Passes the unit identifier from the constructor, so only that unit's records come
            // back; when none match, the DAO returns an empty list, never null.
            return getInstanceDAO().getListConvidadoLicitacao(idProcessoLicitatorio,
                    super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            // DAO read failures already carry code 1303; they are wrapped again with the same
            // code, keeping the DAO exception as the cause.
            throw new SfingeApplicationException(1303, e);
        } finally {
            // Runs on success and failure alike, so the list must be fully loaded before this
            // point; the DAO copies its iterator into a list before returning.
            super.closeHibernateSession();
        }
    }

    /**
     * Metodo que seleciona convidado licitacao pelo seu id
     * 
     * @param idConvidadoLicitacao identificador do convidado licitacao
     * @return lista de convidados de licitacao
     * @throws SfingeApplicationException excecao de aplicacao
     * @throws SfingeHibernateException excecao de banco
     */
    public List getListConvidadoLicitacaoPorId(long idConvidadoLicitacao) throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            // Same path as getListConvidadoLicitacao, filtered by record id; the result is still a
            // list, empty when the id does not belong to this unit.
            return getInstanceDAO().getListConvidadoLicitacaoPorId(idConvidadoLicitacao,
                    super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303, e);
        } finally {
            super.closeHibernateSession();
        }
    }

    /**
     * Metodo que valida e inclusao do convidado licitacao
     * 
     * @param convidadoLicitacao objeto convidado licitacao
     * @throws SfingeBusinessException excecao de regra de negocio
     * @throws SfingeApplicationException excecao de aplicacao
     * @throws SfingeHibernateException excecao de banco
     */
    public void incluirConvidadoLicitacao(ConvidadoLicitacao convidadoLicitacao) throws SfingeBusinessException,
            SfingeApplicationException, SfingeHibernateException {
        try {
            getInstanceDAO().incluirConvidadoLicitacao(convidadoLicitacao, super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(3006);
            } else {
                throw new SfingeApplicationException(1304, e);
            }
        } catch (SfingeApplicationException e) {
            super.rollback();
            throw new SfingeApplicationException(1304, e);
        } finally {
            closeHibernateSession();
        }
    }

    /**
     * Metodo que remove um convidado licitacao
     * 
     * @param convidadoLicitacao objeto convidado licitacao
     * @throws SfingeHibernateException excecao de banco de dados
     * @throws SfingeApplicationException excecao de aplicacao
     */
    public void removeConvidadoLicitacao(ConvidadoLicitacao convidadoLicitacao) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // Only the id of the passed object is used; the DAO deletes by id and unit, so a
            // record of another unit is left untouched.
            getInstanceDAO().removeConvidadoLicitacao(convidadoLicitacao.getId(), super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            throw new SfingeApplicationException(1309);
        } finally {
            super.closeHibernateSession();
        }
    }

    /**
     * Metodo que altera o convidado de uma licitacao
     * 
     * @param convidadoLicitacao objeto com os dados do convidado
     * @throws SfingeHibernateException excecao da persistencia
     * @throws SfingeApplicationException excecao de aplicacao
     * @throws SfingeBusinessException excecao de regra de negocio
     */
    public void alteraConvidadoLicitacao(ConvidadoLicitacao convidadoLicitacao) throws SfingeHibernateException,
            SfingeApplicationException, SfingeBusinessException {
        try {
            // The DAO lets HibernateException through unwrapped, so the unique-key test below can
            // inspect it.
            getInstanceDAO().alteraConvidadoLicitacao(convidadoLicitacao, super.getIdentificadorUnidadeGestora());
            super.commit();
        } catch (HibernateException e) {
            super.rollback();
            // Example: an update that collides on a unique key gives code 3006; any other
            // Hibernate failure gives 1310.
            if (isUniqueError(e)) {
                throw new SfingeApplicationException(3006);
            } else {
                throw new SfingeApplicationException(1310);
            }
        } finally {
            super.closeHibernateSession();
        }
    }

    /**
     * Metodo que retorna os convidados de licitacao de uma competencia.
     * 
     * @param codigoCompetencia codigo da competencia
     * @throws SfingeApplicationException Excecao de aplicacao
     * @throws SfingeHibernateException Exception de banco de dados
     * @return lista de convidados
     */
    public List getLstConvidadoLicitacaoCompetencia(long codigoCompetencia) throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            return getInstanceDAO().getListConvidadoLicitacaoPorCompetencia(codigoCompetencia,
                    getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303, e);
        } finally {
            super.closeHibernateSession();
        }
    }

    // Adds nothing to lstErros, so remessa checks report no errors for this entity.
    public void verificarRegraNegocioRem(Object objRemessa, List lstErros) {
    }

    public boolean verificarRegraIndividual() {
        return false;
    }

    public void verificarRegraNegocioRem(List lstErros) {
    }

    public void verificarChaveUnica(Object objeto) throws SfingeApplicationException, SfingeHibernateException,
            SfingeUniqueKeyException {
        // Needs tipoPessoa and processoLicitatorio to be set, because their ids are read directly;
        // if either is null, a NullPointerException is raised.
        ConvidadoLicitacao convidadoLicitacao = (ConvidadoLicitacao) objeto;
        ConvidadoLicitacao auxConvidadoLicitacao = getChaveUnica(convidadoLicitacao.getTipoPessoa().getId(),
                convidadoLicitacao.getProcessoLicitatorio().getId(), convidadoLicitacao.getCodigoCicConvidado());

        // Any stored record in this unit with the same person type, process and CIC code counts as
        // a duplicate and raises 3223.
        if (auxConvidadoLicitacao != null) {
            throw new SfingeUniqueKeyException(3223);
        }
    }

    public ConvidadoLicitacao getChaveUnica(long idTipopessoa, long idProcessoLicitatorio, long cpfConvidado)
            throws SfingeApplicationException, SfingeHibernateException {
        // Arguments follow the DAO's order: person type, process, CIC code, then unit. Unlike the
        // listing methods, this call does not close the session.
        return getInstanceDAO().getChaveUnica(idTipopessoa, idProcessoLicitatorio, cpfConvidado,
                super.getIdentificadorUnidadeGestora());
    }

    // -------------REGRAS IMPORTACAO-------------------------//
    public void verificarRegraImportacao(Object objImportacao, List lstErros) {
        // Errors are added to lstErros instead of thrown, so one import pass can report every
        // failing record.
        ConvidadoLicitacao convidadoLicitacao = (ConvidadoLicitacao) objImportacao;
        ProcessoLicitatorio processoLicitatorio = null;
        if (convidadoLicitacao.getProcessoLicitatorio() != null) {
            processoLicitatorio = convidadoLicitacao.getProcessoLicitatorio();
            // Example: a process whose modality code is 2 adds error 51257, while code 1 adds
            // nothing. When a process is present, its modality must be set.
            if (processoLicitatorio.getModalidadeLicitacao().getCodigo() != 1L) {
                lstErros.add(new SfingeBusinessException(51257));
            }
        }
    }

    // ----------SALVAR REGISTROS IMPORTADOS--------------------//
    @Override
    public void insereImportacao(Object objeto) throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        try {
            // Unlike incluirConvidadoLicitacao, nothing here commits, rolls back or closes the
            // session, so the caller must end the transaction.
            getInstanceDAO().incluirConvidadoLicitacao((ConvidadoLicitacao) objeto,
                    super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            // The DAO wraps save failures in SfingeApplicationException, so the unique-key test
            // runs on that wrapper. A duplicate becomes business error 3223; other failures are
            // rethrown unchanged.
            if (ConvidadoLicitacaoDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(3223);
            } else {
                throw e;
            }
        } catch (ClassCastException e) {
            throw new SfingeBusinessException(1312, e);
        }
    }
}
