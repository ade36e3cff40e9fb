/*
 * Reads and writes the desembolsos (the unit's own plan of accounts) of the pagamentos of a unit,
 * in the session of its sessionID; the import commits. Reads wrap a HibernateException as 1303.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.desembolso;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Desembolso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class DesembolsoDAO extends SfingeBusinessDAO {

	public DesembolsoDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's desembolsos of the competência. */
	public List listar(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(Desembolso.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("id")).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's desembolso of the pagamento from the account, or null. */
	public Desembolso getChaveUnica(long idPagamentoEmpenho, int identificadorContaContabil, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (Desembolso) super.getHibernateSession().createCriteria(Desembolso.class)
				.add(Expression.eq("pagamentoEmpenho.id", new Long(idPagamentoEmpenho)))
				.add(Expression.eq("contaContabil.identificador", new Integer(identificadorContaContabil)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public void incluirDesembolso(Desembolso desembolso, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		super.salvar(desembolso, identificadorUnidadeGestora);
	}
}
