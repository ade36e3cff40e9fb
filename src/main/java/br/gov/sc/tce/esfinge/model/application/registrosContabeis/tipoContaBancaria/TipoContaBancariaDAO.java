/*
 * Returns the TipoContaBancaria rows with a given code that are in force on the final date of a
 * competence period. FrameworkCompetencia turns the competence number into that date, and a
 * Hibernate Criteria applies the validity window.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoContaBancaria;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

/**
 * <p>
 * <b>Model:</b> Classe de acesso ao banco para tabela de TipoContaBancaria
 * </p>
 */
public class TipoContaBancariaDAO extends SfingeBusinessDAO {

    /**
     * Recebe um código de TipoContaBancaria e retorna a lista dos registros
     * com esse código vigentes no final da competência informada
     */
    public List getByCodigo(int codigo, int numeroCompetencia) throws SfingeHibernateException, SfingeApplicationException {
        FrameworkCompetencia fc = new FrameworkCompetencia();
        fc.setNumeroCompetencia(numeroCompetencia);
        try {
            Criteria crt = super.getHibernateSession().createCriteria(TipoContaBancaria.class);
            crt.add(Expression.eq("codigo", new Integer(codigo)));
			// A null activation date counts as already active. Otherwise the row must have been
			// activated on or before the competence's final date.
			crt.add(Expression.or(Expression.isNull("dataAtivacao"),Expression.le("dataAtivacao", fc.getFinalCompetencia())));
			// A null deactivation date counts as still active, and ge keeps rows deactivated on
			// the final date itself. For example, a row deactivated exactly on that date is
			// returned, while one deactivated the day before is not.
			crt.add(Expression.or(Expression.isNull("dataDesativacao"),Expression.ge("dataDesativacao", fc.getFinalCompetencia())));
			// Every row here has the same codigo, so this ordering does not decide the order among
			// the returned rows.
			crt.addOrder(Order.asc("codigo"));
            // The list can hold several rows, if more than one record with the code is in force,
            // or none. Hibernate failures become error 1303.
            return crt.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

	/**
	 * Construtor com id do hibernateSession
	 * 
	 */
	public TipoContaBancariaDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
	}
}
