/*
 * Reads the rows of a basic table (a TabelaBasica subclass) that are in force in a competência:
 * activated on or before the period's final day, and not deactivated before it. Rows come in code
 * order.
 */
package br.gov.sc.tce.esfinge.model.framework.tabelaBasica;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class TabelaBasicaDAO extends SfingeBusinessDAO {

	public TabelaBasicaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public List getAvailableValores(Class tabela, long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return emVigor(tabela, competencia).addOrder(Order.asc("codigo")).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The row with the code in force in the competência, or null. */
	public Object getChaveUnica(Class tabela, int codigo, long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			List lista = emVigor(tabela, competencia).add(Expression.eq("codigo", new Integer(codigo))).list();
			return lista.isEmpty() ? null : lista.get(0);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The row with the identifier, or null. */
	public Object get(Class tabela, int identificador) throws SfingeApplicationException, SfingeHibernateException {
		try {
			List lista = getHibernateSession().createCriteria(tabela)
				.add(Expression.eq("identificador", new Integer(identificador))).list();
			return lista.isEmpty() ? null : lista.get(0);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	private Criteria emVigor(Class tabela, long competencia) throws HibernateException, SfingeHibernateException {
		FrameworkCompetencia fc = new FrameworkCompetencia();
		fc.setNumeroCompetencia(competencia);
		return getHibernateSession().createCriteria(tabela)
			.add(Expression.or(Expression.isNull("dataAtivacao"), Expression.le("dataAtivacao", fc.getFinalCompetencia())))
			.add(Expression.or(Expression.isNull("dataDesativacao"), Expression.ge("dataDesativacao", fc.getFinalCompetencia())));
	}
}
