/*
 * Holds the Hibernate queries and writes for EstornoLiquidacao, each limited to one unidade
 * gestora. Reads use native SQL mapped to the entity through an alias, Criteria queries, or an HQL
 * sum; deletes pass an HQL select to the session's delete, which removes every matching object.
 * Write methods wrap a HibernateException into a SfingeApplicationException with a fixed code,
 * while getLstEstornoLiquidacao lets it propagate to the BO. No method here commits or closes the
 * session; that is left to the BO that owns this DAO.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoLiquidacao;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * DAO correspondente a entidade EstornoLiquidacao
 * 
 * 
 */
public class EstornoLiquidacaoDAO extends SfingeBusinessDAO {

	/**
	 * @param linkID um SessionID válido
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public EstornoLiquidacaoDAO(String linkID) throws SfingeApplicationException, SfingeHibernateException {
		super(linkID);
	}

	/**
	 * @param idLiquidacao
	 * @param identificadorUnidadeGestora
	 * @return lista de EstornoLiquidacao associados à liquidação informada
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getLstEstornoLiquidacao(long idLiquidacao,int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		// Native SQL, so the conditions use column names; the {estorno.*} placeholder is expanded
		// by Hibernate into the columns mapped for the entity under the alias "estorno".
		StringBuffer sql = new StringBuffer();
		
		sql.append("select {estorno.*} ");
		sql.append( "from EstornoLiquidacao estorno ");
		sql.append( "where estorno.identificadorLiquidacao = " + idLiquidacao );
		sql.append( " and  estorno.identificadorUnidadeGestora = "+identificadorUnidadeGestora );
		
		// The alias passed here must match the one inside the braces in the SQL, or Hibernate
		// cannot map the rows to EstornoLiquidacao.
		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "estorno", EstornoLiquidacao.class);
		return sqlQuery.list();
	}
	
	/**
	 * @param estornoLiquidacao um estorno de liquidacao
	 * @param identificadorUnidadeGestora identificador da unidade gestora
	 * @return o estorno de liquidacao persistido
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public EstornoLiquidacao incluirEstornoLiquidacao(EstornoLiquidacao estornoLiquidacao,
			int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			
			// The superclass save receives the unidade gestora with the bean; the same instance is
			// returned to the caller.
			super.salvar(estornoLiquidacao,identificadorUnidadeGestora);
			return estornoLiquidacao;
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304,e);
		} 
	}

	/**
	 * @param estornoLiquidacao um estorno de liquidacao
	 * @param identificadorUnidadeGestora identificador da unidade gestora
	 * @return o estorno de liquidacao persistido
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public EstornoLiquidacao alterarEstornoLiquidacao(EstornoLiquidacao estornoLiquidacao,int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		
		try {
			
			// Goes through the local update, which stamps the unidade gestora on the bean and then
			// calls saveOrUpdateCopy.
			update(estornoLiquidacao,identificadorUnidadeGestora);
			return estornoLiquidacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310,e);
		}
	}

	/**
	 * @param idEstornoLiquidacao
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirEstornoLiquidacao(long idEstornoLiquidacao, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		
		try {
			
			// An HQL select; the session deletes every object it returns, so a match count of zero
			// is not an error.
			String sql = "select estornoLiquidacao from EstornoLiquidacao estornoLiquidacao where identificador = " + 
			idEstornoLiquidacao + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			super.getHibernateSession().delete(sql);
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309,e);
		}
	}

	/**
	 * @param idLiquidacao identificador da liquidação
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirEstornoLiquidacaoPorLiquidacao(long idLiquidacao, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			
			StringBuffer sql = new StringBuffer();
			// Removes every reversal of one liquidação within the unidade gestora in a single
			// call, for example before the liquidação itself is removed.
			sql.append( "SELECT estornoLiquidacao FROM EstornoLiquidacao estornoLiquidacao" );
			sql.append( " WHERE identificadorLiquidacao = " + idLiquidacao );
			sql.append( " AND identificadorUnidadeGestora = " + identificadorUnidadeGestora );
			
			super.getHibernateSession().delete(sql.toString());
			
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1309,e);
		} 
	
	}

	/**
	 * @param liquidacao liquidação
	 * @param identificadorUnidadeGestora identificador da unidade gestora
	 * @return lista de EstornoLiquidacao associados à liquidação informada
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getRegistosEstornoLiquidacaoPorLiquidacao(Liquidacao liquidacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			
			StringBuffer sql = new StringBuffer();
			// Same query as getLstEstornoLiquidacao, but takes the Liquidacao bean and wraps
			// errors into code 1303 instead of letting HibernateException escape.
			sql.append( "select {e.*} from EstornoLiquidacao e ");			
			sql.append( "where e.identificadorLiquidacao = " + liquidacao.getId() );
			sql.append( " and e.identificadorUnidadeGestora = " + identificadorUnidadeGestora );
			 
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", EstornoLiquidacao.class);
			
			return query.list();
			
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		} 
	
	}

	/**
	 * @param liquidacao liquidação
	 * @param identificadorUnidadeGestora identificador da unidade gestora
	 * @return soma de EstornoLiquidacao associados à liquidação informada
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public double getSomaValorEstornoLiquidacaoPorLiquidacao(Liquidacao liquidacao, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			
			StringBuffer sql = new StringBuffer();
			// HQL, so the liquidação is reached through the entity's association path
			// (e.liquidacao.id) rather than a column name.
			sql.append( "select sum(e.valorEstornoLiquidacao) " );
			sql.append( "from EstornoLiquidacao e " );			
			sql.append( "where e.liquidacao.id = " + liquidacao.getId() );
			sql.append( " and e.identificadorUnidadeGestora = " + identificadorUnidadeGestora );
			
			// An aggregate query yields a single row holding the sum.
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			
			 if (it.hasNext()) {
				 Object obj = it.next();
				 // When no reversal matches, sum is null, which fails this test and gives 0; any
				 // result that is not a Double also falls through to 0.
				 if (obj instanceof Double) {
					 return (Double)obj;
				 }
			 }
			 
			 return 0;
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		} 
	}

	/**
	 * @param competencia competência
	 * @return lista de EstornoLiquidacao da competência informada
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getListEstornoLiquidacaoPorCompetencia(long competencia, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append( "select {e.*} from EstornoLiquidacao e ");			
			// Competência is compared by exact value against the column, so only records of that
			// one period are returned.
			sql.append( "where e.competencia = " + competencia );
			sql.append( " and  e.identificadorUnidadeGestora = "+identificadorUnidadeGestora );
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", EstornoLiquidacao.class);
			return query.list();
		} catch(HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}

	/**
	 * @param dataEstorno data do estorno
	 * @param identificadorLiquidacao identificador da liquidação 
	 * @param identificadorUnidadeGestora identificador da unidade gestora
	 * @return uma instância de EstornoLiquidacao
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException
	 */
	public EstornoLiquidacao getChaveUnica(Date dataEstorno, long identificadorLiquidacao,
			int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			EstornoLiquidacao estornoLiquidacao = null;
			
			// uniqueResult returns null when nothing matches, and Hibernate raises an exception
			// when more than one row matches, which is reported here as 1303.
			estornoLiquidacao = (EstornoLiquidacao) super.getHibernateSession().createCriteria(EstornoLiquidacao.class)
				.add(Expression.eq("dataEstorno", dataEstorno))
				.add(Expression.eq("liquidacao.id", new Long(identificadorLiquidacao)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
			return estornoLiquidacao;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	} 

	/**
	 * @param competencias competências
	 * @param identificadorUnidadeGestora
	 * @return lista de EstornoLiquidacao em um período
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List listEstornoLiquidacaoPorCompetencias(List competencias, int identificadorUnidadeGestora) throws SfingeApplicationException, 
	SfingeHibernateException{
		try {
			Criteria criteria = super.getHibernateSession().createCriteria(EstornoLiquidacao.class);
			// Expression.in matches any value in the given list; both restrictions are joined with
			// AND, so the unidade gestora still limits the result.
			criteria.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
						 .add(Expression.in("competencia", competencias));
						  			
			return criteria.list();
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}

	/**
	 * Used for both change and import: setting the unidade gestora first means a record is always
	 * saved under the caller's unit, whatever value it held before.
	 */
	public void update(IObjectIdentifier clazz,int identificadorUnidadeGestora) throws HibernateException,SfingeHibernateException  {
		clazz.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
		// saveOrUpdateCopy copies the bean's state onto the persistent instance and returns that
		// instance; the return value is dropped, so callers go on using the detached bean they
		// passed in.
		getHibernateSession().saveOrUpdateCopy(clazz);
	}
}
