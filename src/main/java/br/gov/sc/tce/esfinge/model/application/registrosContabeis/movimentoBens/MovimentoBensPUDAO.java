/*
 * Hibernate 2 data access for asset-movement records, with every query filtered by management
 * unit. Criteria queries serve the lookup by account and the unique-key search. Native SQL queries
 * using Hibernate's {mB.*} alias return records by competência or by account id. Each method takes
 * the session from AbstractDAO and wraps any HibernateException as SfingeApplicationException code
 * 1303. Closing the session is left to the caller, as MovimentoBensPUBO does in its list methods.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBensPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;

public class MovimentoBensPUDAO extends AbstractDAO{
	
	public void findByPk(MovimentoBensPlanoUnico movimentoben, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

        try{

			Criteria crt = super.getHibernateSession().createCriteria(MovimentoBensPlanoUnico.class);
			crt.add(Expression.eq("identificador", new Integer(movimentoben.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
	
			MovimentoBensPlanoUnico encontrado = (MovimentoBensPlanoUnico) crt.uniqueResult();
			if (encontrado != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(MovimentoBensPlanoUnico.class);
				meta.setPropertyValues(movimentoben, meta.getPropertyValues(encontrado));
			}
        }
        catch(HibernateException e){
            throw new SfingeApplicationException(1303L, e);
        }
	}
	
	public List getListMovimentoBen(ContaContabilPlanoUnico contacontabil, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		
		try{
			
			Criteria crt = super.getHibernateSession().createCriteria(MovimentoBensPlanoUnico.class);

			// Compares against the account entity itself, so the match follows the account's
			// mapped identity.
			crt.add(Expression.eq("contaContabilPlanoUnico", contacontabil));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			
			// Returns an empty list when no record matches.
			List list = crt.list();

			return list;
		}
		catch(HibernateException e){
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public MovimentoBensPUDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
	}
	
	public List getMovimentoBensporCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
	
		try{
		
			StringBuffer sql = new StringBuffer();

			// Hibernate expands {mB.*} into the mapped columns of the alias mB, which
			// createSQLQuery binds to MovimentoBensPlanoUnico.
			sql.append("SELECT {mB.*} FROM MovimentoBensPlanoUnico mB");
			// Both filters are appended as plain numbers, and both must hold.
			sql.append(" WHERE mB.competencia = " + competencia);
			sql.append(" AND   mB.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "mB", MovimentoBensPlanoUnico.class);
			
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	
	}
	
	public List getMovimentoBensPorContaContabil(int idContaContabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		
		try{
		
			StringBuffer sql = new StringBuffer();

			// Same query shape as the competência search, but filtered by account id and unit.
			sql.append("SELECT {mB.*} FROM MovimentoBensPlanoUnico mB");
			sql.append(" WHERE mB.identificadorContaContabilPlanoUnico = " + idContaContabil);
			sql.append(" AND   mB.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "mB", MovimentoBensPlanoUnico.class);
			
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	 /**
     *  Retorna a chave ínica da classe MovimentoBensPU com parametros bÃsicos.
     * 
     * @param anoMes
     * @param identificadorContaContabil
     * @param identificadorTipoMovimentoBen
     * @param identificadorUnidadeGestora
     * @param contaCorrente
     * @return 
     */
    public MovimentoBensPlanoUnico getChaveUnica(int anoMes, int identificadorContaContabil, int identificadorTipoMovimentoBen, int identificadorUnidadeGestora, String contaCorrente) throws SfingeApplicationException, SfingeHibernateException{
        
    	try {
    		MovimentoBensPlanoUnico movimentoben = null;
    		
    		Criteria cc = super.getHibernateSession().createCriteria(MovimentoBensPlanoUnico.class);

    		// The filters are combined with AND: month, account id, movement type id and unit must
    		// all match.
    		cc.add(Expression.eq("anoMes", new Integer(anoMes)))
    		.add(Expression.eq("contaContabilPlanoUnico.identificador", new Integer(identificadorContaContabil)))
    		.add(Expression.eq("tipoMovimentoBens.identificador", new Integer(identificadorTipoMovimentoBen)))
    		.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
    		
    		// When contaCorrente is null this filter is omitted, so a record with any conta
    		// corrente matches.
    		if(contaCorrente != null) {
    			cc.add(Expression.eq("contaCorrente", contaCorrente));
    		}
    		
    		// Returns null when nothing matches. When several records match, uniqueResult fails
    		// and the failure surfaces as code 1303.
    		movimentoben = (MovimentoBensPlanoUnico)cc.uniqueResult();
    		return movimentoben;
    		
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
        
    }
}
