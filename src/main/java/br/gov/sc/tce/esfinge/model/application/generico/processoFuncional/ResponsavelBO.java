/*
 * Business rules of the unit's responsible persons, as the import and export of
 * RESPONSAVEL.TXT reach them: the records of a competência, the key (the CPF and the start date)
 * that a second record may not repeat, and the insert, left in the import's transaction.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Date;
import java.util.List;

public class ResponsavelBO extends SfingeBusinessBO {

	/** The unit already has a record with this key. */
	private static final long MSG_REGISTRO_JA_CADASTRADO = 4513L;

	private ResponsavelDAO instanceResponsavelDAO;

	public ResponsavelBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private ResponsavelDAO getInstanceDAO() {
		if (instanceResponsavelDAO == null)
			instanceResponsavelDAO = new ResponsavelDAO(super.getSessionID());
		return instanceResponsavelDAO;
	}

	public List getLstResponsavelCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstResponsavelPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public Responsavel getChaveUnica(long numeroCpf, Date dataInicio) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroCpf, dataInicio, super.getIdentificadorUnidadeGestora());
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirResponsavel((Responsavel) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Responsavel responsavel = (Responsavel) obj;
		if (getChaveUnica(responsavel.getNumeroCpf(), responsavel.getDataInicio()) != null)
			throw new SfingeUniqueKeyException(MSG_REGISTRO_JA_CADASTRADO);
	}
}
