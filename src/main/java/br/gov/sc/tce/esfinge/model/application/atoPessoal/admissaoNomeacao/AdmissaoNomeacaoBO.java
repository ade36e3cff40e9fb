/*
 * Business object of the admissions and appointments (admissão/nomeação) of one unit. Each
 * admission shares its identifier with the AtoPessoal that records it: an insert checks the act's
 * unique key, writes the act and then the admission; an alteration updates both and checks the
 * key again; a delete removes the admission and then its act. Every write is one transaction,
 * committed here, rolled back on failure and closed in finally. The import of its TXT file checks
 * the act's key and inserts in the import's transaction, which the import commits.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.admissaoNomeacao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;


public class AdmissaoNomeacaoBO extends SfingeBusinessBO {

	/** The unit already has an admission act with this number and type. */
	private static final long MSG_ADMISSAO_NOMEACAO_DUPLICADA = 4504L;

	private AdmissaoNomeacaoDAO instanceAdmissaoNomeacaoDAO;
	private AtoPessoalBO instanceAtoPessoalBO;

	public AdmissaoNomeacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public AdmissaoNomeacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAdmissaoNomeacaoDAO == null)
			instanceAdmissaoNomeacaoDAO = new AdmissaoNomeacaoDAO(super.getSessionID());
		return instanceAdmissaoNomeacaoDAO;
	}

	/** Same session and unit as this BO, so the act is written in the admission's transaction. */
	private AtoPessoalBO getInstanceAtoPessoalBO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtoPessoalBO == null)
			instanceAtoPessoalBO = new AtoPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceAtoPessoalBO;
	}

	private AtoPessoalDAO getInstanceAtoPessoalDAO() throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceAtoPessoalBO().getInstanceDAO();
	}

	/** The unit's admissions; a failed read is 1303 with its cause. */
	public List getLstAdmissaoNomeacao() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstAdmissaoNomeacao(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The act's key is checked before anything is written; the act is saved first and the
	 * admission takes its identifier. A duplicate key ends in 4504, any other failure in 1304.
	 */
	public AdmissaoNomeacao incluirAdmissaoNomeacao(AdmissaoNomeacao admissaoNomeacao, AtoPessoal atoPessoal)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try {
			this.getInstanceAtoPessoalBO().verificarChaveUnica(atoPessoal, true);

			atoPessoal = this.getInstanceAtoPessoalDAO().incluirAtoPessoal(atoPessoal, super.getIdentificadorUnidadeGestora());
			admissaoNomeacao.setAtoPessoal(atoPessoal);
			admissaoNomeacao.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
			admissaoNomeacao = this.getInstanceDAO().incluirAdmissaoNomeacao(admissaoNomeacao);

			super.commit();
			return admissaoNomeacao;
		} catch (Exception e) {
			super.rollback();
			throw AtoPessoalBO.traduzirErro(e, MSG_ADMISSAO_NOMEACAO_DUPLICADA, 1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The act and the admission are updated, then the act's key is checked inside the same
	 * transaction, so a duplicate is rolled back (4504). Any other failure is 1310.
	 */
	public AdmissaoNomeacao alterarAdmissaoNomeacao(AdmissaoNomeacao admissaoNomeacao, AtoPessoal atoPessoal)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try {
			atoPessoal = this.getInstanceAtoPessoalDAO().alterarAtoPessoal(atoPessoal, super.getIdentificadorUnidadeGestora());
			admissaoNomeacao.setAtoPessoal(atoPessoal);
			admissaoNomeacao = this.getInstanceDAO().alterarAdmissaoNomeacao(admissaoNomeacao, super.getIdentificadorUnidadeGestora());
			this.getInstanceAtoPessoalBO().verificarChaveUnica(atoPessoal, false);

			super.commit();
			return admissaoNomeacao;
		} catch (Exception e) {
			super.rollback();
			throw AtoPessoalBO.traduzirErro(e, MSG_ADMISSAO_NOMEACAO_DUPLICADA, 1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The admission goes first, then the act it shares its identifier with; a failure is 1309. */
	public AdmissaoNomeacao excluirAdmissaoNomeacao(AdmissaoNomeacao admissaoNomeacao)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try {
			long idAtoPessoal = admissaoNomeacao.getAtoPessoal() != null && admissaoNomeacao.getAtoPessoal().getId() != 0
				? admissaoNomeacao.getAtoPessoal().getId() : admissaoNomeacao.getId();

			this.getInstanceDAO().excluirAdmissaoNomeacao(admissaoNomeacao, super.getIdentificadorUnidadeGestora());
			this.getInstanceAtoPessoalDAO().excluirAtoPessoal(idAtoPessoal, super.getIdentificadorUnidadeGestora());

			super.commit();
			return admissaoNomeacao;
		} catch (Exception e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The admissions of the competência, for ADMISSAONOMEACAO.TXT; a failed read is 1303 with its cause. */
	public List getLstAdmissaoNomeacaoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstAdmissaoNomeacaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** An imported act whose number and type the unit already has is refused with 4504. */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (this.getInstanceAtoPessoalBO().verificarChaveUnicaComJDBC(((AdmissaoNomeacao) obj).getAtoPessoal()))
			throw new SfingeUniqueKeyException(MSG_ADMISSAO_NOMEACAO_DUPLICADA);
	}

	/** Saves the act, then the admission under its identifier; the import commits them. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		AdmissaoNomeacao admissaoNomeacao = (AdmissaoNomeacao) obj;
		admissaoNomeacao.setAtoPessoal(this.getInstanceAtoPessoalDAO().incluirAtoPessoal(admissaoNomeacao.getAtoPessoal(),
			super.getIdentificadorUnidadeGestora()));
		admissaoNomeacao.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
		try {
			this.getInstanceDAO().incluirAdmissaoNomeacao(admissaoNomeacao);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
