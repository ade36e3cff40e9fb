/*
 * Business-layer access to AtualizacaoCargoGrupoReferenciaNivel records, scoped to one session id
 * and one management unit (identificadorUnidadeGestora) that are fixed at construction. A DAO and
 * a CargoGrupoReferenciaNivelBO are created lazily on first use, share the same session id, and
 * are reused for the life of this object. Read methods add the unit to each DAO call, rewrap
 * SfingeApplicationException with code 1303 and always close the Hibernate session afterwards.
 * Deletion closes, commits or rolls back only when isCommit is true. The import hooks hand the
 * actual insert to CargoGrupoReferenciaNivelBO and reject duplicate keys here.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargoGrupoReferenciaNivel;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargoGrupoReferenciaNivel.CargoGrupoReferenciaNivelBO;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class AtualizacaoCargoGrupoReferenciaNivelBO extends SfingeBusinessBO implements
		IImportacaoBO {

	/**
	 * Created on the first getInstanceDAO call and kept, so every method of this object talks to
	 * the same DAO.
	 */
	private AtualizacaoCargoGrupoReferenciaNivelDAO instanceAtualizacaoCargoGrupoReferenciaNivelDAO;
	/**
	 * Created on first use with this object's session id and unit; it receives the objects passed
	 * to insereImportacao.
	 */
	private CargoGrupoReferenciaNivelBO cargoGrupoReferenciaNivelBO;

	public AtualizacaoCargoGrupoReferenciaNivelBO( String sessionID,
			int identificadorUnidadeGestora ) {

		super( sessionID, identificadorUnidadeGestora );
	}

	public AtualizacaoCargoGrupoReferenciaNivelDAO getInstanceDAO() throws SfingeApplicationException,
			SfingeHibernateException {

		// The null check gives one DAO per BO. Later calls return the same instance even after
		// closeHibernateSession has run.
		if ( instanceAtualizacaoCargoGrupoReferenciaNivelDAO == null ) {
			instanceAtualizacaoCargoGrupoReferenciaNivelDAO = new AtualizacaoCargoGrupoReferenciaNivelDAO(
					super.getSessionID() );
		}
		return instanceAtualizacaoCargoGrupoReferenciaNivelDAO;
	}

	public CargoGrupoReferenciaNivelBO getInstanceCargoGrupoReferenciaNivelBO() throws SfingeApplicationException,
			SfingeHibernateException {

		if ( cargoGrupoReferenciaNivelBO == null ) {
			cargoGrupoReferenciaNivelBO = new CargoGrupoReferenciaNivelBO(
					super.getSessionID(), super.getIdentificadorUnidadeGestora() );
		}
		return cargoGrupoReferenciaNivelBO;
	}

	/**
	 * idCargo is a cargo id, not a CargoGrupoReferenciaNivel id. The DAO returns the updates whose
	 * referenced level belongs to that cargo within this unit.
	 */
	public List getLstAtualizacaoCargoGrupoReferenciaNivel( long idCargo )
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			return getInstanceDAO()
					.getLstAtualizacaoCargoGrupoReferenciaNivel( idCargo, true,
							super.getIdentificadorUnidadeGestora() );
		} catch ( SfingeApplicationException e ) {
			// Only SfingeApplicationException is rewrapped. A SfingeHibernateException propagates
			// unchanged, and the finally block closes the session in every case.
			throw new SfingeApplicationException( 1303, e );
		} finally {
			closeHibernateSession();
		}
	}

	/**
	 * Only the id of the given level is used by the DAO, so the argument must be non-null.
	 */
	public List getLstAtualizacaoCargoGrupoReferenciaNivel(
			CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel )
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			return getInstanceDAO().getLstAtualizacaoCargoGrupoReferenciaNivel(
					cargoGrupoReferenciaNivel,
					super.getIdentificadorUnidadeGestora() );
		} catch ( SfingeApplicationException e ) {
			throw new SfingeApplicationException( 1303, e );
		} finally {
			closeHibernateSession();
		}
	}

	/**
	 * Returns a list of the rows whose identificador equals the id within this unit; the list is
	 * empty when nothing matches.
	 */
	public List getAtualizacaoCargoGrupoReferenciaNivel(
			long idAtualizacaoCargoGrupo ) throws SfingeApplicationException,
			SfingeHibernateException {

		try {
			return getInstanceDAO().getAtualizacaoCargoGrupoReferenciaNivel(
					idAtualizacaoCargoGrupo,
					super.getIdentificadorUnidadeGestora() );
		} catch ( SfingeApplicationException e ) {
			throw new SfingeApplicationException( 1303, e );
		} finally {
			closeHibernateSession();
		}
	}

	/**
	 * Only the id of the bean is sent to the DAO; the other fields are not read.
	 */
	public void excluirAtualizacaoCargoGrupoReferenciaNivel(
			AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupo,
			boolean isCommit ) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {

		try {
			getInstanceDAO().excluirAtualizacaoCargoGrupoReferenciaNivel(
					atualizacaoCargoGrupo.getId(),
					super.getIdentificadorUnidadeGestora() );

			// With isCommit false there is no commit, rollback or close here. The caller then owns
			// the transaction, which lets several deletions be grouped and committed together.
			if ( isCommit ) {
				super.commit();
			}

		} catch ( HibernateException e ) {

			if ( isCommit ) {
				super.rollback();
			}
			throw new SfingeApplicationException( 1310 );
		} finally {
			if ( isCommit ) {
				closeHibernateSession();
			}

		}
	}

	/**
	 * Delegates to CargoGrupoReferenciaNivelBO, so the imported object goes through that BO's
	 * import path and not through this class's DAO.
	 */
	public void insereImportacao( Object obj )
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {

		getInstanceCargoGrupoReferenciaNivelBO().insereImportacao( obj );
	}

	/**
	 * Unlike the list methods, this leaves the Hibernate session open. A null result means no
	 * record has this combination in the unit.
	 */
	public AtualizacaoCargoGrupoReferenciaNivel getChaveUnica( long tipoAtualizacao,
			long textoJuridico, long cargoGrupoReferenciaNivel )
			throws SfingeApplicationException, SfingeHibernateException {

		return getInstanceDAO().getChaveUnica( tipoAtualizacao, textoJuridico,
				cargoGrupoReferenciaNivel, super.getIdentificadorUnidadeGestora() );
	}

	public void verificarChaveUnica( Object obj )
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {

		// obj must be an AtualizacaoCargoGrupoReferenciaNivel, otherwise the cast throws
		// ClassCastException. Its tipoAtualizacao, textoJuridico and cargoGrupoReferenciaNivel
		// must be non-null or the getId chain throws NullPointerException.
		AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupoReferenciaNivel = ( AtualizacaoCargoGrupoReferenciaNivel ) obj;
		if ( this.getChaveUnica( atualizacaoCargoGrupoReferenciaNivel
				.getTipoAtualizacao().getId(),
				atualizacaoCargoGrupoReferenciaNivel.getTextoJuridico().getId(),
				atualizacaoCargoGrupoReferenciaNivel
						.getCargoGrupoReferenciaNivel().getId() ) != null ) {
			// Example: if tipo 2, texto 10 and level 5 already exist in this unit, an object with
			// those same three ids is rejected with code 2083. This is the code the DAO insert
			// also uses for a unique-key failure.
			throw new SfingeUniqueKeyException( 2083 );
		}
	}

	/**
	 * The import and removal rule hooks add nothing to lstErro, so validation for these records
	 * comes down to verificarChaveUnica.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	/**
	 * Returning false reports that no individual rule check is done for this type.
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	/**
	 * Records are filtered by a numeric competencia within this unit; the session is closed
	 * afterwards, as in the other readers.
	 */
	public List getLstAtualizacaoCargoGrupoReferenciaNivelCompetencia(
			long competencia) throws SfingeApplicationException,
			SfingeHibernateException {
		
		try {
			return this
			.getInstanceDAO()
			.getListAtualizacaoCargoGrupoReferenciaNivelPorCompetencia( competencia, getIdentificadorUnidadeGestora() );
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303,e);
		} finally {
			super.closeHibernateSession();
		}
	}

}
