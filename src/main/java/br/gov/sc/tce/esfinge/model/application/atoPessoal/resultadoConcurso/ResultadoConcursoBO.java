/*
 * Business object of the results of a public competition (the approved candidates of an
 * especialidade) of one unit. Inserts and alterations validate the candidate and check its
 * unique key (especialidade and inscription number); a delete also removes what was made from the
 * result: the hirings and admissions with their acts, and the withdrawals from office. The same
 * rules serve EspecialidadeBO, which deletes the results of an especialidade inside its own
 * transaction. Each write of its own is one transaction, committed here, rolled back on failure
 * and closed in finally. The import's insert applies the same rules and is committed by the import.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoConcurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DesistenciaPosse;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.admissaoNomeacao.AdmissaoNomeacaoDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.contratacao.ContratacaoDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.desistenciaPosse.DesistenciaPosseDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultadoConcursoBO extends SfingeBusinessBO {

	/** The especialidade already has a candidate with this inscription number. */
	private static final long MSG_RESULTADO_CONCURSO_DUPLICADO = 4701L;

	/** Operations told to tratarRegrasNegocio: insert, alteration, deletion. */
	private static final char INCLUSAO = 'I';
	private static final char ALTERACAO = 'A';
	private static final char EXCLUSAO = 'E';

	private ResultadoConcursoDAO instanceResultadoConcursoDAO;
	private ContratacaoDAO instanceContratacaoDAO;
	private AdmissaoNomeacaoDAO instanceAdmissaoNomeacaoDAO;
	private DesistenciaPosseDAO instanceDesistenciaPosseDAO;
	private AtoPessoalDAO instanceAtoPessoalDAO;

	public ResultadoConcursoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ResultadoConcursoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceResultadoConcursoDAO == null)
			instanceResultadoConcursoDAO = new ResultadoConcursoDAO(super.getSessionID());
		return instanceResultadoConcursoDAO;
	}

	/** The DAOs of what hangs on a result, on this BO's session. */
	private ContratacaoDAO getInstanceContratacaoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceContratacaoDAO == null)
			instanceContratacaoDAO = new ContratacaoDAO(super.getSessionID());
		return instanceContratacaoDAO;
	}

	private AdmissaoNomeacaoDAO getInstanceAdmissaoNomeacaoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAdmissaoNomeacaoDAO == null)
			instanceAdmissaoNomeacaoDAO = new AdmissaoNomeacaoDAO(super.getSessionID());
		return instanceAdmissaoNomeacaoDAO;
	}

	private DesistenciaPosseDAO getInstanceDesistenciaPosseDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDesistenciaPosseDAO == null)
			instanceDesistenciaPosseDAO = new DesistenciaPosseDAO(super.getSessionID());
		return instanceDesistenciaPosseDAO;
	}

	private AtoPessoalDAO getInstanceAtoPessoalDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtoPessoalDAO == null)
			instanceAtoPessoalDAO = new AtoPessoalDAO(super.getSessionID());
		return instanceAtoPessoalDAO;
	}

	/**
	 * The unit's results not yet used by a hiring, an admission or a withdrawal; a failed read is
	 * 1303 with its cause.
	 */
	public List getLstResultadoConcurso() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstResultadoConcurso(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The results with this CPF, of one concurso, or of all when idConcurso is 0. */
	public List getLstResultadoConcurso(int idConcurso, long cpfServidor) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstResultadoConcurso(super.getIdentificadorUnidadeGestora(), idConcurso, cpfServidor);
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The result with this identifier if no hiring, admission or withdrawal uses it yet. */
	public List getLstResultadoConcursoID(long idResultadoConcurso) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstResultadoConcursoID(idResultadoConcurso, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The candidates of one especialidade. */
	public List getListaResultadoConcurso(long idEspecialidade) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListaResultadoConcurso(idEspecialidade, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Validates and checks the key before the insert: a broken rule is a business error with the
	 * bean's code, a candidate already holding the key is 4701. A database failure is 4701 for a
	 * unique violation, else 1304 with its cause.
	 */
	public ResultadoConcurso incluirResultadoConcurso(ResultadoConcurso resultadoConcurso)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try {
			this.tratarRegrasNegocio(resultadoConcurso, INCLUSAO);

			resultadoConcurso = this.getInstanceDAO().incluirResultadoConcurso(resultadoConcurso, super.getIdentificadorUnidadeGestora());

			super.commit();
			return resultadoConcurso;
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} catch (Exception e) {
			super.rollback();
			throw traduzirErro(e, 1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Same as the insert, for an alteration: the key may be held by the candidate itself only. A
	 * database failure is 4701 for a unique violation, else 1310 with its cause.
	 */
	public ResultadoConcurso alterarResultadoConcurso(ResultadoConcurso resultadoConcurso)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try {
			this.tratarRegrasNegocio(resultadoConcurso, ALTERACAO);

			resultadoConcurso = this.getInstanceDAO().alterarResultadoConcurso(resultadoConcurso, super.getIdentificadorUnidadeGestora());

			super.commit();
			return resultadoConcurso;
		} catch (SfingeBusinessException e) {
			super.rollback();
			throw e;
		} catch (Exception e) {
			super.rollback();
			throw traduzirErro(e, 1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Removes what was made from the result, then the result. With isCommit false the caller owns
	 * the transaction: nothing is committed, rolled back or closed here. Any failure is 1309.
	 */
	public ResultadoConcurso excluirResultadoConcurso(ResultadoConcurso resultadoConcurso, boolean isCommit)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try {
			this.tratarRegrasNegocio(resultadoConcurso, EXCLUSAO);
			this.getInstanceDAO().excluirResultadoConcurso(resultadoConcurso.getId(), super.getIdentificadorUnidadeGestora());

			if (isCommit)
				super.commit();
			return resultadoConcurso;
		} catch (Exception e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/**
	 * The rules of each operation, run inside the caller's transaction. 'I' (insert) and 'A'
	 * (alteration) validate the candidate and check its unique key, the especialidade and
	 * inscription number, which on an alteration may be held by the candidate itself only. 'E'
	 * (deletion) removes what was made from the result: its hirings and admissions, each followed
	 * by its act, and its withdrawals from office; it neither commits nor closes.
	 */
	public void tratarRegrasNegocio(ResultadoConcurso resultadoConcurso, char operacao)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		if (operacao == EXCLUSAO) {
			long idResultado = resultadoConcurso.getId();

			List contratacoes = this.getInstanceContratacaoDAO().getLstContratacao(idResultado, false, unidade);
			this.getInstanceContratacaoDAO().excluirPorResultadoConcurso(idResultado, unidade);
			for (int i = 0; i < contratacoes.size(); i++) {
				Contratacao contratacao = (Contratacao) contratacoes.get(i);
				this.getInstanceAtoPessoalDAO().excluirAtoPessoal(getIdAtoPessoal(contratacao.getAtoPessoal(), contratacao.getId()), unidade);
			}

			List admissoes = this.getInstanceAdmissaoNomeacaoDAO().getLstAdmissaoNomeacao(idResultado, false, unidade);
			this.getInstanceAdmissaoNomeacaoDAO().excluirPorResultadoConcurso(idResultado, unidade);
			for (int i = 0; i < admissoes.size(); i++) {
				AdmissaoNomeacao admissao = (AdmissaoNomeacao) admissoes.get(i);
				this.getInstanceAtoPessoalDAO().excluirAtoPessoal(getIdAtoPessoal(admissao.getAtoPessoal(), admissao.getId()), unidade);
			}

			this.getInstanceDesistenciaPosseDAO().excluiPorResultadoConcurso(idResultado, unidade);
		} else if (operacao == INCLUSAO || operacao == ALTERACAO) {
			try {
				resultadoConcurso.validate(operacao == ALTERACAO);
			} catch (SfingeValidateException e) {
				throw new SfingeBusinessException(e.getErrorCode(), e.getMessageParameters());
			}
			if (resultadoConcurso.getEspecialidade() != null) {
				ResultadoConcurso existente = this.getInstanceDAO().getChaveUnica(resultadoConcurso.getEspecialidade().getId(),
						resultadoConcurso.getNumeroInscricaoAprovado(), unidade);
				if (existente != null && (operacao == INCLUSAO || existente.getId() != resultadoConcurso.getId()))
					throw new SfingeBusinessException(MSG_RESULTADO_CONCURSO_DUPLICADO);
			}
		}
	}

	/** The results of the competência, for RESULTADOCONCURSO.TXT; a failed read is 1303 with its cause. */
	public List getLstResultadoConcursoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListResultadoConcursoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The especialidade's candidate with this inscription number, or null; the session stays open. */
	public ResultadoConcurso getChaveUnica(long idEspecialidade, long numeroInscricaoAprovado)
		throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(idEspecialidade, numeroInscricaoAprovado, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * The concurso's candidate with this inscription number, whatever its especialidade (the first
	 * one), or null: the result an admission or a hiring names. The session stays open.
	 */
	public ResultadoConcurso getResultadoConcursoAdmissaoNomeacao(long numeroInscricaoAprovado, long idConcurso)
		throws SfingeApplicationException, SfingeHibernateException {
		List resultados = this.getInstanceDAO().getResultadoConcursoAdmissaoNomeacao(numeroInscricaoAprovado, idConcurso,
				super.getIdentificadorUnidadeGestora());
		return resultados.isEmpty() ? null : (ResultadoConcurso) resultados.get(0);
	}

	/** An imported candidate already in the especialidade is refused with 4701. */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		ResultadoConcurso resultadoConcurso = (ResultadoConcurso) obj;
		if (getChaveUnica(resultadoConcurso.getEspecialidade().getId(), resultadoConcurso.getNumeroInscricaoAprovado()) != null)
			throw new SfingeUniqueKeyException(MSG_RESULTADO_CONCURSO_DUPLICADO);
	}

	/** The insert's rules (the candidate's own, with its code), then the save; the import commits it. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		ResultadoConcurso resultadoConcurso = (ResultadoConcurso) obj;
		this.tratarRegrasNegocio(resultadoConcurso, INCLUSAO);
		this.getInstanceDAO().incluirResultadoConcurso(resultadoConcurso, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * What a delete would remove, by bean class: the hirings, the admissions, the withdrawals and
	 * the acts of the hirings and admissions. EspecialidadeBO adds these counts up over its
	 * candidates, so the session is left open.
	 */
	public Map countRelacionamentos(ResultadoConcurso resultadoConcurso) throws SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		long idResultado = resultadoConcurso.getId();
		Map retorno = new HashMap();

		List contratacoes = this.getInstanceContratacaoDAO().getLstContratacao(idResultado, false, unidade);
		retorno.put(Contratacao.class, ExclusaoUtil.getTamanhoLista(contratacoes));

		List admissoes = this.getInstanceAdmissaoNomeacaoDAO().getLstAdmissaoNomeacao(idResultado, false, unidade);
		retorno.put(AdmissaoNomeacao.class, ExclusaoUtil.getTamanhoLista(admissoes));

		List desistencias = this.getInstanceDesistenciaPosseDAO().getListaDesistenciaPosse(idResultado, unidade);
		retorno.put(DesistenciaPosse.class, ExclusaoUtil.getTamanhoLista(desistencias));

		// One act per hiring and per admission.
		int atos = ExclusaoUtil.getTamanhoLista(contratacoes).intValue() + ExclusaoUtil.getTamanhoLista(admissoes).intValue();
		retorno.put(AtoPessoal.class, new Integer(atos));

		return retorno;
	}

	/** The act's identifier: the record's act, else the identifier the record shares with it. */
	private static long getIdAtoPessoal(AtoPessoal atoPessoal, long idRegistro) {
		return atoPessoal != null && atoPessoal.getId() != 0 ? atoPessoal.getId() : idRegistro;
	}

	/**
	 * A unique violation reported by the database becomes 4701; anything else becomes the
	 * operation's code with the cause attached.
	 */
	private SfingeApplicationException traduzirErro(Exception e, long codigo) {
		if (super.isUniqueError(e))
			return new SfingeApplicationException(MSG_RESULTADO_CONCURSO_DUPLICADO);
		return new SfingeApplicationException(codigo, e);
	}
}
