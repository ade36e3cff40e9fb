/*
 * Reads and writes PrestacaoContasRecursoAntecipado records through the Hibernate session that
 * SfingeBusinessDAO supplies for the session ID given at construction. Lookups use one of two
 * approaches: native SQL mapped back to the entity by alias, or Criteria queries that return one
 * object or null. Deletions pass an HQL selection to Session.delete, which removes every object
 * the selection returns. Most queries also filter by identificadorUnidadeGestora. Every
 * HibernateException is rethrown as SfingeApplicationException with a numeric code per operation,
 * so callers only ever see the application exception types.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.prestacaoContasRecursoAntecipado;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;


/**
 * Classe <code>PrestacaoContasRecursoAntecipadoDAO</code>
 *  
 * Esta classe disponibiliza métodos de acesso à camada de persistencia para 
 * objetos do tipo <code>PrestacaoContasRecursoAntecipado</code>. Seus 
 * objetos de persistência são instâncias da classe <code>PrestacaoContasRecursoAntecipado</code>, consideradando
 * assim sendo um bean de negócio.
 *
 */
public class PrestacaoContasRecursoAntecipadoDAO extends SfingeBusinessDAO
{

	/**
	 * The session ID goes to SfingeBusinessDAO, which provides getHibernateSession() to every
	 * method below. This class declares no fields of its own.
	 */
	public PrestacaoContasRecursoAntecipadoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException
	{
		super(sessionID);
	}



