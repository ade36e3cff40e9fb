/*
 * Reads and writes bidder registration records through the Hibernate session from
 * SfingeBusinessDAO, always filtered by management unit. Single-record and per-participant reads
 * use HQL iterated into a list. Per-competencia and per-participant listings use native SQL mapped
 * back to the entity. Key and process lookups use Criteria. Some methods wrap HibernateException
 * into SfingeApplicationException codes; the remove and update methods let it propagate so the BO
 * can roll back.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.cadastroParticipanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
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

public class CadastroParticipanteLicitacaoDAO extends SfingeBusinessDAO {

    public CadastroParticipanteLicitacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Delegates to salvar with the unit id; save failures become 1304.
     */
    public void incluirParticipanteLicitacao(CadastroParticipanteLicitacao cadastroParticipanteLicitacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

        try {
            super.salvar(cadastroParticipanteLicitacao, identificadorUnidadeGestora);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1304l, e);
        }
    }

    /**
     * Returns at most the one record with this id in this unit, as a fresh ArrayList; an unknown
     * id or another unit's id yields an empty list.
     */
    public List getCadastroParticipanteLicitacao(long idCadParticipante, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

        try {

            List listCadastroParticipanteLicitacao = new ArrayList();
            Iterator it = null;

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT c ");
            sql.append("FROM CadastroParticipanteLicitacao c ");
            // The numeric ids are written into the HQL text via String.valueOf, e.g. id 15 and
            // unit 7 give "WHERE c.id = 15 and c.identificadorUnidadeGestora = 7".
            sql.append("WHERE c.id = ".concat(String.valueOf(idCadParticipante)));
            sql.append(" and c.identificadorUnidadeGestora = ".concat(String.valueOf(identificadorUnidadeGestora)));

            // iterate returns a lazy iterator, so its results are copied into the list before
            // returning to give the caller a materialized list.
            it = super.getHibernateSession().iterate(sql.toString());

            while (it.hasNext()) {
                listCadastroParticipanteLicitacao.add(it.next());
            }

            return listCadastroParticipanteLicitacao;

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303l, e);
        }
    }

    /**
     * Filters through the association path participanteLicitacao.id rather than the record id; the
     * isCommit argument does not affect the query.
     */
    public List getCadastroParticipanteLicitacaoPorParticipante(long idParticipante, boolean isCommit, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

        try {

            List listCadastroParticipanteLicitacao = new ArrayList();
            Iterator it = null;

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT c ");
            sql.append("FROM CadastroParticipanteLicitacao c ");
            sql.append("WHERE c.participanteLicitacao.id = ".concat(String.valueOf(idParticipante)));
            sql.append(" and c.identificadorUnidadeGestora = ".concat(String.valueOf(identificadorUnidadeGestora)));

            it = super.getHibernateSession().iterate(sql.toString());

            while (it.hasNext()) {
                listCadastroParticipanteLicitacao.add(it.next());
            }

            return listCadastroParticipanteLicitacao;

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303l, e);
        }
    }

    /**
     * Bulk delete of every registration of one participant in this unit. Session.delete with a
     * query string loads each match and deletes it within the current transaction; nothing is
     * committed here.
     */
    public void excluirPorParticipanteLicitacao(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

        try {
            StringBuffer sql = new StringBuffer();
            sql.append("select cadastroParticipanteLicitacao ");
            sql.append("from CadastroParticipanteLicitacao cadastroParticipanteLicitacao");
            sql.append(" where IdentificadorParticipanteLicitacao = " + identificador + " and IdentificadorUnidadeGestora = " + identificadorUnidadeGestora);

            this.getHibernateSession().delete(sql.toString());

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309l, e);
        }
    }

    /**
     * Deletes by record id and unit without catching HibernateException, so the BO can roll back;
     * when no row matches, nothing is deleted and no error is raised.
     */
    public void removeCadastroParticipanteLicitacao(long id, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {

        StringBuffer sql = new StringBuffer();
        sql.append("select c ");
        sql.append("from CadastroParticipanteLicitacao c");
        sql.append(" where c.id = " + id + " and c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

        super.getHibernateSession().delete(sql.toString());
    }

    /**
     * Update scoped to the unit; HibernateException propagates to the BO, which classifies
     * unique-key clashes.
     */
    public void alteraCadastroParticipanteLicitacao(CadastroParticipanteLicitacao cadastroParticipanteLicitacao, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
        super.update(cadastroParticipanteLicitacao, identificadorUnidadeGestora);
    }

    /**
     * Native SQL lookup of one participant's records in a given competencia and unit. The list
     * starts empty and is replaced only when the query succeeds; on failure the stack trace is
     * printed and 1303 is thrown.
     */
    public List verificaExistenciaCadastroParticipanteLicitacao(ParticipanteLicitacao participanteLicitacao, int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeApplicationException {

        List lista = new ArrayList();

        try {
            StringBuffer sql = new StringBuffer();
            // The {iL.*} placeholder, together with the alias "iL" passed to createSQLQuery, lets
            // Hibernate expand the select list and map each row to a
            // CadastroParticipanteLicitacao; the WHERE clause uses table column names, not entity
            // properties.
            sql.append("SELECT {iL.*} FROM CadastroParticipanteLicitacao iL ");
            sql.append("WHERE   iL.competencia = ".concat(String.valueOf(competencia)));
            sql.append(" and iL.identificadorUnidadeGestora = ".concat(String.valueOf(identificadorUnidadeGestora)));
            sql.append(" and iL.identificadorParticipanteLicitacao = ".concat(String.valueOf(participanteLicitacao.getIdentificador())));

            Query sqlQuery = this.getHibernateSession().createSQLQuery(sql.toString(), "iL", CadastroParticipanteLicitacao.class);

            lista = sqlQuery.list();

        } catch (HibernateException e) {
            e.printStackTrace();
            throw new SfingeApplicationException(1303l, e);
        }

        return lista;
    }

    /**
     * Same native-SQL mapping as above, filtered only by competencia and unit; an empty result is
     * an empty list.
     */
    public List getListaCadastroParticipanteLicitacaoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

        try {

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {iL.*} FROM CadastroParticipanteLicitacao iL ");
            sql.append("WHERE   iL.competencia = ".concat(String.valueOf(competencia)));
            sql.append(" and iL.identificadorUnidadeGestora = ".concat(String.valueOf(identificadorUnidadeGestora)));

            Query sqlQuery = this.getHibernateSession().createSQLQuery(sql.toString(), "iL", CadastroParticipanteLicitacao.class);

            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303l, e);
        }
    }

    /**
     * Native-SQL counterpart of getCadastroParticipanteLicitacaoPorParticipante, filtering on the
     * participant column directly instead of the association path.
     */
    public List getListaCadastroParticipanteLicitacaoPorParticipante(long idParticipante, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

        try {

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {iL.*} FROM CadastroParticipanteLicitacao iL ");
            sql.append("WHERE   iL.identificadorParticipanteLicitacao = ".concat(String.valueOf(idParticipante)));
            sql.append(" and iL.identificadorUnidadeGestora = ".concat(String.valueOf(identificadorUnidadeGestora)));

            Query sqlQuery = this.getHibernateSession().createSQLQuery(sql.toString(), "iL", CadastroParticipanteLicitacao.class);

            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303l, e);
        }
    }

    /**
     * Combines four equality restrictions, all of which must match: participant id, issuing body,
     * registration number and unit.
     */
    public CadastroParticipanteLicitacao getChaveUnica(long idParticipanteLicitacao, String nomeOrgaoEmissor, String numeroCadastro, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

        try {
            CadastroParticipanteLicitacao cadastroParticipanteLicitacao = null;

            // The property names must match the mapped property names character for character.
            // uniqueResult returns null when nothing matches and throws HibernateException when
            // more than one row matches, which is then reported as 1303.
            cadastroParticipanteLicitacao = (CadastroParticipanteLicitacao) super.getHibernateSession().createCriteria(CadastroParticipanteLicitacao.class)
                    .add(Expression.eq("participanteLicitacao.id", new Long(idParticipanteLicitacao)))
                    .add(Expression.eq("nomeOrgaoEmisssor", nomeOrgaoEmissor))
                    .add(Expression.eq("numeroCadastro", numeroCadastro))
                    .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
                    .uniqueResult();

            return cadastroParticipanteLicitacao;

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303l, e);

        }
    }

    /**
     * Finds the competencia's records in this unit whose participant belongs to the given bidding
     * process. The nested createCriteria calls join from the record to participanteLicitacao and
     * then to processoLicitatorio, and the final id restriction applies to the process.
     */
    public List verificaExistenciaCadastroProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio, int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeApplicationException {

        List lista = new ArrayList();

        try {

            // The int competencia is boxed as a Long and the unit as an Integer, so each value is
            // passed to the restriction in the wrapper type given here.
            lista = super.getHibernateSession().createCriteria(CadastroParticipanteLicitacao.class)
                    .add(Expression.eq("competencia", new Long(competencia)))
                    .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
                    .createCriteria("participanteLicitacao")
                    .createCriteria("processoLicitatorio")
                    .add(Expression.eq("id", new Long(processoLicitatorio.getIdentificador())))
                    .list();

        } catch (HibernateException e) {
            e.printStackTrace();
            throw new SfingeApplicationException(1303l, e);
        }

        return lista;
    }
}
