/*
 * Reads the released competência, the period the unit is entering data for: the Competencia row
 * marked as released (the highest, should there be more than one). The program keeps one released
 * competência for all units; the reads run in the caller's session and leave it open.
 */
package br.gov.sc.tce.esfinge.model.framework.competencia;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class CompetenciaBO {

	/** No competência has been released. */
	public static final long MSG_SEM_COMPETENCIA_LIBERADA = 1311L;

	private final SfingeBusinessDAO dao;

	public CompetenciaBO(String sessionID, int identificadorUnidadeGestora) throws SfingeHibernateException {
		this.dao = new SfingeBusinessDAO(sessionID);
	}

	/** The number of the released competência, e.g. 201503. */
	public int getCompetenciaLiberada() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return (int) getCompetenciaLiberado().getNumeroCompetencia();
	}

	public ICompetencia getCompetenciaLiberado() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			List lista = dao.getHibernateSession().createCriteria(Competencia.class)
				.add(Expression.eq("indicativoLiberada", Boolean.TRUE))
				.addOrder(Order.desc("numeroCompetencia"))
				.list();
			if (lista.isEmpty())
				throw new SfingeBusinessException(MSG_SEM_COMPETENCIA_LIBERADA);
			return (ICompetencia) lista.get(0);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The competência being worked on, which is the released one. */
	public ICompetencia getCompetenciaAtual() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return getCompetenciaLiberado();
	}
}
