/*
 * Business rules of publications of the unit's legal texts, as the import and export
 * of PUBLICIDADE.TXT reach them: the records of a competência, the key (the text and the
 * publication date) that a second record may not repeat, and the insert, left in the import's
 * transaction.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.Publicidade;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Date;
import java.util.List;

public class PublicidadeBO extends SfingeBusinessBO {

	/** The unit already has a record with this key. */
	private static final long MSG_REGISTRO_JA_CADASTRADO = 4513L;

	private PublicidadeDAO instancePublicidadeDAO;

	public PublicidadeBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private PublicidadeDAO getInstanceDAO() {
		if (instancePublicidadeDAO == null)
			instancePublicidadeDAO = new PublicidadeDAO(super.getSessionID());
		return instancePublicidadeDAO;
	}

	public List getLstPublicidadeCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstPublicidadePorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public Publicidade getChaveUnica(long idTextoJuridico, Date dataPublicacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(idTextoJuridico, dataPublicacao, super.getIdentificadorUnidadeGestora());
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirPublicidade((Publicidade) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Publicidade publicidade = (Publicidade) obj;
		if (getChaveUnica(publicidade.getTextoJuridico().getId(), publicidade.getDataPublicacao()) != null)
			throw new SfingeUniqueKeyException(MSG_REGISTRO_JA_CADASTRADO);
	}
}
