/*
 * Coordinates creating, changing, deleting and looking up Especialidade records for one session
 * and one unidade gestora. Persistence goes to EspecialidadeDAO and to the ResultadoEtapa and
 * ResultadoConcurso DAOs and BOs. Each of these collaborators is built lazily from the session ID
 * given at construction and then cached in a field, so later calls reuse the same instance. Write
 * methods commit on success and roll back when a HibernateException reaches them. They turn that
 * exception into a numbered SfingeApplicationException and close the Hibernate session in finally.
 * Before an insert, getChaveUnica checks uniqueness with a key that depends on the record's
 * competencia.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.especialidade;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoEtapa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargoGrupoReferenciaNivel.CargoGrupoReferenciaNivelBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoConcurso.ResultadoConcursoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoConcurso.ResultadoConcursoDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoEtapa.ResultadoEtapaBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoEtapa.ResultadoEtapaDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class EspecialidadeBO extends SfingeBusinessBO {

	private EspecialidadeDAO instanceEspecialidadeDAO;

	private ResultadoEtapaDAO instanceResultadoEtapaDAO;

	private ResultadoEtapaBO instanceResultadoEtapaBO;

	private ResultadoConcursoDAO instanceResultadoConcursoDAO;

	private ResultadoConcursoBO instanceResultadoConcursoBO;

	private CargoGrupoReferenciaNivelBO instanceCargoGrupoReferenciaNivelBO;
	
	public EspecialidadeBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Creates the DAO on first use and returns that same instance afterwards; every method here
	 * that reads or writes Especialidade rows goes through this getter.
	 */
	public EspecialidadeDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceEspecialidadeDAO == null)
			instanceEspecialidadeDAO = new EspecialidadeDAO(super.getSessionID());
		return instanceEspecialidadeDAO;
	}

	/**
	 * Lists the especialidades of one concurso, limited to the unidade gestora this BO was built
	 * with; the session is not closed here.
	 */
	public List getListaEspecialidade(long idConcurso) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getListaEspecialidade(idConcurso, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * The unique key is checked first, so a duplicate aborts with SfingeUniqueKeyException before
	 * anything is written; that exception is not a HibernateException, so it skips the rollback
	 * but still reaches the finally that closes the session.
	 */
	public Especialidade incluirEspecialidade(Especialidade especialidade)throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			this.verificarChaveUnica(especialidade);

			especialidade = getInstanceDAO().incluirEspecialidade(especialidade, super.getIdentificadorUnidadeGestora());
			super.commit();
			return especialidade;
		} catch (HibernateException e) {
			// Only a HibernateException raised directly inside the try reaches this handler; the
			// DAO call already wraps its own Hibernate failures as SfingeApplicationException, and
			// those pass through without this rollback.
			super.rollback();
			// Foreign-key and other failures share code 1304, while a unique-constraint violation
			// gets 2543, the same code verificarChaveUnica raises.
			if (super.isForeignKeyError(e))
				throw new SfingeApplicationException(1304);
			else if (super.isUniqueError(e))
				throw new SfingeApplicationException(2543);
			else
				throw new SfingeApplicationException(1304);
		} finally {
			// Runs on every exit, success included, so the session is closed after each insert.
			super.closeHibernateSession();
		}
	}

	/**
	 * Unlike incluirEspecialidade, no verificarChaveUnica call runs before the update.
	 */
	public Especialidade alterarEspecialidade(Especialidade especialidade)throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			especialidade = getInstanceDAO().alterarEspecialidade(especialidade, super.getIdentificadorUnidadeGestora());

			super.commit();
			return especialidade;
		} catch (HibernateException e) {
			super.rollback();

			if (super.isForeignKeyError(e))
				throw new SfingeApplicationException(1310);
			else if (super.isUniqueError(e))
				throw new SfingeApplicationException(2543);
			else
				throw new SfingeApplicationException(1310);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Dependents are removed before the especialidade row itself, in this order: ResultadoEtapa
	 * rows, then each ResultadoConcurso after its business rules run in mode 'E', then the
	 * ResultadoConcurso rows in bulk, and last the especialidade. When isCommit is false, commit,
	 * rollback and session close are all left to the caller, so this can run inside a larger
	 * transaction.
	 */
	public Especialidade excluirEspecialidade(Especialidade especialidade, boolean isCommit)throws SfingeBusinessException,SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceResultadoEtapaDAO().excluirResultadoEtapaPorEspec(especialidade.getId(), super.getIdentificadorUnidadeGestora());

			// excluir candidatos
			List resultado = getInstanceResultadoConcursoDAO().getListaResultadoConcurso(especialidade.getId(),super.getIdentificadorUnidadeGestora());

			// Each candidate goes through ResultadoConcursoBO.tratarRegrasNegocio one at a time
			// before the bulk delete below; an empty list skips the loop.
			for (int i = 0; i < resultado.size(); i++) {
				getInstanceResultadoConcursoBO().tratarRegrasNegocio((ResultadoConcurso) resultado.get(i), 'E');
			}
			getInstanceResultadoConcursoDAO().excluirResultadoConcursoPorEspec(especialidade.getId(),super.getIdentificadorUnidadeGestora());
			// excluir especialidade
			getInstanceDAO().excluirEspecialidade(especialidade.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();

			return especialidade;
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			
			// Every failure kind maps to the same code, 1309.
			if (super.isForeignKeyError(e))
				throw new SfingeApplicationException(1309);
			else if (super.isUniqueError(e))
				throw new SfingeApplicationException(1309);
			else
				throw new SfingeApplicationException(1309);
		} finally {
			// With isCommit false the session stays open, so the caller's later steps can keep
			// using it.
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/**
	 * Built with the same session ID as this BO's own DAO; like the other getters below, it is
	 * created once and cached.
	 */
	public ResultadoEtapaDAO getInstanceResultadoEtapaDAO() throws SfingeApplicationException,SfingeHibernateException {
		if (instanceResultadoEtapaDAO == null)
			instanceResultadoEtapaDAO = new ResultadoEtapaDAO(super.getSessionID());
		return instanceResultadoEtapaDAO;
	}

	public ResultadoConcursoDAO getInstanceResultadoConcursoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceResultadoConcursoDAO == null)
			instanceResultadoConcursoDAO = new ResultadoConcursoDAO(super.getSessionID());
		return instanceResultadoConcursoDAO;
	}

	public ResultadoConcursoBO getInstanceResultadoConcursoBO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceResultadoConcursoBO == null)
			instanceResultadoConcursoBO = new ResultadoConcursoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceResultadoConcursoBO;
	}

	public CargoGrupoReferenciaNivelBO getInstanceCargoGrupoReferenciaNivelBO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceCargoGrupoReferenciaNivelBO == null)
			instanceCargoGrupoReferenciaNivelBO = new CargoGrupoReferenciaNivelBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceCargoGrupoReferenciaNivelBO;
	}

	public ResultadoEtapaBO getInstanceResultadoEtapaBO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceResultadoEtapaBO == null)
			instanceResultadoEtapaBO = new ResultadoEtapaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceResultadoEtapaBO;
	}

	/**
	 * First tries an exact match through the DAO, where concurso, número and unit must match and
	 * either the cargo-grupo id or the cargo id must match. If nothing is found and
	 * isMaiorIgual2015() is true, it falls back to especialidades whose cargo-grupo belongs to
	 * idCargo and returns the first; an empty or null list yields null. When the exact lookup
	 * finds a row, or the flag is false, that result (possibly null) is returned unchanged.
	 */
	public Especialidade getChaveUnica(long idConcurso, long numeroEspecialidade,long idCargoGrupoReferenciaNivel, long idCargo) throws SfingeApplicationException, SfingeHibernateException {
		Especialidade e = this.getInstanceDAO().getChaveUnica(idConcurso,numeroEspecialidade, idCargoGrupoReferenciaNivel,idCargo, super.getIdentificadorUnidadeGestora());
	
		if (e == null && isMaiorIgual2015()){
			// a partir de 2015 procura também pelo cargo associado ao cargo-grupo
			List especialidades = this.getInstanceDAO().getLstEspecialidadePorCargo(idConcurso,numeroEspecialidade,idCargo,super.getIdentificadorUnidadeGestora());
			if (especialidades != null && especialidades.size() >= 1){
				return (Especialidade) especialidades.get(0);
			}else
				return null;
		}
		else return e;
	}

	/**
	 * The concurso's first especialidade with this number, or null: the import of the files that
	 * name an especialidade by its concurso and number. The session is left open.
	 */
	public Especialidade getEspecialidadePorNumero(long idConcurso, long numeroEspecialidade)
		throws SfingeApplicationException, SfingeHibernateException {
		List especialidades = this.getInstanceDAO().getListaEspecialidade(idConcurso, super.getIdentificadorUnidadeGestora());
		for (int i = 0; i < especialidades.size(); i++)
			if (((Especialidade) especialidades.get(i)).getNumeroEspecialidade() == numeroEspecialidade)
				return (Especialidade) especialidades.get(i);
		return null;
	}

	/**
	 * Inserts without the unique-key check, commit or session close that incluirEspecialidade
	 * performs; those steps are left to the caller.
	 */
	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,SfingeBusinessException {
		this.getInstanceDAO().incluirEspecialidade((Especialidade) obj, super.getIdentificadorUnidadeGestora());
	}
	/**
	 * Chooses the key passed to getChaveUnica by competencia: below 201501 it passes the
	 * cargo-grupo id with -1 for the cargo, otherwise -1 for the cargo-grupo with the cargo id.
	 * For example, competencia 201412 takes the first branch and 201501 the second. Any match,
	 * including the fallback by cargo, raises SfingeUniqueKeyException 2543. The concurso, and the
	 * cargo-grupo or the cargo for the branch taken, must be non-null or a NullPointerException
	 * follows.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Especialidade especialidade = (Especialidade) obj;
		if (especialidade.getCompetencia()< 201501L){
			if (this.getChaveUnica(especialidade.getConcurso().getId(), especialidade.getNumeroEspecialidade(),especialidade.getCargoGrupoReferenciaNivel().getId(),-1)!=null)
				throw new SfingeUniqueKeyException(2543);
		}else{
			if (this.getChaveUnica(especialidade.getConcurso().getId(), especialidade.getNumeroEspecialidade(),-1,especialidade.getCargo().getId())!=null)
				throw new SfingeUniqueKeyException(2543);
		}
	}

	/**
	 * Appends an error to lstErro instead of throwing, so one pass can collect every violation; a
	 * vacancy count of 0 or any negative value fails, and 1 passes.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {

		Especialidade especialidade = (Especialidade) bean;

		if (especialidade.getQuantidadeVagasVencimento() <= 0)
			lstErro.add(new SfingeBusinessException(2556));
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	/**
	 * Rewraps any SfingeApplicationException as code 1303 with the original as cause, and closes
	 * the session on every exit.
	 */
	public List getLstEspecialidadeCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {

		try {
			return getInstanceDAO().getEspecialidadePorCompetencia(competencia, this.getIdentificadorUnidadeGestora());			
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303,e);
		}finally{
			super.closeHibernateSession();
		}
	}	
	
	/**
	 * Builds a map from entity class to how many rows depend on this especialidade: its
	 * ResultadoEtapa and ResultadoConcurso rows. It then merges in each ResultadoConcurso's own
	 * counts through ExclusaoUtil.addMap. With a null candidate list only the two direct counts
	 * are present; the session is left open.
	 */
	public Map countRelacionamentos(Especialidade especialidade) throws SfingeHibernateException, SfingeApplicationException {
		Map retorno = new HashMap();
		List listaEtapa = null;
		List listaConcurso = null;

		listaEtapa = this.getInstanceResultadoEtapaDAO().getListaResultadoEtapaPorEspecialide(especialidade, super.getIdentificadorUnidadeGestora());
		retorno.put(ResultadoEtapa.class, ExclusaoUtil.getTamanhoLista(listaEtapa));

		listaConcurso = this.getInstanceResultadoConcursoDAO().getListaResultadoConcurso(especialidade.getId(),super.getIdentificadorUnidadeGestora());
		retorno.put(ResultadoConcurso.class, ExclusaoUtil.getTamanhoLista(listaConcurso));

		if (listaConcurso != null) {
			for (int i = 0; i < listaConcurso.size(); i++) {
				Map map = this.getInstanceResultadoConcursoBO().countRelacionamentos((ResultadoConcurso) listaConcurso.get(i));
				ExclusaoUtil.addMap(retorno, map);
			}
			return retorno;
		} else
			return retorno;
	}

	/**
	 * Returns the first match, or null when the list is null or empty; unlike
	 * getLstEspecialidadeCompetencia, it does not close the session.
	 */
	public Especialidade getEspecialidadePorConcurso(long idConcurso,long idCargoGrupoReferenciaNivel) throws SfingeApplicationException, SfingeHibernateException {
		try {
			List lstEspecialidade = this.getInstanceDAO().getEspecialidadePorConcurso(idConcurso, idCargoGrupoReferenciaNivel,super.getIdentificadorUnidadeGestora());
			if (lstEspecialidade == null || lstEspecialidade.size() == 0)
				return null;
			else
				return (Especialidade) lstEspecialidade.get(0);
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}
}
