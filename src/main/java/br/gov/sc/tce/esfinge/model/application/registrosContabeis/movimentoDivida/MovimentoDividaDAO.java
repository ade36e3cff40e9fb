/*
 * Hibernate data access for MovimentoDivida rows, always filtered by the management unit the
 * caller passes in. Lookups use either Criteria (by debt, or by the date, debt and type unique
 * key) or native SQL whose {alias.*} placeholder Hibernate expands into the entity's columns (by
 * competencia, with or without a debt id). Every HibernateException is wrapped as
 * SfingeApplicationException 1303L, which MovimentoDividaBO then catches or rewraps.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoDivida;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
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

public class MovimentoDividaDAO extends AbstractDAO {

	public void findByPk(MovimentoDivida movimentodivida,int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {

		try {
			Criteria crt = getHibernateSession().createCriteria(MovimentoDivida.class);
			crt.add(Expression.eq("identificador", new Integer(movimentodivida.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			MovimentoDivida encontrado = (MovimentoDivida) crt.uniqueResult();
			if (encontrado != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(MovimentoDivida.class);
				meta.setPropertyValues(movimentodivida, meta.getPropertyValues(encontrado));
			}
		}
		catch( HibernateException e ){
			throw new SfingeApplicationException(1303L, e);
		}
	}
	

	/**
	 * Compares the divida association with the given bean, plus the unit; no order is requested,
	 * so the list comes back in whatever order the database returns it.
	 */
	public List getListMovimentoDivida(Divida divida, int identificadorUnidadeGestora ) 
		throws SfingeApplicationException, SfingeHibernateException {
				
		try {
			Criteria crt = getHibernateSession().createCriteria(MovimentoDivida.class);
			crt.add(Expression.eq("divida", divida));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));			
			
			List list = crt.list();
			return list;
		}
		catch( HibernateException e ){
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	public List getMovimentoDivida(long idDivida,long competencia, int identificadorUnidadeGestora ) 
			throws SfingeApplicationException, SfingeHibernateException {
		// The result of the query replaces this empty list; on failure an exception is thrown
		// instead, so callers never receive the initial list.
		List list = new ArrayList();
		
		try {
			StringBuffer sql = new StringBuffer();
			
			// The alias inside {movimentodivida.*} must equal the alias given to createSQLQuery
			// below, or Hibernate cannot map the columns onto the entity.
			sql.append("SELECT {movimentodivida.*} FROM MovimentoDivida movimentodivida");
			sql.append(" WHERE identificadorDivida = " + idDivida);
			sql.append(" AND   competencia = " + competencia);
			sql.append(" and   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery =  super.getHibernateSession().createSQLQuery(sql.toString(),"movimentodivida", MovimentoDivida.class );
			
			list = sqlQuery.list();
	        
	        return list;
		}
		catch( HibernateException e ) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public MovimentoDividaDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
	}
	
	/**
	 * Both reconciliation checks in the BO use this to list every movement of one competencia for
	 * one unit, in no set order.
	 */
	public List getMovimentoDividaCompetencia(long competencia, int identificadorUnidadeGestora) 
            throws SfingeApplicationException, SfingeHibernateException {

        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {movimentoDivida.*} FROM MovimentoDivida movimentoDivida ");
            sql.append("WHERE movimentoDivida.competencia = " + competencia);
            sql.append(" AND movimentoDivida.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            // The alias movimentoDivida matches the placeholder in the SELECT above.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"movimentoDivida", MovimentoDivida.class );
            
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
	
	
	public MovimentoDivida getChaveUnica(Date dataMovimento, 
			int identificadorDivida, 
			int identificadorTipoMovimentoDivida , 
			int identificadorUnidadeGestora) 
		throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			MovimentoDivida movimentodivida = null;
			// Filters on the identifiers of the associated debt and movement type together with
			// the date and unit.
			movimentodivida = (MovimentoDivida) super.getHibernateSession().createCriteria(MovimentoDivida.class)
				.add(Expression.eq("dataMovimento", dataMovimento))
				.add(Expression.eq("divida.identificador", new Integer(identificadorDivida)))
				.add(Expression.eq("tipomovimentodivida.identificador", new Integer(identificadorTipoMovimentoDivida)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
				
			// Null when no row matches, which the BO reads as a free key; uniqueResult expects at
			// most one match.
			return movimentodivida;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
}
