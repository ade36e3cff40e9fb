/*
 * Business object of the afastamentos and licenças as the import of AFASTAMENTOLICENCA.TXT reaches
 * them: the list of a competência, the act's unique key and the insert of an imported one, its act
 * first. The key check and the insert work in the import's session, which the import commits; the
 * list closes it.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.afastamentoLicenca;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AfastamentoLicenca;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class AfastamentoLicencaBO extends SfingeBusinessBO {

	/** The unit already has an act with this number and type. */
	private static final long MSG_AFASTAMENTO_LICENCA_DUPLICADO = 3042L;

	private AfastamentoLicencaDAO instanceAfastamentoLicencaDAO;
	private AtoPessoalBO instanceAtoPessoalBO;

	public AfastamentoLicencaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private AfastamentoLicencaDAO getInstanceDAO() {
		if (instanceAfastamentoLicencaDAO == null)
			instanceAfastamentoLicencaDAO = new AfastamentoLicencaDAO(super.getSessionID());
		return instanceAfastamentoLicencaDAO;
	}

	private AtoPessoalBO getInstanceAtoPessoalBO() {
		if (instanceAtoPessoalBO == null)
			instanceAtoPessoalBO = new AtoPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceAtoPessoalBO;
	}

	/** The rows of the competência; a failed read is 1303 with its cause. */
	public List getLstAfastamentoLicencaCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListAfastamentoLicencaPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (getInstanceAtoPessoalBO().verificarChaveUnicaComJDBC(((AfastamentoLicenca) obj).getAtoPessoal()))
			throw new SfingeUniqueKeyException(MSG_AFASTAMENTO_LICENCA_DUPLICADO);
	}

	/** Saves the act, then the row; the import commits them. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		AfastamentoLicenca afastamentoLicenca = (AfastamentoLicenca) obj;
		getInstanceAtoPessoalBO().getInstanceDAO().incluirAtoPessoal(afastamentoLicenca.getAtoPessoal(),
			super.getIdentificadorUnidadeGestora());
		getInstanceDAO().incluirAfastamentoLicenca(afastamentoLicenca);
	}
}
