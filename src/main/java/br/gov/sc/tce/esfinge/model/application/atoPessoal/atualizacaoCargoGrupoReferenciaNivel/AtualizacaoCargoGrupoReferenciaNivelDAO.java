/*
 * Persistence for AtualizacaoCargoGrupoReferenciaNivel, built on a Hibernate session that
 * SfingeBusinessDAO provides for a session id. Readers build native SQL strings with numeric ids
 * appended directly, and map rows to the entity through the {alias.*} placeholder and the matching
 * alias given to createSQLQuery. Every query is limited to one identificadorUnidadeGestora.
 * Unique-key lookups use Criteria with equality restrictions and uniqueResult. Only incluir opens
 * and commits its own transaction and closes the session; alterar and the deletes leave commit and
 * close to the caller, as the BO's excluir does when isCommit is true. HibernateException is
 * converted to SfingeApplicationException with a per-operation code.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargoGrupoReferenciaNivel;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.expression.Expression;

public class AtualizacaoCargoGrupoReferenciaNivelDAO extends
		SfingeBusinessDAO {

	public AtualizacaoCargoGrupoReferenciaNivelDAO( String sessionID )
			throws SfingeApplicationException, SfingeHibernateException {

		super( sessionID );
	}

	public List getLstAtualizacaoCargoGrupoReferenciaNivel( long idCargo,
			boolean isCommit, int identificadorUnidadeGestora )
			throws SfingeApplicationException, SfingeHibernateException {

		List listAtualizacaoCargoGrupoReferenciaNivel = new ArrayList();
		try {

			StringBuffer sql = new StringBuffer();
			// Hibernate expands {b.*} into the entity's column list for alias b. The alias must
			// equal the second argument of createSQLQuery, or the mapping fails.
			sql.append( "SELECT {b.*} " );
			sql.append( "FROM AtualizacaoCargoGrupoReferenciaNivel b " );
			// The unit is applied both to the outer rows and to the subquery, so levels of another
			// unit that share the cargo id add no rows.
			sql.append( "Where b.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora );
			sql
					.append( " and b.identificadorCargoGrupoReferenciaNivel in " );
			sql
					.append( "   (select identificador from CargoGrupoReferenciaNivel a where " );
			sql.append( " a.identificadorUnidadeGestora  = "
					+ identificadorUnidadeGestora );
			// Example: idCargo 42 and unit 7 end the statement with "a.identificadorUnidadeGestora
			// = 7 and a.identificadorCargo = 42)". The parenthesis closes the subquery.
			sql.append( " and a.identificadorCargo  = " + idCargo + ")" );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "b",
					AtualizacaoCargoGrupoReferenciaNivel.class );
			listAtualizacaoCargoGrupoReferenciaNivel = sqlQuery.list();

			return listAtualizacaoCargoGrupoReferenciaNivel;

		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
	}

	/**
	 * Selects the same rows as the subquery version above, but through a join, with both tables
	 * restricted to the unit.
	 */
	public List getAtualizacaoCargoGrupoReferenciaNivel( long idCargo,
			boolean isCommit, int identificadorUnidadeGestora )
			throws SfingeApplicationException, SfingeHibernateException {

		List listAtualizacaoCargoGrupoReferenciaNivel = new ArrayList();
		try {

			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {a.*} " );
			sql
					.append( "FROM AtualizacaoCargoGrupoReferenciaNivel a, CargoGrupoReferenciaNivel c" );
			sql.append( " Where c.identificadorCargo = " + idCargo );
			// This join condition ties each update to its level. Without it, the two tables would
			// form a cross product and repeat rows.
			sql
					.append( " and a.identificadorCargoGrupoReferenciaNivel = c.identificador " );
			sql.append( " and a.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora );
			sql.append( " and c.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "a",
					AtualizacaoCargoGrupoReferenciaNivel.class );
			listAtualizacaoCargoGrupoReferenciaNivel = sqlQuery.list();

			return listAtualizacaoCargoGrupoReferenciaNivel;

		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
	}

	/**
	 * The level must be non-null because its id is read while the SQL is built. No cargo table is
	 * involved, only a direct match on the level id.
	 */
	public List getLstAtualizacaoCargoGrupoReferenciaNivel(
			CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel,
			int identificadorUnidadeGestora )
			throws SfingeApplicationException, SfingeHibernateException {

		List listAtualizacaoCargoGrupoReferenciaNivel = new ArrayList();

		try {

			StringBuffer sql = new StringBuffer();
			sql
					.append( "SELECT {atualizacaoCargoGrupoReferenciaNivel.*} " );
			sql
					.append( "FROM   AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupoReferenciaNivel " );
			sql
					.append( "WHERE  atualizacaoCargoGrupoReferenciaNivel.identificadorCargoGrupoReferenciaNivel = "
							+ cargoGrupoReferenciaNivel.getId() );
			sql
					.append( " and atualizacaoCargoGrupoReferenciaNivel.identificadorUnidadeGestora = "
							+ identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "atualizacaoCargoGrupoReferenciaNivel",
					AtualizacaoCargoGrupoReferenciaNivel.class );
			listAtualizacaoCargoGrupoReferenciaNivel = sqlQuery.list();

			return listAtualizacaoCargoGrupoReferenciaNivel;

		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
	}

	/**
	 * idCargoGrupo is matched against identificadorCargoGrupoReferenciaNivel, and only rows with
	 * identificadorTipoAtualizacao 3 are returned.
	 */
	public List getLstAtualizacaoCargoGrupoExtincao( long idCargoGrupo,
			boolean isClose, int identificadorUnidadeGestora )
			throws SfingeApplicationException, SfingeHibernateException {

		List listAtualizacaoCargoGrupoReferenciaNivel = new ArrayList();
		try {

			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {a.*} FROM AtualizacaoCargoGrupoReferenciaNivel {a} " );
			sql.append( "WHERE a.identificadorCargoGrupoReferenciaNivel = "
					+ idCargoGrupo );
			sql.append( " AND identificadorTipoAtualizacao = 3" );
			sql.append( " and a.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "a",
					AtualizacaoCargoGrupoReferenciaNivel.class );
			listAtualizacaoCargoGrupoReferenciaNivel = sqlQuery.list();

			return listAtualizacaoCargoGrupoReferenciaNivel;

		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
	}

	/**
	 * Filters on the primary identificador and the unit. The result is a list, which is empty when
	 * the id does not exist in this unit.
	 */
	public List getAtualizacaoCargoGrupoReferenciaNivel(
			long idAtualizacaoCargoGrupo, int identificadorUnidadeGestora )
			throws SfingeApplicationException, SfingeHibernateException {

		try {

			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {a.*} FROM AtualizacaoCargoGrupoReferenciaNivel {a} " );
			sql.append( "WHERE a.identificador = " + idAtualizacaoCargoGrupo );
			sql.append( " and a.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "a",
					AtualizacaoCargoGrupoReferenciaNivel.class );

			return sqlQuery.list();

		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
	}
	
	/**
	 * competencia is compared as a plain number against the column of the same name.
	 */
	public List getListAtualizacaoCargoGrupoReferenciaNivelPorCompetencia(long competencia, int identificadorUnidadeGestora)  
	throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append( "SELECT {a.*} FROM AtualizacaoCargoGrupoReferenciaNivel a " );
			sql.append( "WHERE a.competencia = " + competencia );
			sql.append( " and a.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "a",
					AtualizacaoCargoGrupoReferenciaNivel.class );

			return sqlQuery.list();
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303, e );
		}
	}

	/**
	 * Opens and commits its own transaction, so it cannot take part in a caller's transaction. The
	 * finally block closes the session on both success and failure.
	 */
	public AtualizacaoCargoGrupoReferenciaNivel incluirAtualizacaoCargoGrupoReferenciaNivel(
			AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupoReferenciaNivel,
			int identificadorUnidadeGestora ) throws SfingeHibernateException,
			SfingeApplicationException {

		try {

			Transaction transaction = this.getHibernateSession()
					.beginTransaction();

			super.salvar( atualizacaoCargoGrupoReferenciaNivel,
					identificadorUnidadeGestora );

			transaction.commit();

		} catch ( HibernateException e ) {

			// isUniqueError, from the superclass, decides between code 2083 for a duplicate key
			// and 1304 for any other failure.
			if( isUniqueError(e) ) 
			{
				throw new SfingeApplicationException( 2083, e );
			}
			else 
			{
				throw new SfingeApplicationException( 1304, e );
			}
		} finally {
			super.closeHibernateSession();
		}
		// Returns the same instance it was given, after salvar has run on it.
		return atualizacaoCargoGrupoReferenciaNivel;
	}

	/**
	 * No transaction is opened and the session is not closed, so the change is persisted only when
	 * the caller commits.
	 */
	public AtualizacaoCargoGrupoReferenciaNivel alterarAtualizacaoCargoGrupoReferenciaNivel(
			AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupoReferenciaNivel,
			int identificadorUnidadeGestora ) throws SfingeHibernateException,
			SfingeApplicationException {

		try {

			super.update( atualizacaoCargoGrupoReferenciaNivel,
					identificadorUnidadeGestora );

		} catch ( HibernateException e ) {

			throw new SfingeApplicationException( 1310, e );
		}
		return atualizacaoCargoGrupoReferenciaNivel;
	}

	/**
	 * Session.delete with an HQL string loads every entity the query returns and deletes each one.
	 * Zero matches delete nothing and raise no error. Nothing is committed here.
	 */
	public void excluirAtualizacaoCargoGrupoReferenciaNivel(
			long idAtualizacaoCargoGrupo, int identificadorUnidadeGestora )
			throws SfingeHibernateException, SfingeApplicationException {

		try {

			StringBuffer sql = new StringBuffer();
			sql
					.append( "SELECT atualizacaoCargoGrupo FROM AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupo " );
			sql.append( "WHERE identificador = " + idAtualizacaoCargoGrupo );
			sql.append( " and identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora );

			super.getHibernateSession().delete( sql.toString() );

		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1309, e );
		}
	}

	/**
	 * Removes every update linked to the given legal text within the unit, with the same
	 * delete-by-query behaviour and no commit.
	 */
	public void excluiPorTextoJuridico( long identificador,
			int identificadorUnidadeGestora ) throws SfingeHibernateException,
			SfingeApplicationException {

		try {

			String sql = "select atualizacaoCargoGrupo FROM AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupo where IdentificadorTextoJuridico = "
					+ identificador
					+ " and identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora;

			super.getHibernateSession().delete( sql );

		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1309, e );
		}
	}

	/**
	 * Native SQL over the identificadorTextoJuridico column, mapped through alias a; it returns
	 * all matching rows of the unit.
	 */
	public List getListaAtualizacaoCargoGrupoReferenciaNivelPorTextoJuridico( long idTextoJuridico,
			int identificadorUnidadeGestora )
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();
			sql
					.append( "SELECT {a.*} FROM AtualizacaoCargoGrupoReferenciaNivel {a} " );
			sql.append( " WHERE a.identificadorTextoJuridico = "
					+ idTextoJuridico );
			sql.append( " and a.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "a",
					AtualizacaoCargoGrupoReferenciaNivel.class );

			return sqlQuery.list();
		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
	}

	/**
	 * The property paths such as cargoGrupoReferenciaNivel.id filter on the ids of the associated
	 * objects. uniqueResult returns null when nothing matches and throws HibernateException when
	 * more than one row matches, which surfaces here as code 1303.
	 */
	public AtualizacaoCargoGrupoReferenciaNivel getChaveUnica( long tipoAtualizacao,
			long textoJuridico, long cargoGrupoReferenciaNivel,
			int identificadorUnidadeGestora )
			throws SfingeApplicationException, SfingeHibernateException {

		try {

			AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupoReferenciaNivel = null;

			atualizacaoCargoGrupoReferenciaNivel = ( AtualizacaoCargoGrupoReferenciaNivel ) super
					.getHibernateSession()
					.createCriteria( AtualizacaoCargoGrupoReferenciaNivel.class )
					.add(
							Expression.eq( "cargoGrupoReferenciaNivel.id",
									new Long( cargoGrupoReferenciaNivel ) ) )
					.add(
							Expression.eq( "tipoAtualizacao.id",
									new Long( tipoAtualizacao ) ) )
					.add(
							Expression.eq( "textoJuridico.id",
									new Long( textoJuridico ) ) )
					.add(
							Expression.eq( "identificadorUnidadeGestora",
									new Integer( identificadorUnidadeGestora ) ) )
					.uniqueResult();

			return atualizacaoCargoGrupoReferenciaNivel;

		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
	}

	/**
	 * Same lookup as getChaveUnica without the legal text. If the same type and level exist under
	 * two texts, uniqueResult fails and the caller receives code 1303.
	 */
	public AtualizacaoCargoGrupoReferenciaNivel getChaveCargoGrupoReferenciaNivel(
			long tipoAtualizacao, long cargoGrupoReferenciaNivel,
			int identificadorUnidadeGestora )
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupoReferenciaNivel = null;

			atualizacaoCargoGrupoReferenciaNivel = ( AtualizacaoCargoGrupoReferenciaNivel ) super
					.getHibernateSession()
					.createCriteria( AtualizacaoCargoGrupoReferenciaNivel.class )
					.add(
							Expression.eq( "cargoGrupoReferenciaNivel.id",
									new Long( cargoGrupoReferenciaNivel ) ) )
					.add(
							Expression.eq( "tipoAtualizacao.id",
									new Long( tipoAtualizacao ) ) )
					.add(
							Expression.eq( "identificadorUnidadeGestora",
									new Integer( identificadorUnidadeGestora ) ) )
					.uniqueResult();

			return atualizacaoCargoGrupoReferenciaNivel;

		} catch ( HibernateException e ) {
			throw new SfingeApplicationException( 1303, e );
		}
	}

}
