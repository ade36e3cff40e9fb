/*
 * Business rules of the publications of the fiscal report, as the import and export of
 * PUBLICIDADERELATORIOFISCAL.TXT reach them: the records of a competência, the key (the publication
 * date and the competência) that a second record may not repeat, and the insert, left in the
 * import's transaction.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Date;
import java.util.List;

public class PublicidadeRelatorioFiscalBO extends SfingeBusinessBO {

	/** The unit already has a record with this key. */
	private static final long MSG_REGISTRO_JA_CADASTRADO = 4513L;

	private PublicidadeRelatorioFiscalDAO instancePublicidadeRelatorioFiscalDAO;

	public PublicidadeRelatorioFiscalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private PublicidadeRelatorioFiscalDAO getInstanceDAO() {
		if (instancePublicidadeRelatorioFiscalDAO == null)
			instancePublicidadeRelatorioFiscalDAO = new PublicidadeRelatorioFiscalDAO(super.getSessionID());
		return instancePublicidadeRelatorioFiscalDAO;
	}

	public List getLstPublicidadeRelatorioFiscalCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstPublicidadeRelatorioFiscalPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public PublicidadeRelatorioFiscal getChaveUnica(Date dataPublicacao, int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(dataPublicacao, competencia, super.getIdentificadorUnidadeGestora());
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirPublicidadeRelatorioFiscal((PublicidadeRelatorioFiscal) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = (PublicidadeRelatorioFiscal) obj;
		if (getChaveUnica(publicidadeRelatorioFiscal.getDataPublicacao(), publicidadeRelatorioFiscal.getCompetencia()) != null)
			throw new SfingeUniqueKeyException(MSG_REGISTRO_JA_CADASTRADO);
	}
}
