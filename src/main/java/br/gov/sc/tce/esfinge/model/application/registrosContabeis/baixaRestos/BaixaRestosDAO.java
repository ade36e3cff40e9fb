/*
 * Reads BaixaPagamentoRestosAPagar records for one unidade gestora using the Hibernate session
 * that AbstractDAO provides for the session ID given to the constructor. Some methods build native
 * SQL with Hibernate's {br.*} alias, so result rows are mapped back onto the entity. Others use
 * Criteria restrictions on mapped property names. Every method turns a HibernateException into a
 * SfingeApplicationException with code 1303, so callers see one exception type whichever query
 * failed. No method here writes to the database, and the class keeps no state of its own beyond
 * what the superclass holds.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.baixaRestos;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;

/**
 * Fachada de negocio sobre o controle da BaixarestosEntity 
 */

public class BaixaRestosDAO extends AbstractDAO {
    
    /**
     * Método que busca uma Lista de BaixaPagamentoRestosAPagar de acordo com a Unidade Gestora passada
     * @param identificadorUnidadeGestora
     * @return lstBaixaRestos
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List /* BaixaPagamentoRestosAPagar */ getLstBaixaRestosPagar(int identificadorUnidadeGestora) throws SfingeApplicationException , SfingeHibernateException {
        try {
            
			StringBuffer sql = new StringBuffer();	
		
			// The join with RestosAPagar keeps only payments whose parent RestosAPagar belongs to
			// the same unidade gestora and has indicativoPrestacaoContas equal to 1. Only the
			// columns of br are selected, so the join filters rows without adding columns to the
			// result.
			sql.append("SELECT {br.*} FROM BaixaPagamentoRestosAPagar br, RestosAPagar rp");
			sql.append(" WHERE br.identificadorRestosAPagar = rp.identificador");
			sql.append(" AND   br.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			sql.append(" AND   rp.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			sql.append(" AND   rp.indicativoPrestacaoContas = 1");
			
			
			// Giving the alias "br" and the entity class makes Hibernate expand {br.*} into that
			// entity's mapped columns and return BaixaPagamentoRestosAPagar instances instead of
			// raw rows. The alias must match the one used in the SQL text.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"br",BaixaPagamentoRestosAPagar.class);
			List lstBaixaRestos = sqlQuery.list();	
			
			
			Iterator iter = lstBaixaRestos.iterator();		
			while (iter.hasNext()) {								
				
			    BaixaPagamentoRestosAPagar bpr = (BaixaPagamentoRestosAPagar) iter.next();
				
			}					
						
			// An empty list, not null, is returned when no row matches.
			return lstBaixaRestos;
                      
        } catch (HibernateException e) {
        	e.printStackTrace();
            throw new SfingeApplicationException(1303L, e);
        }             
    }

    /**
	 * Metodo que le a entidade BaixarestosEntity pela pk
	 * @param baixarestos modelo da entidade BaixarestosEntity
     * @param int identificadorUnidadeGestora
	 * @throws SfingeApplicationException 
	 */
	public void findByPk(BaixaPagamentoRestosAPagar baixarestos, int identificadorUnidadeGestora) 
														throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Restricts by both the identifier read from the passed entity and the unidade
			// gestora, so a record of another unidade with the same identifier is never matched.
			// The entity must therefore already carry its identifier.
			Criteria crt = getHibernateSession().createCriteria(BaixaPagamentoRestosAPagar.class);
			crt.add(Expression.eq("identificador",
					new Integer(baixarestos.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora",
									  new Integer(identificadorUnidadeGestora)));            
            
            // uniqueResult yields the single matching record, or null when none matches.
            BaixaPagamentoRestosAPagar encontrado = (BaixaPagamentoRestosAPagar) crt.uniqueResult();
            if (encontrado != null) {
                // Copies the state of the matching record into the entity passed by the caller.
                ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(BaixaPagamentoRestosAPagar.class);
                meta.setPropertyValues(baixarestos, meta.getPropertyValues(encontrado));
            }
		} catch (HibernateException he) {
			 throw new SfingeApplicationException(
	                    1303L, he);
		}
	}	
    
