/*
 * Reads debt-type beans through the session of SfingeBusinessDAO with Criteria queries, listing
 * the types of one managing unit or fetching one by code, and turns any HibernateException into
 * SfingeApplicationException 1303 carrying the cause.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoDivida;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipodivida;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * Nome:TipoDividaDAO
 * 
 * Descrição: Implementa SfingeBusinessDAO
 * 
 * */


public class TipoDividaDAO extends SfingeBusinessDAO {
	public TipoDividaDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);		
	}
	public List getListTipoDivida(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Criteria crt = getHibernateSession().createCriteria(Tipodivida.class);
			// Filters on identificadorUnidadeGestora, boxed because Expression.eq takes an Object;
			// a unit with no debt types gives an empty list.
			crt.add( Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)) );
			List list = crt.list();					
			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
    public Tipodivida getChaveUnica(int codigoTipoDivida) throws
    SfingeApplicationException, SfingeHibernateException {
			
		try {
			Tipodivida tipodivida = null;
			// Matches on the codigotipodivida property; null comes back when no row matches, and
			// more than one match makes uniqueResult throw, ending as code 1303.
			tipodivida = (Tipodivida) super.getHibernateSession().createCriteria(
					Tipodivida.class).add(Expression.eq("codigotipodivida",new Integer(codigoTipoDivida))).uniqueResult();
			return tipodivida;
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(
					1303, e);
		}
	}
}
