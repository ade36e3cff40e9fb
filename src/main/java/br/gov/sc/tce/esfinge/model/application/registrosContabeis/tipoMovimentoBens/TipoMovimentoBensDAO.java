/*
 * Looks up a single TipoMovimentoBens by its code through a Hibernate Criteria, using the session
 * that TabelaBasicaDAO gives for the session ID passed to the constructor.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoMovimentoBens;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoMovimentoBensDAO extends TabelaBasicaDAO{

	public TipoMovimentoBensDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
	/**
	 * Encontra TipoMovimentoBens (Tabela Básica) pelo código do tipo de movimentação de bens.
	 * 
	 * @param codigoTipoMovimentoBens
	 *            Código do tipo de movimentação de bens.
	 * @return Movimentação de Bens.
	 * @throws SfingeApplicationException
	 *             Lançada se qualquer erro for ocorrido durante o processo.
	 */
	public TipoMovimentoBens getChaveUnica(int codigoTipoMovimentoBens) throws SfingeApplicationException, SfingeHibernateException {
		try {
			TipoMovimentoBens tipoMovimentoBens = null;
			// Filters on the mapped property codigotipomovimentobens; uniqueResult gives null for
			// an unknown code and throws HibernateException when more than one row matches.
			tipoMovimentoBens = (TipoMovimentoBens)super.getHibernateSession().createCriteria(TipoMovimentoBens.class).add(
					Expression.eq("codigotipomovimentobens", new Integer(codigoTipoMovimentoBens)))
					.uniqueResult();
			return tipoMovimentoBens;
		} catch (HibernateException e) {
			// Hibernate failures, including more than one match, are rethrown as application error
			// 1303 with the original exception as the cause.
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
