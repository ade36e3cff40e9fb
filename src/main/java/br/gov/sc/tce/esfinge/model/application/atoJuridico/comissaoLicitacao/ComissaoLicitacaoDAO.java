/*
 * Hibernate 2 persistence for ComissaoLicitacao beans, always filtered by the management unit
 * identifier passed in. Reads use three styles: HQL iterated into a list, native SQL mapped to the
 * bean through createSQLQuery aliases, and a Criteria query for the unique key. Writes go through
 * the inherited salvar and update, and deletion through an HQL query string. Every
 * HibernateException is rewrapped as SfingeApplicationException with an operation code. Nothing
 * here commits or closes the session; ComissaoLicitacaoBO does that.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.comissaoLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ComissaoLicitacaoDAO extends SfingeBusinessDAO
{
	public ComissaoLicitacaoDAO( String sessionID ) throws SfingeApplicationException,
			SfingeHibernateException
	{
		super( sessionID );
	}

	/**
	 * HQL filtering on property id. Session.iterate returns the matches one by one, and copying
	 * them into an ArrayList gives callers a plain list that is empty when nothing matches.
	 */
	public List getListComissaoLicitacao(long idComissao, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException
	{
		List listComissaoLicitacao = new ArrayList();

		try
		{
			StringBuffer sql = new StringBuffer();
                        
			sql.append( "SELECT c FROM ComissaoLicitacao c ");
			sql.append(   "WHERE c.id = "+ idComissao +""+ 
                                      " and c.identificadorUnidadeGestora = "+ identificadorUnidadeGestora );

			Iterator it = super.getHibernateSession().iterate(sql.toString());
                        
                        while (it.hasNext())
                        {
                            listComissaoLicitacao.add(it.next());
                        }

		} catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303, e );
		}
		return listComissaoLicitacao;
	}
        
        public List getListComissaoLicitacao(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException
	{
                List listLicitacao = new ArrayList();

		try
		{
                    StringBuffer sql = new StringBuffer();
                    // Native SQL: Hibernate expands {comissaoLicitacao.*} to the mapped columns of
                    // the alias comissaoLicitacao, which the next line registers with the bean
                    // class, so rows come back as ComissaoLicitacao objects.
                    sql.append( "SELECT {comissaoLicitacao.*} FROM ComissaoLicitacao comissaoLicitacao " );
                    sql.append( " where identificadorUnidadeGestora = "+ identificadorUnidadeGestora );
                    Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString() , "comissaoLicitacao", ComissaoLicitacao.class);
                    listLicitacao= sqlQuery.list();
		} catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303,e);
		}
		return listLicitacao;
	}
        
        public List getListaComissaoLicitacao(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException
	{
                try
		{
                    StringBuffer sql = new StringBuffer();
                    // Same result as getListComissaoLicitacao(int); here the table alias after the
                    // table name is also written as a brace placeholder.
                    sql.append( "SELECT {comissaoLicitacao.*} FROM ComissaoLicitacao {comissaoLicitacao} " );
                    sql.append( " where identificadorUnidadeGestora = "+ identificadorUnidadeGestora );
                    Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString() , "comissaoLicitacao", ComissaoLicitacao.class);
                    return sqlQuery.list();
		} catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303,e);
		}
	}

	public ComissaoLicitacao incluirComissaoLicitacao(
			ComissaoLicitacao comissaoLicitacao, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
			// salvar receives the unit identifier, and the same bean instance is returned to the
			// caller.
			super.salvar( comissaoLicitacao , identificadorUnidadeGestora);
		} catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1304 , e  );
		}
		return comissaoLicitacao;
	}

	public ComissaoLicitacao alterarComissaoLicitacao(ComissaoLicitacao comissaoLicitacao, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
			super.update( comissaoLicitacao , identificadorUnidadeGestora );
		} catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1310 , e);
		}
		return comissaoLicitacao;
	}
        
        public void excluirComissaoLicitacao( long idComissaoLicitacao, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
			StringBuffer sql = new StringBuffer();
			// Hibernate 2 Session.delete(String) loads every object the HQL query returns and
			// deletes each one. Matching both id and unit removes that committee only within this
			// unit, and no match deletes nothing.
			sql.append( "SELECT comissaoLicitacao FROM ComissaoLicitacao comissaoLicitacao " );
			sql.append( "WHERE comissaoLicitacao.id = "+ idComissaoLicitacao );
			sql.append( " and comissaoLicitacao.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			
			super.getHibernateSession().delete( sql.toString() );
		} catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1309 , e );
		} 
	}
        
        public List getListComissaoLicitacaoPorCompetencia(long competencia, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {comissaoLicitacao.*} FROM ComissaoLicitacao comissaoLicitacao " );
			// Same native SQL shape as the lists above, filtered on the competencia column.
			sql.append("Where comissaoLicitacao.competencia = "+ competencia );
			sql.append( " and comissaoLicitacao.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString() , "comissaoLicitacao", ComissaoLicitacao.class);
			return sqlQuery.list();
		} catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303 , e);
		}
	}
        public List getLstComissaoLicitacaoPorID(long idComissao, int identificadorUnidadeGestora)
        throws SfingeApplicationException, SfingeHibernateException
        {
                try
                {
                        StringBuffer sql = new StringBuffer();
                        sql.append( "SELECT {comissaoLicitacao.*} FROM ComissaoLicitacao comissaoLicitacao " );
                        // Native SQL names columns, so this id filter uses column identificador,
                        // where the HQL in getListComissaoLicitacao uses property id.
                        sql.append("Where comissaoLicitacao.identificador = "+ idComissao );
                        sql.append( " and comissaoLicitacao.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
                        Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString() , "comissaoLicitacao", ComissaoLicitacao.class);
                        return sqlQuery.list();
                } catch( HibernateException e )
                {
                        throw new SfingeApplicationException( 1303 , e);
                }
        }

        public ComissaoLicitacao getChaveUnica( Date dataDesignacaoComissao, int numeroSequencial, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
        {
            try
            {
                 ComissaoLicitacao comissaoLicitacao = null;
                // Criteria equality on the three unique-key parts, with the ints boxed as Integer
                // for Expression.eq. uniqueResult returns null when nothing matches and throws
                // HibernateException, rewrapped here as 1303, when more than one row does.
                comissaoLicitacao = (ComissaoLicitacao)super.getHibernateSession().createCriteria(ComissaoLicitacao.class).
                    add(Expression.eq("dataDesignacaoComissao", dataDesignacaoComissao)).
                    add(Expression.eq("numeroSequencial", new Integer(numeroSequencial))).
                    add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
                    return comissaoLicitacao;
            } catch (HibernateException e)
            {
                throw new SfingeApplicationException(1303,e);
            }            
        } 
}
