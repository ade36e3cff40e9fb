/*
 * Reads, inserts, updates and deletes CargoGrupoReferenciaNivel records, and every query is
 * limited to one identificadorUnidadeGestora. The list methods build native SQL on the Hibernate
 * session inherited from SfingeBusinessDAO. getChaveUnica uses a Criteria lookup, and the delete
 * runs a query string through the session. Every HibernateException is rethrown as a
 * SfingeApplicationException with a numeric code. Only the insert opens a transaction and closes
 * the session; the other methods leave the session as they found it.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.cargoGrupoReferenciaNivel;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.expression.Expression;

/**
 * @todo Classe para acesso de dados de grupo de referência de cargo
 * 
 */
public class CargoGrupoReferenciaNivelDAO extends SfingeBusinessDAO {
	/**
	 * The sessionID goes to SfingeBusinessDAO, which supplies the Hibernate session that every
	 * method here reads through getHibernateSession.
	 */
	public CargoGrupoReferenciaNivelDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	@SuppressWarnings("unchecked")
	public List getListCargoGrupoReferencia(long idCargo, boolean isCommit,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		List lstCargoGrupoReferenciaNivel = new ArrayList();
		try {
			// Cria um objeto StringBuffer
			StringBuffer sql = new StringBuffer();
			// Criando uma SQL de pesquisa em memória utilizando o objeto
			// StringBuffer
			sql.append("SELECT {cargoGrupoReferenciaNivel.*} "
					+ "FROM CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel ");
			// The numeric filters are appended as decimal text. For example, idCargo 17 and unit 3
			// give "where IdentificadorCargo = 17 AND identificadorUnidadeGestora = 3".
			sql.append("where IdentificadorCargo = " + idCargo);
			sql.append(" AND identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			// Hibernate expands {cargoGrupoReferenciaNivel.*} into the mapped columns of that
			// alias and builds one CargoGrupoReferenciaNivel per row. When nothing matches, list
			// returns an empty list, not null.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "cargoGrupoReferenciaNivel",
					CargoGrupoReferenciaNivel.class);
			// Preenchendo a lista com o resultado da consulta ao banco de
			// dados
			lstCargoGrupoReferenciaNivel = sqlQuery.list();
		} catch (HibernateException e) {
			// Erro na leitura dos cargo referencia
			throw new SfingeApplicationException(1303L, e);
		}
		return lstCargoGrupoReferenciaNivel;
	}

	/**
	 * Same query as the cargo-filtered overload but without the IdentificadorCargo condition, so
	 * it returns every record of the unit across all cargos.
	 */
	@SuppressWarnings("unchecked")
	public List getListCargoGrupoReferencia(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		List lstCargoGrupoReferenciaNivel = new ArrayList();
		try {
			// Cria um objeto StringBuffer
			StringBuffer sql = new StringBuffer();
			// Criando uma SQL de pesquisa em memória utilizando o objeto
			// StringBuffer
			sql
					.append("SELECT {cargoGrupoReferenciaNivel.*} FROM CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel ");
			sql.append(" WHERE identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "cargoGrupoReferenciaNivel",
					CargoGrupoReferenciaNivel.class);
			// Preenchendo a lista com o resultado da consulta ao banco de
			// dados
			lstCargoGrupoReferenciaNivel = sqlQuery.list();
		} catch (HibernateException e) {
			// Erro na leitura dos cargo referencia
			throw new SfingeApplicationException(1303L, e);
		}
		return lstCargoGrupoReferenciaNivel;
	}

