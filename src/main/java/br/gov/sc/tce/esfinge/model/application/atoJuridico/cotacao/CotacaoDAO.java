/*
 * Builds and runs the queries that read, save, update and delete Cotacao rows, each one restricted
 * to the given identificadorUnidadeGestora, on the Hibernate session that SfingeBusinessDAO
 * provides for the constructor's session id. Lookups use three styles: Criteria on the mapped
 * properties participanteLicitacao.id and itemLicitacao.id, HQL on entity properties, and native
 * SQL whose {alias.*} placeholders Hibernate maps back to Cotacao using table column names. No
 * method commits: each only adds work to the session and translates a HibernateException into an
 * SfingeApplicationException (1303 for reads, 1304 for insert, 1309 for update and delete), so the
 * BO decides when to commit, roll back or close. existeCotacaoJDBC bypasses Hibernate queries and
 * uses the session's raw JDBC connection.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.cotacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Cotacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe de acesso aos dados da Cotação
 */
public class CotacaoDAO extends SfingeBusinessDAO {

    /**
     * Método que instancia a classe
     * 
     * @param sessionID
     * @throws SfingeHibernateException
     */
    public CotacaoDAO(String sessionID) throws SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Método para verificar a existencia de uma cotação
     * 
     * @param cotacaoBean
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public boolean existeCotacao(Cotacao cotacaoBean, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            Cotacao cotacao = null;
            // Matches on the participant and item ids of the bean plus the unidade gestora. The
            // bean's own id and numeroOrdemClassificacao are ignored, so this is the check for a
            // new record.
            cotacao = (Cotacao) super.getHibernateSession().createCriteria(Cotacao.class).add(Expression.eq("participanteLicitacao.id", new Long(cotacaoBean.getParticipanteLicitacao().getId())))
                    .add(Expression.eq("itemLicitacao.id", new Long(cotacaoBean.getItemLicitacao().getId()))).add(
                            Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

            // Any matching row counts as existing.
            if (cotacao == null)
                return false;
            else
                return true;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Método para verificar a existencia de uma cotação ESTE MÉTODO SERÁ USADO NA
     * VALIDAÇÃO DA ALTERAÇÃO DA COTAÇÃO
     * 
     * @param numeroOrdemClassificacao
     * @param idCotacao
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public boolean existeCotacao(long numeroOrdemClassificacao, long idCotacao, int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer strSql = new StringBuffer();
            strSql.append("select c ");
            strSql.append("from Cotacao c ");
            // HQL on entity properties. The numbers are concatenated directly, and "c.id <>"
            // excludes the record being altered, so it is not compared with itself.
            strSql.append("where c.numeroOrdemClassificacao = " + numeroOrdemClassificacao);
            strSql.append(" And c.id <> " + idCotacao + " and c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            Iterator it = super.getHibernateSession().iterate(strSql.toString());

            // Only whether a first row exists matters; the iterator is not read further.
            boolean existe = it.hasNext();
            Hibernate.close(it);
            if (existe) {
                return true;
            } else {
                return false;
            }
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    // Método para incluir uma cotação
    public Cotacao incluirCotacao(Cotacao cotacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            // The unidade gestora is written into the bean before save, replacing whatever the
            // bean carried, so the stored row always belongs to the caller's unidade gestora. The
            // same instance is returned.
            cotacao.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
            super.getHibernateSession().save(cotacao);

            return cotacao;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1304, e);
        }
    }

    public void alterarCotacao(Cotacao cotacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            // The work is handed to the superclass update together with the unidade gestora, and
            // its HibernateException becomes code 1309.
            super.update(cotacao, identificadorUnidadeGestora);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309, e);
        }
    }