	/**
	 * Metodo que busca a lista BaixaPagamentoRestosAPagar 
	 *
	 * @param restosaPagar modelo da entidade RestosAPagarEntity
     * @param int identificadorUnidadeGestora
	 * @return List baixapagamentorestosapagar - Lista da entidade BaixaPagamentoRestosAPagar 
	 * @throws SfingeApplicationException 
	 */							
	public List getListBaixaRestos(RestosAPagar restosapagar, int identificadorUnidadeGestora) 
														throws SfingeApplicationException, SfingeHibernateException{
		List baixapagamentorestosapagar;
		try {
			Criteria crt = getHibernateSession().createCriteria(BaixaPagamentoRestosAPagar.class);

			// When restosapagar is null only the unidade filter applies, so the query returns every
			// BaixaPagamentoRestosAPagar of the unit.
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			if (restosapagar != null) {
				// Compares the restosapagar association with the given entity, which Hibernate
				// resolves through that entity's identifier.
				crt.add(Expression.eq("restosapagar", restosapagar));
			}
			baixapagamentorestosapagar = crt.list();
		} catch (HibernateException brHe) {
			throw new SfingeApplicationException(1303L,
					brHe);
		}

		return baixapagamentorestosapagar;
	}
	
	
	/**
	 * Método que busca a lista BaixaPagamentoRestosAPagar 
	 *
     * @param int identificadorUnidadeGestora
	 * @return List baixapagamentorestosapagar - Lista da entidade BaixaPagamentoRestosAPagar 
	 * @throws SfingeApplicationException 
	 */							
	public List getList(int identificadorUnidadeGestora) 
														throws SfingeApplicationException, SfingeHibernateException{
		List baixapagamentorestosapagar;
		try {
			Criteria crt = getHibernateSession().createCriteria(BaixaPagamentoRestosAPagar.class);			
			// The unidade gestora is the only restriction, so all of its records come back, in no
			// specified order.
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));

