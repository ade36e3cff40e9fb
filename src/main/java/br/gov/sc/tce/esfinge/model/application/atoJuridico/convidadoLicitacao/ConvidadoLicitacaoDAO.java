/*
 * Does the persistence work for invited-bidder records on the Hibernate session tied to its
 * session ID. The listing methods build HQL text filtered by the unit identifier and drain
 * Hibernate's iterator into an ArrayList. The existence check uses native SQL, and the unique-key
 * lookup uses Criteria. Most methods wrap HibernateException in SfingeApplicationException with a
 * numeric code. removeConvidadoLicitacao and alteraConvidadoLicitacao let it propagate, so the BO
 * can roll back and classify it. No method commits, so the caller owns the transaction.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.convidadoLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ConvidadoLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe de acesso a dados de Convidado Licitacao.
 * 
 */
@SuppressWarnings("unchecked")
public class ConvidadoLicitacaoDAO extends SfingeBusinessDAO {
    /**
     * Construtor do objeto
     * 
     * @param sessionID identificador da sessão
     * @throws SfingeApplicationException excecao do framework thor
     * @throws SfingeHibernateException excecao da persistencia
     */
    public ConvidadoLicitacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Metodo que seleciona os convidados de uma licitacao.
     * 
     * @param idProcessoLicitatorio identificador da licitacao
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return lista de converdaos de uma licitacao
     * @throws SfingeApplicationException excecao da aplicacao
     * @throws SfingeHibernateException excecao do banco
     */
    @SuppressWarnings("deprecation")
    public List getListConvidadoLicitacao(long idProcessoLicitatorio, int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        // Starts empty, so a query with no matches returns an empty list rather than null.
        List list = new ArrayList();
        StringBuffer strSql = new StringBuffer();
        try {
            strSql.append("Select convidadoLicitacao From ConvidadoLicitacao convidadoLicitacao ");
            // The id is compared with the association property, which HQL resolves against the
            // related entity's identifier.
            strSql.append("where convidadoLicitacao.processoLicitatorio = " + idProcessoLicitatorio);
            strSql.append(" and convidadoLicitacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            // Session.iterate yields entities one at a time; copying them all into the list loads
            // every entity before the BO closes the session in its finally block.
            Iterator it = super.getHibernateSession().iterate(strSql.toString());

            while (it.hasNext()) {
                list.add(it.next());
            }
        } catch (HibernateException e) {
            // Only HibernateException is wrapped; every read method in this class uses code 1303.
            throw new SfingeApplicationException(1303, e);
        }
        return list;
    }

    /**
     * Metodo que seleciona os convidados de licitacao de uma competencia.
     * 
     * @param codCompetencia codigo da competencia
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return lista de converdaos de uma licitacao
     * @throws SfingeApplicationException excecao da aplicacao
     * @throws SfingeHibernateException excecao do banco
     */
    @SuppressWarnings("deprecation")
    public List getListConvidadoLicitacaoPorCompetencia(long codCompetencia, int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        List list = new ArrayList();
        StringBuffer strSql = new StringBuffer();
        try {
            strSql.append("Select convidadoLicitacao From ConvidadoLicitacao convidadoLicitacao ");
            // Same query shape as getListConvidadoLicitacao, filtering on competencia instead of
            // the process.
            strSql.append("where convidadoLicitacao.competencia = " + codCompetencia);
            strSql.append(" and convidadoLicitacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            Iterator it = super.getHibernateSession().iterate(strSql.toString());

            while (it.hasNext()) {
                list.add(it.next());
            }
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
        return list;
    }

    /**
     * Metodo que seleciona convidado licitacao pelo seu id
     * 
     * @param idConvidadoLicitacao identificador do convidado licitacao
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return lista de convidados de licitacao
     * @throws SfingeApplicationException excecao de aplicacao
     * @throws SfingeHibernateException excecao de banco
     */
    @SuppressWarnings("deprecation")
    public List getListConvidadoLicitacaoPorId(long idConvidadoLicitacao, int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        List list = new ArrayList();
        StringBuffer strSql = new StringBuffer();
        try {
            strSql.append("Select convidadoLicitacao From ConvidadoLicitacao convidadoLicitacao ");
            // The list holds the record only when it also belongs to the given unit; otherwise it
            // is empty.
            strSql.append("where convidadoLicitacao.id = " + idConvidadoLicitacao);
            strSql.append(" and convidadoLicitacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            Iterator it = super.getHibernateSession().iterate(strSql.toString());

            while (it.hasNext()) {
                list.add(it.next());
            }
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
        return list;
    }

    /**
     * Metodo que inclui convidado de uma licitacao
     * 
     * @param convidadoLicitacao objeto convidado licitacao
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @throws SfingeHibernateException excecao de banco
     * @throws SfingeApplicationException excecao de aplicacao
     */
    public void incluirConvidadoLicitacao(ConvidadoLicitacao convidadoLicitacao, int identificadorUnidadeGestora)
            throws SfingeHibernateException, SfingeApplicationException {
        try {
            // Saves through the base class with the unit identifier. Any Hibernate failure,
            // including a unique-key violation, reaches the caller wrapped with code 1304, so
            // callers test that wrapper for uniqueness.
            super.salvar(convidadoLicitacao, identificadorUnidadeGestora);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1304, e);
        }
    }

    /**
     * Metodo que remove os convidados de um processo licitatorio
     * 
     * @param identificador identificador do processo licitatorio
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @throws SfingeHibernateException excecao do banco de dados
     * @throws SfingeApplicationException excecao de aplicacao
     */
    public void excluirConvidadoLicitacaoPorProcesso(long identificador, int identificadorUnidadeGestora)
            throws SfingeHibernateException, SfingeApplicationException {
        try {
            // The process property is named unqualified, exactly as written.
            String sql = "select convidadoLicitacao from ConvidadoLicitacao convidadoLicitacao where "
                    + "IdentificadorProcessoLicitatorio = " + identificador + " and identificadorUnidadeGestora = "
                    + identificadorUnidadeGestora;
            // Session.delete with a query string loads every matching record and deletes each one,
            // so one call removes all invited bidders of the process in this unit.
            super.getHibernateSession().delete(sql);
        } catch (HibernateException e) {
            // Uses the same code 1309 that the BO uses when a single removal fails.
            throw new SfingeApplicationException(1309, e);
        }
    }

    /**
     * Método responsável por remover o convidado de uma licitação.
     * 
     * @param id Identificador do convidado.
     * @param idUnidadeGestora Identificador da unidade gestora.
     * @throws HibernateException Excecao da persistencia.
     * @throws SfingeHibernateException Excecao da tecnologia de persistencia.
     */
    public void removeConvidadoLicitacao(long id, int idUnidadeGestora) throws HibernateException,
            SfingeHibernateException {
        // Because the filter includes the unit as well as the id, an id from another unit deletes
        // nothing and raises no error.
        String sql = "select c from ConvidadoLicitacao c where c.id = " + id
                + " and c.identificadorUnidadeGestora = " + idUnidadeGestora;
        // HibernateException is not caught here; the BO's rollback and code 1309 handle it.
        super.getHibernateSession().delete(sql);
    }

    /**
     * Metodo que altera os convidado de uma licitacao
     * 
     * @param convidadoLicitacao objeto com os dados do convidado
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @throws HibernateException excecao de banco
     * @throws SfingeHibernateException excecao do framework thor
     */
    public void alteraConvidadoLicitacao(ConvidadoLicitacao convidadoLicitacao, int identificadorUnidadeGestora)
            throws HibernateException, SfingeHibernateException {
        // Failures propagate raw, so the BO can test for a unique-key violation before choosing
        // 3006 or 1310.
        super.update(convidadoLicitacao, identificadorUnidadeGestora);
    }

    /**
     * Metodo que verifica a existencia de convidados no processo e mes
     * selecionado
     * 
     * @param processoLicitatorio objeto com os dados da licitacao
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @param competencia data mes/ano
     * @return Igual a ZERO se nao ha convidados, maior que ZERO se houver
     *         convidados
     * @throws SfingeHibernateException excecao do framework thor
     * @throws SfingeApplicationException excecao da aplicacao
     */
    public int verificaExistenciaConvidadosLicitacao(ProcessoLicitatorio processoLicitatorio,
            int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException,
            SfingeApplicationException {
        StringBuffer sql = new StringBuffer();
        try {
            // In native SQL, Hibernate expands {cL.*} into the mapped columns of
            // ConvidadoLicitacao for alias cL, so the rows come back as entities.
            sql.append("SELECT {cL.*} FROM ConvidadoLicitacao cL, Competencia C");

            sql.append(" WHERE cL.identificadorProcessoLicitatorio = " + processoLicitatorio.getId());
            sql.append("   AND cL.competencia = " + competencia);
            // The join needs a Competencia row whose numeroCompetencia equals the given
            // competencia; without one the result is zero even if invited bidders exist.
            sql.append("   AND cL.competencia = C.numeroCompetencia");
            sql.append(" and cL.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession()
                    .createSQLQuery(sql.toString(), "cL", ConvidadoLicitacao.class);

            // The count is the size of the loaded list, so every matching entity is loaded to get
            // it. Example: three matching records give 3, and none gives 0.
            return sqlQuery.list().size();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Metodo que retorna o convidado de uma licitacao, selecionado pelo
     * CPF, tipo de pessoa e processo licitatorio
     * 
     * @param cpfConvidado CPF do convidado
     * @param tipoPessoa identificador do tipo de pessoa
     * @param processoLicitatorio identificador do processo licitatorio
     * @param idUnidadeGestora identificador da unidade gestora
     * @return convidado encontrado ou null
     * @throws SfingeApplicationException excecao de aplicacao
     * @throws SfingeHibernateException excecao da persistencia
     */
    public ConvidadoLicitacao getChaveUnica(long tipoPessoa, long processoLicitatorio, long cpfConvidado,
            int idUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            ConvidadoLicitacao convidadoLicitacao = null;
            // All four conditions must match. The numbers are boxed because Expression.eq takes
            // objects, and uniqueResult returns null when no record matches.
            convidadoLicitacao = (ConvidadoLicitacao) super
                    .getHibernateSession()
                    .createCriteria(ConvidadoLicitacao.class)
                    .add(Expression.eq("codigoCicConvidado", new Long(cpfConvidado)))
                    .add(Expression.eq("tipoPessoa.id", new Long(tipoPessoa)))
                    .add(Expression.eq("processoLicitatorio.id", new Long(processoLicitatorio)))
                    .add(Expression.eq("identificadorUnidadeGestora", new Integer(idUnidadeGestora))).uniqueResult();
            return convidadoLicitacao;
        } catch (HibernateException e) {
            // This includes uniqueResult's HibernateException when more than one record matches,
            // which is also reported as 1303.
            throw new SfingeApplicationException(1303, e);
        }
    }

}
