/*
 * Reads and writes DadosComplementaresPrestacaoTomada records through the Hibernate session that
 * SfingeBusinessDAO provides for a session ID. The list queries build HQL text by appending int
 * filters, always order by id, and copy the iterated results into a new ArrayList. Inclusion and
 * alteration hand the object, with the managing-unit identifier, to the superclass salvar and
 * update methods; deletion runs a query-based delete. Every HibernateException is rethrown as
 * SfingeApplicationException, with a separate code for reads, inserts, updates and deletes.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.dadosComplementaresPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DadosComplementaresPrestacaoTomada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class DadosComplementaresPrestacaoTomadaDAO extends SfingeBusinessDAO {

	public DadosComplementaresPrestacaoTomadaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Returns every record for all managing units with no filter. An empty table gives an empty
	 * list, never null.
	 */
	public List getLstDadosComplementares() throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List lstDadosComplementares = new ArrayList();

		try {
			strSql.append("SELECT dadosComplementares FROM DadosComplementaresPrestacaoTomada dadosComplementares ");
			strSql.append(" ORDER BY dadosComplementares.id");
			// iterate walks the query results, and copying them into the list gives the caller a
			// plain List rather than the iterator.
			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext())
				lstDadosComplementares.add(it.next());
			return lstDadosComplementares;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	public List getLstDadosComplementaresCompetencia(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List lstDadosComplementares = new ArrayList();

		try {
			strSql.append("SELECT dadosComplementares FROM DadosComplementaresPrestacaoTomada dadosComplementares");
			// The int filters are concatenated straight into the HQL. For competencia 3 and unit
			// 12, the text reads WHERE dadosComplementares.competencia = 3 and
			// dadosComplementares.identificadorUnidadeGestora = 12 ORDER BY
			// dadosComplementares.id.
			strSql.append(" WHERE  dadosComplementares.competencia = "+competencia);			
			strSql.append(" and  dadosComplementares.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			strSql.append(" ORDER BY dadosComplementares.id");

			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext())
				lstDadosComplementares.add(it.next());
			return lstDadosComplementares;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Builds the same query as getLstDadosComplementaresCompetencia, with the unit passed as
	 * identificadorUG.
	 */
	public List getLstDadosComplementaresCompetenciaUG(int competencia, int identificadorUG) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List lstDadosComplementares = new ArrayList();

		try {
			strSql.append("SELECT dadosComplementares FROM DadosComplementaresPrestacaoTomada dadosComplementares");
			strSql.append(" WHERE dadosComplementares.competencia = "+competencia);	
			strSql.append(" AND dadosComplementares.identificadorUnidadeGestora = "+identificadorUG);			
			strSql.append(" ORDER BY dadosComplementares.id");

			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext())
				lstDadosComplementares.add(it.next());
			return lstDadosComplementares;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	public List getLstDadosComplementaresProcesso(int idProcesso, int identificadorUG) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();
		List lstDadosComplementares = new ArrayList();
		try {
			strSql.append("SELECT dadosComplementares FROM DadosComplementaresPrestacaoTomada dadosComplementares");
			// processo.id follows the association to the linked process, so only records of that
			// process and unit are returned.
			strSql.append(" WHERE dadosComplementares.processo.id = "+idProcesso);
			strSql.append(" AND dadosComplementares.identificadorUnidadeGestora = "+identificadorUG);
			strSql.append(" ORDER BY dadosComplementares.id");
			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext())
				lstDadosComplementares.add(it.next());
			return lstDadosComplementares;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	public DadosComplementaresPrestacaoTomada incluirDadosComplementares(DadosComplementaresPrestacaoTomada dadosComplementares, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The object passed in is returned after salvar, so it carries any changes that salvar
			// made to it.
			super.salvar(dadosComplementares,identificadorUnidadeGestora);
			return dadosComplementares;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}
	}

	public DadosComplementaresPrestacaoTomada alterarDadosComplementares(DadosComplementaresPrestacaoTomada dadosComplementares, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(dadosComplementares,identificadorUnidadeGestora);
			return dadosComplementares;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}
	}

	/**
	 * The unit condition means an id that belongs to another unit matches nothing, and nothing is
	 * deleted.
	 */
	public void excluirDadosComplementares(long idDadosComplementares, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT dadosComplementares FROM DadosComplementaresPrestacaoTomada dadosComplementares ");
			sql.append("WHERE dadosComplementares.id = " + idDadosComplementares);
			sql.append(" and dadosComplementares.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			// Deletes every object matched by the query
			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}
	
	/**
	 * Finds the one record for a unit whose process has the given number and process-type id, and
	 * returns null when none match.
	 */
	public DadosComplementaresPrestacaoTomada getChaveUnica(int identificadorUG, int idTipoProcesso, String numeroProcesso)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			
			DadosComplementaresPrestacaoTomada dadosComplementares = null;
			// createAlias joins processo as proc and then proc.tipoProcesso as tipoProc so that
			// the number and type can be filtered. uniqueResult throws HibernateException when
			// more than one row matches, and that surfaces as code 1303.
			dadosComplementares = (DadosComplementaresPrestacaoTomada) super.getHibernateSession()
					.createCriteria(DadosComplementaresPrestacaoTomada.class)
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUG)))
					.createAlias("processo", "proc")
					.add(Expression.eq("proc.numeroProcesso", numeroProcesso))
					.createAlias("proc.tipoProcesso", "tipoProc")
					.add(Expression.eq("tipoProc.id", new Long(idTipoProcesso))).uniqueResult();
			
			return dadosComplementares;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
}
