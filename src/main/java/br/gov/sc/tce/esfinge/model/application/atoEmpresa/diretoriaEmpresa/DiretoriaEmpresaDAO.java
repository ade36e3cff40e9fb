/*
 * Hibernate data access for the company boards (table DiretoriaEmpresa), every read and write
 * scoped by the unidade gestora identifier. Reads are Criteria queries on the mapped properties;
 * the delete is an HQL query with bound parameters, never values written into the query text.
 * Writes go through the salvar, update and delete helpers of SfingeBusinessDAO, which only
 * schedule them. Each method turns HibernateException into SfingeApplicationException with a code
 * per operation (1303 reads, 1304 insert, 1310 update, 1309 delete). None of them commits or
 * closes the session; DiretoriaEmpresaBO does that.
 */
package br.gov.sc.tce.esfinge.model.application.atoEmpresa.diretoriaEmpresa;

import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.DiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;
import net.sf.hibernate.type.Type;

public class DiretoriaEmpresaDAO extends SfingeBusinessDAO {

	public DiretoriaEmpresaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/** Every board of the unit, the oldest term first; an empty list when there is none. */
	public List getListaDiretoriaEmpresa(int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(DiretoriaEmpresa.class)
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("dataInicioGestao"))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/** The unit's boards registered in one competência (RelatorioDiretoriaEmpresaBO's rows). */
	public List getLstDiretoriaEmpresaCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(DiretoriaEmpresa.class)
				.add(Expression.eq("competencia", new Integer((int) competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.addOrder(Order.asc("dataInicioGestao"))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * The unit's board whose term starts on this date, or null. A term has one board, so the start
	 * date is the key; should the table hold two, the first is returned.
	 */
	public DiretoriaEmpresa getChaveUnica(Date dataInicioGestao, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (DiretoriaEmpresa) super.getHibernateSession().createCriteria(DiretoriaEmpresa.class)
				.add(Expression.eq("dataInicioGestao", dataInicioGestao))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.setMaxResults(1)
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/** Schedules the insert under the unit and returns the same instance, which then has its id. */
	public DiretoriaEmpresa incluirDiretoriaEmpresa(DiretoriaEmpresa diretoriaEmpresa, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.salvar(diretoriaEmpresa, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}
		return diretoriaEmpresa;
	}

	/** Schedules the update under the unit; the bean may come from another session. */
	public DiretoriaEmpresa alterarDiretoriaEmpresa(DiretoriaEmpresa diretoriaEmpresa, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(diretoriaEmpresa, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}
		return diretoriaEmpresa;
	}

	/**
	 * Schedules the delete of the unit's board with this id; an id of another unit matches nothing
	 * and deletes nothing.
	 */
	public void excluirDiretoriaEmpresa(long identificador, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.getHibernateSession().delete(
				"select diretoriaEmpresa from DiretoriaEmpresa diretoriaEmpresa"
					+ " where diretoriaEmpresa.id = ? and diretoriaEmpresa.identificadorUnidadeGestora = ?",
				new Object[] { new Long(identificador), new Integer(identificadorUnidadeGestora) },
				new Type[] { Hibernate.LONG, Hibernate.INTEGER });
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}
}
