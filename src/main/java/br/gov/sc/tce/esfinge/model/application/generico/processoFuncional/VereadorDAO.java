/*
 * Hibernate data access for the câmara's councillors (table Vereador): the records of a
 * competência, the lookup by the CPF and the start of the mandate, and the insert, which the
 * SfingeBusinessDAO helper only schedules. HibernateException becomes SfingeApplicationException
 * 1303 on the reads and 1304 on the insert.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Vereador;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class VereadorDAO extends SfingeBusinessDAO {

	public VereadorDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's records reported in the competência. */
	public List getLstVereadorPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(Vereador.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's record with this key, or null. */
	public Vereador getChaveUnica(long numeroCpf, Date dataInicioMandato, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (Vereador) super.getHibernateSession().createCriteria(Vereador.class)
				.add(Expression.eq("numeroCpf", new Long(numeroCpf)))
				.add(Expression.eq("dataInicioMandato", dataInicioMandato))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public Vereador incluirVereador(Vereador vereador, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(vereador, identificadorUnidadeGestora);
			return vereador;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
