/*
 * Hibernate access to MovimentoBens rows, with each query limited to one management unit. Criteria
 * queries serve the key lookup, the listing by account and the duplicate check. Native SQL queries
 * list rows by competência or by account id, mapping the alias mB back to MovimentoBens through
 * {mB.*}. Every HibernateException becomes SfingeApplicationException with code 1303. The saveData
 * and deleteData methods called by MovimentoBensBO are inherited rather than declared here.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;

/**
 * Implementação de DAO para realizar as movimentações de bens
 */
public class MovimentoBensDAO extends AbstractDAO {
	/**
	 * Busca pela chave primaria na movimentações de bens
	 * @param movimentoben 
	 * @param identificadorUnidadeGestora 
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public void findByPk(MovimentoBens movimentoben, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		// Matches identificador and unit. uniqueResult throws when more than one row matches, and
		// that failure surfaces as 1303.
		try{
			Criteria crt = this.getHibernateSession().createCriteria(MovimentoBens.class);
			crt.add(Expression.eq("identificador",new Integer(movimentoben.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			MovimentoBens encontrado = (MovimentoBens)crt.uniqueResult();
			if(encontrado != null){
				ClassMetadata meta = this.getHibernateSession().getSessionFactory().getClassMetadata(MovimentoBens.class);
				meta.setPropertyValues(movimentoben, meta.getPropertyValues(encontrado));
			}
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L ,e);
		}
	}
	/**
	 * Retorna uma lista de movimentações de bens
	 * @param contacontabil 
	 * @param identificadorUnidadeGestora 
     * @return List
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public List getListMovimentoBen(ContaContabil contacontabil, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException{
		try{
			Criteria crt = this.getHibernateSession().createCriteria(MovimentoBens.class);
			// Compares against the associated ContaContabil entity, so Hibernate matches rows by
			// that entity's identifier.
			crt.add(Expression.eq("contacontabil",contacontabil));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			// An account with no movements yields an empty list.
			List list = crt.list();
			return list;
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L,e);
		}
	}
	
	/**
	 * Construtor da classe de DAO
	 * @param sessionId
	 */
	public MovimentoBensDAO(String sessionId) throws SfingeHibernateException{
		super(sessionId);		
	}

    /**
     * Retorna a lista de Movimentações de bens para uma competência específica
     * @param competencia 
     * @param identificadorUnidadeGestora 
     * @return List
     * @throws SfingeApplicationException 
     * @throws SfingeHibernateException 
     */    
    public List getMovimentoBensporCompetencia(long competencia, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException{
        try{
            // Builds the native query text with both values written into it. For example,
            // competencia 5 and unit 7 give "... WHERE mB.competencia = 5 AND
            // mB.identificadorUnidadeGestora = 7".
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {mB.*} FROM MovimentoBens mB");
            sql.append(" WHERE mB.competencia = " + competencia);  
            sql.append(" AND   mB.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            // Hibernate expands {mB.*} into all columns mapped for MovimentoBens under alias mB,
            // so rows come back as MovimentoBens entities rather than as arrays.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"mB",MovimentoBens.class);
            return sqlQuery.list();
        }catch(HibernateException e){
            throw new SfingeApplicationException(1303L,e);
        }
   }    
    /**
     * Retorna a lista de Movimentações de bens para uma conta contabil específica
     * @param idContaContabil
     * @param identificadorUnidadeGestora 
     * @return List
     * @throws SfingeApplicationException 
     * @throws SfingeHibernateException 
     */    
    public List getMovimentoBensPorContaContabil(int idContaContabil, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException{
        try{
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {mB.*} FROM MovimentoBens mB");
            // Because this is plain SQL, it filters on the raw column identificadorcontacontabil
            // instead of the association property.
            sql.append(" WHERE mB.identificadorcontacontabil = " + idContaContabil);  
            sql.append(" AND   mB.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"mB",MovimentoBens.class);
            return sqlQuery.list();
        }catch(HibernateException e){
            throw new SfingeApplicationException(1303L,e);
        }
   }    
    
    /**
     * Verifica se o movimento de bem ja existe
     * @param anoMes 
     * @param identificadorContaContabil 
     * @param identificadorTipoMovimentoBen 
     * @param identificadorUnidadeGestora 
     * @return MovimentoBens
     * @throws SfingeApplicationException 
     * @throws SfingeHibernateException 
     */    
    public MovimentoBens  getChaveUnica(int anoMes,int identificadorContaContabil ,int identificadorTipoMovimentoBen , int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException{
        try{
        	MovimentoBens movimentoben = null;
        	// All four conditions together form the unique key of a movement. contacontabil.id and
        	// tipomovimentoben.id refer to the identifiers of the associated entities.
        	movimentoben = (MovimentoBens) super.getHibernateSession().createCriteria(MovimentoBens.class)
            						.add(Expression.eq("anomes",new Integer(anoMes)))
                                    .add(Expression.eq("contacontabil.id",new Integer(identificadorContaContabil)))
            						.add(Expression.eq("tipomovimentoben.id",new Integer(identificadorTipoMovimentoBen)))
                           		    .add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
            						.uniqueResult();
        	// uniqueResult returns null when nothing matches, and callers read null as "not a
        	// duplicate".
        	return movimentoben;
        }catch(HibernateException e){
        	throw new SfingeApplicationException(1303L,e);
        }
    }
	
	
}
