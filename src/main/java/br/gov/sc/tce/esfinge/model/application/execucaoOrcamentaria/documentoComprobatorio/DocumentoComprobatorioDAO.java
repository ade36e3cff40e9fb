/*
 * Reads and writes the documentos comprobatórios of the processes of a unit, in the session of its
 * sessionID; the import commits. Reads wrap a HibernateException as 1303.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.documentoComprobatorio;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DocumentoComprobatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

/**
 * Each read filters on the unit's identifier besides its own key, so the competência list and the
 * key lookup only see the unit's rows. DocumentoComprobatorioBO.verificarChaveUnica uses
 * getChaveUnica to refuse an imported document whose process and number the unit already has.
 * incluirDocumentoComprobatorio is the insert that insereImportacao calls.
 */
public class DocumentoComprobatorioDAO extends SfingeBusinessDAO {

	public DocumentoComprobatorioDAO(String sessionID) {
		super(sessionID);
	}

	/** The unit's documents of the competência. */
	public List getListDocumentoComprobatorioPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The long competência is narrowed to int because the property is compared with an
			// Integer. Ordering by ascending id keeps the list in the same order on every call.
			return super.getHibernateSession().createCriteria(DocumentoComprobatorio.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("id")).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's document of the process with the number, or null. */
	public DocumentoComprobatorio getChaveUnica(long idProcesso, String numeroDocumento, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			// uniqueResult returns null when the process has no document with that number. Two
			// matching rows make it throw, and the catch reports that as 1303.
			return (DocumentoComprobatorio) super.getHibernateSession().createCriteria(DocumentoComprobatorio.class)
				.add(Expression.eq("processo.id", new Long(idProcesso)))
				.add(Expression.eq("numeroDocumento", numeroDocumento))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public void incluirDocumentoComprobatorio(DocumentoComprobatorio documento, int identificadorUnidadeGestora)
		throws HibernateException, SfingeHibernateException {
		// A HibernateException from salvar is not caught here. insereImportacao turns it into
		// SfingeBusinessException 1304.
		super.salvar(documento, identificadorUnidadeGestora);
	}
}
