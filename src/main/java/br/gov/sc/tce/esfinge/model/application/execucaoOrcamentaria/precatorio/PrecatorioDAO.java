/*
 * Reads the precatórios (court-ordered payments) that the despesas especiais de pessoal refer to.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.precatorio;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class PrecatorioDAO extends SfingeBusinessDAO {

	public PrecatorioDAO(String sessionID) {
		super(sessionID);
	}

	/** The precatório with the number, or null. */
	public Precatorio getPrecatorioPorNumero(String numeroPrecatorio) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (Precatorio) super.getHibernateSession().createCriteria(Precatorio.class)
				.add(Expression.eq("numeroPrecatorio", numeroPrecatorio)).uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
