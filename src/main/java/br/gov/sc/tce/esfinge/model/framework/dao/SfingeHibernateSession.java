/*
 * Keeps one Hibernate session for each sessionID, so that every BO and DAO built with the same ID
 * works in the same session and transaction. A session is opened on first use, and again after it
 * is closed. Work becomes durable only through commit; close discards what was not committed.
 *
 * The database is HSQLDB. Its JDBC URL comes from the setting esfinge.db.url (a system property);
 * without it the program uses a file database in its working directory. The schema follows the
 * mappings; a database created now gets the rows of the basic tables from dados-basicos.txt.
 */
package br.gov.sc.tce.esfinge.model.framework.dao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.cfg.Configuration;
import net.sf.hibernate.tool.hbm2ddl.SchemaExport;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.beanutils.converters.DateConverter;

public class SfingeHibernateSession {

	public static final String URL_SETTING = "esfinge.db.url";
	public static final String DEFAULT_URL = "jdbc:hsqldb:file:esfinge-db/esfinge";
	private static final String DADOS_BASICOS = "/dados-basicos.txt";

	private static SessionFactory sessionFactory;
	private static final Map sessions = new HashMap();

	private SfingeHibernateSession() {
	}

	/** The open session of the sessionID, opened now when it has none. */
	public static synchronized Session getSession(String sessionID) throws SfingeHibernateException {
		Session session = (Session) sessions.get(sessionID);
		if (session != null && session.isOpen())
			return session;
		try {
			session = getSessionFactory().openSession();
			session.connection().setAutoCommit(false);
		} catch (HibernateException e) {
			throw new SfingeHibernateException(1303L, e);
		} catch (SQLException e) {
			throw new SfingeHibernateException(1303L, e);
		}
		sessions.put(sessionID, session);
		return session;
	}

	/** Writes what the session holds and commits it. */
	public static synchronized void commit(String sessionID) throws HibernateException {
		Session session = (Session) sessions.get(sessionID);
		if (session == null || !session.isOpen())
			return;
		session.flush();
		try {
			session.connection().commit();
		} catch (SQLException e) {
			throw new HibernateException(e);
		}
	}

	/** Undoes what was not committed and forgets the objects the session held. */
	public static synchronized void rollback(String sessionID) {
		Session session = (Session) sessions.get(sessionID);
		if (session == null || !session.isOpen())
			return;
		try {
			session.connection().rollback();
			session.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Closes the session; the next call with this sessionID opens a new one. */
	public static synchronized void close(String sessionID) {
		Session session = (Session) sessions.remove(sessionID);
		if (session == null || !session.isOpen())
			return;
		try {
			session.connection().rollback();
			session.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static SessionFactory getSessionFactory() throws HibernateException {
		if (sessionFactory == null) {
			String url = System.getProperty(URL_SETTING, DEFAULT_URL);
			boolean novo = isBancoNovo(url);
			Configuration configuration = new Configuration().configure();
			configuration.setProperty("hibernate.connection.url", url);
			sessionFactory = configuration.buildSessionFactory();
			if (novo) {
				try {
					carregaDadosBasicos();
				} catch (HibernateException e) {
					sessionFactory.close();
					sessionFactory = null;
					new SchemaExport(configuration).drop(false, true);
					throw e;
				}
			}
		}
		return sessionFactory;
	}

	/** A database without the Competencia table has not been created by the program yet. */
	private static boolean isBancoNovo(String url) throws HibernateException {
		try {
			Class.forName("org.hsqldb.jdbcDriver");
			Connection con = DriverManager.getConnection(url, "sa", "");
			try {
				ResultSet rs = con.getMetaData().getTables(null, null, "COMPETENCIA", null);
				return !rs.next();
			} finally {
				con.close();
			}
		} catch (Exception e) {
			throw new HibernateException(e);
		}
	}

	/**
	 * Each line of the data file is a bean: its class, then property=value pairs, split by '|'. A
	 * property of a property (sistemaContas.identificador) sets it on a new bean of that property's
	 * type: a reference to a row by its identifier.
	 */
	private static void carregaDadosBasicos() throws HibernateException {
		DateConverter dateConverter = new DateConverter();
		dateConverter.setPattern("yyyy-MM-dd");
		ConvertUtils.register(dateConverter, java.util.Date.class);
		Session session = sessionFactory.openSession();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
				SfingeHibernateSession.class.getResourceAsStream(DADOS_BASICOS), "UTF-8"));
			String linha;
			while ((linha = reader.readLine()) != null) {
				linha = linha.trim();
				if (linha.length() == 0 || linha.startsWith("#"))
					continue;
				String[] campos = linha.split("\\|");
				Object bean = Class.forName(campos[0]).newInstance();
				for (int i = 1; i < campos.length; i++) {
					int igual = campos[i].indexOf('=');
					int ponto = campos[i].indexOf('.');
					if (ponto > 0 && ponto < igual)
						PropertyUtils.setProperty(bean, campos[i].substring(0, ponto),
							PropertyUtils.getPropertyType(bean, campos[i].substring(0, ponto)).newInstance());
					BeanUtils.setProperty(bean, campos[i].substring(0, igual), campos[i].substring(igual + 1));
				}
				session.save(bean);
			}
			reader.close();
			session.flush();
			session.connection().commit();
		} catch (HibernateException e) {
			throw e;
		} catch (Exception e) {
			throw new HibernateException(e);
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
				}
			session.close();
		}
	}
}
