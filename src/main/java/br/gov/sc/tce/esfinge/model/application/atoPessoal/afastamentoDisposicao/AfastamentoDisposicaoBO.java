/*
 * Business object of the afastamentos à disposição as the import of AFASTAMENTODISPOSICAO.TXT
 * reaches them: the list of a competência, the act's unique key and the insert of an imported one,
 * its act first. The key check and the insert work in the import's session, which the import
 * commits; the list closes it.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.afastamentoDisposicao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AfastamentoDisposicao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

public class AfastamentoDisposicaoBO extends SfingeBusinessBO {

	/** The unit already has an act with this number and type. */
	private static final long MSG_AFASTAMENTO_DISPOSICAO_DUPLICADO = 3043L;

	private AfastamentoDisposicaoDAO instanceAfastamentoDisposicaoDAO;
	private AtoPessoalBO instanceAtoPessoalBO;

	public AfastamentoDisposicaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private AfastamentoDisposicaoDAO getInstanceDAO() {
		if (instanceAfastamentoDisposicaoDAO == null)
			instanceAfastamentoDisposicaoDAO = new AfastamentoDisposicaoDAO(super.getSessionID());
		return instanceAfastamentoDisposicaoDAO;
	}

	private AtoPessoalBO getInstanceAtoPessoalBO() {
		if (instanceAtoPessoalBO == null)
			instanceAtoPessoalBO = new AtoPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceAtoPessoalBO;
	}

	/** The rows of the competência; a failed read is 1303 with its cause. */
	public List getLstAfastamentoDisposicaoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListAfastamentoDisposicaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (getInstanceAtoPessoalBO().verificarChaveUnicaComJDBC(((AfastamentoDisposicao) obj).getAtoPessoal()))
			throw new SfingeUniqueKeyException(MSG_AFASTAMENTO_DISPOSICAO_DUPLICADO);
	}

	/** Saves the act, then the row; the import commits them. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		AfastamentoDisposicao afastamentoDisposicao = (AfastamentoDisposicao) obj;
		getInstanceAtoPessoalBO().getInstanceDAO().incluirAtoPessoal(afastamentoDisposicao.getAtoPessoal(),
			super.getIdentificadorUnidadeGestora());
		getInstanceDAO().incluirAfastamentoDisposicao(afastamentoDisposicao);
	}
}
