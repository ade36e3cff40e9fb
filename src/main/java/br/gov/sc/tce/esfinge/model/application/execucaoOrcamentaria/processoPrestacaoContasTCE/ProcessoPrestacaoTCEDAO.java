/*
 * Hibernate data access for ProcessoPrestacaoTCE records. Four list queries build HQL strings and
 * run them on the session supplied by SfingeBusinessDAO. Insert and update delegate to the
 * superclass along with the unidade gestora id, delete runs an HQL delete, and getChaveUnica is a
 * Criteria lookup. Every HibernateException is wrapped in SfingeApplicationException with an
 * operation code: 1303 for reads, 1304 for insert, 1310 for update and 1309 for delete. None of
 * these methods commits or closes the session, so the transaction belongs to the caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class ProcessoPrestacaoTCEDAO extends SfingeBusinessDAO {

	/**
	 * The session id is handed to the superclass, which resolves the Hibernate session that every
	 * method here obtains through getHibernateSession().
	 */
	public ProcessoPrestacaoTCEDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);		
	}
	
	/**
	 * Returns every process ordered by identificador, with no unidade gestora filter. An empty
	 * table gives an empty ArrayList, never null.
	 */
	public List getLstProcesso() throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List lstProcesso = new ArrayList();
		try {
			
			strSql.append("SELECT processo FROM ProcessoPrestacaoTCE processo ");
			strSql.append(" ORDER BY processo.identificador");
			// Session.iterate yields results one at a time, so they are copied into an ArrayList
			// before returning; the caller then holds a plain List it can reuse after the iterator
			// is gone.
			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext()) {
				lstProcesso.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstProcesso;
	}

	/**
	 * Same shape as getLstProcesso, with an added filter. The int competencia is appended straight
	 * into the HQL, so it must equal the stored value exactly to match.
	 */
	public List getLstProcessoCompetencia(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List lstProcesso = new ArrayList();
		try {
			strSql.append("SELECT processo FROM ProcessoPrestacaoTCE processo");
			strSql.append(" WHERE  processo.competencia = " + competencia);
			strSql.append(" ORDER BY processo.identificador");
			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext()) {
				lstProcesso.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstProcesso;
	}

	/**
	 * Filters by unidade gestora and, unlike the two methods above, orders by id rather than
	 * identificador. ProcessoPrestacaoTCEImpl uses this one for its listing function.
	 */
	public List getLstProcessoUG(int identificadorUG) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List lstProcesso = new ArrayList();
		try {
			strSql.append("SELECT processo FROM ProcessoPrestacaoTCE processo");
			strSql.append(" WHERE processo.identificadorUnidadeGestora = " + identificadorUG); 
			strSql.append(" ORDER BY processo.id");
			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext()) {
				lstProcesso.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstProcesso;
	}

	/**
	 * Combines the competencia and unidade gestora filters with AND, ordered by id, so a row must
	 * match both values.
	 */
	public List getLstProcessoCompetenciaUG(int competencia, int identificadorUG) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List lstProcesso = new ArrayList();
		try {
			strSql.append("SELECT processo FROM ProcessoPrestacaoTCE processo");
			strSql.append(" WHERE processo.competencia = " + competencia); 
			strSql.append(" AND processo.identificadorUnidadeGestora = " + identificadorUG);
			strSql.append(" ORDER BY processo.id");
			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext()) {
				lstProcesso.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstProcesso;
	}

	/**
	 * Returns the same instance it was given, not a copy, so the caller sees any state the save
	 * puts on it.
	 */
	public ProcessoPrestacaoTCE incluirProcesso(ProcessoPrestacaoTCE processo, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.salvar(processo, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
		return processo;
	}

	public ProcessoPrestacaoTCE alterarProcesso(ProcessoPrestacaoTCE processo, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(processo, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
		return processo;
	}

	/**
	 * Session.delete(String) runs the query and deletes every object it returns. Both id and
	 * unidade gestora must match, so an id from another unidade gestora deletes nothing and raises
	 * no error.
	 */
	public void excluirProcesso(long idProcesso, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT processo FROM ProcessoPrestacaoTCE processo ");
			sql.append("WHERE processo.id = " + idProcesso);
			sql.append(" and processo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * uniqueResult gives null when nothing matches; more than one match raises a
	 * HibernateException, which surfaces here as 1303. The ints are boxed as Integer and Long to
	 * match the value types used for each property.
	 */
	public ProcessoPrestacaoTCE getChaveUnica(int identificadorUG,int idTipoProcesso, String numeroProcesso) throws SfingeApplicationException, SfingeHibernateException {
		try {
			ProcessoPrestacaoTCE processo = null;
			processo =  (ProcessoPrestacaoTCE) super.getHibernateSession().createCriteria(ProcessoPrestacaoTCE.class)
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUG)))
					.add(Expression.eq("numeroProcesso", numeroProcesso))
					.add(Expression.eq("tipoProcesso.id", new Long(idTipoProcesso)))
					.uniqueResult();
			return processo;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
