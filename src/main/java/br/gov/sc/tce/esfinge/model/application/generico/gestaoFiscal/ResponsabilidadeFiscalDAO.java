/*
 * Hibernate data access for the persons who answer for the fiscal report (table
 * ResponsabilidadeFiscal): the records of a competência, the lookup by the CPF and the competência,
 * and the insert, which the SfingeBusinessDAO helper only schedules. HibernateException becomes
 * SfingeApplicationException 1303 on the reads and 1304 on the insert.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class ResponsabilidadeFiscalDAO extends SfingeBusinessDAO {

	public ResponsabilidadeFiscalDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's records reported in the competência. */
	public List getLstResponsabilidadeFiscalPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(ResponsabilidadeFiscal.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's record with this key, or null. */
	public ResponsabilidadeFiscal getChaveUnica(long numeroCpf, int competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (ResponsabilidadeFiscal) super.getHibernateSession().createCriteria(ResponsabilidadeFiscal.class)
				.add(Expression.eq("numeroCpf", new Long(numeroCpf)))
				.add(Expression.eq("competencia", new Integer(competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public ResponsabilidadeFiscal incluirResponsabilidadeFiscal(ResponsabilidadeFiscal responsabilidadeFiscal, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(responsabilidadeFiscal, identificadorUnidadeGestora);
			return responsabilidadeFiscal;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
