/*
 * Business rules of files of the unit's legal texts, as the import and export of
 * ARQUIVOTEXTO.TXT reach them: the records of a competência, the key (the text and the file name)
 * that a second record may not repeat, and the insert, left in the import's transaction.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ArquivoTexto;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class ArquivoTextoBO extends SfingeBusinessBO {

	/** The unit already has a record with this key. */
	private static final long MSG_REGISTRO_JA_CADASTRADO = 4513L;

	private ArquivoTextoDAO instanceArquivoTextoDAO;

	public ArquivoTextoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private ArquivoTextoDAO getInstanceDAO() {
		if (instanceArquivoTextoDAO == null)
			instanceArquivoTextoDAO = new ArquivoTextoDAO(super.getSessionID());
		return instanceArquivoTextoDAO;
	}

	public List getLstArquivoTextoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstArquivoTextoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public ArquivoTexto getChaveUnica(long idTextoJuridico, String nomeArquivo) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(idTextoJuridico, nomeArquivo, super.getIdentificadorUnidadeGestora());
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirArquivoTexto((ArquivoTexto) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		ArquivoTexto arquivoTexto = (ArquivoTexto) obj;
		if (getChaveUnica(arquivoTexto.getTextoJuridico().getId(), arquivoTexto.getNomeArquivo()) != null)
			throw new SfingeUniqueKeyException(MSG_REGISTRO_JA_CADASTRADO);
	}
}
