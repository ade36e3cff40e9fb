/*
 * Reads and writes the desembolsos (plano único) of the pagamentos of a unit, in the session of
 * its sessionID; the BO commits, rolls back and closes. Reads wrap a HibernateException as 1303;
 * writes let it reach the BO, which translates it.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.desembolso;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DesembolsoPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

/**
 * Each read and delete here filters on the unit's identifier as well as its own key, so a row of
 * another unit with the same id or pagamento is left alone. DesembolsoPUBO calls getChaveUnica
 * before incluirDesembolso or alterarDesembolso to refuse a second desembolso with the same
 * pagamento, account and conta corrente. The two deletes run HQL with positional parameters typed
 * LONG and INTEGER. One removes a single desembolso by its id, the other every desembolso of a
 * pagamento.
 */
public class DesembolsoPUDAO extends SfingeBusinessDAO {

	public DesembolsoPUDAO(String sessionID) {
		super(sessionID);
	}

	/** The desembolsos of the pagamento. */
	public List getLstDesembolso(long idPagamentoEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// No order is added to this Criteria, so the rows come back in whatever order the
			// database yields them.
			return super.getHibernateSession().createCriteria(DesembolsoPlanoUnico.class)
				.add(Expression.eq("pagamentoEmpenho.id", new Long(idPagamentoEmpenho)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's desembolsos of the competência. */
	public List listar(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(DesembolsoPlanoUnico.class)
				.add(Expression.eq("competencia", new Integer(competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's desembolso of the pagamento from the account with the conta corrente, or null. */
	public DesembolsoPlanoUnico getChaveUnica(long idPagamentoEmpenho, int identificadorContaContabil, String contaCorrente,
		int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// uniqueResult gives null when nothing matches. If more than one row shares the key it
			// raises a HibernateException, which is wrapped here as 1303.
			return (DesembolsoPlanoUnico) super.getHibernateSession().createCriteria(DesembolsoPlanoUnico.class)
				.add(Expression.eq("pagamentoEmpenho.id", new Long(idPagamentoEmpenho)))
				.add(Expression.eq("contaContabilPlanoUnico.identificador", new Integer(identificadorContaContabil)))
				.add(Expression.eq("contaCorrente", contaCorrente))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public void incluirDesembolso(DesembolsoPlanoUnico desembolso, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		// salvar receives the unit's identifier. The write becomes final only when the caller
		// commits the session's transaction.
		super.salvar(desembolso, identificadorUnidadeGestora);
	}

	public void alterarDesembolso(DesembolsoPlanoUnico desembolso, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		super.update(desembolso, identificadorUnidadeGestora);
	}

	public void excluirDesembolso(long idDesembolso, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		// Hibernate's delete with a query loads the matching objects and deletes each one. Because
		// both id and unit are in the condition, the id of another unit's desembolso removes
		// nothing and raises no error.
		super.getHibernateSession().delete("from DesembolsoPlanoUnico d where d.id = ? and d.identificadorUnidadeGestora = ?",
			new Object[] { new Long(idDesembolso), new Integer(identificadorUnidadeGestora) }, new Type[] { Hibernate.LONG, Hibernate.INTEGER });
	}

	/** Removes every desembolso of the pagamento. */
	public void excluirDesembolsoPorPagamentoEmpenho(long idPagamentoEmpenho, int identificadorUnidadeGestora)
		throws HibernateException, SfingeHibernateException {
		// The same form of delete, keyed on the pagamento's id. A pagamento without desembolsos
		// leaves the table unchanged.
		super.getHibernateSession().delete("from DesembolsoPlanoUnico d where d.pagamentoEmpenho.id = ? and d.identificadorUnidadeGestora = ?",
			new Object[] { new Long(idPagamentoEmpenho), new Integer(identificadorUnidadeGestora) }, new Type[] { Hibernate.LONG, Hibernate.INTEGER });
	}
}
