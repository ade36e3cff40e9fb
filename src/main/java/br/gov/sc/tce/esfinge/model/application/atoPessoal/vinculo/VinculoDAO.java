/*
 * Reads and writes the Vinculo records of one servidor through the Hibernate session inherited
 * from SfingeBusinessDAO, bound to the session ID given at construction. Insert, update and delete
 * only stage changes on that session and leave commit and rollback to the caller, while the
 * listing method closes the session when it finishes.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.vinculo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Vinculo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

public class VinculoDAO extends SfingeBusinessDAO
{

	public VinculoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException
	{
		super(sessionID);
	}

	public void excluirVinculo(long idServidor) 
		throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
			// Hibernate 2's Session.delete(String) runs this query and deletes every object it
			// returns, so all links of the servidor go in one call; with idServidor 7 the query
			// ends in "= 7".
			String sql = new StringBuilder("select vinculo from Vinculo vinculo where IdentificadorServidor = ")
											.append(idServidor).toString();
			
			getHibernateSession().delete(sql);
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	public void incluirVinculo(Vinculo vinculo)
	throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
			super.getHibernateSession().save(vinculo);
		}
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1304L, e);
		}
	}
	
	public List listVinculosServidor(long idServidor) 
		throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
			StringBuffer sql = new StringBuffer();
			
			sql.append("select {vinculo.*} ");
			sql.append("from Vinculo vinculo, Servidor servidor, Cargo cargo ");			
			// The trailing space keeps the id apart from the next "and", so idServidor 7 gives
			// "where vinculo.identificadorServidor = 7 and servidor.identificador = ...".
			sql.append(new StringBuilder("where vinculo.identificadorServidor = ").append(idServidor).append(" ").toString());
			sql.append("and servidor.identificador = vinculo.identificadorServidor ");
			sql.append("and cargo.identificador = vinculo.identificadorCargo");
			
			// Native SQL: Hibernate expands {vinculo.*} to the Vinculo columns under the alias
			// vinculo, and the joins drop any link whose Servidor or Cargo row is absent.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "vinculo", Vinculo.class);

			return sqlQuery.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303L);
		}
		finally
		{
			// Runs on success and on failure, so the session is closed before the list is
			// returned.
			super.closeHibernateSession();
		}
	}
	
	public void alteraVinculo(Vinculo vinculo) 
				throws SfingeHibernateException, HibernateException 
	{
		super.getHibernateSession().update(vinculo);
	}
}
