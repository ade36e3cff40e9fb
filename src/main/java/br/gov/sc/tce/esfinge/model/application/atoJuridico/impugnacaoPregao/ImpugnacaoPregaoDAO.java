/*
 * Hibernate persistence for ImpugnacaoPregao, with every operation restricted to one unidade
 * gestora. Saves and updates go through the SfingeBusinessDAO helpers. Deletes pass an HQL query
 * to Session.delete. Lists use native SQL mapped back to the entity, and the unique-key lookup
 * uses a Criteria query. Every HibernateException is wrapped in SfingeApplicationException with a
 * fixed code. Commit, rollback and session closing are left to the caller, which is
 * ImpugnacaoPregaoBO in this document.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.impugnacaoPregao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ImpugnacaoPregao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ImpugnacaoPregaoDAO extends SfingeBusinessDAO {
	public ImpugnacaoPregaoDAO(String sessionID) throws SfingeHibernateException {
		 // The session id is handed to the base class, which supplies getHibernateSession for
		 // every query below.
		 super(sessionID);
	}

	/**
	 * Rotina de inclusão de uma impugnacaoPregao.
	 * 
	 * @param impugnacaoPregao
	 *            - Bean de impugnacaoPregao.
	 * @param identificadorUnidadeGestora   Identificador de unidade gestora.
	 * @return O bean de impugnacaoPregao persistido.
	 */
	public ImpugnacaoPregao incluirImpugnacaoPregao(ImpugnacaoPregao impugnacaoPregao, int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// The same instance that was passed in is returned to the caller.
			super.salvar(impugnacaoPregao, identificadorUnidadeGestora);
			return impugnacaoPregao;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}

	}

	/**
	 * Rotina de alteração de uma impugnacaoPregao.
	 * 
	 * @param impugnacaoPregao
	 *            - Bean de impugnacaoPregao.
	 * @param identificadorUnidadeGestora   Identificador de unidade gestora.
	 * @return O bean de impugnacaoPregao persistido.
	 */
	public ImpugnacaoPregao alterarImpugnacaoPregao(ImpugnacaoPregao impugnacaoPregao, int identificadorUnidadeGestora)
	                                                                    throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Errors during update are reported as 1310, kept apart from the 1304 used for
			// inclusion.
			super.update(impugnacaoPregao, identificadorUnidadeGestora);
			return impugnacaoPregao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}
	}

	/**
	 * Rotina de exclusão de uma impugnacaoPregao.
	 * 
	 * @param idImpugnacaoPregao
	 *            - id impugnacaoPregao.
	 * @param identificadorUnidadeGestora   Identificador de unidade gestora.
	 */
	public void excluirImpugnacaoPregao(long idImpugnacaoPregao, int identificadorUnidadeGestora) throws SfingeHibernateException,
	                                                            SfingeApplicationException {
		try {

			// The HQL selects whole entities. Hibernate's Session.delete(String) loads each match
			// and deletes it, returning a count that is discarded here. Both numbers are
			// concatenated straight into the query text.
			String sql = "select impugnacaoPregao " + "from ImpugnacaoPregao impugnacaoPregao where Identificador = "
					+ idImpugnacaoPregao + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			// A query that matches no rows deletes nothing and raises no error.
			super.getHibernateSession().delete(sql);

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}

	}

	/**
	 * Consulta uma lista de impugnacaoPregao existentes por id do processo
	 * licitatorio.
	 * @param idImpugnacaoPregao id do processo licitatorio.
	 * @param identificadorUnidadeGestora   Identificador de unidade gestora.
	 * @return lista de ImpugnacaoPregao.
	 */
	public List getLstImpugnacaoPregao(long idImpugnacaoPregao, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// The {impugnacaoPregao.*} and {impugnacaoPregao} placeholders are expanded by
			// Hibernate into the entity's column aliases. They must match the alias
			// "impugnacaoPregao" passed to createSQLQuery, so renaming one means renaming both.
			sql.append("SELECT {impugnacaoPregao.*} FROM ImpugnacaoPregao {impugnacaoPregao} ");
			// The filter column is identificadorProcessoLicitatorio, so the argument is used as a
			// processo licitatorio id despite its name. For example, 42 returns every impugnacao
			// of processo 42 in this unidade gestora.
			sql.append("WHERE impugnacaoPregao.identificadorProcessoLicitatorio = " + idImpugnacaoPregao);
			sql.append(" and impugnacaoPregao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "impugnacaoPregao",
					ImpugnacaoPregao.class);
			// Returns an empty list when no row matches.
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Deletes every impugnacao of one processo licitatorio within the unidade gestora, using the
	 * same query-based delete as excluirImpugnacaoPregao.
	 */
	public void excluirImpugnacaoPregaoPorProcesso(long identificador, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {

			String sql = "select impugnacaoPregao "
					+ "from ImpugnacaoPregao impugnacaoPregao where IdentificadorProcessoLicitatorio = "
					+ identificador + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}

	/**
	 * Consulta uma lista de impugnacaoPregao existentes por competencia
	 * @param competencia competencia
	 * @param identificadorUnidadeGestora   Identificador de unidade gestora.
	 * @return lista de ImpugnacaoPregao.
	 */
	public List getImpugnacaoPregaoPorCompetencia(long competencia, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {impugnacaoPregao.*} FROM ImpugnacaoPregao {impugnacaoPregao} ");
			// The competencia value is compared as a plain number against the column.
			sql.append("WHERE impugnacaoPregao.competencia = " + competencia);
			sql.append(" and impugnacaoPregao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "impugnacaoPregao",
					ImpugnacaoPregao.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	public ImpugnacaoPregao getChaveUnica(long idProcessoLicitatorio, Date dataImpugnacao, int identificadorUnidadeGestora) throws SfingeApplicationException,
	                                                                            SfingeHibernateException {
		try {
			ImpugnacaoPregao impugnacaoPregao = null;
			// The ids are wrapped in Long and Integer because Expression.eq takes objects.
			// uniqueResult returns null when nothing matches. If two rows share the same processo,
			// date and unidade, it throws HibernateException, which surfaces here as 1303.
			impugnacaoPregao = (ImpugnacaoPregao) super.getHibernateSession().createCriteria(ImpugnacaoPregao.class).add(
					Expression.eq("processoLicitatorio.id", new Long(idProcessoLicitatorio))).add(
					Expression.eq("dataImpugnacao", dataImpugnacao)).add(
					Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					.uniqueResult();
			return impugnacaoPregao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}

}
