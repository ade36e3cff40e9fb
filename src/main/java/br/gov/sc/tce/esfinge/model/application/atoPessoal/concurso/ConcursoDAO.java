/*
 * Reads the Concurso records of one unit through the Hibernate session of SfingeBusinessDAO.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.concurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class ConcursoDAO extends SfingeBusinessDAO {

	public ConcursoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public List getListaConcurso(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(Concurso.class)
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
