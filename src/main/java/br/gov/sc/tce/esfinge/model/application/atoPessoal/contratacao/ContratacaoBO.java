/*
 * Business object of the hirings (contratação) of one unit. A hiring carries its AtoPessoal and
 * shares its identifier with it: an insert validates the hiring, checks the act's unique key,
 * writes the act and then the hiring; an alteration validates, updates both and checks the key
 * again; a delete removes the hiring and then its act. Every write is one transaction, committed
 * here, rolled back on failure and closed in finally. The import of its TXT file checks the same
 * rules and key and inserts in the import's transaction, which the import commits.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.contratacao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;


public class ContratacaoBO extends SfingeBusinessBO {

	/** The unit already has a hiring act with this number and type. */
	private static final long MSG_CONTRATACAO_DUPLICADA = 5004L;

	private ContratacaoDAO instanceContratacaoDAO;
	private AtoPessoalBO instanceAtoPessoalBO;

	public ContratacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ContratacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceContratacaoDAO == null)
			instanceContratacaoDAO = new ContratacaoDAO(super.getSessionID());
		return instanceContratacaoDAO;
	}

	/** Same session and unit as this BO, so the act is written in the hiring's transaction. */
	private AtoPessoalBO getInstanceAtoPessoalBO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtoPessoalBO == null)
			instanceAtoPessoalBO = new AtoPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceAtoPessoalBO;
	}

	private AtoPessoalDAO getInstanceAtoPessoalDAO() throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceAtoPessoalBO().getInstanceDAO();
	}

	/** The unit's hirings; a failed read is 1303 with its cause. */
	public List getLstContratacao() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstContratacao(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * A rule broken by validate comes back as a business error with the bean's code. The act is
	 * saved first and the hiring takes its identifier. A duplicate act key ends in 5004, any other
	 * failure in 1304.
	 */
	public Contratacao incluirContratacao(Contratacao contratacao)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		validar(contratacao);
		try {
			this.getInstanceAtoPessoalBO().verificarChaveUnica(contratacao.getAtoPessoal(), true);

			AtoPessoal atoPessoal = this.getInstanceAtoPessoalDAO().incluirAtoPessoal(contratacao.getAtoPessoal(),
					super.getIdentificadorUnidadeGestora());
			contratacao.setAtoPessoal(atoPessoal);
			contratacao.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
			this.getInstanceDAO().incluirContratacao(contratacao);

			super.commit();
			return contratacao;
		} catch (Exception e) {
			super.rollback();
			throw AtoPessoalBO.traduzirErro(e, MSG_CONTRATACAO_DUPLICADA, 1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The act and the hiring are updated, then the act's key is checked inside the same
	 * transaction, so a duplicate is rolled back (5004). Any other failure is 1310.
	 */
	public Contratacao alterarContratacao(Contratacao contratacao)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		validar(contratacao);
		try {
			AtoPessoal atoPessoal = this.getInstanceAtoPessoalDAO().alterarAtoPessoal(contratacao.getAtoPessoal(),
					super.getIdentificadorUnidadeGestora());
			contratacao.setAtoPessoal(atoPessoal);
			this.getInstanceDAO().alterarContratacao(contratacao, super.getIdentificadorUnidadeGestora());
			this.getInstanceAtoPessoalBO().verificarChaveUnica(atoPessoal, false);

			super.commit();
			return contratacao;
		} catch (Exception e) {
			super.rollback();
			throw AtoPessoalBO.traduzirErro(e, MSG_CONTRATACAO_DUPLICADA, 1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The hiring goes first, then the act it shares its identifier with; a failure is 1309. */
	public void excluirContratacao(Contratacao contratacao)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try {
			long idAtoPessoal = contratacao.getAtoPessoal() != null && contratacao.getAtoPessoal().getId() != 0
				? contratacao.getAtoPessoal().getId() : contratacao.getId();

			this.getInstanceDAO().excluirContratacao(contratacao.getId(), super.getIdentificadorUnidadeGestora());
			this.getInstanceAtoPessoalDAO().excluirAtoPessoal(idAtoPessoal, super.getIdentificadorUnidadeGestora());

			super.commit();
		} catch (Exception e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The bean's own rules; the first one broken is thrown with its code and parameters. */
	private void validar(Contratacao contratacao) throws SfingeBusinessException {
		try {
			contratacao.validate();
		} catch (SfingeValidateException e) {
			throw new SfingeBusinessException(e.getErrorCode(), e.getMessageParameters());
		}
	}

	/** The hirings of the competência, for CONTRATACAO.TXT; a failed read is 1303 with its cause. */
	public List getLstContratacaoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstContratacaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** An imported act whose number and type the unit already has is refused with 5004. */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (this.getInstanceAtoPessoalBO().verificarChaveUnicaComJDBC(((Contratacao) obj).getAtoPessoal()))
			throw new SfingeUniqueKeyException(MSG_CONTRATACAO_DUPLICADA);
	}

	/** Saves the act, then the hiring under its identifier; the import commits them. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Contratacao contratacao = (Contratacao) obj;
		contratacao.setAtoPessoal(this.getInstanceAtoPessoalDAO().incluirAtoPessoal(contratacao.getAtoPessoal(),
			super.getIdentificadorUnidadeGestora()));
		contratacao.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
		this.getInstanceDAO().incluirContratacao(contratacao);
	}

	/** The hiring's own rules (validate, by competência), reported with their codes. */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		try {
			validar((Contratacao) bean);
		} catch (SfingeBusinessException e) {
			lstErro.add(e);
		}
	}
}
