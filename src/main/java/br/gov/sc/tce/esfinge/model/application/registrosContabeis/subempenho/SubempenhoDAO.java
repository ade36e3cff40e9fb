/*
 * Reads Subempenho rows through a Hibernate Criteria. Each row must match both the given Empenho
 * and the given management unit, so only that unit's rows for the Empenho are returned.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.subempenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * <p>
 * <b>
 * Model:
 * </b>
 * Classe de acesso ao banco para a tabela de Subempenho
 * </p>
 */
public class SubempenhoDAO extends AbstractDAO {

    /**
     * Retorna a lista de Subempenho do empenho e da unidade gestora informados
     *
     * @param empenho
     * @param identificadorUnidadeGestora
     * @return lista de Subempenho
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getListSubempenho(Empenho empenho, int identificadorUnidadeGestora)
            throws SfingeApplicationException,
            SfingeHibernateException {
        try {
            Criteria crt = super.getHibernateSession().createCriteria(Subempenho.class);
            // The empenho association is matched by entity, so Hibernate binds the identifier of
            // the Empenho passed in.
            crt.add(Expression.eq("empenho", empenho));
            // The unit is boxed into an Integer because Criteria expressions take objects.
            crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
            // Criteria.list gives an empty list, not null, when no row matches both conditions.
            List list = crt.list();
            return list;
        } catch (HibernateException e) {
            // Every Hibernate failure becomes SfingeApplicationException 1303, with the cause
            // attached, the same code the other DAOs here use.
            throw new SfingeApplicationException(1303L, e);
        }
    }

    public SubempenhoDAO(String sessionId) throws SfingeHibernateException {
        super(sessionId);
    }
}
