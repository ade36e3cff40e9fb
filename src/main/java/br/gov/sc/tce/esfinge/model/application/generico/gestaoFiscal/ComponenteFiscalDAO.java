/*
 * Hibernate data access for the components of the fiscal report (table ComponenteFiscal): the
 * records of a competência, the lookup by the component code and the competência, and the insert,
 * which the SfingeBusinessDAO helper only schedules. HibernateException becomes
 * SfingeApplicationException 1303 on the reads and 1304 on the insert.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ComponenteFiscal;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class ComponenteFiscalDAO extends SfingeBusinessDAO {

	public ComponenteFiscalDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's records reported in the competência. */
	public List getLstComponenteFiscalPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(ComponenteFiscal.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's record with this key, or null. */
	public ComponenteFiscal getChaveUnica(int codigoComponente, int competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (ComponenteFiscal) super.getHibernateSession().createCriteria(ComponenteFiscal.class)
				.add(Expression.eq("codigoComponente", new Integer(codigoComponente)))
				.add(Expression.eq("competencia", new Integer(competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public ComponenteFiscal incluirComponenteFiscal(ComponenteFiscal componenteFiscal, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(componenteFiscal, identificadorUnidadeGestora);
			return componenteFiscal;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
