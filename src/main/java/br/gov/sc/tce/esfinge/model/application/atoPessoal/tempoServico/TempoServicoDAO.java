/*
 * Data access for TempoServico on top of SfingeBusinessDAO, whose getHibernateSession supplies the
 * session for the ID given to the constructor. Reads use native SQL mapped to TempoServico through
 * the tempoServico alias, plus one Criteria query for the origem and ato pessoal pair, and every
 * query filters on the unidade gestora identifier. Read failures are wrapped as
 * SfingeApplicationException with code 1303. Insert, update and delete let HibernateException
 * escape so the calling BO can roll back and inspect it. None of these methods commits, so
 * transaction boundaries belong to the caller.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.tempoServico;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * 
 * <p>
 * <b>Title: </b>Tempo de servico DAO
 * </p>
 * <p>
 * <b>Description: </b>Implementa os metodos para manutensao no banco de dados do tempo de servico.
 * </p>
 */
public class TempoServicoDAO extends SfingeBusinessDAO {
    
    /**
     * 
     * <p>
     * Metodo construtor.
     * </p>
     * 
     * @param sessionID o identificador da conexao
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public TempoServicoDAO(final String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        // The session ID goes to SfingeBusinessDAO, whose getHibernateSession every method here
        // uses.
        super(sessionID);
    }
    
    /**
     * Returns every TempoServico of the ato pessoal in the given unit, or an empty list when none
     * match. Both ids are numeric and are appended into the SQL text.
     */
    public List getListaTempoServico(final long idAtoPessoal, final int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            final StringBuffer sql = new StringBuffer();
            // {tempoServico.*} and {tempoServico} are Hibernate placeholders that expand to the
            // mapped columns and table alias of the class registered under the alias tempoServico
            // in createSQLQuery.
            sql.append("SELECT {tempoServico.*} FROM TempoServico {tempoServico} ");
            sql.append(" WHERE tempoServico.identificadorAtoPessoal = " + idAtoPessoal);
            sql.append(" AND   tempoServico.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            // The alias given here must match the brace placeholders in the SQL, or the result
            // rows cannot be mapped to TempoServico.
            final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "tempoServico",
                                                                              TempoServico.class);
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * 
     * <p>
     * Retorna o objeto TempoServico em funcao do identificador do ato pessoal
     * </p>
     * 
     * @param identificador o identificador do ato pessoal
     * @param identificadorUnidadeGestora o identificador da unidade gestora
     * @return TempoServico
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public TempoServico getTempoServicoPorId(final long identificador, final int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            final StringBuffer sql = new StringBuffer();
            // Filters on the ato pessoal column, since the BO copies the ato pessoal id into the
            // TempoServico id on insert. The table alias has no braces and the WHERE columns are
            // unqualified, unlike getListaTempoServico.
            sql.append("SELECT {tempoServico.*} FROM TempoServico tempoServico where IdentificadorAtoPessoal = " + identificador);
            sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "tempoServico",
                                                                              TempoServico.class);
            // Limiting to one row keeps uniqueResult from throwing when several rows match; with
            // no match it returns null.
            sqlQuery.setMaxResults(1);
            return (TempoServico) sqlQuery.uniqueResult();
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * 
     * <p>
     * Insere um tempo de servico no banco de dados
     * </p>
     * 
     * @param tempoServico o objeto TempoServico
     * @param identificadorUnidadeGestora o identificador da unidade gestora
     * @return TempoServico
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public TempoServico incluiTempoServico(final TempoServico tempoServico, final int identificadorUnidadeGestora)
            throws HibernateException, SfingeHibernateException {
        // Saving is delegated to the base class with the unit identifier. Nothing is committed
        // here, and any HibernateException reaches the BO unwrapped so it can roll back.
        super.salvar(tempoServico, identificadorUnidadeGestora);
        return tempoServico;
    }
    
    /**
     * 
     * <p>
     * Altera um tempo de servico no banco de dados
     * </p>
     * 
     * @param tempoServico o objeto TempoServico
     * @param identificadorUnidadeGestora o identificador da unidade gestora
     * @return TempoServico
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public TempoServico alteraTempoServico(final TempoServico tempoServico, final int identificadorUnidadeGestora)
            throws HibernateException, SfingeHibernateException {
        // Delegated to the base class the same way as inclusion; the argument itself is returned.
        super.update(tempoServico, identificadorUnidadeGestora);
        return tempoServico;
    }
    
    /**
     * 
     * <p>
     * Exclui um tempo de servico no banco de dados
     * </p>
     * 
     * @param tempoServico o objeto TempoServico
     * @param identificadorUnidadeGestora o identificador da unidade gestora
     * @return TempoServico
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public TempoServico excluiTempoServico(final TempoServico tempoServico, final int identificadorUnidadeGestora)
            throws HibernateException, SfingeHibernateException {
        // Session.delete(String) runs this as HQL, loads every TempoServico matching the bean's id
        // and the unit, and deletes each one; an id that matches nothing deletes nothing and
        // raises no error.
        final StringBuffer sql = new StringBuffer();
        // This is HQL over the mapped TempoServico class with alias b, not native SQL, because
        // that is what Session.delete(String) takes.
        sql.append("SELECT b");
        sql.append(" FROM  TempoServico b");
        sql.append(" WHERE identificador = " + tempoServico.getId());
        sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
        getHibernateSession().delete(sql.toString());
        return tempoServico;
    }
    
    /**
     * Joins AtoPessoal to TempoServico on the ato pessoal id and keeps rows whose ato pessoal has
     * the given competencia. Both sides are restricted to the same unit, so an ato pessoal of
     * another unit never contributes rows.
     */
    public List getTempoServicoPorCompetencia(final long competencia, final int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            final StringBuffer sql = new StringBuffer();
            sql.append("SELECT {tempoServico.*} FROM TempoServico tempoServico, AtoPessoal atoPessoal");
            sql.append(" WHERE atoPessoal.identificador = tempoServico.identificadorAtoPessoal");
            sql.append("   AND atoPessoal.competencia = ").append(competencia);
            sql.append("   AND atoPessoal.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
            sql.append("   AND tempoServico.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
            final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "tempoServico",
                                                                              TempoServico.class);
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Returns null when nothing matches. Criteria.uniqueResult throws HibernateException if more
     * than one row matches, and that surfaces here as code 1303.
     */
    public TempoServico getChaveUnica(final long idOrigemTempoServico, final long idAtoPessoal,
            final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            TempoServico tempoServico = null;
            // The ids are boxed as Long and the unit as Integer because Expression.eq takes object
            // values compared against the mapped property paths.
            tempoServico = (TempoServico) super.getHibernateSession().createCriteria(TempoServico.class).add(
                                                                                                             Expression.eq(
                                                                                                                           "origemTempoServico.id",
                                                                                                                           new Long(
                                                                                                                                    idOrigemTempoServico))).add(
                                                                                                                                                                Expression.eq(
                                                                                                                                                                              "atoPessoal.id",
                                                                                                                                                                              new Long(
                                                                                                                                                                                       idAtoPessoal))).add(
                                                                                                                                                                                                           Expression.eq(
                                                                                                                                                                                                                         "identificadorUnidadeGestora",
                                                                                                                                                                                                                         new Integer(
                                                                                                                                                                                                                                     identificadorUnidadeGestora))).uniqueResult();
            return tempoServico;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
}
