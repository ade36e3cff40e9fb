/*
 * Hibernate data access for the unit's responsible persons (table Responsavel): the records of a
 * competência, the lookup by the CPF and the start date, and the insert, which the
 * SfingeBusinessDAO helper only schedules. HibernateException becomes SfingeApplicationException
 * 1303 on the reads and 1304 on the insert.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class ResponsavelDAO extends SfingeBusinessDAO {

	public ResponsavelDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's records reported in the competência. */
	public List getLstResponsavelPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(Responsavel.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's record with this key, or null. */
	public Responsavel getChaveUnica(long numeroCpf, Date dataInicio, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (Responsavel) super.getHibernateSession().createCriteria(Responsavel.class)
				.add(Expression.eq("numeroCpf", new Long(numeroCpf)))
				.add(Expression.eq("dataInicio", dataInicio))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public Responsavel incluirResponsavel(Responsavel responsavel, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(responsavel, identificadorUnidadeGestora);
			return responsavel;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
