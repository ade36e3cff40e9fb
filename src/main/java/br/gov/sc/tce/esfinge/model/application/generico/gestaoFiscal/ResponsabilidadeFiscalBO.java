/*
 * Business rules of the persons who answer for the fiscal report, as the import and
 * export of RESPONSABILIDADEFISCAL.TXT reach them: the records of a competência, the key (the CPF
 * and the competência) that a second record may not repeat, and the insert, left in the import's
 * transaction.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class ResponsabilidadeFiscalBO extends SfingeBusinessBO {

	/** The unit already has a record with this key. */
	private static final long MSG_REGISTRO_JA_CADASTRADO = 4513L;

	private ResponsabilidadeFiscalDAO instanceResponsabilidadeFiscalDAO;

	public ResponsabilidadeFiscalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private ResponsabilidadeFiscalDAO getInstanceDAO() {
		if (instanceResponsabilidadeFiscalDAO == null)
			instanceResponsabilidadeFiscalDAO = new ResponsabilidadeFiscalDAO(super.getSessionID());
		return instanceResponsabilidadeFiscalDAO;
	}

	public List getLstResponsabilidadeFiscalCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstResponsabilidadeFiscalPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public ResponsabilidadeFiscal getChaveUnica(long numeroCpf, int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroCpf, competencia, super.getIdentificadorUnidadeGestora());
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirResponsabilidadeFiscal((ResponsabilidadeFiscal) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		ResponsabilidadeFiscal responsabilidadeFiscal = (ResponsabilidadeFiscal) obj;
		if (getChaveUnica(responsabilidadeFiscal.getNumeroCpf(), responsabilidadeFiscal.getCompetencia()) != null)
			throw new SfingeUniqueKeyException(MSG_REGISTRO_JA_CADASTRADO);
	}
}
