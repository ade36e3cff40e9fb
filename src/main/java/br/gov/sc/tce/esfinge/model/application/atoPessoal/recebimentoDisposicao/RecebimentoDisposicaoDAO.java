/*
 * Runs the queries and writes for RecebimentoDisposicao on the Hibernate session supplied by
 * SfingeBusinessDAO, always restricted to one management unit ID passed in by the caller. Reads
 * turn HibernateException into SfingeApplicationException 1303. Writes let HibernateException
 * through unchanged, so the business layer can tell unique-key violations from other failures and
 * roll back.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.recebimentoDisposicao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RecebimentoDisposicao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class RecebimentoDisposicaoDAO extends SfingeBusinessDAO {
    
    public RecebimentoDisposicaoDAO(String sessionID) throws SfingeHibernateException {
        super(sessionID);
    }
    
    /**
     * Native SQL: Hibernate replaces {recebimentoDisposicao.*} with the mapped columns of that
     * alias and builds a RecebimentoDisposicao from each row. The only filter is the unit ID, and
     * no matching rows gives an empty list.
     */
    public List getListRecebimentoDisposicao(int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {recebimentoDisposicao.*} ");
            sql.append("FROM RecebimentoDisposicao recebimentoDisposicao");
            sql.append(" where identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
                    "recebimentoDisposicao", RecebimentoDisposicao.class);
            
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * Saving and updating go through the superclass with the unit ID; any HibernateException is
     * left for the caller to roll back.
     */
    public void incluiRecebimentoDisposicao(RecebimentoDisposicao recebimentoDisposicao,
            int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
        super.salvar(recebimentoDisposicao, identificadorUnidadeGestora);
    }
    
    /**
     * Hibernate's delete(String) runs this HQL query and deletes each object it returns. Because
     * both id and unit must match, a record whose unit differs is left untouched.
     */
    public void removeRecebimentoDisposicao(long id, int identificadorUnidadeGestora) throws HibernateException,
            SfingeHibernateException {
        // remove os objetos retornados pela consulta
        String sql = "select r from " + "RecebimentoDisposicao r where r.id = " + id
                + " and r.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
        super.getHibernateSession().delete(sql);
    }
    
    public void alteraRecebimentoDisposicao(RecebimentoDisposicao recebimentoDisposicao,
            int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
        super.update(recebimentoDisposicao, identificadorUnidadeGestora);
    }
    
    /**
     * Same native-SQL mapping as getListRecebimentoDisposicao, filtered by both competencia and
     * unit.
     */
    public List getRecebimentoDisposicaoPorCompetencia(long competencia, int identificadorUnidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            
            sql.append("SELECT {recebimentoDisposicao.*} ");
            sql.append("FROM  RecebimentoDisposicao recebimentoDisposicao ");
            sql.append("WHERE recebimentoDisposicao.competencia = " + competencia);
            sql.append(" and recebimentoDisposicao.identificadorUnidadeGestora = "
                    + identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
                    "recebimentoDisposicao", RecebimentoDisposicao.class);
            return sqlQuery.list();
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
        
    }
    
    /**
     * Criteria query on CPF, start date and unit. uniqueResult returns null when nothing matches
     * and throws when more than one row matches, which surfaces here as exception 1303. The
     * primitive arguments are boxed because Expression.eq takes objects.
     */
    public RecebimentoDisposicao getChaveUnica(long numeroCpf, Date dataInicioDisposicao,
            int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            RecebimentoDisposicao recebimentoDisposicao = null;
            recebimentoDisposicao = (RecebimentoDisposicao) super.getHibernateSession().createCriteria(
                    RecebimentoDisposicao.class).add(Expression.eq("codigoCpf", new Long(numeroCpf))).add(
                    Expression.eq("dataInicioDisposicao", dataInicioDisposicao)).add(
                    Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
                    .uniqueResult();
            return recebimentoDisposicao;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
}
