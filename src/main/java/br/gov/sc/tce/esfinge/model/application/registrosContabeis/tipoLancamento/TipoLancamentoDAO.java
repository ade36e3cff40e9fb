/*
 * Looks up a single Tipolancamento through a Hibernate Criteria on its code, using the session
 * that TabelaBasicaDAO gives for the session ID passed to the constructor.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoLancamento;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipolancamento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TipoLancamentoDAO extends TabelaBasicaDAO{

	public TipoLancamentoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}
	
	/**
	 * Encontra TipoLancamento (Tabela Básica) pelo código do tipo de lançamento.
	 * 
	 * @param codigoTipoLancamento
	 *            Código do tipo de lançamento.
	 * @return Tipo de lançamento.
	 * @throws SfingeApplicationException
	 *             Lançada se qualquer erro for ocorrido durante o processo.
	 */
	public Tipolancamento getChaveUnica(int codigoTipoLancamento) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Tipolancamento tipoLancamento = null;
			// Matches on the mapped property codigotipolancamento; uniqueResult returns null when
			// no row matches and throws HibernateException when more than one does.
			tipoLancamento = (Tipolancamento)super.getHibernateSession().createCriteria(Tipolancamento.class).add(
					Expression.eq("codigotipolancamento", new Integer(codigoTipoLancamento)))
					.uniqueResult();
			return tipoLancamento;
		} catch (HibernateException e) {
			// Any Hibernate failure, including a duplicate code, reaches callers as application
			// error 1303 with the cause attached.
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
