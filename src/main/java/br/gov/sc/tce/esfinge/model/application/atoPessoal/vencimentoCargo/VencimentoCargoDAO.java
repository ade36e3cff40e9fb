/*
 * Reads and writes VencimentoCargo rows, always restricted to one identificadorUnidadeGestora,
 * through the Hibernate session inherited from SfingeBusinessDAO. Lookups use one of three routes:
 * native SQL mapped onto VencimentoCargo through the {alias.*} placeholder, Criteria queries built
 * from equality or range filters, or plain JDBC on the session's own connection. Writes delegate
 * to the superclass salvar and update. Hibernate failures are rethrown as
 * SfingeApplicationException with a numeric code: 1303 for reads, and separate codes for insert,
 * update and delete. getVencimentoCargoAtoPessoalJDBC calls getDataMaximaInicioVencimentoJDBC
 * first and queries the row only when that call returns a date.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.vencimentoCargo;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class VencimentoCargoDAO extends SfingeBusinessDAO {

	/**
	 * The sessionID goes to the superclass, which supplies the Hibernate session that every method
	 * here obtains through getHibernateSession.
	 */
	public VencimentoCargoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Lists the rows for one group, reference and level whose vigencia start is on or before
	 * dtPublicacao, so several rows with different start dates can come back. dtPublicacao is
	 * bound as a plain string and compared by the database against the date column.
	 */
	public List getListVencimentoCargo(String codigoGrupo, String codigoReferencia, String codigoNivel,
			String dtPublicacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();

		try {

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {vencimentoCargo.*} FROM VencimentoCargo vencimentoCargo ");
			sql.append("where vencimentoCargo.codigoGrupo = ?"
					+ " and vencimentoCargo.codigoReferencia = ?");
			sql.append(" and vencimentoCargo.codigoNivel = ?"
					+ " and vencimentoCargo.dataInicioVigenciaVencimento <= ?");
			// The unit id is an int written into the SQL text, while the other four values are
			// positional parameters 0 to 3, bound below in the order of the question marks.
			sql.append(" and vencimentoCargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			// The alias "vencimentoCargo" must match the {vencimentoCargo.*} placeholder so
			// Hibernate can expand it into the mapped columns of VencimentoCargo.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "vencimentoCargo",
					VencimentoCargo.class);
			sqlQuery.setString(0, codigoGrupo);
			sqlQuery.setString(1, codigoReferencia);
			sqlQuery.setString(2, codigoNivel);
			sqlQuery.setString(3, dtPublicacao);

			// On HibernateException the empty list created above is never returned; the error is
			// wrapped with code 1303 instead.
			list = (List) sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303l, e);
		}

		return list;

	}

	/**
	 * Fetches one row by identificador within the unit. setMaxResults(1) means uniqueResult sees
	 * at most one row, and it returns null when nothing matches.
	 */
	public VencimentoCargo getVencimentoCargo(long id, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {vencimentoCargo.*} ");
			sql.append("FROM VencimentoCargo vencimentoCargo ");
			sql.append("where vencimentoCargo.identificador = " + id);
			sql.append(" and vencimentoCargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "vencimentoCargo",
					VencimentoCargo.class);
			sqlQuery.setMaxResults(1);

			return (VencimentoCargo) sqlQuery.uniqueResult();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303l, e);
		}

	}

	/**
	 * Returns every row of the unit, sorted by group, reference and level so that rows sharing a
	 * key come out together.
	 */
	public List getListVencimentoCargo(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();
		try {

			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT {v.*} FROM VencimentoCargo v ");
			sql.append(" where v.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" ORDER BY v.codigoGrupo, v.codigoReferencia, v.codigoNivel");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "v", VencimentoCargo.class);

			list = (List) sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303l, e);
		}
		return list;

	}
	/**
	 * For each group, reference and level of the unit, returns the row or rows with the earliest
	 * vigencia start, because the correlated subquery takes MIN over the rows that share the outer
	 * row's key. Example: starts at day 10 and day 20 for one key yield only the day-10 row, and
	 * two rows both starting at day 10 would both appear.
	 */
	public List getListVencimentoCargoMenorData(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();
		try {

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {V.*}  FROM VENCIMENTOCARGO AS V ");
			sql.append("WHERE DATAINICIOVIGENCIAVENCIMENTO = (SELECT MIN(DATAINICIOVIGENCIAVENCIMENTO) ");
			sql.append("FROM VENCIMENTOCARGO ");
			sql.append("WHERE CODIGOGRUPO = V.CODIGOGRUPO ");
			sql.append("AND CODIGOREFERENCIA = V.CODIGOREFERENCIA ");
			sql.append("AND CODIGONIVEL = V.CODIGONIVEL ");
			// The unit filter appears twice. Inside the subquery it keeps the minimum to this
			// unit's rows, and outside it keeps the outer rows to the same unit.
			sql.append("AND IDENTIFICADORUNIDADEGESTORA = "+identificadorUnidadeGestora+") ");
			sql.append("AND IDENTIFICADORUNIDADEGESTORA = "+identificadorUnidadeGestora);			

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "V", VencimentoCargo.class);

			list = (List) sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303l, e);
		}
		return list;

	}

	/**
	 * Persists the bean through the superclass salvar with the unit id and returns the same
	 * instance it was given; failures map to code 1304.
	 */
	public VencimentoCargo incluirVencimentoCargo(VencimentoCargo vencimentoCargo, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.salvar(vencimentoCargo, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304l, e);
		}

		return vencimentoCargo;
	}

	/**
	 * Updates through the superclass update with the unit id and returns the instance passed in;
	 * failures map to code 1310.
	 */
	public VencimentoCargo alterarVencimentoCargo(VencimentoCargo vencimentoCargo, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			super.update(vencimentoCargo, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310l, e);
		}

		return vencimentoCargo;
	}

	/**
	 * Session.delete with a query string removes every object the query returns, here those with
	 * the given identificador in the unit; failures map to code 1309.
	 */
	public void excluirVencimentoCargo(long idVencimentoCargo, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {

			String sql = "Select vencimentocargo from VencimentoCargo vencimentocargo "
							+ "where Identificador = " + idVencimentoCargo
							+ " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;

			super.getHibernateSession().delete(sql);

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309l, e);
		}
	}

	/**
	 * Lists the same unit-wide rows as getListVencimentoCargo(int), but with no ORDER BY, so the
	 * row order is whatever the database returns.
	 */
	public List getListVencimento(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();
		try {

			StringBuffer sql = new StringBuffer();

			sql
					.append("Select {vencimentocargo.*} from VencimentoCargo vencimentocargo ");
			sql.append(" where identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "vencimentocargo", VencimentoCargo.class);

			list = (List) sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303l, e);
		}
		return list;
	}

	/**
	 * Lists the unit's rows whose competencia equals the given value; both values are concatenated
	 * into the SQL text.
	 */
	public List getListVencimentoCargoPorCompetencia(long competencia, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();
		try {

			StringBuffer sql = new StringBuffer();

			sql.append("Select {vencimentoCargo.*} from VencimentoCargo vencimentoCargo ");
			sql.append("Where vencimentoCargo.competencia = " + competencia);
			sql.append(" and vencimentoCargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "vencimentoCargo",
					VencimentoCargo.class);

			list = (List) sqlQuery.list();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303l, e);
		}
		return list;

	}

	/**
	 * Criteria lookup that requires an exact match on all five fields, including the start date.
	 * uniqueResult returns null when nothing matches, and a failure caused by more than one match
	 * is reported as code 1303.
	 */
	public VencimentoCargo getChaveUnica(String codigoGrupo, String codigoReferencia,
			String codigoNivel, Date dataInicioVigenciaVencimento, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			VencimentoCargo vencimentoCargo = null;
			vencimentoCargo = (VencimentoCargo) super.getHibernateSession()
					.createCriteria(VencimentoCargo.class).add(
							Expression.eq("codigoGrupo", codigoGrupo)).add(
							Expression.eq("codigoReferencia", codigoReferencia)).add(
							Expression.eq("codigoNivel", codigoNivel)).add(
							Expression.eq("dataInicioVigenciaVencimento",
									dataInicioVigenciaVencimento)).add(
							Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

			return vencimentoCargo;
		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303l, e);
		}

	}
	
	
	/**
	 * Same filters as getChaveUnica, except that the date uses ge, so rows starting on or after
	 * the given date match. More than one such row makes uniqueResult fail, which surfaces as code
	 * 1303.
	 */
	public VencimentoCargo getVencimentoCargo(String codigoGrupo, String codigoReferencia,
			String codigoNivel, Date dataInicioVigenciaVencimento, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			VencimentoCargo vencimentoCargo = null;
			vencimentoCargo = (VencimentoCargo) super.getHibernateSession()
					.createCriteria(VencimentoCargo.class).add(
							Expression.eq("codigoGrupo", codigoGrupo)).add(
							Expression.eq("codigoReferencia", codigoReferencia)).add(
							Expression.eq("codigoNivel", codigoNivel)).add(
							Expression.ge("dataInicioVigenciaVencimento",
									dataInicioVigenciaVencimento)).add(
							Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

			return vencimentoCargo;
		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303l, e);
		}

	}
	
	/**
	 * Matches on group, reference, level and unit with no date filter, so the result is a single
	 * row only when the key has just one start date in the unit.
	 */
	public VencimentoCargo getVencimentoCargo(String codigoGrupo, String codigoReferencia,
			String codigoNivel, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			VencimentoCargo vencimentoCargo = null;
			vencimentoCargo = (VencimentoCargo) super.getHibernateSession()
					.createCriteria(VencimentoCargo.class).add(
							Expression.eq("codigoGrupo", codigoGrupo)).add(
							Expression.eq("codigoReferencia", codigoReferencia)).add(
							Expression.eq("codigoNivel", codigoNivel)).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
			
			return vencimentoCargo;		
		} catch (HibernateException e) {

			throw new SfingeApplicationException(1303l, e);
		}

	}
	
	
	
	
	/**
	 * Finds the row in force at dataInicioVigenciaAto: the subquery takes the latest start not
	 * after that date for the same key and unit, and the outer query returns the row with that
	 * start. Example: with starts at day 10, 20 and 30 and an act date of day 25, the day-20 row
	 * is returned. An act date before day 10 makes the subquery yield null, so nothing matches and
	 * the method returns null.
	 */
	public VencimentoCargo getVencimentoCargoAtoPessoal(String codigoGrupo,
			String codigoReferencia, String codigoNivel,
			Date dataInicioVigenciaAto, int identificadorUnidadeGestora) 
			throws SfingeApplicationException, SfingeHibernateException {		
		
		try{
			
			StringBuffer sql = new StringBuffer();			
						
			sql.append("SELECT {vencimentoCargo.*} ");			
            sql.append(" FROM VencimentoCargo vencimentoCargo ");
            sql.append(" where vencimentoCargo.codigoGrupo = ?");
            sql.append(" and  vencimentoCargo.codigoReferencia = ?");
            sql.append(" and  vencimentoCargo.codigoNivel = ?");
            sql.append(" and  vencimentoCargo.dataInicioVigenciaVencimento = ");
			sql.append(" (SELECT MAX(v.dataInicioVigenciaVencimento) ");
			sql.append(" FROM VencimentoCargo v ");
            sql.append(" where v.codigoGrupo = ?");
			sql.append(" and   v.codigoReferencia = ?");			
            sql.append(" and   v.codigoNivel = ?");
            sql.append(" and   v.dataInicioVigenciaVencimento <= ?");
            sql.append(" and   v.identificadorUnidadeGestora = "+ identificadorUnidadeGestora +")");
            sql.append(" and  vencimentoCargo.identificadorUnidadeGestora = "+ identificadorUnidadeGestora);			
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "vencimentoCargo",VencimentoCargo.class);	
			// Indexes 0 to 2 feed the outer query and 3 to 5 repeat the same values for the
			// subquery, in question-mark order. Index 6 is the act date formatted by
			// Util.formataDataAAAAMMDD.
			sqlQuery.setString(0, codigoGrupo);
			sqlQuery.setString(1, codigoReferencia);
			sqlQuery.setString(2, codigoNivel);
			sqlQuery.setString(3, codigoGrupo);
			sqlQuery.setString(4, codigoReferencia);
			sqlQuery.setString(5, codigoNivel);
			sqlQuery.setString(6, Util.formataDataAAAAMMDD(dataInicioVigenciaAto));
			
			// If two rows share the key and the chosen start date, setMaxResults(1) limits
			// uniqueResult to one of them.
			sqlQuery.setMaxResults(1);			
			
			return (VencimentoCargo) sqlQuery.uniqueResult();
			
		}catch (HibernateException e){
			throw new SfingeApplicationException(1303l, e);
		}
	}
	
	/**
	 * Performs the same lookup as getVencimentoCargoAtoPessoal in two JDBC steps: first the latest
	 * start not after the act date, then the row with that start. It returns null when no start
	 * qualifies or when the second query finds no row.
	 */
	public VencimentoCargo getVencimentoCargoAtoPessoalJDBC(String codigoGrupo,
			String codigoReferencia, String codigoNivel,
			Date dataInicioVigenciaAto, int identificadorUnidadeGestora) 
			throws SfingeApplicationException, SfingeHibernateException {		
	
		VencimentoCargo retorno = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		
		StringBuffer sql = new StringBuffer();		
		
		Date ultimaVigencia = getDataMaximaInicioVencimentoJDBC(codigoGrupo, codigoReferencia, codigoNivel, dataInicioVigenciaAto, identificadorUnidadeGestora );
		
		if (ultimaVigencia != null){
			//recuperar o vencimento cargo referente a data maxima
			sql.append("select IDENTIFICADOR, CODIGOGRUPO, CODIGOREFERENCIA, CODIGONIVEL, DATAINICIOVIGENCIAVENCIMENTO, VALORVENCIMENTO, COMPETENCIA, IDENTIFICADORUNIDADEGESTORA from VencimentoCargo where ");
			sql.append("CODIGOGRUPO = ?");
			sql.append(" and CODIGOREFERENCIA = ?");
			sql.append(" and CODIGONIVEL = ?");
			sql.append(" and DATAINICIOVIGENCIAVENCIMENTO = ?");
			sql.append(" and identificadorUnidadeGestora = "+identificadorUnidadeGestora);
				
			try {
			
				// The connection belongs to the Hibernate session and is not closed here; only the
				// statement is closed, in the finally block.
				conn = (Connection) super.getHibernateSession().connection();			
				stmt = conn.prepareStatement(sql.toString());
				// JDBC parameter indexes start at 1, unlike the zero-based Hibernate indexes used
				// in the other queries.
				stmt.setString(1, codigoGrupo);
				stmt.setString(2, codigoReferencia);
				stmt.setString(3, codigoNivel);
				// The date returned by the first step is formatted with the same formatter used
				// for the act date, so the equality compares values written the same way.
				stmt.setString(4, Util.formataDataAAAAMMDD(ultimaVigencia));
				
				ResultSet rs =  stmt.executeQuery();
				
				// Only the first row is mapped. Columns are read by position, so the order of the
				// select list must match these getters.
				if (rs.next()){
					retorno = new VencimentoCargo();
					
					retorno.setIdentificador(rs.getInt(1));
					retorno.setCodigoGrupo(rs.getString(2));
					retorno.setCodigoReferencia(rs.getString(3));
					retorno.setCodigoNivel(rs.getString(4));
					retorno.setDataInicioVigenciaVencimento(rs.getDate(5));
					retorno.setValorVencimento(rs.getDouble(6));
					retorno.setCompetencia(rs.getInt(7));
					retorno.setIdentificadorUnidadeGestora(rs.getInt(8));
				}
				
				
			} catch (SQLException e) {
				// Both SQL and Hibernate failures here become SfingeHibernateException with code
				// 1303, whereas the Hibernate-based lookups throw SfingeApplicationException.
				e.printStackTrace();
				throw new SfingeHibernateException(1303l, e);			
			}catch(HibernateException e){
				e.printStackTrace();
				throw new SfingeHibernateException(1303l, e);
			}
			finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		
		}
		
		return retorno;
	}
	
	/**
	 * Returns the latest start date for the key and unit that is not after the act date. An
	 * aggregate query always yields one row, so retorno stays null only when no row qualifies and
	 * MAX returns SQL NULL, which getDate reads as null.
	 */
	private Date getDataMaximaInicioVencimentoJDBC(String codigoGrupo,
			String codigoReferencia, String codigoNivel,
			Date dataInicioVigenciaAto, int identificadorUnidadeGestora) 
			throws SfingeApplicationException, SfingeHibernateException {
		
		Date retorno = null;		
		Connection conn = null;
		PreparedStatement stmt = null;
	
		StringBuffer sqlMax = new StringBuffer();
		sqlMax.append("select MAX(DATAINICIOVIGENCIAVENCIMENTO) from VencimentoCargo where ");
		sqlMax.append(" CODIGOGRUPO = ?");
		sqlMax.append(" and CODIGOREFERENCIA = ?");
		sqlMax.append(" and CODIGONIVEL = ?");
		sqlMax.append(" and DATAINICIOVIGENCIAVENCIMENTO <= ?");	
		sqlMax.append(" and identificadorUnidadeGestora = "+identificadorUnidadeGestora);
		
		try {
			
			conn = (Connection) super.getHibernateSession().connection();			
			stmt = conn.prepareStatement(sqlMax.toString());
			stmt.setString(1, codigoGrupo);
			stmt.setString(2, codigoReferencia);
			stmt.setString(3, codigoNivel);
			stmt.setString(4, Util.formataDataAAAAMMDD(dataInicioVigenciaAto));
			
			ResultSet rs =  stmt.executeQuery();
			
			if (rs.next()){						
				retorno = rs.getDate(1);
			}
			
			
		} catch (SQLException e) {
			e.printStackTrace();
			throw new SfingeHibernateException(1303l, e);			
		}catch(HibernateException e){
			e.printStackTrace();
			throw new SfingeHibernateException(1303l, e);
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return retorno;
	}
	
}
