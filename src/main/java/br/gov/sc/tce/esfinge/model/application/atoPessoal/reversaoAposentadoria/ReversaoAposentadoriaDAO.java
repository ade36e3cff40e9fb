/*
 * Hibernate persistence for ReversaoAposentadoria, built on SfingeBusinessDAO and the session it
 * provides for a session ID. Reads use native SQL in which Hibernate expands the
 * {reversaoAposentadoria.*} placeholder into the mapped columns of the class registered under that
 * alias. Every query is filtered by management unit. Writes either save directly or delegate to
 * the superclass update and delete with the unit id, and none of them commits, which stays with
 * the BO. Hibernate failures are wrapped in SfingeApplicationException with a code per operation:
 * 1303 for reads, 1304 for insert, 1310 for update and 1309 for delete.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.reversaoAposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReversaoAposentadoria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

public class ReversaoAposentadoriaDAO extends SfingeBusinessDAO {
	
	/**
	 * Construtor da Classe
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ReversaoAposentadoriaDAO( String sessionID ) throws SfingeApplicationException, SfingeHibernateException{
		super( sessionID );
	}
	
	/**
	 * Obtem a lista de ReversaoAposentadoria
	 * @param identificadorUnidadeGestora
	 * @return List
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public List getLstReversaoAposentadoria( int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException{
		try{
			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {reversaoAposentadoria.*} " );
			sql.append( "FROM ReversaoAposentadoria reversaoAposentadoria" );
			// Only rows of the given unit are returned, and the list is empty when the unit has
			// none.
			sql.append( " where identificadorUnidadeGestora = " ).append( identificadorUnidadeGestora );
			
			// The alias and class tell Hibernate how to expand the braces placeholder and turn
			// each row into a ReversaoAposentadoria.
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString( ), "reversaoAposentadoria", ReversaoAposentadoria.class );

			return sqlQuery.list( );

		}catch( HibernateException e ){
			throw new SfingeApplicationException( 1303, e );
		}
	}	
	
	/**
	 * Obtem a lista de ReversaoAposentadoria por Competencia
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return List
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public List getLstReversaoAposentadoriaPorCompetencia( long competencia, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException{
		try{
			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {reversaoAposentadoria.*} " );
			sql.append( "FROM   ReversaoAposentadoria reversaoAposentadoria, AtoPessoal atoPessoal " );
			// Joins on the shared identifier, because a reversal row has the same id as its
			// AtoPessoal and competencia is read from AtoPessoal.
			sql.append( "WHERE  reversaoAposentadoria.identificador = atoPessoal.identificador " );
			sql.append( "AND    atoPessoal.competencia = " ).append( competencia );
			// Both tables are filtered by the unit, so both sides of every match belong to the
			// requested unit.
			sql.append( " and reversaoAposentadoria.identificadorUnidadeGestora = " ).append( identificadorUnidadeGestora );
			sql.append( " and atoPessoal.identificadorUnidadeGestora = " ).append( identificadorUnidadeGestora );
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString( ), "reversaoAposentadoria", ReversaoAposentadoria.class );

			return sqlQuery.list( );

		}catch( HibernateException e ){
			throw new SfingeApplicationException( 1303, e );
		}
	}		
	
	/**
	 * Obtem um ReversaoAposentadoria por identificador
	 * @param identificador
	 * @param identificadorUnidadeGestora
	 * @return ReversaoAposentadoria
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public ReversaoAposentadoria getReversaoAposentadoriaPorId( long identificador, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException{
		try{
			StringBuffer sql = new StringBuffer();
			// The identificador argument is compared with the IdentificadorAposentadoria column,
			// not with the reversal's own identificador column.
			sql.append( "SELECT {reversaoAposentadoria.*} FROM ReversaoAposentadoria reversaoAposentadoria where IdentificadorAposentadoria = " ).append( identificador );
			sql.append( " and identificadorUnidadeGestora = " ).append( identificadorUnidadeGestora );
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString( ), "reversaoAposentadoria", ReversaoAposentadoria.class );
			// With at most one row fetched, uniqueResult does not fail when several rows match,
			// and it returns null when none does.
			sqlQuery.setMaxResults( 1 );
			
			return (ReversaoAposentadoria)sqlQuery.uniqueResult();

		}catch( HibernateException e ){
			throw new SfingeApplicationException( 1303, e );
		}
	}
		
	
	/**
	 * Inclui uma Reversao de Aposentadoria
	 * @param ReversaoAposentadoria
	 * @return ReversaoAposentadoria
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public ReversaoAposentadoria incluirReversaoAposentadoria( ReversaoAposentadoria reversaoAposentadoria ) throws SfingeHibernateException, SfingeApplicationException{
		try{
			// Precondition: the AtoPessoal has already been saved and has its id, which the
			// reversal takes as its own before save.
			reversaoAposentadoria.setId( reversaoAposentadoria.getAtoPessoal().getId() );
			// save only makes the object persistent in the current session; nothing is committed
			// here.
			super.getHibernateSession().save( reversaoAposentadoria );
			
			return reversaoAposentadoria;
		}catch ( HibernateException e ){
			throw new SfingeApplicationException( 1304, e );
		}
	}
	
	/**
	 * Altera uma Reversao de Aposentadoria
	 * @param reversaoAposentadoria
	 * @param identificadorUnidadeGestora
	 * @return ReversaoAposentadoria
	 * @throws SfingeHibernateException 
	 * @throws SfingeApplicationException 
	 */
	public ReversaoAposentadoria alterarReversaoAposentadoria( ReversaoAposentadoria reversaoAposentadoria, int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException{
		try{
			// Delegates to the superclass update with the unit id and returns the same instance it
			// was given.
			super.update( reversaoAposentadoria, identificadorUnidadeGestora );
			
			return reversaoAposentadoria;
		}catch ( HibernateException e ){
			throw new SfingeApplicationException( 1310, e );
		}
	}	

	/**
	 * Exclui uma Reversao de Aposentadoria
	 * @param reversaoAposentadoria
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException 
	 * @throws SfingeApplicationException 
	 */
	public void excluirReversaoAposentadoria( ReversaoAposentadoria reversaoAposentadoria, int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException{
		try{
			// Removes only the reversal row; the BO deletes the matching AtoPessoal row in a
			// separate call.
			super.delete( reversaoAposentadoria, identificadorUnidadeGestora );
		}catch ( HibernateException e ){
			throw new SfingeApplicationException( 1309, e );
		}
	}		
	
	
	/**
	 * Lists every reversal in the unit that is linked to one IdentificadorAposentadoria, which can
	 * be several rows or an empty list.
	 */
	public List getListaReversaoAposentadoriaPorAposentadoria( long idAposentadoria, int idUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException{
		try{

			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {reversaoAposentadoria.*} FROM ReversaoAposentadoria reversaoAposentadoria " );
			sql.append( "WHERE reversaoAposentadoria.identificadorAposentadoria = " ).append( idAposentadoria );
			sql.append( " AND  reversaoAposentadoria.identificadorUnidadeGestora = " ).append( idUnidadeGestora );
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString( ), "reversaoAposentadoria", ReversaoAposentadoria.class );
			
			return sqlQuery.list( );
		}catch( HibernateException e ){
			throw new SfingeApplicationException( 1303, e );
		}
	}
	
	/**
	 * Same join and unit filters as the competencia query, but selects by the cargo id stored on
	 * AtoPessoal.
	 */
	public List getLstReversaoAposentadoriaPorCargo( long idCargo, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException{
		try{
			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {reversaoAposentadoria.*} " );
			sql.append( "FROM   ReversaoAposentadoria reversaoAposentadoria, AtoPessoal atoPessoal " );
			sql.append( "WHERE  reversaoAposentadoria.identificador = atoPessoal.identificador " );
			sql.append( "AND    atoPessoal.identificadorCargo = " ).append( idCargo );
			sql.append( " and reversaoAposentadoria.identificadorUnidadeGestora = " ).append( identificadorUnidadeGestora );
			sql.append( " and atoPessoal.identificadorUnidadeGestora = " ).append( identificadorUnidadeGestora );
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString( ), "reversaoAposentadoria", ReversaoAposentadoria.class );

			return sqlQuery.list( );

		}catch( HibernateException e ){
			throw new SfingeApplicationException( 1303, e );
		}
	}	
	
}
