/*
 * Business rules of the components of the fiscal report, as the import and export of
 * COMPONENTEFISCAL.TXT reach them: the records of a competência, the key (the component code and
 * the competência) that a second record may not repeat, and the insert, left in the import's
 * transaction.
 */
package br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ComponenteFiscal;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class ComponenteFiscalBO extends SfingeBusinessBO {

	/** The unit already has a record with this key. */
	private static final long MSG_REGISTRO_JA_CADASTRADO = 4513L;

	private ComponenteFiscalDAO instanceComponenteFiscalDAO;

	public ComponenteFiscalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private ComponenteFiscalDAO getInstanceDAO() {
		if (instanceComponenteFiscalDAO == null)
			instanceComponenteFiscalDAO = new ComponenteFiscalDAO(super.getSessionID());
		return instanceComponenteFiscalDAO;
	}

	public List getLstComponenteFiscalCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstComponenteFiscalPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public ComponenteFiscal getChaveUnica(int codigoComponente, int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoComponente, competencia, super.getIdentificadorUnidadeGestora());
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirComponenteFiscal((ComponenteFiscal) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		ComponenteFiscal componenteFiscal = (ComponenteFiscal) obj;
		if (getChaveUnica(componenteFiscal.getCodigoComponente(), componenteFiscal.getCompetencia()) != null)
			throw new SfingeUniqueKeyException(MSG_REGISTRO_JA_CADASTRADO);
	}
}