    // Método para retornar uma lista de cotações por IDENTIFICADOR de
    // participanteLicitacao e Item
    public List getListaCotacao(long idParticipante, long idItem, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql;
            Query sqlQuery;
            sql = new StringBuffer();
            // Native SQL: Hibernate expands {cotacao.*} into the mapped columns of Cotacao and
            // {cotacao} into the table alias. The alias passed to createSQLQuery must be the same
            // "cotacao", and the WHERE clause uses column names such as
            // identificadorParticipanteLicitacao rather than property names.
            sql.append("SELECT {cotacao.*} FROM Cotacao {cotacao} ");
            sql.append(" WHERE cotacao.identificadorParticipanteLicitacao = " + idParticipante);
            sql.append(" AND   cotacao.identificadorItemLicitacao = " + idItem);
            sql.append(" and cotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cotacao", Cotacao.class);
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Same native-SQL pattern, filtered by item only, so it returns the cotacoes of every
     * participant for that item.
     */
    public List getListaCotacaoPorItem(long idItem, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            Query sqlQuery;

            sql.append("SELECT {cotacao.*} FROM Cotacao {cotacao} ");
            sql.append(" WHERE cotacao.identificadorItemLicitacao = " + idItem);
            sql.append(" AND cotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cotacao", Cotacao.class);
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }

    }

