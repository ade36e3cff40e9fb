/*
 * Queries PrestacaoContasRecursoAntecipado rows, always restricted to one managing unit
 * identifier. Criteria queries look rows up by key, by unit, and by BaixaPagamentoRestosAPagar
 * plus date. A native SQL query lists the rows linked to one BaixaPagamentoRestosAPagar. Each
 * method takes the Hibernate session from AbstractDAO and rethrows every HibernateException as
 * SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.prestacaoContasAntecipado;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;

@SuppressWarnings("unchecked")
public class PrestacaoContasAntecipadoDAO extends AbstractDAO
{
    public void findByPk(PrestacaoContasRecursoAntecipado prestacaocontasrecursoantecipado,int identificadorUnidadeGestora)
    throws SfingeApplicationException, SfingeHibernateException
    {
        try{
            Criteria crt;
            crt = super.getHibernateSession().createCriteria(PrestacaoContasRecursoAntecipado.class);
            // Both identificador and the managing unit must match, so an identificador that
            // belongs to another unit finds no row.
            crt.add(Expression.eq("identificador",new Integer(prestacaocontasrecursoantecipado.getIdentificador())));
            crt.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)));

            PrestacaoContasRecursoAntecipado encontrado = (PrestacaoContasRecursoAntecipado) crt.uniqueResult();
            if (encontrado != null) {
                ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(PrestacaoContasRecursoAntecipado.class);
                meta.setPropertyValues(prestacaocontasrecursoantecipado, meta.getPropertyValues(encontrado));
            }
        }catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

    }

    public List getListPrestacaoContasRecursoAntecipado(int identificadorUnidadeGestora)
    throws SfingeApplicationException, SfingeHibernateException
    {
        try{
            Criteria crt;
            crt = super.getHibernateSession().createCriteria(PrestacaoContasRecursoAntecipado.class);
            crt.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)));
            // Hibernate's list gives an empty list, not null, when the unit has no rows.
            List list = crt.list();

            return list;
        }catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }

    }

    /**
    * @param sessionId - ID da sessão para a qual se quer conectar
    * @throws SfingeHibernateException
    */
    public PrestacaoContasAntecipadoDAO(String sessionId) throws SfingeHibernateException
    {
        super(sessionId);
    }

    /**
     * Retorna a lista de prestações de contas de recurso antecipado vinculadas à baixa de restos a pagar
     * @param idBaixaRestos
     * @param idUnidadeGestora
     * @return List
     * @throws SfingeApplicationException
     */
    public List getPrestacaoContasPorBaixaRestos(int idBaixaRestos, int idUnidadeGestora)
    throws SfingeApplicationException, SfingeHibernateException
    {
        List list = new ArrayList();
        try
        {
            StringBuffer sql = new StringBuffer();

            sql.append("SELECT {prestacao.*} FROM PrestacaoContasRecursoAntecipado prestacao");
            // Native SQL names table columns, while the criteria queries in this class name mapped
            // properties. For example, idBaixaRestos 7 and idUnidadeGestora 3 give "WHERE
            // prestacao.identificadorBaixaPagamentoRestosaPagar = 7 AND
            // prestacao.identificadorUnidadeGestora = 3".
            sql.append(" WHERE  prestacao.identificadorBaixaPagamentoRestosaPagar = " + idBaixaRestos);
            sql.append(" AND    prestacao.identificadorUnidadeGestora = " + idUnidadeGestora);

            // The alias prestacao must match the {prestacao.*} placeholder so Hibernate can map
            // the returned columns onto PrestacaoContasRecursoAntecipado.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "prestacao",PrestacaoContasRecursoAntecipado.class);
            list = sqlQuery.list();

            return list;
        }catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }


    public PrestacaoContasRecursoAntecipado getPrestacaocontasantecipado(int identificadorBaixaPagamento,
                                                                         Date dataPrestacao,int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException{
        PrestacaoContasRecursoAntecipado prestacaocontasantecipado = null;
        try{

           // Only the identifier is set on the new BaixaPagamentoRestosAPagar, because Hibernate
           // compares the baixarestos association by the identifier of the given entity. This
           // means the write-off itself never has to be loaded.
           BaixaPagamentoRestosAPagar restosAPagar =  new BaixaPagamentoRestosAPagar();
           restosAPagar.setIdentificador(identificadorBaixaPagamento);
            prestacaocontasantecipado = (PrestacaoContasRecursoAntecipado)getHibernateSession().
            createCriteria(PrestacaoContasRecursoAntecipado.class).
            add(Expression.eq("baixarestos", restosAPagar)).
            add(Expression.eq("dataPrestacaoContas", dataPrestacao)).
            add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).
            uniqueResult();

            // Null when no row matches all three conditions, that is write-off, date and unit.
            // More than one match throws HibernateException, which is rethrown as code 1303.
            return prestacaocontasantecipado;
        }catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

}
