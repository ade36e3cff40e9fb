/*
 * Reads and writes the precatórios (court-ordered payments) of a unit, which the despesas
 * especiais de pessoal refer to, in the session of its sessionID; the import commits.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.precatorio;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class PrecatorioDAO extends SfingeBusinessDAO {

	public PrecatorioDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's precatório with the number, or null. */
	public Precatorio getPrecatorioPorNumero(String numeroPrecatorio, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (Precatorio) super.getHibernateSession().createCriteria(Precatorio.class)
				.add(Expression.eq("numeroPrecatorio", numeroPrecatorio))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's precatórios of the competência. */
	public List getListPrecatorioPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(Precatorio.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("id")).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public void incluirPrecatorio(Precatorio precatorio, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		super.salvar(precatorio, identificadorUnidadeGestora);
	}
}
