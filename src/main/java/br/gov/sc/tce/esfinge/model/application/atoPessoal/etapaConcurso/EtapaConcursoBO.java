/*
 * Business layer for contest stages that always works inside the unit identifier held by the base
 * class. Each method passes that identifier to EtapaConcursoDAO or ResultadoEtapaDAO. Both DAOs
 * are created lazily from this BO's session ID and then reused for the rest of the BO's life. The
 * write methods commit on success and roll back when a HibernateException occurs, then close the
 * Hibernate session and turn the failure into a SfingeApplicationException with a code for that
 * operation. A stage is deleted only after its ResultadoEtapa rows have been removed.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.etapaConcurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoEtapa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoEtapa.ResultadoEtapaDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class EtapaConcursoBO extends SfingeBusinessBO {
	
	/**
	 * Stays null until the first call to getInstanceDAO. From then on the same DAO is used for
	 * every call on this BO.
	 */
	private EtapaConcursoDAO instanceEtapaConcursoDAO;
	private ResultadoEtapaDAO instanceResultadoEtapaDAO;

	public EtapaConcursoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Lazy getter: the first call builds the DAO from the base class's session ID, and later calls
	 * return that same instance.
	 */
	public EtapaConcursoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceEtapaConcursoDAO == null) {
			instanceEtapaConcursoDAO = new EtapaConcursoDAO(super.getSessionID());
		}
		return instanceEtapaConcursoDAO;
	}
	
	public ResultadoEtapaDAO getInstanceResultadoEtapaDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceResultadoEtapaDAO == null) {
			instanceResultadoEtapaDAO = new ResultadoEtapaDAO(super.getSessionID());
		}
		return instanceResultadoEtapaDAO;
	}

	public List getListaEtapaConcurso(long idConcurso) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListaEtapaConcurso(idConcurso, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * The DAO already wraps its own Hibernate failures as code 1304, so this catch deals with
	 * HibernateException thrown by commit. Foreign-key errors map to 1304, unique-key errors to
	 * 4712, and any other error to 1304. The finally block closes the session whether the call
	 * succeeds or fails.
	 */
	public EtapaConcurso incluirEtapaConcurso(EtapaConcurso etapaConcurso) throws SfingeApplicationException, SfingeHibernateException {
		try {
			etapaConcurso = getInstanceDAO().incluirEtapaConcurso(etapaConcurso, super.getIdentificadorUnidadeGestora());
			super.commit();
			return etapaConcurso;
		} catch (HibernateException e) {
			super.rollback();
			
			if (super.isForeignKeyError(e)){
				throw new SfingeApplicationException(1304L);
			}
			else if (super.isUniqueError(e)){
				throw new SfingeApplicationException(4712L);
			}else
				throw new SfingeApplicationException(1304L);
		}
		finally{
			super.closeHibernateSession();
		}
	}
	

	/**
	 * The value returned is the instance the DAO hands back, which is the same object that was
	 * passed in. Any HibernateException from commit is rolled back and reported as code 1310.
	 */
	public EtapaConcurso alterarEtapaConcurso(EtapaConcurso etapaConcurso) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			etapaConcurso = getInstanceDAO().alterarEtapaConcurso(etapaConcurso, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			
			throw new SfingeApplicationException(1310L);
		} finally {
			closeHibernateSession();
		}
		return etapaConcurso;
	}

	/**
	 * The ResultadoEtapa rows that belong to the stage are deleted first, and only then the stage
	 * itself. When isCommit is false this method does not commit, roll back or close the session,
	 * so the caller must manage the transaction and session. This lets the delete be part of a
	 * larger deletion.
	 */
	public void excluirEtapaConcurso(EtapaConcurso etapaConcurso, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceResultadoEtapaDAO().excluirPorEtapaConcurso(etapaConcurso.getId(), super.getIdentificadorUnidadeGestora());
			getInstanceDAO().excluirEtapaConcurso(etapaConcurso, super.getIdentificadorUnidadeGestora());
			if( isCommit )
				super.commit();
		} catch (HibernateException e) {
			if( isCommit )
				super.rollback();
			throw new SfingeApplicationException(1309L);
		}finally{
			if (isCommit)
				closeHibernateSession();
		}

	}
	
	/**
	 * Returns null when no stage in this unit has that sequence number for that contest.
	 */
	public EtapaConcurso getChaveUnica(int numeroSequencialEtapa, long idConcurso) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroSequencialEtapa, idConcurso, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Saves the stage without committing and without closing the session, so the import caller
	 * must end the transaction. A save failure reaches the caller as code 1304.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirEtapaConcurso((EtapaConcurso) obj, super.getIdentificadorUnidadeGestora());

	}
	
	/**
	 * Raises 4712 when a stage with the same sequence number and contest already exists in this
	 * unit. getConcurso() must not return null, or this method throws NullPointerException.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		EtapaConcurso etapaConcurso = (EtapaConcurso) obj;
		
		if (getChaveUnica(etapaConcurso.getNumeroSequencialEtapa(), etapaConcurso.getConcurso().getId()) != null )
			throw new SfingeUniqueKeyException(4712L);
		
	}

	/**
	 * The import and removal rule hooks here do nothing and never add entries to lstErro, and
	 * verificarRegraIndividual always returns false.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		
	}

	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraNegocioRem(List lstErro) {
		
	}
	
	/**
	 * Any SfingeApplicationException from the DAO is wrapped again as 1303. The finally block
	 * closes the session even when the read succeeds.
	 */
	public List getLstEtapaConcursoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstaEtapaConcurso(competencia, getIdentificadorUnidadeGestora());
		} catch( SfingeApplicationException e ) {
			throw new SfingeApplicationException(1303L,e);
		} finally {
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Metodo que contas os relacionamentos da etapa com os outros beans 
	 * @param etapaConcurso
	 * @return map contendo o bean e seu tamanho 
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public Map countRelacionamentos(EtapaConcurso etapaConcurso) throws SfingeHibernateException, SfingeApplicationException {
		// Only ResultadoEtapa rows are counted. The map key is the ResultadoEtapa class and the
		// value is what ExclusaoUtil.getTamanhoLista returns for the list. Unlike the write
		// methods, this method leaves the session open.
		Map retorno = new HashMap();
		List listaResultado = null;
		
		//Lista resultado a etapa do concurso
		listaResultado = getInstanceResultadoEtapaDAO().getListaResultadoEtapaPorEtapaConcurso(etapaConcurso, super.getIdentificadorUnidadeGestora());
		retorno.put(ResultadoEtapa.class, ExclusaoUtil.getTamanhoLista(listaResultado));
		
		return retorno;
		}
}
