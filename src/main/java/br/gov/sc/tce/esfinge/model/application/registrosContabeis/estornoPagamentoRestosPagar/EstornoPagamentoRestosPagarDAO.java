/*
 * Reads the estornos of payments of restos a pagar (EstornoPagamentoRestosPagar) of one unit, by
 * baixa, by competência and by the unique key (baixa and date); the writes are AbstractDAO's
 * saveData and deleteData. A failed read is 1303.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.estornoPagamentoRestosPagar;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.EstornoPagamentoRestosPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class EstornoPagamentoRestosPagarDAO extends AbstractDAO {

	public EstornoPagamentoRestosPagarDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
	}

	/** The estornos of the baixa, by date; a baixa not saved yet has none. */
	public List getListEstornoPagamentoRestosPagar(BaixaPagamentoRestosAPagar baixa, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getHibernateSession().createCriteria(EstornoPagamentoRestosPagar.class)
				.add(Expression.eq("baixaPagamentoRestosAPagar.id", new Integer(baixa.getIdentificador())))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("dataEstorno"))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's estornos of the competência. */
	public List getListEstornoPagamentoRestosPagar(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getHibernateSession().createCriteria(EstornoPagamentoRestosPagar.class)
				.add(Expression.eq("competencia", new Long(competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("identificador"))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's estorno of the baixa on the date, or null. */
	public EstornoPagamentoRestosPagar getChaveUnica(int idBaixa, Date dataEstorno, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (EstornoPagamentoRestosPagar) getHibernateSession().createCriteria(EstornoPagamentoRestosPagar.class)
				.add(Expression.eq("baixaPagamentoRestosAPagar.id", new Integer(idBaixa)))
				.add(Expression.eq("dataEstorno", dataEstorno))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
