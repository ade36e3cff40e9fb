/*
 * Reads NaturezaSaldo entities from the Hibernate session that TabelaBasicaDAO opens for a session
 * ID. One method fetches a single row by its code through a criteria query. The other loads the
 * whole table with a native SQL query mapped back onto the entity. Both rethrow any
 * HibernateException as SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.naturezaSaldo;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.NaturezaSaldo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

@SuppressWarnings("unchecked")
public class NaturezaSaldoDAO extends TabelaBasicaDAO
{
    /**********************************************
     * Construtor para o caso de já haver uma Session
     **********************************************
     */
    public NaturezaSaldoDAO(String sessionId)
    throws SfingeApplicationException, SfingeHibernateException
    {
        super(sessionId);
    }

    /******************************************
     * Métodos de acesso ao Banco: consultar ...
     ****************************************
     */
    public NaturezaSaldo getChaveUnica(int codigoNaturezaSaldo) throws SfingeApplicationException,
    SfingeHibernateException
    {
        try
        {
            NaturezaSaldo naturezaSaldo = null;

            //Pega a criteria com base na entidade NaturezaSaldo e já adiciona a expressão de equalidade com o codigonaturezasaldo e pegando o resultado único disso.
            naturezaSaldo = (NaturezaSaldo)super.getHibernateSession().createCriteria(NaturezaSaldo.class).
            add(Expression.eq("codigonaturezasaldo",new Integer(codigoNaturezaSaldo))).
            uniqueResult();

            // uniqueResult gives null when no row matches and throws a HibernateException when
            // several do, which surfaces here as code 1303.
            return naturezaSaldo;
        }catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    public List getNaturezaSaldo() throws SfingeHibernateException, SfingeApplicationException
    {
        try{
            Query sqlQuery;
            StringBuffer sql = new StringBuffer();

            //Cria SQL sem subquerys
            sql.append("SELECT {obj.*}");
            // Hibernate expands {obj.*} into every mapped column of alias obj, which must match
            // the alias passed to createSQLQuery below. With no WHERE clause, every row is
            // returned in no set order.
            sql.append(" FROM NaturezaSaldo obj");

            sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "obj", NaturezaSaldo.class);
            return sqlQuery.list();
        }catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }

}
