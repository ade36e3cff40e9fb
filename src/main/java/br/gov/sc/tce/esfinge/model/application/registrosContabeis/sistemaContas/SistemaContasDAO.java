/*
 * Finds one SistemaContas row by its codigoSistemaContas, using a Hibernate Criteria on the
 * session the base class provides for the given session ID.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.sistemaContas;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.SistemaContas;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.tabelabasico.TabelaBasicaDAO;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * <p>
 * <b>Model:</b> Classe de acesso ao banco para tabela de SistemaContas
 * </p>
 * <p>
 */
public class SistemaContasDAO extends TabelaBasicaDAO {

    public SistemaContasDAO(String sessionID) throws SfingeApplicationException,  SfingeHibernateException {
        super(sessionID);
    }

    public SistemaContas getChaveUnica(int codigoSistemaContas) throws SfingeApplicationException, SfingeHibernateException {
        SistemaContas sistemaContas = null;
        try {
            // uniqueResult gives null when nothing matches. When several rows share the code it
            // throws a HibernateException, which the catch below turns into error 1303.
            sistemaContas = (SistemaContas) super.getHibernateSession().createCriteria(SistemaContas.class).add(Expression.eq("codigoSistemaContas", new Integer(codigoSistemaContas))).uniqueResult();
        } catch (HibernateException e) {
            // The Hibernate exception is kept as the cause, so the original failure stays visible.
            throw new SfingeApplicationException(1303L, e);
        } 
        return sistemaContas;
    }
}
