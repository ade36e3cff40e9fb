/*
 * Reads the bank accounts the unit registered (ContaBancariaExt): all of them, and the one with a
 * given bank, agency and account. A failed read is 1303.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaBancariaExt;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaBancariaExt;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class ContaBancariaExtDAO extends AbstractDAO {

	public ContaBancariaExtDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
	}

	/**
	 * Returns every account of the unit, with no competência filter. For example, accounts (bank
	 * 1, agency 20), (bank 1, agency 5) and (bank 0, agency 9) come back as bank 0, then bank 1
	 * agency 5, then bank 1 agency 20.
	 */
	public List getListContaBancariaExt(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The int identifiers are boxed into Integer because the criteria compare objects
			// against the mapped properties.
			return getHibernateSession().createCriteria(ContaBancariaExt.class)
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("codigoBanco"))
				.addOrder(Order.asc("codigoAgenciaBancaria"))
				.addOrder(Order.asc("codigoContaBancaria"))
				.list();
		} catch (HibernateException e) {
			// Only a HibernateException from the query is turned into message 1303, keeping the
			// cause. A SfingeHibernateException from obtaining the session passes through
			// unchanged.
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's accounts registered in the competência, for its text file. */
	public List getListContaBancariaExt(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// This is the same ordered query as the unit's full list, also limited to rows whose
			// competência equals the one given.
			return getHibernateSession().createCriteria(ContaBancariaExt.class)
				.add(Expression.eq("competencia", new Integer(competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("codigoBanco"))
				.addOrder(Order.asc("codigoAgenciaBancaria"))
				.addOrder(Order.asc("codigoContaBancaria"))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's account with the bank, agency and account of the one given, or null. */
	public ContaBancariaExt getChaveUnica(ContaBancariaExt conta, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Three fields of the given bean select the row: bank, agency and account. Its other
			// fields and identifier are not used. uniqueResult gives null when nothing matches,
			// and throws a HibernateException (reported as 1303) if more than one row matches.
			return (ContaBancariaExt) getHibernateSession().createCriteria(ContaBancariaExt.class)
				.add(Expression.eq("codigoBanco", new Integer(conta.getCodigoBanco())))
				.add(Expression.eq("codigoAgenciaBancaria", new Integer(conta.getCodigoAgenciaBancaria())))
				.add(Expression.eq("codigoContaBancaria", conta.getCodigoContaBancaria()))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
