/*
 * Reads and writes the afastamentos of servidores put at the disposal of another body
 * (AfastamentoDisposicao rows) in the session's Hibernate work. A row points to the AtoPessoal
 * that records it, and the act holds the unit, so the unit's rows are reached through the act.
 * Commit, rollback and closing are left to the BO.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.afastamentoDisposicao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AfastamentoDisposicao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class AfastamentoDisposicaoDAO extends SfingeBusinessDAO {

	public AfastamentoDisposicaoDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's rows of the competência, in the order they were written. */
	public List getListAfastamentoDisposicaoPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(AfastamentoDisposicao.class)
				.add(Expression.eq("competencia", new Integer((int) competencia))).addOrder(Order.asc("id"))
				.createCriteria("atoPessoal").add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** Schedules the insert of the row, whose act is already saved; a failure is 1304. */
	public AfastamentoDisposicao incluirAfastamentoDisposicao(AfastamentoDisposicao afastamentoDisposicao)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.getHibernateSession().save(afastamentoDisposicao);
			return afastamentoDisposicao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