	/**
	 * Obtem uma lista de todas as prestações de contas recursos antecipados para um pagamento/empenho.
	 */
	public List getLstPrestacaoContas(long idPagamentoEmpenho,int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException{

		
		try {
			// Native SQL: Hibernate expands {prestacao.*} into the entity's columns for the alias
			// "prestacao", so this alias must match the one passed to createSQLQuery. Both ids are
			// appended as numeric literals. For example, 42 and 7 give "...
			// identificadorPagamentoEmpenho = 42 and prestacao.identificadorUnidadeGestora = 7".
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {prestacao.*} FROM PrestacaoContasRecursoAntecipado prestacao");
			sql.append(" WHERE prestacao.identificadorPagamentoEmpenho = " + idPagamentoEmpenho );
			sql.append(" and prestacao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"prestacao", PrestacaoContasRecursoAntecipado.class);
			// Returns every matching row as an entity, and an empty list when none match.
			return sqlQuery.list();
			
		}
		catch (HibernateException e) {
			// Code 1303 is shared by all lookup methods in this DAO, so the code alone does not
			// say which query failed.
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Inclui prestacao de contas.
	 */
	public PrestacaoContasRecursoAntecipado incluirPrestacaoContas(PrestacaoContasRecursoAntecipado prestacaoContas,int identificadorUnidadeGestora) 
	throws SfingeHibernateException, SfingeApplicationException{
		
		try {
			// Delegates to SfingeBusinessDAO.salvar with the unit id. The same instance passed in
			// is returned, so whatever the save sets on it is visible to the caller.
			super.salvar(prestacaoContas,identificadorUnidadeGestora);
			return prestacaoContas;
		} 
		catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
	
	
	/*
	 * Altera uma prestação de contas.
	 */
	public PrestacaoContasRecursoAntecipado alterarPrestacaoContas(PrestacaoContasRecursoAntecipado prestacaoContas,int identificadorUnidadeGestora) 
	throws SfingeHibernateException, SfingeApplicationException{
		
		try {
			// Same pattern as the inclusion, but uses update and reports failures with code 1310.
			super.update(prestacaoContas,identificadorUnidadeGestora);
			return prestacaoContas;
		} 
		catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}
	
	
	/**
	 * Exclui prestacao de contas.
	 * 
	 */
	public void excluirPrestacaoContas(long idPrestacaoContas, int identificadorUnidadeGestora) 
	throws SfingeHibernateException, SfingeApplicationException{
		
		try {
		
			// Despite the variable name this is HQL, not SQL: it selects entity objects by
			// property name. Session.delete(String) loads every object the query returns and
			// deletes each one. When nothing matches, nothing is deleted and no error is raised;
			// the returned count is ignored.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT prestacaoContas FROM PrestacaoContasRecursoAntecipado prestacaoContas ");
			sql.append("WHERE prestacaoContas.id = " + idPrestacaoContas);
			sql.append(" and prestacaoContas.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete(sql.toString());
		} 
		catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Exclui as prestacoes de contas vinculadas a um pagamento/empenho.
	 * 
	 */
	public void excluirPrestacaoContasRecursoAntecipadoPorPagEmp(long idPagamentoEmpenho, int identificadorUnidadeGestora) 
	throws SfingeHibernateException, SfingeApplicationException{
		
		try {
		    
			// Same HQL delete pattern, but keyed by pagamento/empenho, so every record of that
			// pagamento/empenho in the unit is removed at once. Code 1309 is shared with the
			// single delete above.
			String sql = "Select prestacaocontasrecursoantecipado from PrestacaoContasRecursoAntecipado prestacaocontasrecursoantecipado where " +
						 	 "IdentificadorPagamentoEmpenho = " + idPagamentoEmpenho +
						 	 " and identificadorUnidadeGestora = " + identificadorUnidadeGestora ;
		    getHibernateSession().delete(sql);
		    
		} 
		catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Obtem o objeto <code>PrestacaoContasRecursoAntecipado</code> relacionado com o processo passado como parâmetro. 
	 * @param idProcesso O identificador do processo.
	 * @return O objeto <code>PrestacaoContasRecursoAntecipado</code>
	 */
	public PrestacaoContasRecursoAntecipado getPrestacaoContasPor(long idProcesso)
	throws SfingeApplicationException, SfingeHibernateException
	{
		try {
			PrestacaoContasRecursoAntecipado prestacaoContasRecursoAntecipado=null;
			// Filters only on the id of the processo association; unidade gestora is not part of
			// this filter. uniqueResult gives null when nothing matches and throws
			// HibernateException when more than one row matches, which surfaces as code 1303.
			prestacaoContasRecursoAntecipado = (PrestacaoContasRecursoAntecipado) super.getHibernateSession().createCriteria(PrestacaoContasRecursoAntecipado.class)    	    	
				.add(Expression.eq("processo.id",new Long(idProcesso)))
				.uniqueResult();
			
			return prestacaoContasRecursoAntecipado;
		}catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Obtem uma lista de prestações de contas recursos antecipados de acordo com a competencia.
	 */
	public List getListPrestacaoContasRecursoAntecipadoPorCompetencia(long competencia,int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException{
		
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {p.*} ");
			sql.append("from PrestacaoContasRecursoAntecipado p ");
			// Same alias-mapped native SQL as getLstPrestacaoContas, here matching competencia as
			// a numeric literal together with the unit id.
			sql.append("where p.competencia = " + competencia);
			sql.append(" and p.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(),"p", PrestacaoContasRecursoAntecipado.class);
			return query.list();
			
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	

	/**
	 * Obtem a chave única de um objeto <code>PrestacaoContasRecursoAntecipado</code> por pagamento/empenho.
	 */
	public PrestacaoContasRecursoAntecipado getChaveUnica(long idPagamentoEmpenho,int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException{
		
		try {
			PrestacaoContasRecursoAntecipado prestacaoContasRecursoAntecipado=null;
			// Unlike the native queries, Criteria binds the values as parameters. The primitives
			// are boxed to Long and Integer because Expression.eq takes Object values. Returns
			// null when no record has this pagamento/empenho in the unit.
			prestacaoContasRecursoAntecipado = (PrestacaoContasRecursoAntecipado) super.getHibernateSession().createCriteria(PrestacaoContasRecursoAntecipado.class)    	    								 
			.add(Expression.eq("pagamentoEmpenho.id",new Long(idPagamentoEmpenho)))
			.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
			.uniqueResult();
			
			return prestacaoContasRecursoAntecipado;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Obtem a chave única de um objeto <code>PrestacaoContasRecursoAntecipado</code>.
	 */
	public PrestacaoContasRecursoAntecipado getChaveUnica(long idPagamentoEmpenho,Date dataPrestacaoContas,int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException{
		
		try {
			PrestacaoContasRecursoAntecipado prestacaoContasRecursoAntecipado=null;
			// Narrows the previous overload with an exact equality on dataPrestacaoContas, so the
			// whole Date value, including any time part, has to match.
			prestacaoContasRecursoAntecipado = (PrestacaoContasRecursoAntecipado) super.getHibernateSession().createCriteria(PrestacaoContasRecursoAntecipado.class)    	    								 
				.add(Expression.eq("pagamentoEmpenho.id",new Long(idPagamentoEmpenho)))				
				.add(Expression.eq("dataPrestacaoContas",dataPrestacaoContas))
				.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
			
			return prestacaoContasRecursoAntecipado;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Obtem a chave única de um objeto <code>PrestacaoContasRecursoAntecipado</code> por baixa de pagamento.
	 */
	public PrestacaoContasRecursoAntecipado getChaveUnicaBaixa(long idBaixaPagamento,int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException{
		
		try {
			PrestacaoContasRecursoAntecipado prestacaoContasRecursoAntecipado=null;
			// The long id is converted through String.valueOf and then new Integer(String), so
			// baixarestos.identificador is compared as an Integer. An id above Integer.MAX_VALUE,
			// e.g. 3000000000, throws NumberFormatException. That exception is not a
			// HibernateException, so it escapes the catch unwrapped.
			prestacaoContasRecursoAntecipado = (PrestacaoContasRecursoAntecipado) super.getHibernateSession().createCriteria(PrestacaoContasRecursoAntecipado.class)    	    								 
			.add(Expression.eq("baixarestos.identificador",new Integer(String.valueOf(idBaixaPagamento))))
			.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
			.uniqueResult();
			
			return prestacaoContasRecursoAntecipado;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}	
	
	/**
	 * Obtem a chave única de um objeto <code>PrestacaoContasRecursoAntecipado</code> por baixa de pagamento e data.
	 */
	public PrestacaoContasRecursoAntecipado getChaveUnicaBaixa(long idBaixaPagamento,Date dataPrestacaoContas,int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException{
		
		try {
			PrestacaoContasRecursoAntecipado prestacaoContasRecursoAntecipado=null;
			// Same Integer conversion and overflow behaviour as the other getChaveUnicaBaixa, plus
			// an exact equality on dataPrestacaoContas.
			prestacaoContasRecursoAntecipado = (PrestacaoContasRecursoAntecipado) super.getHibernateSession().createCriteria(PrestacaoContasRecursoAntecipado.class)    	    								 
				.add(Expression.eq("baixarestos.identificador",new Integer(String.valueOf(idBaixaPagamento))))				
				.add(Expression.eq("dataPrestacaoContas",dataPrestacaoContas))
				.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
			
			return prestacaoContasRecursoAntecipado;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
}