			baixapagamentorestosapagar = crt.list();
		} catch (HibernateException brHe) {
			throw new SfingeApplicationException(1303L,
					brHe);
		}

		return baixapagamentorestosapagar;
	}
	
	
	/**
	 * Construtor
	 * @param sessionID
	 * @throws SfingeHibernateException
	 */
	public BaixaRestosDAO(String sessionID) throws SfingeHibernateException{
		// The session ID goes to AbstractDAO, which supplies getHibernateSession to every query in
		// this class.
		super(sessionID);		
	}		

	/**
	 * Método que busca uma Lista de BaixaPagamentoRestosAPagar de acordo com 
	 * a Competencia passada
	 * @param numCompetencia
	 * @return List lstBaixaRestos
	 * @throws SfingeApplicationException
	 */	

	public List getLstBaixaRestosPorID(long numCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException ,SfingeHibernateException {

		try {

			StringBuffer sql = new StringBuffer();
	
			sql.append("SELECT {br.*} FROM BaixaPagamentoRestosAPagar br");
			// numCompetencia is written into the SQL as a number. The unqualified
			// identificadorUnidadeGestora column on the next line resolves to br because only one
			// table is in the FROM clause.
			sql.append(" WHERE br.competencia = "+numCompetencia);
			sql.append(" AND   identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
					"br", BaixaPagamentoRestosAPagar.class);

			List lstBaixaRestos = sqlQuery.list();

			return lstBaixaRestos;

		} catch (HibernateException brHe) {
			throw new SfingeApplicationException(1303L,
					brHe);
		}
	}		
	
	/**
	 * Método que busca uma Lista de BaixaPagamentoRestosAPagar de acordo com 
	 * qual RestosAPagar foi passado
	 * 
	 * @param IdRestosaPagar
     * @param int identificadorUnidadeGestora
	 * @return List lstBPRABaixaRestos
	 * @throws SfingeApplicationException
	 */	

	public List getBaixaPagamentoPorRestosaPagar(int idRestosaPagar, int idUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{

		try {

			StringBuffer sql = new StringBuffer();
	
			// Filters on the identificadorRestosAPagar column directly, so no join with
			// RestosAPagar is made. Unlike getLstBaixaRestosPagar, it does not check
			// indicativoPrestacaoContas.
			sql.append("SELECT {br.*} FROM BaixaPagamentoRestosAPagar br");			
			sql.append(" WHERE br.identificadorUnidadeGestora = "+idUnidadeGestora);
			sql.append(" AND   br.identificadorRestosAPagar = "+idRestosaPagar);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
					"br", BaixaPagamentoRestosAPagar.class);

			List lstBPRABaixaRestos = sqlQuery.list();

			return lstBPRABaixaRestos;

		} catch (HibernateException brHe) {
			
			throw new SfingeApplicationException(1303L,
					brHe);
		}
	}

	/**
	 * Método que busca uma Lista de BaixaPagamentoRestosAPagar de acordo com a
	 * Competencia passada
	 * 
	 * @param competencia
     * @param int identificadorUnidadeGestora
	 * @return List lstBPRABaixaPagamento
	 * @throws SfingeApplicationException
	 */	
	public List getBaixaPagamento(int competencia, int idUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{

		try {

			StringBuffer sql = new StringBuffer();
	
			sql.append("SELECT {br.*} FROM BaixaPagamentoRestosAPagar br");			
			// Uses the same filter as getLstBaixaRestosPorID, but competencia is an int instead of
			// a long and both columns are qualified with br.
			sql.append(" WHERE br.competencia = "+competencia);
			sql.append(" AND   br.identificadorUnidadeGestora = "+idUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
					"br", BaixaPagamentoRestosAPagar.class);

			List lstBPRABaixaPagamento = sqlQuery.list();

			return lstBPRABaixaPagamento;

		} catch (HibernateException brHBEx) {
			throw new SfingeApplicationException(1303L,
					brHBEx);
		}
	}

	/**
	 * Método que busca uma Lista de BaixaPagamentoRestosaPagar de acordo com 
	 * a Data de Baixa passada
	 * 
	 * @param dataBaixa
     * @param int identificadorUnidadeGestora
	 * @return List lstBPRABaixa
	 * @throws SfingeApplicationException
	 */	
	public List getBaixaPorDataBaixa(String dataBaixa, int idUnidadeGestora, int idRestosaPagar) throws SfingeApplicationException, SfingeHibernateException{

		try {

			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT {br.*} FROM BaixaPagamentoRestosaPagar br");
			// The ? is the only positional parameter and is bound at index 0 below. dataBaixa is
			// bound as a string, so its format must be one the database can compare with the
			// databaixa column.
			sql.append(" WHERE  br.databaixa = ?");
			sql.append(" and    br.identificadorUnidadeGestora = "+idUnidadeGestora);
			sql.append(" AND    br.identificadorRestosAPagar = "+idRestosaPagar);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
					"br", BaixaPagamentoRestosAPagar.class);
			// data de baixa passada como parametro, nao concatenada ao SQL
			sqlQuery.setString(0, dataBaixa);

			List lstBPRABaixa = sqlQuery.list();

			return lstBPRABaixa;

		} catch (HibernateException brHBEx) {
			throw new SfingeApplicationException(1303L,
					brHBEx);
		}
	}	
	
	/**Metodo que busca a BaixaPagamentoRestosAPagar pela chave unica: data de baixa,
	 * notaLiquidacao, idRestosAPagar e identificador unidade gestora.
	 * Se notaLiquidacao for nula, busca registros sem nota de liquidacao.
	 * 
	 * @param dataBaixa
	 * @param notaLiquidacao
	 * @param idRestosAPagar
     * @param int identificadorUnidadeGestora
	 * @return bpRestosAPagar
     * @throws SfingeApplicationException 
	 */	
	public BaixaPagamentoRestosAPagar getChaveUnica(java.util.Date dataBaixa, String notaLiquidacao, long idRestosAPagar, 
                                                       int identificadorUnidadeGestora) throws SfingeApplicationException,
                                                       SfingeHibernateException{
		BaixaPagamentoRestosAPagar bpRestosAPagar = null;
		 try
         {   
             // A null notaLiquidacao becomes an isNull restriction, because an equality test
             // against null would match no row. The long idRestosAPagar is narrowed to int before
             // comparing with restosapagar.id: 42L becomes 42, but a value above Integer.MAX_VALUE
             // wraps, for example 4294967297L becomes 1. The result is null when nothing matches
             // the four fields.
             bpRestosAPagar =  (BaixaPagamentoRestosAPagar) super
                 .getHibernateSession().createCriteria(BaixaPagamentoRestosAPagar.class)
                 .add(Expression.eq("databaixa", dataBaixa))
                 .add(notaLiquidacao  != null ? Expression.
                     eq("notaLiquidacao", notaLiquidacao) :
                     Expression.isNull("notaLiquidacao") )
                 .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
                 .add(Expression.eq("restosapagar.id", new Integer((int)idRestosAPagar)))
                 .uniqueResult();
         } 
         catch (HibernateException he)
         {
             throw new SfingeApplicationException(1303L,he);
         }
         return bpRestosAPagar;
	}
	
	/**
     * Método que busca a Lista da entidade BaixaPagamentoRestosAPagar a partir 
     * da data de baixa
     * 
	 * @param dataBaixa
     * @param identificadorUnidadeGestora
     * @return List lBaixaPagamentoRestosAPagar - lista da entidade BaixaPagamentoRestosAPagar
     * @throws SfingeApplicationException 
     */  
    public List /*BaixaPagamentoRestosAPagar*/ getListBaixaPagamentoPorData(Date dataBaixa, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
        List lBaixaPagamentoRestosAPagar = null;
        try 
        {
            // Unlike getChaveUnica, it does not filter by restos a pagar or nota de liquidacao, so
            // several records from the same date can come back. The list is empty when none match.
            lBaixaPagamentoRestosAPagar = super
            .getHibernateSession().createCriteria(BaixaPagamentoRestosAPagar.class)
            .add(Expression.eq("databaixa", dataBaixa))
            .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
            .list();
        } 
        catch (HibernateException res)
        {
             throw new SfingeApplicationException( 1303L,res);
        }
        return lBaixaPagamentoRestosAPagar;
    }		
}
