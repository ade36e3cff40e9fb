/*
 * Hibernate data access for TransferenciaNaoProcessadoProcessado records, built on the session
 * whose id is passed to the constructor. Every query filters on identificadorUnidadeGestora, so
 * callers only get rows of the unit they pass in. Lookups use either Criteria on mapped properties
 * or native SQL, where the {trans.*} placeholder is mapped back to the entity through the trans
 * alias. Any HibernateException is rethrown as SfingeApplicationException with code 1303 and the
 * original cause.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.naoProcesParaProces;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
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

public class NaoProcesParaProcesDAO extends AbstractDAO {

	public void findByPk(TransferenciaNaoProcessadoProcessado transferencianaoprocessadoprocessado, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Matches on the bean's own identifier and the given unit, both compared as Integer
			// values.
			Criteria crt = super.getHibernateSession().createCriteria(TransferenciaNaoProcessadoProcessado.class);
			crt.add(Expression.eq("identificador", new Integer(transferencianaoprocessadoprocessado.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			
			TransferenciaNaoProcessadoProcessado encontrado = (TransferenciaNaoProcessadoProcessado) crt.uniqueResult();
			if (encontrado != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(TransferenciaNaoProcessadoProcessado.class);
				meta.setPropertyValues(transferencianaoprocessadoprocessado, meta.getPropertyValues(encontrado));
			}
			
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public List getListTransferenciaNaoProcessadoProcessado(RestosAPagar restosapagar, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Criteria crt = super.getHibernateSession().createCriteria(TransferenciaNaoProcessadoProcessado.class);
			// Compares the restosapagar association with the given object, so rows match on its
			// mapped identity. Criteria.list gives an empty list, not null, when nothing matches.
			crt.add(Expression.eq("restosapagar", restosapagar));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
		
			List list = crt.list();
			
			return list;
			
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public NaoProcesParaProcesDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
	}
	
	public List getListTransferenciaNaoProcessadoProcessoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		// Starts as an empty list and is replaced by the query result; on a Hibernate failure the
		// method throws instead of returning it.
		List list = new ArrayList();
		
		try {
			StringBuffer sql = new StringBuffer();	

			// This is native SQL, so competencia and identificadorUnidadeGestora are read as table
			// columns, and Hibernate expands {trans.*} into the entity's columns under the trans
			// alias.
			sql.append("Select {trans.*} from TransferenciaNaoProcessadoProcessado trans");
	 		
			sql.append(" WHERE trans.competencia = " + competencia);
			sql.append(" AND   trans.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			// The three-argument createSQLQuery binds the alias trans to the entity class, so each
			// row comes back as a TransferenciaNaoProcessadoProcessado rather than an array of
			// columns.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "trans", TransferenciaNaoProcessadoProcessado.class);
				
			list = sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		
		return list;
	}
	
	/**
	 * Busca as transferências não processadas / processadas associadas a um restos a pagar.
	 * 
	 * @param idRestosAPagar      Identificador do Restos a pagar.
	 * @param idUnidadeGestora    Identificador da Unidade gestora.
	 * @return List               Retorna lista de transferências
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getTransfNaoProcessadoPorRestosaPagar(int idRestosAPagar, int idUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
	
		List list = new ArrayList();
		
		try {
			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT {trans.*} FROM TransferenciaNaoProcessadoProcessado trans");
			// Filters on the identificadorRestosaPagar column directly, while the Criteria lookups
			// reach the same link through the restosapagar association.
			sql.append(" WHERE  trans.identificadorRestosaPagar = " + idRestosAPagar);      
			sql.append(" AND    trans.identificadorUnidadeGestora = "  + idUnidadeGestora);        
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "trans", TransferenciaNaoProcessadoProcessado.class);  
			
			list = sqlQuery.list();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		
		return list;
	}
	
	/**
	 * The long id is narrowed to int because the criteria compares restosapagar.id with an
	 * Integer; for example 42L becomes 42. Returns null when no row matches. If several rows
	 * match, uniqueResult throws a HibernateException, which surfaces as code 1303.
	 */
	public TransferenciaNaoProcessadoProcessado getChaveUnica(long idRestosAPagar, Date dataTransferencia, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		try {
			TransferenciaNaoProcessadoProcessado naoprocesparaproces = null;

			naoprocesparaproces =  (TransferenciaNaoProcessadoProcessado) 
					super.getHibernateSession()
					.createCriteria(TransferenciaNaoProcessadoProcessado.class)
					.add(Expression.eq("restosapagar.id", new Integer((int) idRestosAPagar)))
					.add(Expression.eq("datatransferencia", dataTransferencia))
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

			return naoprocesparaproces;
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
  
}
