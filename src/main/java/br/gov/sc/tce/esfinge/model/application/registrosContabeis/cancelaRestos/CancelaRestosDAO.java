/*
 * Reads cancellations of restos a pagar through Hibernate for the BO. Some methods use Criteria on
 * mapped properties. Others build native SQL that selects {canc.*} and maps each row back to
 * CancelamentoRestosAPagar under the alias canc. Every query is limited to one unidade gestora.
 * Every HibernateException is wrapped as SfingeApplicationException 1303. The session comes from
 * AbstractDAO using the session ID given to the constructor, and closing it is left to the caller.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.cancelaRestos;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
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

public class CancelaRestosDAO extends AbstractDAO {
	
	
	/**
	 * The session ID is handed to AbstractDAO, which supplies getHibernateSession for every query
	 * here.
	 */
	public CancelaRestosDAO(String sessionId) throws SfingeHibernateException {
		super( sessionId );
	}
	
	
	public void findByPk( CancelamentoRestosAPagar cancelamentorestosapagar, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		try {			
			Criteria crt = getHibernateSession().createCriteria( CancelamentoRestosAPagar.class );
			crt.add( Expression.eq("identificador", new Integer( cancelamentorestosapagar.getIdentificador() ) ) );
			crt.add( Expression.eq( "identificadorUnidadeGestora", new Integer( identificadorUnidadeGestora) ) );
			CancelamentoRestosAPagar encontrado = (CancelamentoRestosAPagar) crt.uniqueResult();
			if (encontrado != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(CancelamentoRestosAPagar.class);
				meta.setPropertyValues(cancelamentorestosapagar, meta.getPropertyValues(encontrado));
			}
			
		}
		catch( HibernateException e) {
			throw new SfingeApplicationException( 1303 , e );
		}
	}
	
	
	/**
	 * 	 
	 * @param restosapagar
	 * @param identificadorUnidadeGestora
	 * @return Lista de Cancelamento RestosaPagar
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListCancelamentoRestosaPagarPagar( RestosAPagar restosapagar, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		try {			
			Criteria crt = getHibernateSession().createCriteria( CancelamentoRestosAPagar.class );
			// Compares on the mapped restosapagar association, so the argument must be an entity
			// that Hibernate can match by its identifier.
			crt.add( Expression.eq( "restosapagar", restosapagar ) );
			crt.add( Expression.eq( "identificadorUnidadeGestora", new Integer( identificadorUnidadeGestora) ) );
			
			// Returns an empty list when there are no rows. Hibernate errors are wrapped below.
			List list = crt.list();
			
			return list;
		}
		catch( HibernateException e) {
			throw new SfingeApplicationException( 1303 , e );
		}
	}
	
	/**
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return Lista
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getCancelamentoRestosaPagarPorCompetencia( long competencia, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		try {			
			Criteria crt = getHibernateSession().createCriteria( CancelamentoRestosAPagar.class );
			// The long competência is narrowed to int before the comparison, so values above
			// Integer.MAX_VALUE would wrap around.
			crt.add( Expression.eq( "competencia", new Integer( (int) competencia) ) );
			crt.add( Expression.eq( "identificadorUnidadeGestora", new Integer( identificadorUnidadeGestora) ) );
			
			List list = crt.list();
			
			return list;
		}
		catch( HibernateException e) {
			throw new SfingeApplicationException( 1303 , e );
		}
	}
	
	/**
	 * 
	 * @param idRestosAPagar
	 * @param idUnidadeGestora
	 * @return Lista
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getCancRestosPagarPorRestosaPagar( int idRestosAPagar, int idUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		List lista = new ArrayList();
		try {			
			StringBuffer sql = new StringBuffer();
			// The {canc.*} placeholder is expanded by Hibernate into the mapped columns of alias
			// canc, which createSQLQuery binds to CancelamentoRestosAPagar.
			sql.append( "SELECT {canc.*} FROM CancelamentoRestosaPagar canc" );
			// Identifiers are concatenated straight into the SQL text, not bound as parameters.
			sql.append( " WHERE  canc.identificadorRestosaPagar = " + idRestosAPagar );
			sql.append( " AND    canc.identificadorUnidadeGestora = " + idUnidadeGestora );


			Query query = super.getHibernateSession().createSQLQuery( sql.toString() , "canc" , CancelamentoRestosAPagar.class);
				
			lista = query.list();
			
		}
		catch( HibernateException e) {
			throw new SfingeApplicationException( 1303 , e );
		}
		
		return lista;
	}
	
	/**
	 * 
	 * @param idRestosAPagar
	 * @param dataCancelamento data no formato yyyy-MM-dd
	 * @param idUnidadeGestora
	 * @return Lista
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getCancRestosPagarPorDataCancelamento(int idRestosAPagar, String dataCancelamento, int idUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		// Starts as an empty list, so the return value is only replaced when the query succeeds.
		List lista = new ArrayList();
		try {			
			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {canc.*} FROM CancelamentoRestosaPagar canc" );
			// Compares the date column with a quoted text literal, so the argument must be the
			// yyyy-MM-dd string the BO formats.
			sql.append( " WHERE  canc.datacancelamento = '" + dataCancelamento + "'" );
			sql.append( " and  canc.identificadorRestosaPagar = " + idRestosAPagar );
			sql.append( " AND    canc.identificadorUnidadeGestora = " + idUnidadeGestora );


			Query query = super.getHibernateSession().createSQLQuery( sql.toString() , "canc" , CancelamentoRestosAPagar.class);
				
			// Returns every match, not just one. The BO treats any non-empty result as a
			// duplicate.
			lista = query.list();
			
		}
		catch( HibernateException e) {
			throw new SfingeApplicationException( 1303 , e );
		}
		
		return lista;
	}

	/**
	 * 
	 * @param numCompetencia
	 * @param identificadorUnidadeGestora
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstCancelamentoPorCompetencia( long numCompetencia, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		try {			
			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {canc.*} FROM CancelamentoRestosaPagar canc" );
			// The competência is appended as a long, without the int narrowing used by the
			// Criteria version.
			sql.append( " WHERE canc.competencia = " + numCompetencia );
			// The unidade gestora column is not qualified with canc; this works because only one
			// table is selected.
			sql.append( " AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora );

			Query query = super.getHibernateSession().createSQLQuery( sql.toString() , "canc" , CancelamentoRestosAPagar.class);
				
			return query.list();
			
		}
		catch( HibernateException e) {
			throw new SfingeApplicationException( 1303 , e );
		}
	}
	
	/**
	 * 
	 * @param identificadorUnidadeGestora
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstCancelamento( int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		try {			
			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {canc.*} FROM CancelamentoRestosaPagar canc" );
			// The only filter is the unidade gestora, so the result holds every cancellation of
			// that unit.
			sql.append( " WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora );

			Query query = super.getHibernateSession().createSQLQuery( sql.toString() , "canc" , CancelamentoRestosAPagar.class);
				
			return query.list();
			
		}
		catch( HibernateException e) {
			throw new SfingeApplicationException( 1303 , e );
		}
	}
	


	/**
	 * 
	 * @param idRestosAPagar
	 * @param dataCancelamento
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public CancelamentoRestosAPagar getChaveUnica(long idRestosAPagar, Date dataCancelamento, int identificadorUnidadeGestora)  throws SfingeApplicationException, SfingeHibernateException {
		try {			
			CancelamentoRestosAPagar cancelarestos = null;

			// Criteria lookup on the path restosapagar.id, the date and the unidade gestora. The
			// long identifier is cast to int first.
			cancelarestos = (CancelamentoRestosAPagar) super.getHibernateSession().createCriteria(CancelamentoRestosAPagar.class)
											.add(Expression.eq("restosapagar.id", new Integer((int)idRestosAPagar)))
											.add(Expression.eq("datacancelamento", dataCancelamento))
											.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
											.uniqueResult();
			
			return cancelarestos;
		}
		catch( HibernateException e) {
			throw new SfingeApplicationException( 1303 , e );
		}
	}

	
}
