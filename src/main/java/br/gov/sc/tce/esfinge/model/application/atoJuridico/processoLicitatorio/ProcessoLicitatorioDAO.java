/*
 * Data access for ProcessoLicitatorio records, always scoped to one identificadorUnidadeGestora:
 * inserts and updates go through the SfingeBusinessDAO superclass, and every read and delete runs
 * on the Hibernate session that super.getHibernateSession() returns. Most reads build native SQL
 * for createSQLQuery, where the {alias.*} placeholder expands to the mapped columns, so the alias
 * written in the SQL must equal the alias string passed with it. The verifica* methods return the
 * processes of one competência that match a modality filter and, in several cases, lack a related
 * row (invitees, budget block, participants, quotations, publicity). Every HibernateException is
 * rethrown as SfingeApplicationException with a numeric code: 1304L for insert, 1310L for update,
 * 1309L for delete and 1303L for every read. The lists for empenho and contrato also carry
 * placeholder ProcessoLicitatorio objects that are built in memory and never saved.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Holds no state of its own; the session it queries comes from the superclass, which is built from
 * the session id given to the constructor.
 */
public class ProcessoLicitatorioDAO
        extends SfingeBusinessDAO {

    /**
     * The session id goes straight to the superclass, which may throw either declared exception
     * before this DAO can be used.
     */
    public ProcessoLicitatorioDAO(String sessionID)
            throws SfingeApplicationException,
            SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Returns the same instance it was given, not a reloaded copy, so any values set on it during
     * the save are visible to the caller.
     */
    public ProcessoLicitatorio incluirProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio, int identificadorUnidadeGestora)
            throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // The unit id goes to the superclass with the bean rather than being read from it, so
            // the caller decides which unidade gestora the row belongs to.
            super.salvar(processoLicitatorio, identificadorUnidadeGestora);
            return processoLicitatorio;
        } catch (HibernateException e) {
            // Only HibernateException is turned into code 1304L; SfingeHibernateException from the
            // superclass passes through unchanged.
            throw new SfingeApplicationException(1304L,
                                                 e);
        }
    }

    /**
     * Mirrors the insert: the superclass update gets the bean and the unit id, the same instance
     * is returned, and a Hibernate failure becomes code 1310L.
     */
    public ProcessoLicitatorio alterarProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio, int identificadorUnidadeGestora)
            throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            super.update(processoLicitatorio, identificadorUnidadeGestora);
            return processoLicitatorio;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1310L,
                                                 e);
        }
    }

    /**
     * Deletes by HQL instead of loading the bean first, so a caller needs only the id and the
     * unit; if no row matches both values, nothing is deleted and no exception is raised.
     */
    public void excluirProcessoLicitatorio(long identificador, int identificadorUnidadeGestora)
            throws SfingeHibernateException,
            SfingeApplicationException {
        try {
            // This is HQL, not SQL: it selects whole ProcessoLicitatorio objects, and both numbers
            // are written into the text as decimal literals.
            String sql = new StringBuilder("select processoLicitatorio ").
                            append("from ProcessoLicitatorio processoLicitatorio ").
                            append("where Identificador = ").
                            append(identificador).
                            append(" and identificadorUnidadeGestora = ").
                            append(identificadorUnidadeGestora).toString();
            // Session.delete(String) runs the query and deletes every object it returns, so the
            // unit filter also stops a delete from touching another unit's row with the same id.
            // The count of deleted objects that it returns is ignored.
            super.getHibernateSession().delete(sql);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309L,
                                                 e);
        }
    }

    /**
     * Runs the same query as getProcessoLicitatorio but returns a List, so no exception is raised
     * when the id matches no rows or more than one; the result is empty when nothing matches.
     */
    public List getListProcessoLicitatorio(long idProcessoLicitatorio, int identificadorUnidadeGestora)
            throws SfingeApplicationException,
            SfingeHibernateException {
        List list = new ArrayList();

        try {
            StringBuffer sql = new StringBuffer();
            // The alias processoLicitatorio in {processoLicitatorio.*} must match the second
            // argument of createSQLQuery below, or Hibernate cannot map the columns to the entity.
            sql.append("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio processoLicitatorio ");
            sql.append(new StringBuilder("WHERE Identificador = ").append(idProcessoLicitatorio).toString());
            sql.append(new StringBuilder(" and identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(),
                                   "processoLicitatorio",
                                   ProcessoLicitatorio.class);

            list = sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L,
                                                 e);
        }

        return list;
    }

    /**
     * Same shape as the id lookup, but it filters on IdentificadorComissaoLicitacao, so it returns
     * every process of this unit handled by the given commission.
     */
    public List getListProcessoLicitatorioPorComissao(long idComissao, int identificadorUnidadeGestora)
            throws SfingeApplicationException,
            SfingeHibernateException {
        List list = new ArrayList();

        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio processoLicitatorio ");
            sql.append(new StringBuilder("WHERE IdentificadorComissaoLicitacao = ").append(idComissao).toString());
            sql.append(new StringBuilder(" and identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(),
                                   "processoLicitatorio",
                                   ProcessoLicitatorio.class);

            list = sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L,
                                                 e);
        }

        return list;
    }

    /**
     * uniqueResult returns null when no row matches and throws HibernateException (wrapped here as
     * 1303L) when the id and unit match more than one row.
     */
    public ProcessoLicitatorio getProcessoLicitatorio(long idProcessoLicitatorio, int identificadorUnidadeGestora)
            throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio processoLicitatorio ");
            sql.append(new StringBuilder("WHERE Identificador = ").append(idProcessoLicitatorio).toString());
            sql.append(new StringBuilder(" and identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(),
                                   "processoLicitatorio",
                                   ProcessoLicitatorio.class);

            // The cast is safe only because the query is bound to ProcessoLicitatorio.class with a
            // single alias.
            return (ProcessoLicitatorio) sqlQuery.uniqueResult();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L,
                                                 e);
        }
    }

    /**
     * Joins TextoJuridico to ProcessoLicitatorio through identificadorTextoJuridico and keeps the
     * processes whose legal text has the given type. Both tables are filtered on the same unit, so
     * a text owned by a different unit never matches.
     */
    public List getProcessoLicitatorioTexto(long tipoTexto, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pl.*}");
            sql.append(" FROM TextoJuridico tj, ProcessoLicitatorio pl");
            sql.append(new StringBuilder(" WHERE tj.identificadorTipoTextoJuridico = ").append(tipoTexto).toString());
            // Without this join condition the two FROM tables would form a cross product, and
            // every process would be repeated once for each text of the requested type.
            sql.append(" AND pl.identificadorTextoJuridico = tj.identificador");
            // One StringBuilder writes the unit id twice, once for each table alias.
            sql.append(new StringBuilder(" and tj.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).
                    append(" and pl.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).
                    toString());

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pl", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Same join as getProcessoLicitatorioTexto, narrowed to one competência and to processes whose
     * modality row has codigoModalidadeLicitacao 6 or 7.
     */
    public List getProcessoLicitatorioTextoModalidade(long tipoTexto, int identificadorUnidadeGestora, int competencia) throws SfingeApplicationException, SfingeHibernateException {
        try {

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pl.*}");
            sql.append(" FROM TextoJuridico tj, ProcessoLicitatorio pl");
            sql.append(new StringBuilder(" WHERE (tj.identificadorTipoTextoJuridico = ").append(tipoTexto).
                    toString());
            sql.append(new StringBuilder(" and tj.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).
                    append(" and pl.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).
                    toString());
            // The closing parenthesis ends the group opened after WHERE, so the modality subquery
            // and the competência test are ANDed with the whole text-join block.
            sql.append(" AND pl.identificadorTextoJuridico = tj.identificador) AND");
            // The subquery maps modality codes to modality row ids, so this filter follows the
            // codigo column and not the row identifiers.
            sql.append(" (pl.identificadorModalidadeLicitacao " +
                               "in " +
                               "(Select identificador from modalidadeLicitacao " +
                                "where codigoModalidadeLicitacao in (6, 7)))");

            sql.append(new StringBuilder(" AND pl.competencia = ").
                    append(competencia).
                    toString());

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pl", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Returns this unit's processes of one competência whose modality code is 1, 2, 3, 5, 6 or 7;
     * nothing about publicity is tested in the SQL itself.
     */
    public List verificaListaPublicidade(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {

            StringBuffer sql = new StringBuffer();
            // Competencia C is joined only through numeroCompetencia, so a process shows up only
            // if a Competencia row with that number exists, and once for each such row.
            sql.append("SELECT {pL.*} FROM ProcessoLicitatorio pL, ModalidadeLicitacao mL, Competencia C");
            sql.append(" WHERE pL.identificadorModalidadeLicitacao = mL.identificador");
            sql.append("   AND mL.codigoModalidadeLicitacao in (1, 2, 3, 5, 6, 7)");
            sql.append(new StringBuilder("   AND pL.competencia = ").
                    append(competencia).toString());
            sql.append("   AND pL.competencia = C.numeroCompetencia");
            sql.append(new StringBuilder(" and pL.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pL", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

    }

    /**
     * Returns this unit's processes of one competência, except those with modality code 8 or 9,
     * whose legal text has no row in publicidade.
     */
    public List verificaListaPublicidadeModalidade(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pl.*} FROM ProcessoLicitatorio pl, ModalidadeLicitacao ml");
            sql.append(" where pl.identificadormodalidadelicitacao = ml.identificador");
            // The exclusion works on the modality code column, so the processes that remain depend
            // on which codes the ModalidadeLicitacao rows hold.
            sql.append(" and ml.codigomodalidadelicitacao not in (9, 8)");
            sql.append(new StringBuilder(" and pl.competencia = ").
                    append(competencia).toString());
            sql.append(new StringBuilder(" and pl.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            // The publicidade subquery has no unit or competência filter, so a publicity row from
            // any unit excludes the text. Under SQL NOT IN rules, a process whose text id is null
            // is never returned, and a single null text id in publicidade makes the whole result
            // empty.
            sql.append(" and pl.IDENTIFICADORTEXTOJURIDICO not in (");
            sql.append("  select pu.IDENTIFICADORTEXTOJURIDICO from publicidade pu");
            sql.append(" )");
            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pl", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

    }

    /**
     * Returns this unit's processes of one competência with modality code 1 that have at least one
     * invitee but fewer than three invitees counted for the same unit and competência.
     */
    public List verificaExistenciaConvidados(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pl.*} FROM ProcessoLicitatorio pl");
            // The inner join with ConvidadoLicitacao gives one row per invitee; wrapping it in
            // "identificador in (...)" returns each process once. For example, a process with two
            // invitees appears once and not twice.
            sql.append(" where pl.identificador in (");
            // Because this is an inner join, a process with no invitees is never selected, even
            // though zero is fewer than three.
            sql.append("  select pl.identificador from ProcessoLicitatorio pl, ModalidadeLicitacao ml, ConvidadoLicitacao cl");
            sql.append("  where pl.identificadormodalidadelicitacao = ml.identificador");
            sql.append("  and pl.identificador =  cl.identificadorprocessolicitatorio");
            sql.append("  and ml.codigomodalidadelicitacao = 1");
            sql.append(new StringBuilder("  and pl.competencia = ").
                    append(competencia).toString());
            sql.append(new StringBuilder("  and pl.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            // The correlated count sees only invitees of the same unit and competência. With 2
            // such invitees, 3 > 2 holds and the process is returned; with 3, it is dropped.
            sql.append("  and 3 > (");
            sql.append("   select count(identificador) from ConvidadoLicitacao cl");
            sql.append("    where cl.identificadorprocessolicitatorio = pl.identificador");
            sql.append(new StringBuilder("    and cl.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            sql.append(new StringBuilder("    and cl.competencia = ").
                    append(competencia).toString());
            sql.append("  )");
            sql.append(" )");

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pl", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

    }

    /**
     * Returns this unit's processes of one competência, with modality codes 1, 2, 3, 5, 6 or 7,
     * that have no bloqueioorcamentario row for the same unit and competência. Units whose
     * identificadortipounidade is 5 or 14 never yield rows.
     */
    public List verificaExistenciaBloqueio(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pl.*} FROM ProcessoLicitatorio pl, ModalidadeLicitacao ml, UnidadeGestora ug");
            sql.append(" where pl.IDENTIFICADORMODALIDADELICITACAO = ml.identificador");
            sql.append("  and pl.IDENTIFICADORUNIDADEGESTORA = ug.identificador");
            // The unit type is checked by joining UnidadeGestora, so for a unit of type 5 or 14
            // the result is always empty, whatever processes it has.
            sql.append("  and ug.identificadortipounidade <> 5");
            sql.append("  and ug.identificadortipounidade <> 14");
            sql.append(new StringBuilder("  and pl.competencia = ").
                    append(competencia).toString());
            sql.append(new StringBuilder("  and pl.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            // StringBuffer.append(long) writes each value as plain decimal digits, so this
            // produces " in (1,2,3,5,6,7)".
            sql.append("  and ml.CODIGOMODALIDADELICITACAO in (");
            sql.append(1L);
            sql.append(",");
            sql.append(2L);
            sql.append(",");
            sql.append(3L);
            sql.append(",");
            sql.append(5L);
            sql.append(",");
            sql.append(6L);
            sql.append(",");
            sql.append(7L);
            sql.append(")");
            // The subquery is limited to the same unit and competência, so a block recorded under
            // another competência does not count for this check.
            sql.append(" and pl.IDENTIFICADOR not in (");
            sql.append("  select bo.identificadorprocessolicitatorio from bloqueioorcamentario bo");
            sql.append(new StringBuilder("  where bo.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            sql.append(new StringBuilder("    and bo.competencia = ").
                    append(competencia).toString());
            sql.append(" )");

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pl", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Returns this unit's processes of one competência, with modality codes 1, 2, 3, 5, 6 or 7,
     * whose id appears in no participantelicitacao row of the same unit and competência.
     */
    public List verificaExistenciaCertidoesNegativasParticipanteLicitacao(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pl.*} FROM ProcessoLicitatorio pl, ModalidadeLicitacao ml");
            sql.append(" where pl.IDENTIFICADORMODALIDADELICITACAO = ml.identificador");
            sql.append(new StringBuilder("  and pl.competencia = ").
                    append(competencia).toString());
            sql.append(new StringBuilder("  and pl.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            sql.append("  and ml.CODIGOMODALIDADELICITACAO in (");
            sql.append(1L);
            sql.append(",");
            sql.append(2L);
            sql.append(",");
            sql.append(3L);
            sql.append(",");
            sql.append(5L);
            sql.append(",");
            sql.append(6L);
            sql.append(",");
            sql.append(7L);
            sql.append(")");
            sql.append(" and pl.IDENTIFICADOR not in (");
            // Inside the subquery, the alias pl names participantelicitacao, so its
            // identificadorUnidadeGestora and competencia columns come from that table and not
            // from the outer ProcessoLicitatorio.
            sql.append("  select pl.identificadorprocessolicitatorio from participantelicitacao pl");
            sql.append(new StringBuilder("  where pl.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            sql.append(new StringBuilder("    and pl.competencia = ").
                    append(competencia).toString());
            sql.append(" )");

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pl", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

    }

    /**
     * Returns this unit's processes of one competência, with modality codes 1, 2, 3, 5, 6 or 7,
     * that have no licitação item with a cotação in the same unit and competência.
     */
    public List verificaExistenciaCotacao(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pl.*} FROM ProcessoLicitatorio pl, ModalidadeLicitacao ml");
            sql.append(" where pl.IDENTIFICADORMODALIDADELICITACAO = ml.identificador");
            sql.append(new StringBuilder("  and pl.competencia = ").
                    append(competencia).toString());
            sql.append(new StringBuilder("  and pl.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            sql.append("  and ml.CODIGOMODALIDADELICITACAO in (");
            sql.append(1L);
            sql.append(",");
            sql.append(2L);
            sql.append(",");
            sql.append(3L);
            sql.append(",");
            sql.append(5L);
            sql.append(",");
            sql.append(6L);
            sql.append(",");
            sql.append(7L);
            sql.append(")");
            // The check has two levels: the inner query finds items that have a cotação, the
            // middle query maps them to process ids, and those processes are excluded. A process
            // with items but no quotations is still returned.
            sql.append(" and pl.identificador not in (");
            sql.append("  select distinct il.identificadorprocessolicitatorio from itemlicitacao il");
            sql.append(new StringBuilder("  where il.competencia = ").
                    append(competencia).toString());
            sql.append(new StringBuilder("  and il.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());           
            sql.append("  and il.identificador in (");
            sql.append("   select c.identificadoritemlicitacao from cotacao c");
            sql.append(new StringBuilder("   where c.competencia = ").
                    append(competencia).toString());
            sql.append(new StringBuilder("   and c.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            sql.append("  )");
            sql.append(" )");

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pl", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

    }

    /**
     * Lists every process of the unit. The shared select helper is used so this method and the
     * empenho/contrato lists run exactly the same query.
     */
    public List getLstProcessoLicitatorio(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        List processosLicitatorios = new ArrayList();
        try {

            processosLicitatorios = selectProcessoLicitatorioWithIdentificadorUG(identificadorUnidadeGestora);

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

        return processosLicitatorios;
    }

    /**
     * Lists every process of the unit whose modality row has codigoModalidadeLicitacao 6 or 7,
     * with no competência filter.
     */
    public List getLstProcessoLicitatorioModalidade(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        List processoLicitatorio = new ArrayList();
        try {

            StringBuffer sql = new StringBuffer();
            sql.append(new StringBuilder("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio processoLicitatorio").
                    append(" where identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).
                    append(" and identificadorModalidadeLicitacao " +
                                   "in " +
                                   "(Select identificador from modalidadeLicitacao " +
                                    "where codigoModalidadeLicitacao in (").
                    append(6L).append(", ").
                    append(7L).
                    append("))").
                    toString());
            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "processoLicitatorio", ProcessoLicitatorio.class);

            processoLicitatorio = sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

        return processoLicitatorio;
    }

    /**
     * Returns this unit's processes for one commission. The isCommit argument is not read by the
     * query.
     */
    public List getProcessoLicitatorioPorComissaoLicitacao(long idComissaoLicitacao, boolean isCommit, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            // The braces around the table alias let Hibernate put in its own alias for the table,
            // and the where clause then uses the bare alias name.
            sql.append("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio {processoLicitatorio} ");
            sql.append(new StringBuilder(" where processoLicitatorio.identificadorComissaoLicitacao = ").
                    append(idComissaoLicitacao).toString());
            sql.append(new StringBuilder(" and processoLicitatorio.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"processoLicitatorio", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L,e);
        }
    }

    /**
     * Builds a new list that starts with an unsaved "Sem Licitação" placeholder, followed by every
     * process of the unit in query order.
     */
    public List getProcessosLicitatoriosParaEmpenho(int identificadorUnidadeGestora) throws SfingeApplicationException,
                                                                                            SfingeHibernateException {
        try {
            List retorno = selectProcessoLicitatorioWithIdentificadorUG(identificadorUnidadeGestora);
            List list = new ArrayList();

            // The placeholder gets only a number; its id is left at the bean's default, which is
            // how it differs from the "outra UG" entry built in
            // adicionaSemLicitacaoELicitacaoOutraUG.
            ProcessoLicitatorio processoLicitatorio = new ProcessoLicitatorio();

            processoLicitatorio.setNumeroProcessoLicitatorio("Sem Licitação");
            list.add(processoLicitatorio);
            // When the query returns null the caller still gets the one-element list holding only
            // the placeholder; both branches return the same list object.
            if (retorno != null) {
                for (int i = 0; i < retorno.size(); i++) {
                    list.add((ProcessoLicitatorio) retorno.get(i));
                }
                return list;
            } else {
                return list;
            }
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Unlike getProcessosLicitatoriosParaEmpenho, this adds both placeholders and changes the
     * query result in place instead of copying it.
     */
    public List getProcessosLicitatoriosParaEmpenho2011(int identificadorUnidadeGestora) throws SfingeApplicationException,
                                                                                                SfingeHibernateException {
        List retorno = getLstProcessoLicitatorio(identificadorUnidadeGestora);
        adicionaSemLicitacaoELicitacaoOutraUG(retorno);

        return retorno;
    }

    /**
     * Same steps as getProcessosLicitatoriosParaEmpenho2011, so contract screens and 2011 empenho
     * screens see the same entries in the same order.
     */
    public List getProcessosLicitatoriosParaContrato(int identificadorUnidadeGestora) throws SfingeApplicationException,
                                                                                             SfingeHibernateException {
        List retorno = getLstProcessoLicitatorio(identificadorUnidadeGestora);
        adicionaSemLicitacaoELicitacaoOutraUG(retorno);

        return retorno;
    }

    /**
     * Prepends two unsaved placeholders to the given list, which must accept add(int, Object). For
     * query results [A, B] the list becomes ["Sem Licitação", "Licitação oriunda de outra UG", A,
     * B].
     */
    private void adicionaSemLicitacaoELicitacaoOutraUG(List processosLicitatorios) {
        ProcessoLicitatorio processoLicitatorio = new ProcessoLicitatorio();
        processoLicitatorio.setNumeroProcessoLicitatorio("Licitação oriunda de outra UG");
        // The id -1 separates this entry from real rows and from the "Sem Licitação" entry, which
        // gets no id.
        processoLicitatorio.setId(-1L);
        processosLicitatorios.add(0,
                                  processoLicitatorio);

        processoLicitatorio = new ProcessoLicitatorio();
        processoLicitatorio.setNumeroProcessoLicitatorio("Sem Licitação");
        // It is inserted at index 0 after the other placeholder, so it ends up first and pushes
        // the "outra UG" entry to the second position.
        processosLicitatorios.add(0,
                                  processoLicitatorio);
    }

    /**
     * Shared unit-only query. It lets HibernateException through without wrapping, so each caller
     * must catch it and convert it itself.
     */
    private List selectProcessoLicitatorioWithIdentificadorUG(int identificadorUnidadeGestora) throws SfingeHibernateException,
                                                                                                      HibernateException {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio processoLicitatorio");
        sql.append(new StringBuilder(" where identificadorUnidadeGestora = ").
                append(identificadorUnidadeGestora).toString());

        Query sqlQuery = super.getHibernateSession().
                createSQLQuery(sql.toString(), "processoLicitatorio", ProcessoLicitatorio.class);

        List retorno = sqlQuery.list();
        return retorno;
    }

    /**
     * Finds this unit's processes linked to one TextoJuridico id. Several processes can share a
     * text, so a List is returned.
     */
    public List getListaProcessoLicitatorioPorTextoJuridico(long idTextoJuridico, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio processoLicitatorio ");
            sql.append(new StringBuilder(" WHERE processoLicitatorio.identificadorTextoJuridico = ").
                    append(idTextoJuridico).toString());
            sql.append(new StringBuilder(" and processoLicitatorio.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"processoLicitatorio", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L,e);
        }

    }

    /**
     * Returns this unit's processes of one competência with modality codes 1 to 7. Unlike the
     * publicity and block checks, code 4 is included here.
     */
    public List verificaExistenciaProcessoLicitatorioCotacao(int identificadorUnidadeGestora, int competencia) throws SfingeApplicationException, SfingeHibernateException {
        try {

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pL.*} FROM ProcessoLicitatorio pL, ModalidadeLicitacao mL, Competencia C");
            sql.append(" WHERE pL.identificadorModalidadeLicitacao = mL.identificador");
            sql.append("   AND mL.codigoModalidadeLicitacao in (1, 2, 3, 4, 5, 6, 7)");
            sql.append(new StringBuilder("   AND pL.competencia = ").
                    append(competencia).toString());
            sql.append("   AND pL.competencia = C.numeroCompetencia");
            sql.append(new StringBuilder(" and pL.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pL", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * The modality code is given by the caller instead of fixed in the SQL, and the Competencia
     * join means a process is returned only when a matching Competencia row exists.
     */
    public List verificaExistenciaProcessoLicitatorioConvidados(int codigoModalidade, int identificadorUnidadeGestora, int competencia) throws SfingeApplicationException, SfingeHibernateException {
        try {

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pL.*} FROM ProcessoLicitatorio pL, ModalidadeLicitacao mL, Competencia C");
            sql.append(" WHERE pL.identificadorModalidadeLicitacao = mL.identificador");
            sql.append(new StringBuilder("   AND mL.codigoModalidadeLicitacao = ").
                    append(codigoModalidade).toString());
            sql.append(new StringBuilder("   AND pL.competencia = ").
                    append(competencia).toString());
            sql.append("   AND pL.competencia = C.numeroCompetencia");
            sql.append(new StringBuilder(" and pL.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pL", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Produces the same SQL as verificaListaPublicidade, but takes its arguments in the order
     * unit, competência. Callers must pass them in that order, because both are int and a swap
     * still compiles.
     */
    public List verificaExistenciaProcessoLicitatorioBloqueio(int identificadorUnidadeGestora, int competencia) throws SfingeApplicationException, SfingeHibernateException {
        try {

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pL.*} FROM ProcessoLicitatorio pL, ModalidadeLicitacao mL, Competencia C");
            sql.append(" WHERE pL.identificadorModalidadeLicitacao = mL.identificador");
            sql.append("   AND mL.codigoModalidadeLicitacao in (1, 2, 3, 5, 6, 7)");
            sql.append(new StringBuilder("   AND pL.competencia = ").
                    append(competencia).toString());
            sql.append("   AND pL.competencia = C.numeroCompetencia");
            sql.append(new StringBuilder(" and pL.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "pL", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Despite the parameter name, idCompetencia is compared with the competencia column of the
     * process, not with a Competencia row id.
     */
    public List getProcessoLicitatorioPorCompetencia(long idCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio processoLicitatorio ");
            sql.append(new StringBuilder(" WHERE processoLicitatorio.competencia = ").
                    append(idCompetencia).toString());
            sql.append(new StringBuilder(" and processoLicitatorio.identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"processoLicitatorio", ProcessoLicitatorio.class);

            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L,e);
        }
    }

    /**
     * Looks the process up by its number within the unit through Criteria, so property names are
     * used instead of columns. It returns null when nothing matches, and a duplicate number in the
     * unit raises HibernateException, which is wrapped as 1303L.
     */
    public ProcessoLicitatorio getChaveUnica(String numeroProcessoLicitatorio, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            ProcessoLicitatorio processoLicitatorio = null;

            // The unit id is boxed as Integer, so it is compared as an Integer value against the
            // mapped identificadorUnidadeGestora property.
            processoLicitatorio = (ProcessoLicitatorio) super.getHibernateSession().createCriteria(ProcessoLicitatorio.class).
                    add(Expression.eq("numeroProcessoLicitatorio", numeroProcessoLicitatorio)).
                    add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).
                    uniqueResult();

            return processoLicitatorio;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Same lookup as getChaveUnica, done with native SQL: null when nothing matches, and
     * HibernateException (code 1303L) when the number matches more than one row of the unit.
     */
    public ProcessoLicitatorio get(String numeroProcessoLicitatorio, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {          
            
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio processoLicitatorio ");
            sql.append(new StringBuilder(" where identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            // the number is bound as a parameter instead of being concatenated into the SQL
            sql.append(" and numeroProcessoLicitatorio = ?");

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "processoLicitatorio", ProcessoLicitatorio.class);
            // Index 0 is the only positional placeholder in the statement, the one after
            // numeroProcessoLicitatorio.
            sqlQuery.setString(0, numeroProcessoLicitatorio);

            return (ProcessoLicitatorio) sqlQuery.uniqueResult();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Runs the same filter as getProcessoLicitatorioPorCompetencia with the where clauses in the
     * opposite order; the starting empty list is always replaced by the query result.
     */
    public List getLstProcessoLicitatorioPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        List lstProcesso = new ArrayList();
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio processoLicitatorio ");
            sql.append(new StringBuilder(" where identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            sql.append(new StringBuilder(" and competencia = ").
                    append(competencia).toString());

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "processoLicitatorio", ProcessoLicitatorio.class);

            lstProcesso = sqlQuery.list();
            
            return lstProcesso;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);

        }
    }
    
    /**
     * The Criteria path tipoSituacaoLicitacao.id = 1 is the same filter that
     * getLstProcessoLicitatorioPorComissaoInvalida writes as IDENTIFICADORTIPOSITUACAOLICITACAO =
     * 1 in SQL.
     */
    public List getLstProcessoLicitatorioHomologadaPorCompetencia(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {  

            return super.getHibernateSession().createCriteria(ProcessoLicitatorio.class).
                    add(Expression.eq("tipoSituacaoLicitacao.id", new Integer(1))).
                    add(Expression.eq("competencia", new Integer(competencia))).
                    add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).
                    list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);        
        }
    }
    

    /**
     * Adds an IN over modalidadeLicitacao.id to the homologated-by-competência filter. The array
     * holds modality ids, not codigoModalidadeLicitacao codes, and its element types should match
     * the mapped id type.
     */
    public List getLstProcessoLicitatorioHomologadaComModalidadeXPorCompetencia(int competencia, int identificadorUnidadeGestora, Object modalidade[]) throws SfingeApplicationException, SfingeHibernateException {
        try {

            return super.getHibernateSession().createCriteria(ProcessoLicitatorio.class).
                    add(Expression.eq("tipoSituacaoLicitacao.id", new Integer(1))).
                    add(Expression.in("modalidadeLicitacao.id", modalidade)).
                    add(Expression.eq("competencia", new Integer(competencia))).
                    add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).
                    list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }


    /**
     * Same as the homologated-with-modality query with one more condition, tipoLicitacao.id = 3.
     * That id is passed as a Long while the other filters pass Integer.
     */
    public List getLstProcessoLicitatorioPorCompetenciaTecnicaPrecoComModalidadeX(int competencia, int identificadorUnidadeGestora, Object modalidade[]) throws SfingeApplicationException, SfingeHibernateException {
        try {

            return super.getHibernateSession().createCriteria(ProcessoLicitatorio.class).
            		add(Expression.eq("tipoLicitacao.id", new Long(3L))).
            		add(Expression.eq("tipoSituacaoLicitacao.id", new Integer(1))).
                    add(Expression.in("modalidadeLicitacao.id", modalidade)).
                    add(Expression.eq("competencia", new Integer(competencia))).
                    add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).
                    list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Despite the name, no competência is applied: it returns every process of the unit, the same
     * rows as selectProcessoLicitatorioWithIdentificadorUG, but with failures wrapped here.
     */
    public List getLstProcessoLicitatorioPorCompetencia(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        List lstProcesso = new ArrayList();
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {processoLicitatorio.*} FROM ProcessoLicitatorio processoLicitatorio ");
            sql.append(new StringBuilder(" where identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());

            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "processoLicitatorio", ProcessoLicitatorio.class);

            lstProcesso = sqlQuery.list();
            
            return lstProcesso;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);

        }
    }

    /**
     * Returns this unit's processes of one competência with situação 1 and a commission, whose
     * DataHomologacao is outside the commission's designation period. Processes with modality code
     * 6 or 7 are left out.
     */
    public List getLstProcessoLicitatorioPorComissaoInvalida(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        List lstProcesso = new ArrayList();
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {a.*} FROM ProcessoLicitatorio a, ComissaoLicitacao b, ModalidadeLicitacao c ");
            // The unit column is not prefixed with a table alias, so the database resolves which
            // of the three joined tables it belongs to.
            sql.append(new StringBuilder(" where identificadorUnidadeGestora = ").
                    append(identificadorUnidadeGestora).toString());
            sql.append(new StringBuilder(" and a.competencia = ").
                    append(competencia).toString());
            sql.append(" and a.IDENTIFICADORTIPOSITUACAOLICITACAO = 1");
            sql.append(" and a.IDENTIFICADORCOMISSAOLICITACAO = b.Identificador");
            // The equality join on the line above already drops rows with a null commission, so
            // this line only states that rule outright.
            sql.append(" and a.IDENTIFICADORCOMISSAOLICITACAO  is not null");
            // A null dataFimPrazoDesignacao is replaced by a fixed upper date literal, which
            // treats an open-ended designation as still in force. A null DataHomologacao makes NOT
            // BETWEEN unknown, so that process is not returned. IFNULL and CONVERT(..., DATE) are
            // MySQL syntax.
            sql.append(" and a.DataHomologacao not between b.DataDesignacaoComissao and IFNULL(b.dataFimPrazoDesignacao, CONVERT('2050-12-31',DATE))");
            sql.append(" and a.IDENTIFICADORMODALIDADELICITACAO = c.Identificador");
            sql.append(" and c.codigoModalidadeLicitacao not in (6, 7) ");

            
            // The entity alias is "a", matching {a.*}; the commission and modality tables are used
            // only for filtering and are not mapped into the result.
            Query sqlQuery = super.getHibernateSession().
                    createSQLQuery(sql.toString(), "a", ProcessoLicitatorio.class);

            lstProcesso = sqlQuery.list();
            
            return lstProcesso;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);

        }
    }   
}