	@SuppressWarnings("unchecked")
	public List getListCargoGrupoReferenciaNivelPorUnique(String codigoGrupo,
			String codigoReferencia, String codigoNivel, long idCargo,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		List lstCargoGrupoReferenciaNivel = new ArrayList();
		try {
			// Cria um objeto StringBuffer
			StringBuffer sql = new StringBuffer();
			// Criando uma SQL de pesquisa em memória utilizando o objeto
			// StringBuffer
			sql
					.append("SELECT {cargoGrupoReferenciaNivel.*} FROM CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel ");
			// The three codes are named parameters bound by setString below, so the names here
			// must match those calls exactly. The cargo and unit ids are concatenated as numbers
			// instead.
			sql.append("where codigoGrupo = :codigoGrupo"
					+ " and codigoReferencia = :codigoReferencia");
			sql.append(" and codigoNivel = :codigoNivel"
					+ " and identificadorCargo = " + idCargo);
			sql.append(" and identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "cargoGrupoReferenciaNivel",
					CargoGrupoReferenciaNivel.class);
			// All three bindings must run before list. An unbound named parameter makes Hibernate
			// throw, and that error is rethrown with the read code.
			sqlQuery.setString("codigoGrupo", codigoGrupo);
			sqlQuery.setString("codigoReferencia", codigoReferencia);
			sqlQuery.setString("codigoNivel", codigoNivel);
			// Preenchendo a lista com o resultado da consulta ao banco de
			// dados
			lstCargoGrupoReferenciaNivel = sqlQuery.list();
		} catch (HibernateException e) {
			// Erro na leitura dos cargo referencia
			throw new SfingeApplicationException(1303L, e);
		}
		return lstCargoGrupoReferenciaNivel;
	}

	/**
	 * @todo Método utilizado para incluir um cargo grupo referencia no banco de
	 *       dados
	 * 
	 * @param elementoSelecionado -
	 *            Síngle-Bean de cargo grupo referencia a ser manipulado
	 * @return O cargo grupo referencia incluído (O Hibernate atualiza o
	 *         identificador)
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public CargoGrupoReferenciaNivel incluirCargoGrupoReferenciaNivel(
			CargoGrupoReferenciaNivel elementoSelecionado,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		// The transaction wraps only the superclass save. The commit runs only if save returns
		// without throwing.
		try {
			// Inicia uma operação de transação
			Transaction tx = getHibernateSession().beginTransaction();

			super.salvar(elementoSelecionado, identificadorUnidadeGestora);

			// Confirma a transação na base de dados
			tx.commit();

		} catch (HibernateException e) {
			// The superclass check isUniqueError decides which code the caller gets: 2045 for a
			// duplicate key, 1304 for any other insert failure.
			if (isUniqueError(e))
				// Já existe um grupo de referencia com o mesmo código
				throw new SfingeApplicationException(2045L, e);
			else
				// Erro na criação do grupo de referencia
				throw new SfingeApplicationException(1304L, e);
		} finally {
			// Runs on success and on failure alike, so the insert always ends with the session
			// closed.
			super.closeHibernateSession();
		}

		// Returns the same instance that was passed in, so the caller reads any generated
		// identifier from its own reference.
		return elementoSelecionado;
	}

	/**
	 * @todo Método utilizado para alterar um cargo grupo referencia no banco de
	 *       dados
	 * 
	 * @param elementoSelecionado -
	 *            Síngle-Bean do Cargo grupo referencia a ser manipulado
	 * @return O Cargo grupo referencia alterado
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public CargoGrupoReferenciaNivel alterarCargoGrupoReferenciaNivel(
			CargoGrupoReferenciaNivel elementoSelecionado,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {

		try {
			// Unlike the insert, this opens no transaction and does not close the session around
			// the superclass update.
			super.update(elementoSelecionado, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			// Erro na alteração do grupo de referencia
			throw new SfingeApplicationException(1310L, e);
		}

		return elementoSelecionado;
	}

	/**
	 * @todo Método utilizado para excluir um cargo grupo referencia do banco de
	 *       dados
	 * 
	 * @param idCargoGrupo -
	 *            Identificador do grupo de referencia a ser excluído
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirCargoGrupoReferenciaNivel(long idCargoGrupo,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// Cria um objeto StringBuffer
			StringBuffer sql = new StringBuffer();
			// SQL para remoção de um cargo grupo referencia
			sql
					.append("SELECT cargoGrupo FROM CargoGrupoReferenciaNivel cargoGrupo ");
			// This text is a Hibernate query over mapped properties, so it uses the property name
			// identificador, not a column name.
			sql.append("WHERE identificador = " + idCargoGrupo);
			sql.append(" AND identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			// Hibernate's delete(String) loads every object the query returns and deletes each
			// one. With no match it deletes nothing and raises no error, and the returned count is
			// ignored.
			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			// Erro na exclusão do grupo de referencia
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Matches only on the three codes and the unit, with no cargo condition, so one code triple
	 * may return records belonging to several cargos.
	 */
	@SuppressWarnings("unchecked")
	public List getListCargoGrupoReferenciaNivel(String grupo,
			String referencia, String nivel, boolean isClose,
			int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		List lstCargos = new ArrayList();
		try {
			// Cria um objeto StringBuffer
			StringBuffer sql = new StringBuffer();
			// Criando uma SQL de pesquisa em memória utilizando o objeto
			// StringBuffer
			sql
					.append("SELECT {cargoGrupoReferenciaNivel.*} FROM CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel ");
			// Named parameters grupo, referencia and nivel are bound by setString below and must
			// match these names.
			sql.append("where codigoGrupo = :grupo"
					+ " and codigoReferencia = :referencia"
					+ " and codigoNivel = :nivel");
			sql.append(" AND identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "cargoGrupoReferenciaNivel",
					CargoGrupoReferenciaNivel.class);
			sqlQuery.setString("grupo", grupo);
			sqlQuery.setString("referencia", referencia);
			sqlQuery.setString("nivel", nivel);
			// Preenchendo a lista com o resultado da consulta ao banco de
			// dados
			lstCargos = sqlQuery.list();
		} catch (HibernateException e) {
			// Erro na leitura dos cargos
			throw new SfingeApplicationException(1303L, e);
		}
		return lstCargos;
	}

