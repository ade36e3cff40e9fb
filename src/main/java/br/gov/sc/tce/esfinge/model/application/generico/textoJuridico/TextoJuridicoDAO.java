/*
 * Hibernate data access for the unit's legal texts (table TextoJuridico): the lookup by number and
 * type, the texts of a competência, and the insert, which the SfingeBusinessDAO helper only schedules. HibernateException
 * becomes SfingeApplicationException 1303 on the read and 1304 on the insert.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TextoJuridicoDAO extends SfingeBusinessDAO {

	public TextoJuridicoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/** The unit's legal text with this number and type code, or null. */
	public TextoJuridico getChaveUnica(String numeroLegislacao, int codigoTipoTextoJuridico, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (TextoJuridico) super.getHibernateSession().createCriteria(TextoJuridico.class)
				.add(Expression.eq("numeroLegislacao", numeroLegislacao))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.createCriteria("tipoTextoJuridico").add(Expression.eq("codigo", new Integer(codigoTipoTextoJuridico)))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's legal texts reported in the competência. */
	public List getLstTextoJuridicoPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(TextoJuridico.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public TextoJuridico incluirTextoJuridico(TextoJuridico textoJuridico, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(textoJuridico, identificadorUnidadeGestora);
			return textoJuridico;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