    /**
     * Same pattern, filtered by participant only, returning that participant's cotacoes across all
     * items.
     */
    public List getListaCotacaoPorParticipante(long idParticipante, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            Query sqlQuery;

            sql.append("SELECT {cotacao.*} FROM Cotacao {cotacao} ");
            sql.append(" WHERE cotacao.identificadorParticipanteLicitacao = " + idParticipante);
            sql.append(" AND cotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cotacao", Cotacao.class);
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    // Método para retornar a cotação por IDENTIFICADOR
    public List getCotacao(long id, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            StringBuffer sql;
            Query sqlQuery;

            sql = new StringBuffer();
            // Only the select list uses the {co.*} placeholder, while FROM names the alias co
            // directly. The alias string passed below must match it, and on failure 1303 is thrown
            // without the cause.
            sql.append("SELECT {co.*}");
            sql.append(" FROM Cotacao co");
            sql.append(" WHERE co.identificador = " + id + " and co.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "co", Cotacao.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303);
        }
    }

    /**
     * Método para pegar uma cotação por participante de licitação
     * 
     * @param idParticipanteLicitacao
     * @param isCommit
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getCotacaoPorParticipanteLicitacao(long idParticipanteLicitacao, boolean isCommit, int identificadorUnidadeGestora) throws SfingeApplicationException,
            SfingeHibernateException {
        // The initial empty list is replaced by the query result; if the query fails, an exception
        // is thrown instead of returning it.
        List cotacao = new ArrayList();

        try {
            StringBuffer sql = new StringBuffer();
            Query sqlQuery;

            sql.append("SELECT {cotacao.*} FROM Cotacao cotacao ");
            sql.append("WHERE  IdentificadorParticipanteLicitacao = " + idParticipanteLicitacao);
            sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cotacao", Cotacao.class);
            cotacao = sqlQuery.list();
            return cotacao;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Método para excluir uma cotação por ITEM
     * 
     * @param identificador
     * @param identificadorUnidadeGestora
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public void excluirCotacaoPorItemLicitacao(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            // Session.delete with a query string loads every object the HQL returns and deletes
            // each one, so all cotacoes of the item in this unidade gestora are removed. No match
            // deletes nothing and raises no error.
            String sql = "select cotacao from Cotacao cotacao where IdentificadorItemLicitacao = " + identificador + " and identificadorUnidadeGestora = "
                    + identificadorUnidadeGestora;
            getHibernateSession().delete(sql);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309, e);
        }
    }

    /**
     * Método para excluir uma cotação por Participante
     * 
     * @param identificador
     * @param identificadorUnidadeGestora
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public void excluirCotacaoPorParticipanteLicitacao(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            // Same bulk deletion as excluirCotacaoPorItemLicitacao, keyed by participant.
            String sql = "select cotacao from Cotacao cotacao where IdentificadorParticipanteLicitacao = " + identificador + " and identificadorUnidadeGestora = "
                    + identificadorUnidadeGestora;
            getHibernateSession().delete(sql);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309, e);
        }
    }

    // Método para excluir uma cotação
    public void excluirCotacao(long idCotacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            StringBuffer sql = new StringBuffer();

            sql.append("select cotacao from Cotacao cotacao ");
            sql.append("where cotacao.id = " + idCotacao + " and cotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            // Deletes at most the one cotacao with this id in the unidade gestora. An id from
            // another unidade gestora matches nothing and is silently left in place.
            super.getHibernateSession().delete(sql.toString());
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309, e);
        }
    }

    /**
     * Método para verificar cotação de acordo com processo licitatório
     * 
     * @param processoLicitatorio
     * @param identificadorUnidadeGestora
     * @param competencia
     * @return
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public List verificaExistenciaCotacao(ProcessoLicitatorio processoLicitatorio, int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeApplicationException {
        StringBuffer sql = new StringBuffer();
        Query sqlQuery = null;
        try {
            // Cotacao is joined to ItemLicitacao to reach the process, and to Competencia so that
            // only cotacoes whose competencia exists there are returned. For example, process 10
            // and competencia 5 return the cotacoes with competencia 5 of items of process 10.
            // Cotacao and ItemLicitacao are filtered by unidade gestora, but Competencia is not.
            sql.append("SELECT {cotacao.*} FROM Cotacao cotacao, ItemLicitacao iL, Competencia C");
            sql.append(" WHERE cotacao.identificadorItemLicitacao = iL.identificador");
            sql.append("   AND iL.identificadorProcessoLicitatorio = " + processoLicitatorio.getId());
            sql.append("   AND cotacao.competencia = " + competencia);
            sql.append("   AND cotacao.competencia = C.numeroCompetencia");
            sql.append(" and cotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and iL.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cotacao", Cotacao.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Método para pegar uma cotação por Competencia
     * 
     * @param competencia
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getCotacaoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        List cotacao = new ArrayList();

        try {
            StringBuffer sql = new StringBuffer();
            Query sqlQuery;

            sql.append("SELECT {cotacao.*} FROM Cotacao cotacao ");
            // Returns every cotacao of one competencia in the unidade gestora, regardless of
            // participant or item.
            sql.append("WHERE  cotacao.competencia = " + competencia);
            sql.append(" and cotacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cotacao", Cotacao.class);
            cotacao = sqlQuery.list();
            return cotacao;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    /**
     * @param idParticipanteLicitacao
     * @param idItemLicitacao
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public Cotacao getChaveUnica(long idParticipanteLicitacao, long idItemLicitacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            Cotacao cotacao = null;
            // Same criteria as the first existeCotacao, but returns the entity itself or null when
            // no row matches.
            cotacao = (Cotacao) super.getHibernateSession().createCriteria(Cotacao.class).add(Expression.eq("participanteLicitacao.id", new Long(idParticipanteLicitacao)))
                    .add(Expression.eq("itemLicitacao.id", new Long(idItemLicitacao))).add(
                            Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

            return cotacao;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    /**
     * Dados uma chave, verifica se a cotacao já existe. 
     * 
     * @param idParticipanteLicitacao
     * @param idItemLicitacao
     * @param identificadorUnidadeGestora
     * @return
     */
    public boolean existeCotacaoJDBC(long idParticipanteLicitacao, long idItemLicitacao, int identificadorUnidadeGestora){
        try{
            // The connection belongs to the Hibernate session and is not closed here, so the
            // session stays usable after the check.
            Connection conn = super.getHibernateSession().connection();
            
            StringBuffer sql = new StringBuffer();
            Statement stmt = null;
            ResultSet rs = null;
            
            // Raw SQL on the table and column names in upper case. SELECT 1 fetches no entity
            // data, only whether a row exists.
            sql.append("SELECT 1 FROM COTACAO WHERE IDENTIFICADORPARTICIPANTELICITACAO = " + idParticipanteLicitacao);
            sql.append(" AND IDENTIFICADORITEMLICITACAO = " + idItemLicitacao);
            sql.append(" AND IDENTIFICADORUNIDADEGESTORA = " + identificadorUnidadeGestora);
     
            // The inner try exists so that the Statement is closed in finally on both the true and
            // the false return.
            try{
                stmt = conn.createStatement();
                rs = stmt.executeQuery( sql.toString());
    
                // Presence of a first row means the participant and item pair is already quoted in
                // this unidade gestora.
                if(rs.next())
                    return true;
                else
                    return false;
            }finally{
                if(stmt != null){
                    stmt.close();
                    stmt = null;
                } 
            }
        }catch(Exception e){
            // Any exception, including a failure to get the connection or run the query, is
            // reported as false, so a caller cannot tell an error from an absent cotacao.
            return false;
        }
    }
}
