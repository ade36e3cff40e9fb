/*
 * Reads and writes Convenio records for a unidade gestora through the Hibernate session that
 * SfingeBusinessDAO exposes. Most reads build native SQL in which createSQLQuery replaces
 * {convenio.*} with the columns mapped for the alias convenio, and each row comes back as a
 * Convenio object. The unique-key lookups and one competencia query use Criteria, and the two
 * deletes hand an HQL string to Session.delete. Nearly every query also filters by
 * identificadorUnidadeGestora. Each method wraps a HibernateException in
 * SfingeApplicationException with a fixed code: 1303 for reads, 1304 for insert, 1310 for update
 * and 1309 for delete.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.convenio;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Classe que implementa e estende as principais operações de persistência de
 * Convenio no sistema
 */
public class ConvenioDAO extends SfingeBusinessDAO {

	/**
	 * Construtor padrão.
	 * 
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ConvenioDAO(String sessionID) throws SfingeApplicationException,
			SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Recupera a lista de Convenio da unidade gestora
	 * 
	 * @param identificadorUnidadeGestora 
	 * @return List
	 * @throws SfingeApplicationException
	 */
	public List getLstConvenio(int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// {convenio} in the FROM clause is the alias bound to Convenio.class in the
			// createSQLQuery call, and {convenio.*} becomes that entity's mapped columns.
			sql.append("SELECT {convenio.*} FROM Convenio {convenio} ");
			// The int is appended as a literal, so unidade gestora 42 gives the clause where
			// identificadorUnidadeGestora = 42.
			sql.append(" where identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "convenio", Convenio.class);

			// Returns every Convenio of the unidade gestora in the order the database gives, with
			// no ORDER BY.
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Delegates with incluirSemConvenio set to true, so the result starts with the placeholder
	 * entry.
	 */
	public List getListConvenio(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		return getListConvenio(identificadorUnidadeGestora, true);
	}

	public List getListConvenio(int identificadorUnidadeGestora, boolean incluirSemConvenio)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {convenio.*} FROM Convenio {convenio} ");
			sql.append(" where identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "convenio", Convenio.class);

			// Holds the query rows, which are then copied into a new list so that a placeholder
			// can go in front of them.
			List retorno = sqlQuery.list();

			List list = new ArrayList();
			// When requested, a new unsaved Convenio whose numeroConvenio is Sem Convênio goes in
			// at index 0. For example, three stored rows give a list of four with the placeholder
			// first.
			if (incluirSemConvenio) {
				Convenio convenio = new Convenio();
				convenio.setNumeroConvenio("Sem Convênio");
				list.add(convenio);
			}
			// A null result still returns the new list, which then holds only the placeholder, or
			// nothing when incluirSemConvenio is false.
			if (retorno != null) {
				// Copies the rows in query order after the optional placeholder, casting each one
				// to Convenio.
				for (int i = 0; i < retorno.size(); i++) {
					list.add((Convenio) retorno.get(i));
				}

				return list;
			} else {
				return list;
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Delegates with incluirSemConvenio set to true, just as getListConvenio(int) does.
	 */
	public List getListConvenio2011(int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		return getListConvenio2011(identificadorUnidadeGestora, true);
	}

	public List getListConvenio2011(int identificadorUnidadeGestora,
			boolean incluirSemConvenio) throws SfingeApplicationException,
		SfingeHibernateException {
		// Runs the same query and builds the same placeholder-first list as getListConvenio(int,
		// boolean).
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {convenio.*} FROM Convenio {convenio} ");
			sql.append(" where identificadorUnidadeGestora = "
				+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "convenio", Convenio.class);

			List retorno = sqlQuery.list();

			List list = new ArrayList();
			if (incluirSemConvenio) {
				Convenio convenio = new Convenio();
				convenio.setNumeroConvenio("Sem Convênio");
				list.add(convenio);
			}
			if (retorno != null) {
				for (int i = 0; i < retorno.size(); i++) {
					list.add((Convenio) retorno.get(i));
				}

				return list;
			} else {
				return list;
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Recupera uma lista de Convenio a partir da chave primária
	 * 
	 * @param idConvenio Long.
	 * @param isCloseSession boolean.
	 * @param identificadorUnidadeGestora int.
	 * @return List
	 * @throws SfingeApplicationException
	 */
	public List getLstConvenio(long idConvenio, boolean isCloseSession, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {convenio.*} FROM Convenio {convenio} ");
			// Filters on both the primary key and the unidade gestora, so an id that belongs to
			// another unidade gestora yields an empty list.
			sql.append(" where convenio.identificador  = " + idConvenio);
			sql.append(" and convenio.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "convenio", Convenio.class);

			// Holds at most the rows that match the id, returned as a List rather than a single
			// Convenio.
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Inclui um novo Convenio no sistema.
	 * 
	 * @param convenio
	 * @param identificadorUnidadeGestora 
	 * @return Convenio
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public Convenio incluirConvenio(Convenio convenio, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The unidade gestora goes to salvar along with the entity. On success the caller's
			// own instance is returned, not a reloaded copy.
			super.salvar(convenio, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new SfingeApplicationException(1304L, e);
		}

		return convenio;

	}

	/**
	 * Altera um Convenio no sistema.
	 * 
	 * @param convenio Convenio.
	 * @param identificadorUnidadeGestora 
	 * @return Convenio Convenio
	 */
	public Convenio alterarConvenio(Convenio convenio, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			// As with incluirConvenio, the passed instance is returned after update, and any
			// HibernateException is rethrown with code 1310.
			super.update(convenio, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new SfingeApplicationException(1310L, e);
		}

		return convenio;
	}

	/**
	 * Método que tem por objetivo excluir Convenio do sistema
	 * 
	 * @param idConvenio
	 * @param identificadorUnidadeGestora 
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirConvenio(long idConvenio, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			// This is HQL, not native SQL: it names the entity property id. Session.delete(String)
			// loads every object the query returns and deletes each one.
			sql.append("SELECT convenio FROM Convenio convenio ");
			sql.append("WHERE convenio.id = " + idConvenio);

			// Because the unidade gestora must also match, an id from another unidade gestora
			// selects nothing and so deletes nothing.
			sql.append(" and convenio.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);

			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Método que tem por objetivo retornar um Convenio a partir do identificador do Texto Jurídico
	 * 
	 * @param idTextoJuridico
	 * @param identificadorUnidadeGestora 
	 * @return List
	 * @throws SfingeApplicationException
	 */
	public List getListaConvenioPorTextoJuridico(long idTextoJuridico, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {convenio.*} FROM Convenio {convenio} ");
			// Filters on the identificadorTextoJuridico column. More than one convenio can point
			// to the same texto jurídico, so a List is returned.
			sql.append(" WHERE convenio.identificadorTextoJuridico = "
				+ idTextoJuridico);
			sql.append(" and convenio.identificadorUnidadeGestora = "
				+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "convenio", Convenio.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que tem por objetivo retornar um Convenio a partir do numero do Convenio
	 * 
	 * @param numConvenio
	 * @param identificadorUnidadeGestora 
	 * @return List.
	 * @throws SfingeApplicationException.
	 */
	public List getListaConvenioPorNumero(String numConvenio, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {convenio.*} FROM Convenio {convenio} ");
			// O número é passado como parâmetro para não ser interpretado como SQL
			sql.append(" WHERE convenio.numeroConvenio = :numeroConvenio");
			sql.append(" and convenio.identificadorUnidadeGestora = "
				+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "convenio", Convenio.class);
			// Binds :numeroConvenio as a string. The unidade gestora in the same query is still
			// appended as a numeric literal.
			sqlQuery.setString("numeroConvenio", numConvenio);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que tem por objetivo retornar os Convenios da unidade gestora
	 * cuja competência existe
	 * 
	 * @param identificadorUnidadeGestora 
	 * @return List
	 * @throws SfingeApplicationException
	 */
	public List verificaExistenciaConvenio(int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {convenio.*} FROM Convenio convenio, Competencia competencia");
			// Keeps only convenios whose competencia equals the numeroCompetencia of some
			// Competencia row. An empty list means that none match.
			sql.append(" WHERE convenio.competencia = competencia.numeroCompetencia");

			sql.append(" and convenio.identificadorUnidadeGestora = "
				+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "convenio", Convenio.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que tem por objetivo retornar um Convenio a partir da Competencia do Convenio
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora 
	 * @return List
	 * @throws SfingeApplicationException
	 */
	public List getListaConvenioPorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {convenio.*} FROM Convenio {convenio} ");
			// The long competencia is appended as a literal. The overload at the end of the class
			// takes an int competencia and a tipoConvenio and uses Criteria instead.
			sql.append(" WHERE convenio.competencia = " + competencia);
			sql.append(" and convenio.identificadorUnidadeGestora = "
				+ identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "convenio", Convenio.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que tem por objetivo retornar um Convenio a partir da chave única
	 * 
	 * @param numeroConvenio
	 * @param convenioSuperior 
	 * @param identificadorUnidadeGestora 
	 * @return Convenio Convenio
	 * @throws SfingeApplicationException
	 */
	public Convenio getChaveUnica(String numeroConvenio,
									 Convenio convenioSuperior,
									 int identificadorUnidadeGestora) throws SfingeApplicationException,
		SfingeHibernateException {
		try {
			// Verifica se o convenioSuperior é nulo
			Long convenioSuperiorID = (convenioSuperior != null) ? (new Long(
				convenioSuperior.getId())) : null;
			Convenio convenio = null;
			// Matches numeroConvenio, the parent and the unidade gestora. With no parent the
			// lookup requires convenioSuperior.id to be null, so a top-level convenio and a child
			// with the same number are told apart. Returns null when no row matches.
			convenio = (Convenio) super
				.getHibernateSession()
				.createCriteria(Convenio.class)
				.add(Expression.eq("numeroConvenio", numeroConvenio))
				.add((convenioSuperiorID != null) ? Expression.eq(
						"convenioSuperior.id",convenioSuperiorID)
					: Expression.isNull("convenioSuperior.id"))
				.add(Expression.eq("identificadorUnidadeGestora",
						new Integer(identificadorUnidadeGestora))).uniqueResult();

			return convenio;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}


	/**
	 * Método que tem por objetivo recuperar uma lista de Convênio.
	 * 
	 * @param identificadorUnidadeGestora 
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstConvenioSuperior(int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {convenio.*} FROM Convenio {convenio} ");
			sql.append(" where identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and   identificadorConvenioSuperior is null");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "convenio", Convenio.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Recupera uma lista de convenio a partir da entidade Convenio do pai
	 * 
	 * @param convenio O pai dos filhos que serão recuperados
	 * @param identificadorUnidadeGestora 
	 * @return List
	 * @throws SfingeApplicationException
	 */
	public List getLstConveniosFilhos(Convenio convenio, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Compares the convenioSuperior association with the passed entity, so Hibernate
			// matches on its identifier. The result holds direct children only.
			return super.getHibernateSession().createCriteria(Convenio.class)
				.add(Expression.eq("convenioSuperior", convenio)).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Recupera os Convenios filhos de um Convenio Superior
	 * 
	 * @param id
	 * @param identificadorUnidadeGestora 
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getConvenioPorConvenioSuperior(long id, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {convenio.*} FROM Convenio convenio ");
			// Matches direct children by the parent key in identificadorConvenioSuperior.
			sql.append("WHERE identificadorConvenioSuperior = " + id);
			// Drops a row that names itself as its own superior, so that a self-referencing parent
			// does not show up among its own children.
			sql.append(" AND identificador <> " + id);
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "convenio", Convenio.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que tem por objetivo excluir Convenio do sistema pelo Convenio Superior
	 * 
	 * @param identificador 
	 * @param identificadorUnidadeGestora 
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirConvenioPorConvenioSuperior(long identificador, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {

			// HQL passed to Session.delete(String), which deletes every convenio whose
			// IdentificadorConvenioSuperior equals identificador within the unidade gestora. The
			// parent row itself is deleted only when it references itself.
			String sql = "select convenio from Convenio convenio where "					+ "IdentificadorConvenioSuperior = " + identificador
					+ " and identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora;
			this.getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Método que tem por objetivo retornar um Convenio a partir da chave única
	 * 
	 * @param identificadorTextoJuridico long.
	 * @param convenioSuperior Convenio.
	 * @param identificadorUnidadeGestora int.
	 * @return Convenio Convenio
	 * @throws SfingeApplicationException
	 */
	public Convenio getChaveUnica(long identificadorTextoJuridico,
			Convenio convenioSuperior, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			Convenio convenio = null;
			Long idConvenioSuperior = null;

			// Verifica se o convenioSuperior é nulo
			if (convenioSuperior != null) {
				idConvenioSuperior = new Long(convenioSuperior.getId());
			}

			// Same unique-key lookup as the numeroConvenio overload, but keyed on the
			// textoJuridico association id. Returns null when no row matches.
			convenio = (Convenio) super
				.getHibernateSession()
				.createCriteria(Convenio.class)
				.add(Expression.eq("textoJuridico.id", new Long(
					identificadorTextoJuridico)))
				.add((idConvenioSuperior != null) ? Expression.eq("convenioSuperior.id", idConvenioSuperior)
					: Expression.isNull("convenioSuperior.id"))
				.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora))).uniqueResult();

			return convenio;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Recupera os Convenios de uma competência e de um tipo de Convenio
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @param tipoConvenio
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaConvenioPorCompetencia(int competencia, int identificadorUnidadeGestora, long tipoConvenio)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Builds a Criteria whose three equality restrictions are combined with AND. The
			// primitives are wrapped in Long and Integer because Expression.eq takes Object
			// values.
			Criteria c = super.getHibernateSession().createCriteria(
				Convenio.class);
			c.add(Expression.eq("tipoConvenio.id", new Long(tipoConvenio)));
			c.add(Expression.eq("identificadorUnidadeGestora", new Integer(
				identificadorUnidadeGestora)));
			// Here competencia is an int, so it is compared as an Integer against the mapped
			// property.
			c.add(Expression.eq("competencia", new Integer(competencia)));
			return c.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
