/*
 * Reads accounting-account type beans through the Hibernate session of SfingeBusinessDAO using
 * Criteria queries: one lists the types of a managing unit, the other fetches one type by its
 * code. Any HibernateException is rethrown as SfingeApplicationException with code 1303 and the
 * original as its cause.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoContaContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipocontacontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * Nome:TipoContaContabilDAO
 * 
 * Descrição: Implementa SfingeBusinessDAO
 * 
 * */


public class TipoContaContabilDAO extends SfingeBusinessDAO {
	
	public TipoContaContabilDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);		
	}
	
	public List getListTipoContaContabil(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Criteria crt = getHibernateSession().createCriteria(Tipocontacontabil.class);
			// The value is boxed into Integer because Expression.eq takes an Object; only rows
			// whose identificadorUnidadeGestora equals the argument are kept, and no match yields
			// an empty list.
			crt.add( Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)) );
			List tipoContaContabil = crt.list();					
			return tipoContaContabil;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
    /**
	 * Retora o objeto TipoContaContabil através da chave
	 * @param codigotipoContaContabil
	 * @return
	 * @throws SfingeApplicationException
	 */
	public Tipocontacontabil getChaveUnica(int codigotipoContaContabil) throws
    SfingeApplicationException, SfingeHibernateException {
			
		try {
            Tipocontacontabil tipoContaContabil = null;
            // uniqueResult returns null when no row has this code and throws when more than one
            // does, which the catch turns into code 1303.
            tipoContaContabil = (Tipocontacontabil) super.getHibernateSession().createCriteria(Tipocontacontabil.class).add(Expression.eq("codigotipocontacontabil",new Integer(codigotipoContaContabil))).uniqueResult();
            return tipoContaContabil;
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303, e);
		}
	}
}
