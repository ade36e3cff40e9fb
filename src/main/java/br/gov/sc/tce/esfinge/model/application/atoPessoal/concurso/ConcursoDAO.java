/*
 * Reads and writes the unit's concursos (Concurso rows) in the session's Hibernate work, through
 * Criteria queries limited to the unit. A concurso is known by the legal text of its edital, one
 * concurso a text. Commit, rollback and closing are left to ConcursoBO.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.concurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class ConcursoDAO extends SfingeBusinessDAO {

	public ConcursoDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's concursos of the competência, in the order they were written. */
	public List getListConcursoPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(Concurso.class)
				.add(Expression.eq("competencia", new Long(competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("id")).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** All the unit's concursos, in the order they were written. */
	public List getListConcurso(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(Concurso.class)
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("id")).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's concurso of the edital with this legal text, or null. */
	public Concurso getChaveUnica(long idTextoJuridico, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			List lista = super.getHibernateSession().createCriteria(Concurso.class)
				.add(Expression.eq("textoJuridico.id", new Long(idTextoJuridico)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
			return lista.isEmpty() ? null : (Concurso) lista.get(0);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** Schedules the insert under the unit; a failure is 1304. */
	public Concurso incluirConcurso(Concurso concurso, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(concurso, identificadorUnidadeGestora);
			return concurso;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
