/*
 * Hibernate data access for files of the unit's legal texts (table ArquivoTexto): the records of a
 * competência, the lookup by the text and the file name, and the insert, which the
 * SfingeBusinessDAO helper only schedules. HibernateException becomes SfingeApplicationException
 * 1303 on the reads and 1304 on the insert.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ArquivoTexto;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class ArquivoTextoDAO extends SfingeBusinessDAO {

	public ArquivoTextoDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's records reported in the competência. */
	public List getLstArquivoTextoPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(ArquivoTexto.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's record with this key, or null. */
	public ArquivoTexto getChaveUnica(long idTextoJuridico, String nomeArquivo, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (ArquivoTexto) super.getHibernateSession().createCriteria(ArquivoTexto.class)
				.add(Expression.eq("textoJuridico.id", new Long(idTextoJuridico)))
				.add(Expression.eq("nomeArquivo", nomeArquivo))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public ArquivoTexto incluirArquivoTexto(ArquivoTexto arquivoTexto, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(arquivoTexto, identificadorUnidadeGestora);
			return arquivoTexto;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
