/*
 * Reads and writes EstornoPagamento records through the Hibernate session of the base DAO, and
 * every query it builds filters by the managing unit identifier passed in. Lists use native SQL
 * whose {alias.*} placeholder Hibernate expands to the entity's mapped columns, deletes hand an
 * HQL query to Session.delete, and the unique-key lookup uses a Criteria. No method here commits,
 * rolls back or closes the session; the business class that owns this DAO does that after each
 * call. Hibernate failures are wrapped in SfingeApplicationException with an operation code,
 * except in getLstEstornoPagamento and update, which let HibernateException reach the caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoPagamento;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoPagamento;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe que criar?o SQL da entidade EstornoPagamento.
 */
public class EstornoPagamentoDAO extends SfingeBusinessDAO {
	/**
	 * 
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public EstornoPagamentoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		// The business class creates this DAO lazily, once per BO instance, using that BO's
		// session ID.
		super(sessionID);
	}

	/**
  	 * 
  	 * @param idPagamento
  	 * @return List
  	 * @throws HibernateException
  	 */
	public List getLstEstornoPagamento(long idPagamento, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException
	{
		// The ids are appended as numbers, so for payment 42 and unit 7 the clause becomes "where
		// estorno.identificadorPagamentoEmpenho = 42 and  estorno.identificadorUnidadeGestora =
		// 7".
		StringBuffer sql = new StringBuffer();
		sql.append("select {estorno.*} ");
		sql.append("from EstornoPagamento estorno ");
		sql.append("where estorno.identificadorPagamentoEmpenho = " + idPagamento);
		sql.append(" and  estorno.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		// The alias "estorno" must match the {estorno.*} placeholder in the SQL; no match yields
		// an empty list, and a HibernateException is not wrapped here but mapped to code 1303 by
		// the BO.
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "estorno", EstornoPagamento.class);
		return sqlQuery.list();

	}

	/**
	 * 
	 * @param estornoPagamento
	 * @return EstornoPagamento
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException 
	 */
	public EstornoPagamento incluirEstornoPagamento(EstornoPagamento estornoPagamento, int identificadorUnidadeGestora)
														throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The bean and the unit identifier go to the base save together, and the same instance
			// is handed back to the BO, which then commits.
			super.salvar(estornoPagamento, identificadorUnidadeGestora);
		}catch(HibernateException e){
			// Erro de sistema.
			throw new SfingeApplicationException(1304, e);
		}
		return estornoPagamento;
	}

	/**
	 * 
	 * @param idPagamentoEmpenho
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirEstornoPagamentoPorPagEmp(long idPagamentoEmpenho, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Session.delete loads every instance this HQL query returns and deletes each one, so
			// all reversals of the payment within the unit go; zero matches deletes nothing and
			// raises no error.
			String sql = "select estornopagamento from EstornoPagamento estornopagamento " +
					"where IdentificadorPagamentoEmpenho = " + idPagamentoEmpenho + " " +
					"and identificadorUnidadeGestora = " + identificadorUnidadeGestora;

			super.getHibernateSession().delete(sql);
		}catch (HibernateException e) {
      		throw new SfingeApplicationException(1309, e);
    	}
	}

	/**
	 * 
	 * @param estornoPagamento
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException 
	 */
	public EstornoPagamento alterarEstornoPagamento(EstornoPagamento estornoPagamento, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		try {
			// Goes through this class's update override, which stamps the unit before
			// saveOrUpdateCopy; the caller's object is returned, not the persistent copy Hibernate
			// produces.
			this.update(estornoPagamento, identificadorUnidadeGestora);
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}
		return estornoPagamento;
		
	}

	/**
	 * 
	 * @param estornoPagamento
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirEstornoPagamento(EstornoPagamento estornoPagamento, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		try {
			// Matches on both the bean's identifier and the unit, so an identifier belonging to
			// another unit matches nothing and nothing is deleted.
			String sql = "SELECT estornoPagamento FROM EstornoPagamento estornoPagamento "+
						 "WHERE Identificador = " + estornoPagamento.getId() +  " " +
						 "and identificadorUnidadeGestora = " + identificadorUnidadeGestora;

			super.getHibernateSession().delete(sql);
		}  catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}

	/**
	 * Retorna a lista de estorno de um pagamento.
	 * 
	 * @param pagamentoEmpenho
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getEstornoPagamentoPorPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		try{
			StringBuffer sql = new StringBuffer();
	    // Same query shape as getLstEstornoPagamento, but it takes the payment bean and wraps
	    // failures as 1303 itself.
	    sql.append("select {e.*} from EstornoPagamento e ");
	    sql.append("where e.identificadorPagamentoEmpenho = " + pagamentoEmpenho.getId());
	    sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

	    Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", EstornoPagamento.class);
      return query.list();
		}catch (HibernateException e) {
		      throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna a lista de estorno de um pagamento por competencia.
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getListaEstornoPagamentoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		try{
			StringBuffer sql = new StringBuffer();
	    sql.append("select {e.*} from EstornoPagamento e ");
	    // Competence is appended as a plain number and combined with the unit filter; an empty
	    // list means no reversals for that period.
	    sql.append("where e.competencia = " + competencia);
	    sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

	    Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", EstornoPagamento.class);
      return query.list();
		}catch (HibernateException e) {
		      throw new SfingeApplicationException(1303, e);
		}
	}

  	/**
  	 * Retorna um estorno de pagamento pela chave ?nica.
  	 * 
  	 * @param dataEstorno
  	 * @param identificadorPagamentoEmpenho
  	 * @param identificadorUnidadeGestora
  	 * @return
  	 * @throws SfingeApplicationException
  	 * @throws SfingeHibernateException
  	 */
  	public EstornoPagamento getChaveUnica(Date dataEstorno, long identificadorPagamentoEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
  		try {
  			EstornoPagamento estornoPagamento = null;
  			// uniqueResult returns null when no row matches, which the BO's verificarChaveUnica
  			// reads as the key being free, and throws HibernateException when more than one
  			// matches, reported here as 1303.
  			estornoPagamento = (EstornoPagamento) super.getHibernateSession().createCriteria(EstornoPagamento.class)
			  										.add(Expression.eq("dataEstorno", dataEstorno))
			  										.add(Expression.eq("pagamentoEmpenho.id", new Long(identificadorPagamentoEmpenho)))
			  										.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			  										.uniqueResult();
  			return estornoPagamento;
  		}catch(HibernateException e){
  			// Erro de sistema.
  			throw new SfingeApplicationException(1303, e);
  		}
  	}

  	/**
  	 * Define a unidade gestora do objeto e o persiste com saveOrUpdateCopy.
  	 */
  	@Override
  	public void update(IObjectIdentifier clazz, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
  		// The unit is set before saving so the stored state carries the caller's unit whatever the
  		// bean held; saveOrUpdateCopy copies that state onto the persistent instance with the same
  		// identifier, or saves a new one, leaving the passed object detached.
  		clazz.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
  		super.getHibernateSession().saveOrUpdateCopy(clazz);
  	}
}
