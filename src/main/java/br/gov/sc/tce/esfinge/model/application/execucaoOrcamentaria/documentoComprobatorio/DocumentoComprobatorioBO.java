/*
 * The documentos comprobatórios of the processes a unit sends to the court of accounts, as the
 * DOCUMENTOCOMPROBATORIO file brings them in and takes them out: a process has one document a
 * number.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.documentoComprobatorio;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DocumentoComprobatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class DocumentoComprobatorioBO extends SfingeBusinessBO {

	/** The process already has a document with the number. */
	private static final long MSG_DOCUMENTO_JA_CADASTRADO = 4513L;

	private DocumentoComprobatorioDAO instanceDAO;

	public DocumentoComprobatorioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public DocumentoComprobatorioDAO getInstanceDAO() {
		if (instanceDAO == null)
			instanceDAO = new DocumentoComprobatorioDAO(super.getSessionID());
		return instanceDAO;
	}

	/** The unit's documents of the competência. */
	public List getListDocumentoComprobatorioPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListDocumentoComprobatorioPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		DocumentoComprobatorio documento = (DocumentoComprobatorio) bean;
		if (getInstanceDAO().getChaveUnica(documento.getProcesso().getId(), documento.getNumeroDocumento(), super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(MSG_DOCUMENTO_JA_CADASTRADO);
	}

	/** Schedules the insert of a document of the text file; the import commits it. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().incluirDocumentoComprobatorio((DocumentoComprobatorio) bean, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeBusinessException(1304L, e);
		}
	}
}
