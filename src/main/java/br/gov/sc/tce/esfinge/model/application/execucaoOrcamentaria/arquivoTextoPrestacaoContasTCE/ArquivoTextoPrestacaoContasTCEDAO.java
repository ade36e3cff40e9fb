/*
 * Hibernate data access for ArquivoTextoPrestacaoContasTCE, using the session of SfingeBusinessDAO
 * for a given session ID. Listing methods build HQL from their filters, read it through
 * Session.iterate and copy the rows into a new list; writes go through the inherited salvar and
 * update with the unidade gestora, and delete runs a query-based delete. No method here commits or
 * closes the session, which is left to ArquivoTextoPrestacaoContasTCEBO, and Hibernate failures
 * become SfingeApplicationException with a code per operation.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.arquivoTextoPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ArquivoTextoPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class ArquivoTextoPrestacaoContasTCEDAO extends
		SfingeBusinessDAO {

	public ArquivoTextoPrestacaoContasTCEDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	public List getLstArquivoTexto() throws SfingeApplicationException,
			SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();

		List lstArquivoTexto = new ArrayList();

		try {

			strSql.append("SELECT arquivoTexto "
					+ "FROM ArquivoTextoPrestacaoContasTCE arquivoTexto ");

			strSql.append(" ORDER BY arquivoTexto.id");

			// iterate loads each entity as next() is called, so copying into lstArquivoTexto here
			// fetches every row while the session is still open; no rows gives an empty list,
			// never null.
			Iterator it = super.getHibernateSession().iterate(
					strSql.toString());
			while (it.hasNext()) {
				lstArquivoTexto.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstArquivoTexto;
	}
	
	public List getLstArquivoTextoCompetencia(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();

		List lstArquivoTexto = new ArrayList();

		try {

			strSql.append("SELECT arquivoTexto FROM ArquivoTextoPrestacaoContasTCE arquivoTexto");
			// Filters are appended as literal numbers: competencia 5 and unit 3 give "... WHERE
			// arquivoTexto.competencia = 5 and  arquivoTexto.identificadorUnidadeGestora = 3 ORDER
			// BY arquivoTexto.id".
			strSql.append(new StringBuilder(" WHERE  arquivoTexto.competencia = ").append(competencia).toString());
			strSql.append(new StringBuilder(" and  arquivoTexto.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
			strSql.append(" ORDER BY arquivoTexto.id");

			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			
			while (it.hasNext()) {
				lstArquivoTexto.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstArquivoTexto;
	}
	
	public List getLstArquivoTextoCompetenciaUG(int competencia, int identificadorUG) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();

		List lstArquivoTexto = new ArrayList();

		try {

			strSql.append("SELECT arquivoTexto FROM ArquivoTextoPrestacaoContasTCE arquivoTexto");
			strSql.append(new StringBuilder(" WHERE arquivoTexto.competencia = ").append(competencia).toString());
			strSql.append(new StringBuilder(" AND arquivoTexto.identificadorUnidadeGestora = ").append(identificadorUG).toString());
			strSql.append(" ORDER BY arquivoTexto.id");

			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext()) {
				lstArquivoTexto.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstArquivoTexto;
	}
	
	public List getLstArquivoTextoProcesso(int idProcesso, int identificadorUG) throws SfingeApplicationException, SfingeHibernateException {
		StringBuffer strSql = new StringBuffer();

		List lstArquivoTexto = new ArrayList();

		try {

			strSql.append("SELECT arquivoTexto FROM ArquivoTextoPrestacaoContasTCE arquivoTexto");
			// Selects by the id of the linked processo instead of by competencia, still limited to
			// one unit.
			strSql.append(new StringBuilder(" WHERE arquivoTexto.processo.id = ").append(idProcesso).toString());
			strSql.append(new StringBuilder(" AND arquivoTexto.identificadorUnidadeGestora = ").append(identificadorUG).toString());
			strSql.append(" ORDER BY arquivoTexto.id");

			Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while (it.hasNext()) {
				lstArquivoTexto.add(it.next());
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return lstArquivoTexto;
	}

	public ArquivoTextoPrestacaoContasTCE incluirArquivoTexto(
			ArquivoTextoPrestacaoContasTCE arquivoTexto,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// salvar receives the unit identifier along with the bean; the same instance is
			// returned, so callers see any state the save set on it.
			super.salvar(arquivoTexto, identificadorUnidadeGestora);
			return arquivoTexto;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	public ArquivoTextoPrestacaoContasTCE alterarArquivoTexto(
			ArquivoTextoPrestacaoContasTCE arquivoTexto,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {

		try {
			super.update(arquivoTexto, identificadorUnidadeGestora);
			return arquivoTexto;
		} catch (HibernateException e) {
			// Update failures use code 1310, apart from 1304 on insert and 1309 on delete.
			throw new SfingeApplicationException(1310L, e);
		}
	}

	public void excluirArquivoTexto(long idArquivoTexto,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT arquivoTexto "
					+ "FROM ArquivoTextoPrestacaoContasTCE arquivoTexto ");
			sql.append(new StringBuilder("WHERE arquivoTexto.id = ").append(idArquivoTexto).toString());
			// The unit condition means an id belonging to another unit matches nothing, and the
			// delete then removes nothing.
			sql.append(new StringBuilder(" and arquivoTexto.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());

			// Hibernate 2 loads each object the query returns and deletes it in the current
			// session; the change reaches the database on the caller's commit.
			super.getHibernateSession().delete(sql.toString());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	public ArquivoTextoPrestacaoContasTCE getChaveUnica(int identificadorUG, int idTipoProcesso, String numeroProcesso, String nomeArquivo)
	throws SfingeApplicationException, SfingeHibernateException {
		try {
			
			ArquivoTextoPrestacaoContasTCE arquivoTexto = null;
			
			// Criteria over the four-part key: the proc alias must exist before tipoProc is built
			// on it, and idTipoProcesso is widened to Long to match tipoProc.id. uniqueResult
			// gives null when nothing matches, which callers read as a free key; more than one
			// match raises HibernateException, rethrown as 1303.
			arquivoTexto = (ArquivoTextoPrestacaoContasTCE) super.getHibernateSession().createCriteria(ArquivoTextoPrestacaoContasTCE.class)
						  
						  .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUG)))
						  .createAlias("processo", "proc").add(Expression.eq("proc.numeroProcesso", numeroProcesso))
						  .createAlias("proc.tipoProcesso", "tipoProc").add(Expression.eq("tipoProc.id", new Long(idTipoProcesso)))
						  .add(Expression.eq("nomeArquivo", nomeArquivo))
						  .uniqueResult();
			
			return arquivoTexto;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
