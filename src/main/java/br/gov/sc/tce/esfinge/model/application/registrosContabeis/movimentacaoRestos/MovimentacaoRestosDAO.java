/*
 * Reads ContaContabil rows through Hibernate Criteria queries on the session that AbstractDAO
 * provides for the session ID given to the constructor. Every query is restricted to one
 * management unit (identificadorUnidadeGestora). Any HibernateException is wrapped in
 * SfingeApplicationException with code 1303.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;

/**
 * Implementação de DAO para acesso aos dados das Contas Contábeis
 */
public class MovimentacaoRestosDAO  extends AbstractDAO {

	/**
	 * Matches on both the bean's identificador and the unit, so an identifier that belongs to
	 * another unit finds nothing. uniqueResult throws when more than one row matches, and that
	 * failure reaches the caller as error 1303.
	 */
	public void findByPk(ContaContabil contacontabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		try{
			Criteria crt = this.getHibernateSession().createCriteria(ContaContabil.class);
			crt.add(Expression.eq("identificador",new Integer(contacontabil.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			ContaContabil encontrado = (ContaContabil) crt.uniqueResult();
			if (encontrado != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(ContaContabil.class);
				meta.setPropertyValues(contacontabil, meta.getPropertyValues(encontrado));
			}
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L ,e);
		}
	}
	/**
	 * Método que retorna uma lista com as contas contabeis cadastrados
	 * @param identificadorUnidadeGestora
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */	
    public List getListContaContabil(int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException{  
	      try{
	            Criteria crt = this.getHibernateSession().createCriteria(ContaContabil.class);
	            // Keeps only accounts whose indicativocontaanalitica is not false, so the list
	            // holds analytic accounts only.
	            crt.add(Expression.not(Expression.eq("indicativocontaanalitica", new Boolean("false"))));
	            crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
	            // When no account matches, Hibernate returns an empty list rather than null.
	            List contaContabil = crt.list();
	            return contaContabil;
	      }catch(HibernateException e){
	            throw new SfingeApplicationException(1303L ,e);
	      }
	}    
	
	/**
	 * Construtor da classe de DAO
	 * @param sessionId
	 */
	public MovimentacaoRestosDAO(String sessionId) throws SfingeHibernateException{
		super(sessionId);
	}	
}
