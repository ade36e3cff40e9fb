/*
 * Persists and queries AlteracaoAposentadoria rows through the Hibernate session bound to the
 * session ID. Every read is a native SQL query filtered by unit id, with a {alias.*} placeholder
 * mapped back to the bean class. Inserts use session save, and updates and deletes go through
 * SfingeBusinessDAO with the unit id. HibernateException is rewrapped as
 * SfingeApplicationException with a code per operation: 1303 for reads, 1304 for insert, 1310 for
 * update and 1309 for delete. Commit and close are left to the BO.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.alteracaoAposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

public class AlteracaoAposentadoriaDAO extends SfingeBusinessDAO {
	
	/**
	 * Construtor Default
	 * @param sessionID Identificador da sessao
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */
	public AlteracaoAposentadoriaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException
	{
		super(sessionID);
	}

	/**
	 * Metodo reponsavel em retorna o objeto Alteracao_Aposentadoria existentes
	 * @param identificadorUnidadeGestora ID da Unidade Gestora
	 * @return List Lista de Alteracao_Aposentadoria
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */
	public List getListaAlteracaoAposentadoria(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			StringBuffer sql = new StringBuffer();
			// Hibernate expands {alteracaoAposentadoria.*} into the columns mapped for the alias
			// named in createSQLQuery, so the alias must be identical in both places.
			sql.append("SELECT {alteracaoAposentadoria.*} FROM AlteracaoAposentadoria alteracaoAposentadoria ");
			// The unit id is appended as a number, so rows of other units are never returned.
			sql.append("where alteracaoAposentadoria.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			// Gera a query para o sql
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "alteracaoAposentadoria", AlteracaoAposentadoria.class);
	
			// Returns an empty list when the unit has no rows.
			return sqlQuery.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * getListaAlteracaoAposentadoriaPorAposentadoria responsavel em retornar a lista de alteracao aposentadoria por uma dada aposentadoria
	 * @param idAposentadoria Identificador da Aposentadoria
	 * @param idUnidadeGestora ID da Unidade Gestora
	 * @return List Lista de Alteracao Aposentadoria
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */
	public List getListaAlteracaoAposentadoriaPorAposentadoria(long idAposentadoria, int idUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {alteracaoAposentadoria.*} FROM AlteracaoAposentadoria alteracaoAposentadoria ");
			// Selects by the identificadorAposentadoria column together with the unit, returning
			// every record linked to that id.
			sql.append("WHERE alteracaoAposentadoria.identificadorAposentadoria = " + idAposentadoria);
			sql.append(" AND  alteracaoAposentadoria.identificadorUnidadeGestora = " + idUnidadeGestora);
			
			// Gera a query para o sql
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "alteracaoAposentadoria", AlteracaoAposentadoria.class);
	
			return sqlQuery.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}	

	/**
	 * Metodo reponsavel em retornar o objeto de alteracao_aposentadoria de acordo com seu cod que foi passando por parametro.
	 * @param identificador Identificador da Aposentadoria da AlteracaoAposentadoria a ser retornada
	 * @param identificadorUnidadeGestora ID da Unidade Gestora
	 * @return AlteracaoAposentadoria Retorna Objeto a alteracao_aposentadoria
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */
	public AlteracaoAposentadoria getAlteracaoAposentadoriaPorId(long identificador, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			StringBuffer sql = new StringBuffer();
			// The parameter is matched against IdentificadorAposentadoria, not against the
			// record's own identificador used in the competencia join below.
			sql.append("SELECT {alteracaoAposentadoria.*} FROM AlteracaoAposentadoria alteracaoAposentadoria where IdentificadorAposentadoria = " + identificador);
			sql.append(" and alteracaoAposentadoria.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	
			// Gera a query para o sql
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "alteracaoAposentadoria", AlteracaoAposentadoria.class);		
			
			// Because at most one row is fetched, uniqueResult never sees duplicates, and it
			// returns null when nothing matches.
			sqlQuery.setMaxResults(1);
			
			return (AlteracaoAposentadoria) sqlQuery.uniqueResult();
			
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}

	}

	/**
	 * Metodo reponsavel em incluir um novo objeto de AlteracaoAposentadoria.
	 * @param alteracaoAposentadoria Objeto para inclusao
	 * @return AlteracaoAposentadoria Retorna a alteracao_aposentadoria incluida.
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 */
	public AlteracaoAposentadoria incluirAlteracaoAposentadoria(AlteracaoAposentadoria alteracaoAposentadoria) throws SfingeHibernateException, SfingeApplicationException
	{
		try
		{
			// The id is copied from the act again, so the save works even if the caller skipped
			// that step. The act must be set and already persisted.
			alteracaoAposentadoria.setId(alteracaoAposentadoria.getAtoPessoal().getId());
			
			// save attaches the bean to the session; the row becomes permanent only through the
			// BO's commit.
			getHibernateSession().save(alteracaoAposentadoria);
			// Retorna o objeto
			return alteracaoAposentadoria;			
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * Metodo reposansavel em alterar o objeto alteracao_aposentadoria
	 * @param alteracaoAposentadoria Objeto para alteracao
	 * @param identificadorUnidadeGestora ID da Unidade Gestora 
	 * @return AlteracaoAposentadoria Retorna AlteracaoAposentadoria alterada
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server
	 */
	public AlteracaoAposentadoria  alterarAlteracaoAposentadoria(AlteracaoAposentadoria alteracaoAposentadoria, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
	{
		// The update goes through SfingeBusinessDAO with the unit id, and a HibernateException
		// becomes 1310 with the cause kept.
		try
		{	
			//Alterar object
			super.update(alteracaoAposentadoria, identificadorUnidadeGestora); 
			// Retorna o objeto
			return alteracaoAposentadoria;			
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1310L, e);
		}
	}

	/**
	 * Metodo reposansavel em excluir o objeto Alteracao_Aposentadoria
	 * @param alteracaoAposentadoria Objeto para Exclusao
	 * @param identificadorUnidadeGestora ID da Unidade Gestora 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server
	 */
	public void excluirAlteracaoAposentadoria(AlteracaoAposentadoria alteracaoAposentadoria, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
	{
		// The delete goes through SfingeBusinessDAO with the unit id, and a HibernateException
		// becomes 1309 with the cause kept.
		try
		{	
			//excluir object			
			super.delete(alteracaoAposentadoria, identificadorUnidadeGestora);
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Metodo responsavel em Resgatar Altercao Aposentadoria baseado em uma competencia.
	 * @param competencia Competencia Alvo
	 * @param identificadorUnidadeGestora Identificador da Unidade Gestora
	 * @return Lista de Alteracao Aposentadoria
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */
	public List getListaAlteracaoAposentadoriaPorCompetencia(long competencia,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
				
		try{			
			StringBuffer sql = new StringBuffer();
			
			// The alias alt in {alt.*} must match the alias given to createSQLQuery below.
			sql.append("select {alt.*} ");
			sql.append("from alteracaoAposentadoria alt, AtoPessoal ato ");
			// Joins on the shared identificador, since a record's id equals its act's id as set at
			// inclusion.
			sql.append("where alt.identificador = ato.identificador ");
			sql.append("and alt.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ");
			// Both tables are filtered by unit, and competencia is taken from the act, not from
			// the record.
			sql.append("and ato.identificadorUnidadeGestora = " + identificadorUnidadeGestora + " ");
			sql.append("and ato.competencia = " + competencia);
			
			// Gera a query para o sql
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "alt", AlteracaoAposentadoria.class);		
			
			// Returns an empty list when no act of that competencia has a record.
			return sqlQuery.list();
		}
		catch (HibernateException e){
			throw new SfingeApplicationException(1303L, e );
		}		
	}

}