	/**
	 * @todo Método utilizado para validação para não incluir registros com
	 *       chave duplicada
	 * 
	 * @param codigoGrupo -
	 *            Identificador do grupo referencia
	 * @param codigoNivel -
	 *            Identificador do código de nível do grupo referencia
	 * @param codigoReferencia -
	 *            Identificador do código de referencia do grupo referencia
	 * @return CargoGrupoReferenciaNivel - objeto do hibernate
	 * @throws SfingeApplicationException -
	 *             Em casos de erro
	 */
	public CargoGrupoReferenciaNivel getChaveUnica(String codigoGrupo,
			String codigoNivel, String codigoReferencia, long idCargo,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		// Takes the codes in the order grupo, nivel, referencia, which differs from the grupo,
		// referencia, nivel order of getListCargoGrupoReferenciaNivelPorUnique. Callers must pass
		// arguments in this method's own order.
		try {
			CargoGrupoReferenciaNivel elementoSelecionado = null;

			// Filters through the cargo.id association path rather than the identificadorCargo
			// column used by the SQL queries, and wraps the primitive ids as Long and Integer.
			// uniqueResult returns null when no record matches and throws when more than one does;
			// that exception is rethrown with code 1303.
			elementoSelecionado = (CargoGrupoReferenciaNivel) super
					.getHibernateSession().createCriteria(
							CargoGrupoReferenciaNivel.class).add(
							Expression.eq("codigoGrupo", codigoGrupo)).add(
							Expression.eq("codigoNivel", codigoNivel)).add(
							Expression.eq("codigoReferencia", codigoReferencia))
					.add(
							Expression.eq("cargo.id", new Long(idCargo)))
					.add(
							Expression.eq("identificadorUnidadeGestora",
									new Integer(identificadorUnidadeGestora)))
					.uniqueResult();
			return elementoSelecionado;
		} catch (HibernateException e) {
			// Erro na leitura do cargo grupo referencia nivel
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
