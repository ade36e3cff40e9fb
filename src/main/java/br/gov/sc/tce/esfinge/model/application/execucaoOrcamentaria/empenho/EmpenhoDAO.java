/*
 * Reads, writes and checks Empenho records through the Hibernate session inherited from
 * SfingeBusinessDAO. Every query except the HashMap variant of getLstEmpenho filters on one
 * identificadorUnidadeGestora. Most lookups build native SQL text by string concatenation and map
 * the rows back to Empenho with createSQLQuery. A few lookups use Criteria, and the sums and the
 * maximum go through HQL iterate. The verifica* methods run plain JDBC statements on the session's
 * connection and return Object[] rows where a computed balance rounds below zero. Most methods
 * wrap a HibernateException as SfingeApplicationException with code 1303. Competencia is treated
 * throughout as a number whose first four digits are the year.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Declares no fields of its own. Every method reaches the database through getHibernateSession()
 * of the superclass, so all calls on one instance share that session and its connection.
 */
public class EmpenhoDAO extends SfingeBusinessDAO {

	/**
	 * The sessionID is only handed to the superclass constructor; this class never uses it
	 * directly.
	 */
	public EmpenhoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Finds the single empenho matching number, unidade orcamentaria, the year of dataEmpenho and
	 * the unidade gestora. Only the year of the date is compared, so a dataEmpenho of 15 March
	 * 2020 matches a record dated any day in 2020. uniqueResult returns null when nothing matches.
	 * If more than one row matches, Hibernate raises a HibernateException, which reaches the
	 * caller wrapped with code 1303.
	 */
	public Empenho getChaveUnica(long numeroEmpenho, int codigoUnidadeOrcamentaria, Date dataEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The Calendar uses the default time zone, so the extracted year follows the JVM's
			// zone for dates near midnight on 31 December.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dataEmpenho);
			int ano = calendar.get(Calendar.YEAR);
			Empenho empenho = null;
			// Expression.sql replaces {alias} with the root alias of the Criteria, and year(...)
			// is evaluated by the database. The year is bound as a parameter rather than
			// concatenated into the text.
			empenho = (Empenho) super.getHibernateSession().createCriteria(Empenho.class).add(Expression.eq("numeroEmpenho", new Long(numeroEmpenho))).add(Expression.eq("codigoUnidadeOrcamentaria", new Integer(codigoUnidadeOrcamentaria))).add(Expression.sql("year({alias}.dataEmpenho) = ?", new Integer(ano), Hibernate.INTEGER)).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
			return empenho;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	/**
	 * Returns every empenho of the unidade gestora whose identificadorelementodespesa is 91 or 92,
	 * with no competencia limit. getLstEmpenhoElementoDespesaEspecialPessoal applies the same pair
	 * of ids but adds a competencia range.
	 */
	public List getLstEmpenho(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// Hibernate expands {empenho.*} into the mapped columns of the alias "empenho". The
			// alias passed to createSQLQuery must match it so that each row is built as an
			// Empenho.
			sql.append("SELECT {empenho.*} FROM Empenho {empenho} ");
			sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and (identificadorelementodespesa  = 91 or identificadorelementodespesa  = 92) ");
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "empenho", Empenho.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	/**
	 * Returns the empenhos of one exact competencia, ordered by numeroEmpenho ascending.
	 */
	public List getLstEmpenhoLista(int identificadorUnidadeGestora, int competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {empenho.*} FROM Empenho {empenho} ");
			sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND competencia = " + competencia);		
			sql.append(" order by numeroEmpenho ");					
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "empenho", Empenho.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	/**
	 * Matches on the year part only: numCompetencia 202003 gives LEFT(202003, 4) = '2020', so
	 * every competencia from 202001 to 202012 is returned. The database converts both numbers to
	 * text before LEFT is applied.
	 */
	public List getLstEmpenhoARegularizar(long numCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {empenho.*} FROM Empenho {empenho} ");
			sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND LEFT(empenho.competencia, 4) = LEFT(" + numCompetencia + ", 4)");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "empenho", Empenho.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * BETWEEN includes both ends, so compInicial 202001 and compFinal 202006 return all six
	 * months. If compInicial is greater than compFinal, no rows are returned.
	 */
	public List getLstEmpenhoElementoDespesaEspecialPessoal(int compInicial, int compFinal, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {empenho.*} FROM Empenho {empenho} ");
			sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND (identificadorElementoDespesa = 91");
			sql.append(" OR identificadorElementoDespesa = 92) ");
			sql.append(" AND competencia BETWEEN " + compInicial + " AND " + compFinal);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "empenho", Empenho.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna uma Lista de Empenhos
	 * 
	 * @param identificadorUnidadeGestora
	 * @param competencia
	 * @return lstEmpenhoPrestacaoContas
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstEmpenhoPrestacaoContas(int identificadorUnidadeGestora, int competencia) throws SfingeApplicationException, SfingeHibernateException {
		// Only empenhos with indicativoPrestacaoContas set are returned, for one unidade gestora
		// and one exact competencia.
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {empenho.*} FROM Empenho {empenho}");
			sql.append(" WHERE empenho.indicativoPrestacaoContas = true");
			sql.append(" AND   empenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND   empenho.competencia = " + competencia);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "empenho", Empenho.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Has no try block, so a HibernateException reaches the caller unwrapped. uniqueResult gives
	 * null when no row has this id within the unidade gestora.
	 */
	public Empenho getEmpenho(long id, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		StringBuffer sql = new StringBuffer();
		sql.append("select {empenho.*} ");
		sql.append("from Empenho empenho ");
		sql.append("where empenho.identificador = " + id);
		sql.append(" and  empenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

		Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "empenho", Empenho.class);
		return (Empenho) sqlQuery.uniqueResult();
	}

	/**
	 * Delegates to salvar in the superclass together with the unidade gestora; what is stored
	 * beyond the entity is decided there.
	 */
	public void incluiEmpenho(Empenho empenho, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		super.salvar(empenho, identificadorUnidadeGestora);
	}

	/**
	 * Delegates to update in the superclass in the same way as incluiEmpenho.
	 */
	public void alteraEmpenho(Empenho empenho, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		super.update(empenho, identificadorUnidadeGestora);
	}

	/**
	 * Deletes, in this order, the EstornoEmpenho rows, then the ReforcoEmpenho rows, then the
	 * Empenho itself. The dependent rows are therefore gone before their parent is removed. Each
	 * Session.delete(String) call loads the objects matched by the HQL query and deletes them, so
	 * nothing is removed when the id does not belong to this unidade gestora.
	 */
	public void removeEmpenho(long id, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException {
		// This is HQL over mapped properties (e.empenho.id), not native SQL, so property names
		// rather than column names apply here.
		String sql = "select e from EstornoEmpenho e where e.empenho.id = " + id + " and e.empenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
		super.getHibernateSession().delete(sql);
		sql = "select e from ReforcoEmpenho e where e.empenho.id = " + id + " and e.empenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
		super.getHibernateSession().delete(sql);
		sql = "select e from Empenho e where e.id = " + id + " and e.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
		super.getHibernateSession().delete(sql);
	}

	/**
	 * Calls contrato.getId() directly, so a null contrato raises a NullPointerException, which the
	 * HibernateException catch does not wrap.
	 */
	public List getEmpenhoPorContrato(Contrato contrato, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} from Empenho e ");
			sql.append("where e.identificadorContrato = " + contrato.getId());
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Same shape as getEmpenhoPorContrato, filtering on identificadorConvenio with
	 * convenio.getId().
	 */
	public List getEmpenhoPorConvenio(Convenio convenio, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} from Empenho e ");
			sql.append("where e.identificadorConvenio = " + convenio.getId());
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Uses competencia.getNumeroCompetencia() as the exact value compared with e.competencia.
	 */
	public List getEmpenhoPorCompetencia(Competencia competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} from Empenho e ");
			sql.append("where e.competencia = " + competencia.getNumeroCompetencia());
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Retorna uma Lista de Empenhos para a competencia especifica
	 * 
	 * @param numCompetencia
	 * @param identificadorUnidadeGestora
	 * @return lstEmpenhoCompetencia
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstEmpenhoCompetencia(long numCompetencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		// Equivalent to getEmpenhoPorCompetencia, but takes the competencia number directly
		// instead of a Competencia object.
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} from Empenho e ");
			sql.append("where e.competencia = " + numCompetencia);
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	/**
	 * Retorna uma Lista de Empenhos para as competencias especificadas
	 * 
	 * @param competencias
	 * @param identificadorUnidadeGestora
	 * @return lstEmpenhoCompetencia
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	
	public List getLstEmpenhoCompetencia(List competencias, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();		
			// Expression.in matches any of the given values. The list elements must have the Java
			// type mapped for the competencia property, or the binding fails inside Hibernate.
			Criteria criteria = super.getHibernateSession().createCriteria(Empenho.class);
			criteria.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					.add(Expression.in("competencia", competencias));
			
			return criteria.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Uses the same year-prefix match as getLstEmpenhoARegularizar: numCompetencia 202011 selects
	 * the competencias 202001 to 202012 of this unidade gestora.
	 */
	public List getLstEmpenhoPorAnoCompetencia(long numCompetencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {e.*} FROM Empenho e ");
			sql.append("WHERE  LEFT(e.competencia, 4) = LEFT(" + numCompetencia + ", 4)");
			sql.append(" AND   e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Returns the matching Empenho rows themselves; getSomatorioValorEmpenhoPorAno computes the
	 * sum over the same filter. condicao is pasted right after the year comparison. It must
	 * therefore be empty or begin with a space and a connective such as " and ...", or the WHERE
	 * clause is malformed.
	 */
	public List getSomaValorEmpenhoPorAno(long ano, String condicao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} from Empenho e ");
			// Substring is 1-based and takes four characters, so competencia 202003 yields '2020',
			// which is then compared with the number ano.
			sql.append("where Substring(e.competencia, 1, 4) = " + ano + condicao);
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Uses the same condicao convention as getSomaValorEmpenhoPorAno, but matches one exact
	 * competencia instead of a year.
	 */
	public List getSomaValorEmpenho(long competencia, String condicao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} from Empenho e ");
			sql.append("where e.competencia = " + competencia + condicao);
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Calls processoLicitatorio.getId() directly, so a null argument raises a NullPointerException
	 * outside the wrapped path.
	 */
	public List getEmpenhoPorProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} from Empenho e ");
			sql.append("where e.identificadorProcessoLicitatorio = " + processoLicitatorio.getId());
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Compares the identificadorEmpenho column with the given empenho's id. It therefore returns
	 * the empenhos that point to that empenho, not the empenho itself.
	 */
	public List getEmpenhoPorIdentificadorEmpenho(Empenho empenho, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} from Empenho e ");
			sql.append("where e.identificadorEmpenho = " + empenho.getId());
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);

			return query.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	
	/**
	 * Retorna uma Lista de Empenhos por Unidade Orcamentaria
	 * 
	 * @param unidadeOrcamentaria
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstEmpenhoPorUnidadeOrcamentaria(int unidadeOrcamentaria, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		// Returns all empenhos of one unidade orcamentaria within the unidade gestora, across
		// every competencia.
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {empenho.*} FROM Empenho {empenho} ");
			sql.append(" WHERE codigoUnidadeOrcamentaria = " + unidadeOrcamentaria);
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "empenho", Empenho.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Retorna uma Lista de Empenhos por Unidade Orcamentaria e Numero de Empenho
	 * 
	 * @param unidadeOrcamentaria
	 * @param numeroEmpenho
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstEmpenhoUnidadeOrcamentariaNumEmpenho(int unidadeOrcamentaria, long numeroEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		// Adds numeroEmpenho to the unidade orcamentaria filter. More than one row can come back,
		// because no year or competencia is restricted.
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {empenho.*} FROM Empenho {empenho} ");
			sql.append(" WHERE codigoUnidadeOrcamentaria = " + unidadeOrcamentaria);
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND   numeroEmpenho = " + numeroEmpenho);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "empenho", Empenho.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Retorna uma Lista de Empenhos
	 * 
	 * @param parameters
	 *            : HashMap contendo as colunas e seus valores
	 * 
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstEmpenho(HashMap parameters) throws SfingeApplicationException, SfingeHibernateException {
		// Builds a WHERE clause from the map entries: the first entry starts with WHERE and each
		// later entry adds AND. For {codigoUnidadeOrcamentaria=5, competencia=202003} the text is
		// "WHERE codigoUnidadeOrcamentaria = 5 AND competencia = 202003", in HashMap iteration
		// order. An empty map adds no WHERE at all, so every Empenho row of every unidade gestora
		// is returned.
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {empenho.*} FROM Empenho {empenho} ");

			String column = null;
			String value = null;
			StringBuffer whereClause = new StringBuffer();
			Iterator iter = parameters.keySet().iterator();
			while (iter.hasNext()) {
				column = (String) iter.next();
				// Appending "" turns the value into its toString text, and a null value into the
				// text null. Values are inserted without quotes, so text values must carry their
				// own quotes. A null value produces "= null", which no row satisfies in SQL.
				value = parameters.get(column) + "";
				
				// Checks whether the buffer is empty to decide whether this is the first
				// condition; that decides between the WHERE keyword and AND.
				if (whereClause.length() == 0){
					whereClause.append("WHERE " + column + " = " + value);
				}else{
					whereClause.append(" AND " + column + " = " + value);
				}				
			}
			sql.append(whereClause.toString());			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "empenho", Empenho.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Retorna uma Lista de Empenhos
	 * @param unidadeOrcamentaria
	 * @param indicativoPrestacaoContas
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstEmpenho(int unidadeOrcamentaria, boolean indicativoPrestacaoContas, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		
		// The boolean is concatenated as the literal true or false. The column must therefore
		// accept those literals.
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {empenho.*} FROM Empenho {empenho} ");
			sql.append(" WHERE codigoUnidadeOrcamentaria = " + unidadeOrcamentaria);
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND   indicativoPrestacaoContas = " + indicativoPrestacaoContas);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "empenho", Empenho.class);
			return sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}	
	/**
	 * Unlike its neighbours, this wraps the failure as SfingeHibernateException rather than
	 * SfingeApplicationException.
	 */
	public List getAll(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {

			return super.getHibernateSession().createCriteria(Empenho.class).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
		} catch (HibernateException e) {
			throw new SfingeHibernateException(1303, e);
		}
	}

	/**
	 * Runs an HQL SUM over valorEmpenho with the same filter as getSomaValorEmpenho. Two matching
	 * empenhos of 100.0 and 50.5 give 150.5. When no row matches, SUM yields null, which fails the
	 * Double check and returns 0.
	 */
	public double getSomatorioValorEmpenho(long competencia, String condicao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT SUM(e.valorEmpenho) FROM Empenho e");		
			sql.append(" WHERE e.competencia = " + competencia + condicao);			
			sql.append(" AND e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);			
			// iterate yields a single aggregate value. The hasNext guard also covers a driver or
			// dialect returning no row at all.
			Iterator iterator = super.getHibernateSession().iterate(sql.toString());
			if (!iterator.hasNext()) {
				return 0D;
			}
			Object obj = iterator.next();
			if (!(obj instanceof Double)){
				return 0D;				
			}
			// The cast to Double is unboxed into the primitive double return value. That is why
			// any non-Double result, including null, is diverted to 0 before this point.
			return (Double) obj;														
		
		} catch (HibernateException e) {
			// Prints the stack trace before wrapping, so the failure shows in the console even if
			// the caller discards the exception.
			e.printStackTrace();
			throw new SfingeApplicationException(1303, e);
		}				
	}
	/**
	 * Applies the same filter as getSomatorioValorEmpenho and returns the ids of the matched rows
	 * joined by commas. Ids 7, 9 and 12 give "7,9,12"; no rows give an empty string.
	 */
	public String getIdsSomatorioValorEmpenho(long competencia, String condicao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {e.*} FROM Empenho e");		
			sql.append(" WHERE e.competencia = " + competencia + condicao);			
			sql.append(" AND e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);			
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);
			List list = query.list();
			String str  = "";
			for(int i=0;i<list.size();i++){
				Empenho element = (Empenho)list.get(i);
				// Only the last element is written without a trailing comma, so the result never
				// ends in a separator.
				if(i==(list.size()-1)){
					str += element.getId();
				}else{
					str += element.getId()+",";
				}
			}
			return str;
		
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new SfingeApplicationException(1303, e);
		}				
	}		
	/**
	 * This is the sum counterpart of getSomaValorEmpenhoPorAno; the same condicao convention
	 * applies. The int 0 is widened to 0.0 for the double return.
	 */
	public double getSomatorioValorEmpenhoPorAno(long ano, String condicao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select SUM(e.valorEmpenho) from Empenho e ");
			sql.append("where Substring(e.competencia, 1, 4) = " + ano + condicao);
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);	
			Iterator iterator = super.getHibernateSession().iterate(sql.toString());
			if (!iterator.hasNext()) {
				return 0;
			}
			Object obj = iterator.next();
			if (!(obj instanceof Double)){
				return 0;				
			}
			return (Double) obj;														
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	/**
	 * Returns the comma-separated ids of the rows summed by getSomatorioValorEmpenhoPorAno, built
	 * with the same loop as getIdsSomatorioValorEmpenho.
	 */
	public String getIdsSomatorioValorEmpenhoPorAno(long ano, String condicao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {e.*} from Empenho e ");
			sql.append("where Substring(e.competencia, 1, 4) = " + ano + condicao);
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Empenho.class);
			List list = query.list();
			String str  = "";
			for(int i=0;i<list.size();i++){
				Empenho element = (Empenho)list.get(i);
				if(i==(list.size()-1)){
					str += element.getId();
				}else{
					str += element.getId()+",";
				}
			}
			return str;
		
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	/**
	 * Retorna uma Lista de Empenhos com Natureza de Despesa Nao Tipica.
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List verificaClassificacaoTipicaDespesaEmpenho(int competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		// Joins each empenho to its economic category, group, modality and element, and keeps
		// those whose combined code has no active row in naturezadespesatipica. Categoria 3, grupo
		// 3, modalidade 90 and elemento 39 give 300000 + 30000 + 9000 + 39 = 339039. A row counts
		// only if dataempenho lies between dataativacao and datadesativacao, both inclusive. A
		// null datadesativacao never satisfies BETWEEN, so such a row does not count as active.
		try {
			StringBuffer str = new StringBuffer();
			str.append(" select {empenho.*} from  Empenho empenho, CategoriaEconomicaDespesa as b, GrupoNaturezaDespesa as c, ModalidadeAplicacao as d, ElementoDespesa as e");
			// The leading tab in each fragment is the only separator between the appended pieces.
			// Removing it would run keywords together, for example "identificadorand".
			str.append("\twhere empenho.identificadorcategoriaeconomicadespesa = b.identificador");
			str.append("\tand empenho.identificadorgruponaturezadespesa = c.identificador");
			str.append("\tand empenho.identificadormodalidadeaplicacao = d.identificador");
			str.append("\tand empenho.identificadorelementodespesa = e.identificador");
			str.append("\tand identificadorunidadegestora = " + identificadorUnidadeGestora);
			str.append("\tand competencia = " + competencia );
			str.append("\tand not exists (");
			str.append("\t\tselect * from naturezadespesatipica as f");
			str.append("\t\t\twhere (b.codigoCategoriaEconomicaDespesa*100000 + c.codigoGrupoNaturezaDespesa*10000 + d.codigoModalidadeAplicacao*100 + e.codigoElementoDespesa) =  codigoNaturezaDespesaTipica");
			str.append("\t\t\tand (dataempenho between f.dataativacao and f.datadesativacao)");
			str.append("\t\t)");		
			Query query = super.getHibernateSession().createSQLQuery(str.toString(), "empenho", Empenho.class);
			List list = query.list();
			return list;
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new SfingeApplicationException(1303, e);
		}
	}
	/**
	 * Retorna os empenhos cujo total de liquidacoes (tabela 1), pagamentos (tabela 2)
	 * ou subempenhos (tabela 3) da competencia ultrapassa o valor do empenho.
	 * @param tabela
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List verificaLiquidacaoPagamentoSubEmpenho(int tabela, int competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		// tabela picks the SQL builder: 1 for liquidacao, 2 for pagamento, 3 for subempenho. Any
		// other value leaves query empty, and whatever the driver does with that text surfaces
		// through the catch with code 1303.
		List list = new ArrayList();
		String query= new String();
		if (tabela == 1) {
			query = getSQLVerificaLiquidacaoEmpenho(competencia, identificadorUnidadeGestora);
		} else if (tabela == 2){
			query = getSQLVerificaPagamentoEmpenho(competencia, identificadorUnidadeGestora);
		} else if (tabela == 3){
			query = getSQLVerificaSubEmpenho(competencia, identificadorUnidadeGestora);
		}
		try {			
			// Uses the JDBC connection behind the Hibernate session. The statement and result set
			// are closed here, but the connection is not, because it belongs to the session.
			Connection conn = this.getHibernateSession().connection();
			Statement stmt = null;
			ResultSet rs = null;
			try {
					stmt = conn.createStatement();
					rs = stmt.executeQuery(query);
					while(rs.next()){
						// Each row holds numeroempenho, codigounidadeorcamentaria, valorempenho,
						// valorestorno, the net liquidated, paid or sub-committed total, diferenca
						// and valorReforco. getDouble returns 0 for SQL NULL, so an empenho
						// without estornos shows valorestorno as 0.0.
						Object[] objec = new Object[7];
						objec[0] = new Long(rs.getLong(1));
						objec[1] = new Integer(rs.getInt(2));
						objec[2] = new Double(rs.getDouble(3));
						objec[3] = new Double(rs.getDouble(4));
						objec[4] = new Double(rs.getDouble(5));
						objec[5] = new Double(rs.getDouble(6));						
						objec[6] = new Double(rs.getDouble(7));
						list.add(objec);
					}
					return list;
			} catch (Exception e) {
					// Any failure while reading is wrapped here. The outer catch then rethrows it
					// unchanged, so it is not wrapped a second time.
					throw new SfingeApplicationException(1303, e);
			} finally {
					// Closing the statement also closes its result set under JDBC. The later
					// rs.close() then acts on an already closed result set, which JDBC treats as a
					// no-op.
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
					if (rs != null) {
						rs.close();
						rs = null;
					}
			}
		} catch (SfingeApplicationException e) {
			throw e;
		} catch (Exception e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	/**
	 * liq lists the empenhos that have a liquidacao in the given competencia. le sums, per empenho
	 * and across all competencias, each liquidacao minus its estornos. The query then computes
	 * diferenca = valorempenho - estornos of the empenho - net liquidated + reforcos. For 1000 -
	 * 100 - 1000 + 50 the result is -50, so the row is reported.
	 */
	private String getSQLVerificaLiquidacaoEmpenho(int competencia, int identificadorUnidadeGestora) {
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ( ");
		// ifnull turns missing estorno and reforco totals into 0. Without it, the whole diferenca
		// would be NULL and the row would never satisfy the final filter.
		sql.append(" select  numeroempenho, codigounidadeorcamentaria, valorempenho, valorestorno, valorliquidacaoempenho, valorempenho - ifnull(valorestorno,0) -  valorliquidacaoempenho  + ifnull(valorReforco, 0) as diferenca, ifnull(valorReforco, 0) as valorReforco");
		sql.append(" from (select distinct identificadorunidadegestora, identificadorempenho, competencia from liquidacao) liq ");
		sql.append(" join (select identificadorempenho, sum(valorLiquidacao - ifnull(valorestornoliquidacao,0)) valorliquidacaoempenho ");
		sql.append(" from liquidacao le ");
	    sql.append(" left join (select identificadorliquidacao, sum(valorEstornoLiquidacao) valorestornoliquidacao ");
	    sql.append(" from EstornoLiquidacao ");
	    sql.append(" group by identificadorLiquidacao) ele ");
	    sql.append(" on ele.identificadorLiquidacao = le.identificador ");
	    sql.append(" group by identificadorempenho ) le ");
	    sql.append(" on liq.identificadorempenho = le.identificadorempenho ");
	    sql.append(" join empenho e ");
	    sql.append(" on liq.identificadorempenho = e.identificador ");
	    sql.append(" left join (select identificadorempenho, sum(valorestorno) valorestorno from estornoempenho ");
	    sql.append(" group by identificadorempenho) ee ");
	    sql.append(" on e.identificador = ee.identificadorempenho ");
	    sql.append(" left join (select identificadorempenho, sum(valorreforco) valorreforco from REFORCOEMPENHO ");
	    sql.append(" group by identificadorempenho) re  on e.identificador = re.identificadorempenho  ");
	    sql.append(" where  liq.identificadorunidadegestora = " + identificadorUnidadeGestora + " ");
	    sql.append(" and  liq.competencia = " + competencia + ") ");
	    // Rounding to two decimals first keeps tiny floating-point residues out of the result:
	    // -0.004 rounds to 0.00 and is not reported.
	    sql.append(" where round(diferenca, 2)  < 0 ");
	    return sql.toString();
	}
	/**
	 * Same structure as getSQLVerificaLiquidacaoEmpenho, with pagamentoEmpenho and
	 * EstornoPagamento taking the place of liquidacao and EstornoLiquidacao. diferenca here is
	 * empenho minus estornos minus net paid plus reforcos.
	 */
	private String getSQLVerificaPagamentoEmpenho(int competencia, int identificadorUnidadeGestora) {
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ( ");
		sql.append(" select  numeroempenho, codigounidadeorcamentaria, valorempenho, valorestorno, valorpagamentoempenho, valorempenho - ifnull(valorestorno,0) -  valorpagamentoempenho + ifnull(valorReforco, 0) as diferenca, ifnull(valorReforco, 0) as valorReforco ");
		sql.append(" from (select distinct identificadorunidadegestora, identificadorempenho, competencia from pagamentoEmpenho) pag ");
		sql.append(" join (select identificadorempenho, sum(valorPagamento - ifnull(valorEstornoPagamento,0)) valorpagamentoempenho ");
		sql.append(" from pagamentoempenho le ");
	    sql.append(" left join (select identificadorpagamentoempenho, sum(valorEstornoPagamento) valorestornopagamento ");
	    sql.append(" from EstornoPagamento ");
	    sql.append(" group by identificadorPagamentoEmpenho) ele ");
	    sql.append(" on ele.identificadorPagamentoEmpenho = le.identificador ");
	    sql.append(" group by identificadorempenho ) le ");
	    sql.append(" on pag.identificadorempenho = le.identificadorempenho ");
	    sql.append(" join empenho e ");
	    sql.append(" on pag.identificadorempenho = e.identificador ");
	    sql.append(" left join (select identificadorempenho, sum(valorestorno) valorestorno from estornoempenho ");
	    sql.append(" group by identificadorempenho) ee ");
	    sql.append(" on e.identificador = ee.identificadorempenho ");
	    sql.append(" left join (select identificadorempenho, sum(valorreforco) valorreforco from REFORCOEMPENHO ");
	    sql.append(" group by identificadorempenho) re  on e.identificador = re.identificadorempenho  ");
	    sql.append(" where  pag.identificadorunidadegestora = " + identificadorUnidadeGestora + " ");
	    sql.append(" and  pag.competencia = " + competencia + ") ");
	    sql.append(" where round(diferenca, 2)  < 0 ");
	    return sql.toString();		
	}
	/**
	 * Same structure again, with subEmpenho and EstornoSubEmpenho. It reports empenhos whose net
	 * sub-committed total exceeds the empenho after estornos and reforcos.
	 */
	private String getSQLVerificaSubEmpenho(int competencia, int identificadorUnidadeGestora) {
		StringBuffer sql = new StringBuffer();	
		sql.append(" select * from ( ");
		sql.append(" select  numeroempenho, codigounidadeorcamentaria, valorempenho, valorestorno, valorSubEmpenho, valorempenho - ifnull(valorestorno,0) -  valorSubEmpenho + ifnull(valorReforco, 0) as diferenca, ifnull(valorReforco, 0) as valorReforco  ");
		sql.append(" from ( select distinct identificadorunidadegestora, identificadorempenho, competencia from subEmpenho) sub ");
		sql.append(" join (select identificadorempenho, sum(valorSubempenho - ifnull(valorEstornoSubEmpenho,0)) valorSubEmpenho ");
		sql.append(" from subEmpenho le ");
	    sql.append(" left join (select identificadorSubEmpenho, sum(valorEstornoSubEmpenho) valorEstornoSubEmpenho ");
	    sql.append(" from EstornoSubEmpenho ");
	    sql.append(" group by identificadorSubEmpenho) ele ");
	    sql.append(" on ele.identificadorSubEmpenho = le.identificador ");
	    sql.append(" group by identificadorempenho ) le ");
	    sql.append(" on sub.identificadorempenho = le.identificadorempenho ");
	    sql.append(" join empenho e ");
	    sql.append(" on sub.identificadorempenho = e.identificador "); 
	    sql.append(" left join (select identificadorempenho, sum(valorestorno) valorestorno ");
	    sql.append(" from estornoempenho ");
	    sql.append(" group by identificadorempenho) ee ");
	    sql.append(" on e.identificador = ee.identificadorempenho ");
	    sql.append(" left join (select identificadorempenho, sum(valorreforco) valorreforco from REFORCOEMPENHO ");
	    sql.append(" group by identificadorempenho) re  on e.identificador = re.identificadorempenho  ");
	    sql.append(" where  sub.identificadorunidadegestora = " + identificadorUnidadeGestora + " ");
	    sql.append(" and  sub.competencia = " + competencia + ") ");
	    sql.append(" where round(diferenca, 2)  < 0 ");		
	    return sql.toString();
	}
	/**
	 * Retorna as liquidacoes (tabela 4), pagamentos (tabela 5) ou subempenhos (tabela 6)
	 * cujos estornos na competencia ultrapassam o valor original.
	 * @param tabela
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List verificaEstornoLiquidacaoPagamentoSubEmpenho(int tabela, int competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		// tabela picks the builder: 4 for liquidacao, 5 for pagamento, 6 for subempenho. Each row
		// holds numeroempenho, codigoUnidadeOrcamentaria, the original value, the total of its
		// estornos and diferenca. Slot 5 receives numeroSubEmpenho only for tabela 6 and stays
		// null otherwise.
		List list = new ArrayList();
		String query= new String();
		if (tabela == 4) {
			query = getSQLVerificaEstornoLiquidacaoEmpenho(competencia, identificadorUnidadeGestora);
		} else if (tabela == 5){
			query = getSQLVerificaEstornoPagamentoEmpenho(competencia, identificadorUnidadeGestora);
		} else if (tabela == 6){
			query = getSQLVerificaEstornoSubEmpenho(competencia, identificadorUnidadeGestora);
		}
		try {			
			Connection conn = this.getHibernateSession().connection();
			Statement stmt = null;
			ResultSet rs = null;
			try {
					stmt = conn.createStatement();
					rs = stmt.executeQuery(query);
					while(rs.next()){
						Object[] objec = new Object[6];
						objec[0] = new Long(rs.getLong(1));
						objec[1] = new Integer(rs.getInt(2));
						objec[2] = new Double(rs.getDouble(3));
						objec[3] = new Double(rs.getDouble(4));
						objec[4] = new Double(rs.getDouble(5));
						if(tabela == 6){
							// Only the subempenho query selects a sixth column. Reading column 6
							// for tabela 4 or 5 would fail, which is why it is guarded.
							objec[5] = new Long(rs.getLong(6));
						}
						list.add(objec);
					}
					return list;
			} catch (Exception e) {
					throw new SfingeApplicationException(1303, e);
			} finally {
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
					if (rs != null) {
						rs.close();
						rs = null;
					}
			}
		} catch (SfingeApplicationException e) {
			throw e;
		} catch (Exception e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	/**
	 * eliq lists each liquidacao with an estorno in the given competencia. le pairs every
	 * liquidacao with the sum of all its estornos, and diferenca = valorliquidacao - that sum. A
	 * liquidacao of 500 with estornos of 300 and 250 gives -50 and is reported. The inner join on
	 * eliq ensures at least one estorno exists, so the sum is not null for lack of rows.
	 */
	private String getSQLVerificaEstornoLiquidacaoEmpenho(int competencia, int identificadorUnidadeGestora) {
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ( ");
		sql.append(" select numeroempenho, codigoUnidadeOrcamentaria, valorliquidacao, valorestornoliquidacao, valorliquidacao - valorestornoliquidacao as diferenca ");		
		sql.append(" from\t(select distinct identificadorunidadegestora, identificadorliquidacao, competencia ");
		sql.append(" from estornoliquidacao) eliq ");
		sql.append(" join\t(select identificadorempenho, identificador, dataliquidacao, valorliquidacao, valorestornoliquidacao ");
		sql.append(" from liquidacao le ");
	    sql.append(" left join (select identificadorliquidacao, sum(valorEstornoLiquidacao) valorestornoliquidacao ");
	    sql.append(" from EstornoLiquidacao ");
	    sql.append(" group by identificadorLiquidacao) ele ");
	    sql.append(" on ele.identificadorLiquidacao = le.identificador) le ");
	    sql.append(" on eliq.identificadorliquidacao = le.identificador ");	    
	    sql.append(" join empenho e ");
	    sql.append(" on le.identificadorempenho = e.identificador ");
	    sql.append(" where \teliq.identificadorunidadegestora = " + identificadorUnidadeGestora + " and ");
	    sql.append(" eliq.competencia = " + competencia + ") ");
	    sql.append(" where round(diferenca, 2) < 0 ");
	    return sql.toString();
	}
	/**
	 * Mirrors getSQLVerificaEstornoLiquidacaoEmpenho for PagamentoEmpenho and EstornoPagamento. It
	 * reports payments whose estornos exceed valorPagamento.
	 */
	private String getSQLVerificaEstornoPagamentoEmpenho(int competencia, int identificadorUnidadeGestora) {
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ( ");
		sql.append(" select numeroempenho, codigoUnidadeOrcamentaria, valorPagamento, valorEstornoPagamento, valorPagamento - valorEstornoPagamento as diferenca ");		
		sql.append(" from\t(select distinct identificadorunidadegestora, identificadorPagamentoEmpenho, competencia ");
		sql.append(" from EstornoPagamento) eliq ");
		sql.append(" join\t(select identificadorempenho, identificador, valorPagamento, valorEstornoPagamento ");
		sql.append(" from PagamentoEmpenho le ");
	    sql.append(" left join (select identificadorPagamentoEmpenho, sum(valorEstornoPagamento) valorEstornoPagamento ");
	    sql.append(" from EstornoPagamento ");
	    sql.append(" group by identificadorPagamentoEmpenho) ele ");
	    sql.append(" on ele.identificadorPagamentoEmpenho = le.identificador) le ");
	    sql.append(" on eliq.identificadorPagamentoEmpenho = le.identificador "); 
	    sql.append(" join empenho e ");
	    sql.append(" on le.identificadorempenho = e.identificador ");
	    sql.append(" where \teliq.identificadorunidadegestora = " + identificadorUnidadeGestora + " and ");
	    sql.append(" eliq.competencia = " + competencia + " ) ");
	    sql.append(" where round(diferenca, 2) < 0 ");
	    return sql.toString();
	}
	/**
	 * Mirrors the liquidacao version for SubEmpenho and EstornoSubEmpenho. It also selects
	 * numeroSubEmpenho as the sixth column read by verificaEstornoLiquidacaoPagamentoSubEmpenho.
	 */
	private String getSQLVerificaEstornoSubEmpenho(int competencia, int identificadorUnidadeGestora) {
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ( ");
		sql.append(" select numeroempenho, codigoUnidadeOrcamentaria, valorSubEmpenho, valorEstornoSubEmpenho, valorSubEmpenho - valorEstornoSubEmpenho as diferenca, numeroSubEmpenho ");
		sql.append(" from (select distinct identificadorunidadegestora, identificadorSubEmpenho, competencia ");
		sql.append(" from EstornoSubEmpenho) eliq ");
		sql.append(" join (select identificadorempenho, identificador, numeroSubEmpenho, valorSubEmpenho, valorEstornoSubEmpenho ");
		sql.append(" from SubEmpenho le ");
	    sql.append(" left join (select identificadorSubEmpenho, sum(valorEstornoSubEmpenho) valorEstornoSubEmpenho ");
	    sql.append(" from EstornoSubEmpenho ");
	    sql.append(" group by identificadorSubEmpenho) ele ");
	    sql.append(" on ele.identificadorSubEmpenho = le.identificador) le ");
	    sql.append(" on eliq.identificadorSubEmpenho = le.identificador ");
	    sql.append(" join empenho e ");
	    sql.append(" on le.identificadorempenho = e.identificador ");
	    sql.append(" where \teliq.identificadorunidadegestora = " + identificadorUnidadeGestora + " ");
	    sql.append(" and eliq.competencia = " + competencia + ") ");
	    sql.append(" where round(diferenca, 2) < 0 ");
	    return sql.toString();
	}
	/**
	 * Retorna os empenhos com estorno na competencia cujo saldo ficou negativo.
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List verificaEstornoEmpenho(int competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		// Reports empenhos with an estorno in the competencia whose balance is negative: diferenca
		// = valorempenho - all estornos - net liquidated + reforcos. For 1000 - 600 - 500 + 0 the
		// result is -100. valorestorno needs no ifnull because the inner join on ee requires at
		// least one estorno.
		List list = new ArrayList();
		String query= new String();
		StringBuffer str = new StringBuffer();
		str.append(" select * from ( ");
		// Liquidacao is left-joined, so an empenho with no liquidacao yields NULL there. ifnull
		// turns that into 0 both in the fifth column and inside diferenca.
		str.append(" select numeroempenho, codigounidadeorcamentaria, valorempenho, valorestorno, ifnull(valorliquidacaoempenho,0),  valorempenho - valorestorno -  ifnull(valorliquidacaoempenho,0) + ifnull(valorReforco, 0) as diferenca, ifnull(valorReforco, 0) as valorReforco ");
		str.append(" from (select distinct identificadorunidadegestora, identificadorempenho, competencia ");
		str.append(" from estornoempenho) est ");
		str.append(" join (select identificadorempenho, sum(valorestorno) valorestorno ");
		str.append(" from estornoempenho "); 	
	    str.append(" group by identificadorempenho) ee ");
	    str.append(" on est.identificadorempenho = ee.identificadorempenho ");	
	    str.append(" join empenho e ");
	    str.append(" on est.identificadorempenho = e.identificador ");
	    str.append(" left join (select identificadorempenho, sum(valorLiquidacao - ifnull(valorestornoliquidacao,0)) valorliquidacaoempenho ");
		str.append(" from liquidacao le ");
	    str.append(" left join (select identificadorliquidacao, sum(valorEstornoLiquidacao) valorestornoliquidacao ");
	    str.append(" from EstornoLiquidacao ");
	    str.append(" group by identificadorLiquidacao) ele ");
	    str.append(" on ele.identificadorLiquidacao = le.identificador ");
	    str.append(" group by identificadorempenho ) le ");	
	    str.append(" on est.identificadorempenho = le.identificadorempenho ");	    	    
	    str.append(" left join (select identificadorempenho, sum(valorreforco) valorreforco from REFORCOEMPENHO ");
	    str.append(" group by identificadorempenho) re  on e.identificador = re.identificadorempenho  ");
	    str.append(" where \test.identificadorunidadegestora = " + identificadorUnidadeGestora + " ");
	    str.append(" and est.competencia = " + competencia + ") ");
	    str.append(" where round(diferenca, 2) < 0 ");
	    query = str.toString();
		try {			
			// Uses the same JDBC reading and closing pattern as
			// verificaLiquidacaoPagamentoSubEmpenho, with the same seven-slot row layout.
			Connection conn = this.getHibernateSession().connection();
			Statement stmt = null;
			ResultSet rs = null;
			try {
					stmt = conn.createStatement();
					rs = stmt.executeQuery(query);
					while(rs.next()){
						Object[] objec = new Object[7];
						objec[0] = new Long(rs.getLong(1));
						objec[1] = new Integer(rs.getInt(2));
						objec[2] = new Double(rs.getDouble(3));
						objec[3] = new Double(rs.getDouble(4));
						objec[4] = new Double(rs.getDouble(5));
						objec[5] = new Double(rs.getDouble(6));
						objec[6] = new Double(rs.getDouble(7));
						list.add(objec);
					}
					return list;
			} catch (Exception e) {
					throw new SfingeApplicationException(1303, e);
			} finally {
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
					if (rs != null) {
						rs.close();
						rs = null;
					}
			}
		} catch (SfingeApplicationException e) {
			throw e;
		} catch (Exception e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Retorna o ultimo numero de empenho do ano da competencia especificada,
	 * considerando as competencias anteriores a ela.
	 * 
	 * @param competencia Competencia a ser consultada
	 * @param identificadorUnidadeGestora
	 * @return Ultimo numero de empenho
	 */
	public long getUltimoNumeroEmpenho(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException {
		// Returns the highest numeroEmpenho of the same year in competencias before the given one.
		// competencia 202005 gives competenciaInicio "202001", so 202001 to 202004 are searched
		// and 202005 itself is excluded.
		try {
			// The first four digits are taken as the year. A competencia with fewer than four
			// digits makes substring throw, and the Exception catch wraps that as code 1303.
			String competenciaInicio = String.valueOf(competencia).substring(0, 4) + "01"; 
			StringBuffer sql = new StringBuffer();
			sql.append("select max(e.numeroEmpenho) from Empenho e ");
			sql.append("where e.competencia >= " + competenciaInicio);
			sql.append(" and e.competencia < " + competencia);
			sql.append(" and  e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Iterator iterator = super.getHibernateSession().iterate(sql.toString());
			// For competencia 202001 the range is empty, so max yields null. Both this guard and
			// the Long check below then return 0.
			if (!iterator.hasNext()) {
				return 0L;
			}
			Object obj = iterator.next();
			// Only a Long result is returned; any other type, including null, is treated as 0.
			if (!(obj instanceof Long)){
				return 0L;				
			}
			return (Long) obj;														
			
		} catch (Exception e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
}
