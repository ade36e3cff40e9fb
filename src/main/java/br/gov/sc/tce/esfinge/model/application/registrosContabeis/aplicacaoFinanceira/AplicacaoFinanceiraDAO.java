/*
 * Reads the aplicações financeiras of one unit, those of an account of the unit's own plan
 * (AplicacaoFinanceira) and those of an account of the plano único (AplicacaoFinanceiraPlanoUnico),
 * and those of a competência, in month order; the writes are AbstractDAO's saveData and
 * deleteData. A failed read is 1303.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceiraPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class AplicacaoFinanceiraDAO extends AbstractDAO {

	public AplicacaoFinanceiraDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
	}

	/** The aplicações of the account of the unit's own plan. */
	public List getListAplicacaoFinanceira(ContaContabil contaContabil, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		return lista(AplicacaoFinanceira.class, "contaContabil", contaContabil, identificadorUnidadeGestora);
	}

	/** The aplicações of the account of the plano único. */
	public List getListAplicacaoFinanceira(ContaContabilPlanoUnico contaContabilPU, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		return lista(AplicacaoFinanceiraPlanoUnico.class, "contaContabilPlanoUnico", contaContabilPU, identificadorUnidadeGestora);
	}

	/** The aplicações (of the bean's class) of the competência. */
	public List getListAplicacaoFinanceira(Class bean, int competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		return lista(bean, "competencia", new Integer(competencia), identificadorUnidadeGestora);
	}

	private List lista(Class bean, String propriedadeConta, Object conta, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getHibernateSession().createCriteria(bean)
				.add(Expression.eq(propriedadeConta, conta))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("anoMes"))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
