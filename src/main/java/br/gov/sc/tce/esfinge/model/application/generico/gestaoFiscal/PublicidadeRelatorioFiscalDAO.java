/*
 * Hibernate data access for the publications of the fiscal report (table
 * PublicidadeRelatorioFiscal): the records of a competência, the lookup by the publication date and
 * the competência, and the insert, which the SfingeBusinessDAO helper only schedules.
 * HibernateException becomes SfingeApplicationException 1303 on the reads and 1304 on the insert.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class PublicidadeRelatorioFiscalDAO extends SfingeBusinessDAO {

	public PublicidadeRelatorioFiscalDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's records reported in the competência. */
	public List getLstPublicidadeRelatorioFiscalPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(PublicidadeRelatorioFiscal.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's record with this key, or null. */
	public PublicidadeRelatorioFiscal getChaveUnica(Date dataPublicacao, int competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (PublicidadeRelatorioFiscal) super.getHibernateSession().createCriteria(PublicidadeRelatorioFiscal.class)
				.add(Expression.eq("dataPublicacao", dataPublicacao))
				.add(Expression.eq("competencia", new Integer(competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public PublicidadeRelatorioFiscal incluirPublicidadeRelatorioFiscal(PublicidadeRelatorioFiscal publicidadeRelatorioFiscal, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(publicidadeRelatorioFiscal, identificadorUnidadeGestora);
			return publicidadeRelatorioFiscal;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
