/*
 * Reads and writes Liquidacao records for one unidade gestora through the Hibernate session that
 * SfingeBusinessDAO builds from a session ID. Inserts and updates go to the base class's salvar
 * and update, while lookups are native SQL, HQL or Criteria queries that always filter on
 * identificadorUnidadeGestora, except the table-wide row count. Most methods turn
 * HibernateException into SfingeApplicationException with a code per operation, but the plain
 * getLiquidacao and getLiquidacaoPorEmpenho queries let HibernateException reach the caller. Every
 * method asks the base class for the session on each call, so the DAO keeps no state of its own.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Programa Fonte - LiquidacaoDAO.
 * 
 */
public class LiquidacaoDAO extends SfingeBusinessDAO {

    /**
     * The session ID goes to SfingeBusinessDAO, and every method below relies on it through
     * getHibernateSession; either checked exception from the base constructor propagates
     * unchanged.
     */
    public LiquidacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Método Fonte - Inclui uma Liquidacao.
     * 
     * @param liquidacao
     * @param identificadorUnidadeGestora
     */
    public void incluirLiquidacao(Liquidacao liquidacao, int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // The unit identifier is passed to salvar together with the bean, and a Hibernate
            // failure is reported as 1304, a code distinct from the update and delete codes so
            // callers can tell which write failed.
            super.salvar(liquidacao, identificadorUnidadeGestora);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1304L, e);
        }
    }

    /**
     * Método Fonte - Altera uma Liquidacao.
     * 
     * @param liquidacao
     * @param identificadorUnidadeGestora
     */
    public void alterarLiquidacao(Liquidacao liquidacao, int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // Same pattern as the insert, but a failure is reported as 1310.
            super.update(liquidacao, identificadorUnidadeGestora);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1310L, e);
        }
    }

    /**
     * Método Fonte - Exclui uma Liquidacao.
     * 
     * @param idLiquidacao
     * @param identificadorUnidadeGestora
     */
    public void excluirLiquidacao(long idLiquidacao, int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // Session.delete with a query string loads every object the HQL query returns and
            // deletes each one, so the id and unit conditions together decide what is removed; an
            // id that belongs to another unit, or no longer exists, matches nothing and deletes
            // nothing without raising an error.
            String sql = "SELECT Liquidacao FROM Liquidacao Liquidacao WHERE Identificador = " + idLiquidacao + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
            super.getHibernateSession().delete(sql);
        } catch (HibernateException e) {
            // Failures while loading the matched objects or deleting them both surface as 1309.
            throw new SfingeApplicationException(1309L, e);
        }
    }

    /**
     * Método Fonte - Consulta as Liquidacoes de um Subempenho.
     * 
     * @param subempenho
     * @param identificadorUnidadeGestora
     * @return List de Liquidacao.
     */
    public List getLiquidacao(Subempenho subempenho, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {

        StringBuffer sql = new StringBuffer();
        // This is native SQL, not HQL: Hibernate expands the {li.*} placeholder into the mapped
        // columns of Liquidacao under the alias li.
        sql.append("select {li.*} ");
        sql.append("from Liquidacao li ");
        // The subempenho id is concatenated into the SQL text, so subempenho must be non-null or a
        // NullPointerException is thrown before any query runs.
        sql.append("where li.identificadorSubEmpenho = " + subempenho.getId());
        sql.append(" and  li.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

        // The alias argument must equal the li used in the SQL, which is what lets list() return
        // Liquidacao objects rather than raw rows.
        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "li", Liquidacao.class);
        return sqlQuery.list();
    }

    /**
     * Método Fonte - Consulta as Liquidacoes de um Empenho.
     * 
     * @param empenho
     * @param identificadorUnidadeGestora
     * @return List de Liquidacao.
     */
    public List getLiquidacaoPorEmpenho(Empenho empenho, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {

        StringBuffer sql = new StringBuffer();
        sql.append("select {li.*} ");
        sql.append("from Liquidacao li ");
        // Keyed on the empenho column alone, so it returns every liquidação of that empenho
        // regardless of the subempenho column.
        sql.append("where li.identificadorEmpenho = " + empenho.getId());
        sql.append(" and  li.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "li", Liquidacao.class);
        return sqlQuery.list();
    }

    /**
     * Método Fonte - Consulta as Liquidacoes do Empenho de um Subempenho,
     * opcionalmente incluindo as que não têm Subempenho.
     * 
     * @param subempenho
     * @param subEmpenhoIsNull
     * @param identificadorUnidadeGestora
     * @return List de Liquidacao.
     */
    public List getLiquidacao(Subempenho subempenho, boolean subEmpenhoIsNull, int identificadorUnidadeGestora) throws HibernateException,
            SfingeHibernateException {

        StringBuffer sql = new StringBuffer();
        sql.append("select {li.*} ");
        sql.append("from Liquidacao li ");
        // The empenho filter comes from the subempenho's own Empenho, so getEmpenho() must be
        // non-null; a subempenho of id 7 under empenho 3 gives where li.identificadorEmpenho = 3
        // followed by the subempenho condition on 7.
        sql.append("where li.identificadorEmpenho = " + subempenho.getEmpenho().getId());
        // The flag only changes the subempenho condition; the empenho and unit filters are the
        // same in both branches.
        if (subEmpenhoIsNull) {
            // The parentheses keep the OR inside this one condition; without them the unit filter
            // appended after it would bind only to the second alternative.
            sql.append(" and (li.identificadorSubEmpenho = " + subempenho.getId());
            sql.append(" or li.identificadorSubEmpenho is null)");
        } else {
            sql.append(" and li.identificadorSubEmpenho = " + subempenho.getId());
        }
        sql.append(" and  li.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

        // Prints the assembled SQL to standard output on every call.
        System.out.println("Sql:" + sql.toString());

        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "li", Liquidacao.class);
        return sqlQuery.list();
    }

    /**
     * Método Fonte - Consulta as Liquidacoes de um Empenho.
     * 
     * @param empenho
     * @param identificadorUnidadeGestora
     * @return List de Liquidacao.
     */
    public List getLiquidacao(Empenho empenho, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {

        // Same query as getLiquidacaoPorEmpenho; between the overloads Java picks this one at
        // compile time when the argument's static type is Empenho.
        StringBuffer sql = new StringBuffer();
        sql.append("select {li.*} ");
        sql.append("from Liquidacao li ");
        sql.append("where li.identificadorEmpenho = " + empenho.getId());
        sql.append(" and  li.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "li", Liquidacao.class);
        return sqlQuery.list();
    }

    /**
     * Método Fonte - Consulta via SQL os registros da Liquidacao de uma
     * competência.
     * 
     * @param competencia
     * @param identificadorUnidadeGestora
     * @return List
     */
    public List getLiquidacaoPorCompetencia(int competencia, int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("select {l.*} from Liquidacao l ");
            // Same query as getLstLiquidacaoPorCompetencia, taking an int; all the read methods
            // share the failure code 1303.
            sql.append("where l.competencia = " + competencia);
            sql.append(" and  l.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "l", Liquidacao.class);
            return query.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Método Fonte - Reliza uma busca na tabela de Liquidacaos atravé do campo
     * CompetÊncia.
     * 
     * @param numCompetencia
     * @param identificadorUnidadeGestora
     * @return List objetos nível POJO
     */
    public List getLstLiquidacaoPorCompetencia(long numCompetencia, int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("select {l.*} from Liquidacao l ");
            // The long is appended as its decimal text, so values beyond the int range reach the
            // SQL unchanged.
            sql.append("where l.competencia = " + numCompetencia);
            sql.append(" and  l.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "l", Liquidacao.class);
            return query.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Método Fonte - Retorna um list contendo as Liquidacaos correspondentes a
     * um Empenho
     * 
     * @param empenho
     * @param identificadorUnidadeGestora
     * @return List objeto da camada POJO
     */
    public List getRegistosLiquidacaoPorEmpenho(Empenho empenho, int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            StringBuffer sql = new StringBuffer();
            // Same result as getLiquidacaoPorEmpenho, but here Hibernate failures are wrapped as
            // 1303 instead of propagating.
            sql.append("select {l.*} from Liquidacao l ");
            sql.append("where l.identificadorEmpenho = " + empenho.getId());
            sql.append(" and  l.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "l", Liquidacao.class);
            return query.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Método Fonte - Soma os valores das liquidações de um Empenho.
     * 
     * @param empenho
     * @param identificadorUnidadeGestora
     * @return valor total das liquidaçÕes
     */
    public double getSomaValorLiquidacaoPorEmpenho(Empenho empenho, int identificadorUnidadeGestora) throws SfingeHibernateException,
            SfingeApplicationException {

        try {
            StringBuffer sql = new StringBuffer();
            // This is HQL, not native SQL: li.empenho.id walks the mapped association, and iterate
            // yields the aggregate as a single element.
            sql.append("select sum(li.valorLiquidacao) ");
            sql.append("from Liquidacao li ");
            sql.append("where li.empenho.id = " + empenho.getId());
            sql.append(" and  li.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Iterator it = super.getHibernateSession().iterate(sql.toString());

            // An aggregate query normally yields one row; this guard returns 0.0 if none comes
            // back.
            if (!it.hasNext()) {
                return 0.0D;
            }

            Object obj = it.next();

            // SUM over no matching rows gives null, which fails the instanceof test and yields
            // 0.0; for example liquidações of 100.0 and 250.5 return 350.5, and an empenho with
            // none returns 0.0.
            if (!(obj instanceof Double)) {
                return 0.0D;
            }

            return ((Double)obj).doubleValue();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Método Fonte - Retorna um bean de Liquidacao
     * 
     * @param dataLiquidacao
     * @param identificadorEmpenho
     * @param identificadorSubempenho
     * @param notaLiquidacao
     * @param identificadorUnidadeGestora
     * @return Liquidacao
     */
    public Liquidacao getChaveUnica(Date dataLiquidacao,
                                    Long identificadorEmpenho,
                                    Long identificadorSubempenho,
                                    String notaLiquidacao,
                                    int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

        try {
            Liquidacao liquidacao = null;

            // Each nullable key becomes either an equality or an IS NULL restriction, because an
            // equality against null would not match rows whose column is null; passing null for
            // identificadorSubempenho therefore finds the liquidação recorded without a
            // subempenho. uniqueResult returns null when nothing matches and throws
            // HibernateException, reported as 1303, when several rows match.
            liquidacao =
                    (Liquidacao)super.getHibernateSession().createCriteria(Liquidacao.class).
                    add(Expression.eq("dataLiquidacao", dataLiquidacao)).
                    add(identificadorEmpenho != null ? Expression.eq("empenho.id", identificadorEmpenho) : Expression.isNull("empenho.id")).
                    add(identificadorSubempenho != null ? Expression.eq("subEmpenho.id", identificadorSubempenho) : Expression.isNull("subEmpenho.id")).
                    add(notaLiquidacao != null ? Expression.eq("notaLiquidacao", notaLiquidacao) : Expression.isNull("notaLiquidacao")).
                    add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).
                    uniqueResult();

            return liquidacao;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Counts every row of the LIQUIDACAO table over the JDBC connection behind the Hibernate
     * session, with no unit filter; SQLException propagates unwrapped.
     */
    public int getQuantidadeLinha() throws SQLException, HibernateException, SfingeHibernateException {
        Connection connection = super.getHibernateSession().connection();
        Statement statement = connection.createStatement();
        String sql = "SELECT COUNT(*) FROM LIQUIDACAO";
        // Stays 0 if the count query returns no row.
        int quantidade = 0;
        ResultSet resultSet = null;
        try {
            resultSet = statement.executeQuery(sql);
            // JDBC columns are 1-based and the cursor starts before the first row
            if (resultSet.next())
                quantidade = resultSet.getInt(1);

        } finally {
            if (resultSet != null)
                resultSet.close();
            if (statement != null)
                statement.close();
        }
        return quantidade;

    }

    /**
     * Fonte - List todas as liquidaÇÕes de acordo com as competencias
     * selecionadas e o identificador da unidade gestora
     * 
     * @param competencias
     * @param identificadorUnidadeGestora
     * @return List de Liquidacao
     */
    public List listLiquidacaoPorCompetencias(List competencias, int identificadorUnidadeGestora) throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            // The in restriction binds each element of competencias as a parameter, so the
            // elements must have the type mapped for competencia.
            Criteria criteria = super.getHibernateSession().createCriteria(Liquidacao.class);
            criteria.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).add(
                    Expression.in("competencia", competencias));
            return criteria.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
}
