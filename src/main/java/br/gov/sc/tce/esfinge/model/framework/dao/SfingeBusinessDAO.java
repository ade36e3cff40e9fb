/*
 * Base of the DAOs of atos and execução orçamentária. It works in the Hibernate session of its
 * sessionID (SfingeHibernateSession), shared with the BO that owns the transaction: the writes
 * here are only scheduled, and the BO commits, rolls back and closes. It also tells the database's
 * unique-key and foreign-key violations apart for the BOs' messages.
 */
package br.gov.sc.tce.esfinge.model.framework.dao;

import br.gov.sc.tce.IBuildQuery;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.JDBCException;
import net.sf.hibernate.Session;

public class SfingeBusinessDAO {

	/** HSQLDB's codes: a duplicate unique or primary key; a missing parent row; a row still referenced. */
	private static final int ERRO_UNICIDADE = -104;
	private static final int ERRO_SEM_PAI = -177;
	private static final int ERRO_INTEGRIDADE = -8;

	private final String sessionID;

	public SfingeBusinessDAO(String sessionID) {
		this.sessionID = sessionID;
	}

	public Session getHibernateSession() throws SfingeHibernateException {
		return SfingeHibernateSession.getSession(sessionID);
	}

	public void closeHibernateSession() {
		SfingeHibernateSession.close(sessionID);
	}

	/** Schedules the insert of the bean under the given unit. */
	public void salvar(IObjectIdentifier bean, int identificadorUnidadeGestora)
		throws HibernateException, SfingeHibernateException {
		bean.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
		getHibernateSession().save(bean);
	}

	/** Schedules the update of the bean under the given unit; the bean may come from another session. */
	public void update(IObjectIdentifier bean, int identificadorUnidadeGestora)
		throws HibernateException, SfingeHibernateException {
		bean.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
		getHibernateSession().saveOrUpdateCopy(bean);
	}

	public void delete(IObjectIdentifier bean, int identificadorUnidadeGestora)
		throws HibernateException, SfingeHibernateException {
		bean.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
		getHibernateSession().delete(bean);
	}

	/**
	 * Runs the query on the session's connection: true when it returns at least one row. A query
	 * that fails is printed and answers false.
	 */
	public boolean executeQueryJDBC(String sql) {
		try {
			Statement statement = getHibernateSession().connection().createStatement();
			try {
				return statement.executeQuery(sql).next();
			} finally {
				statement.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Whether the bean's table (named after its class) already has, for the unit, a row with the
	 * bean's values in the bean's columns.
	 */
	public boolean findJDBC(IBuildQuery bean, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		String[] colunas = bean.getListaColuna();
		Object[] valores = bean.getListaValor();
		String tabela = bean.getClass().getName().substring(bean.getClass().getName().lastIndexOf('.') + 1);
		StringBuffer sql = new StringBuffer("SELECT 1 FROM ").append(tabela).append(" WHERE identificadorUnidadeGestora = ?");
		for (int i = 0; i < colunas.length; i++)
			sql.append(" AND ").append(colunas[i]).append(" = ?");
		try {
			PreparedStatement statement = getHibernateSession().connection().prepareStatement(sql.toString());
			try {
				statement.setInt(1, identificadorUnidadeGestora);
				for (int i = 0; i < valores.length; i++)
					statement.setObject(i + 2, valores[i]);
				ResultSet rs = statement.executeQuery();
				return rs.next();
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** Closes the result set and the statement, either of which may be null; a failure to close is printed. */
	protected static void fecha(ResultSet rs, Statement st) {
		try {
			if (rs != null)
				rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try {
			if (st != null)
				st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Whether the exception, or one it wraps, is a duplicate unique key. */
	public static boolean isUniqueError(Exception e) {
		return temCodigo(e, ERRO_UNICIDADE, ERRO_UNICIDADE);
	}

	/** Whether the exception, or one it wraps, is a foreign-key violation. */
	public static boolean isForeignKeyError(Exception e) {
		return temCodigo(e, ERRO_INTEGRIDADE, ERRO_SEM_PAI);
	}

	private static boolean temCodigo(Throwable t, int codigo, int outroCodigo) {
		for (; t != null; t = proxima(t)) {
			SQLException sql = t instanceof SQLException ? (SQLException) t
				: t instanceof JDBCException ? ((JDBCException) t).getSQLException() : null;
			if (sql != null && (sql.getErrorCode() == codigo || sql.getErrorCode() == outroCodigo))
				return true;
		}
		return false;
	}

	private static Throwable proxima(Throwable t) {
		Throwable causa = t.getCause();
		return causa == t ? null : causa;
	}
}
