/*
 * Reads the tipo de ato de pessoal table by code.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoAtoPessoal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoAtoPessoalDAO extends SfingeBusinessDAO {

	public TipoAtoPessoalDAO(String sessionID) throws SfingeHibernateException {
		super(sessionID);
	}

	/** The tipo de ato with the code, or null. */
	public TipoAtoPessoal getTipoAtoPessoal(long codigo) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The long code is cast to int to build the Integer criterion on codigo.
			List lista = getHibernateSession().createCriteria(TipoAtoPessoal.class)
				.add(Expression.eq("codigo", new Integer((int) codigo)))
				.list();
			// When several rows share the code, the first one the query returns is used. An empty
			// result gives null.
			return lista.isEmpty() ? null : (TipoAtoPessoal) lista.get(0);
		} catch (HibernateException e) {
			// Any Hibernate failure becomes application error 1303, with the original exception
			// kept as its cause.
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
