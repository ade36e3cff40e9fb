/*
 * Reads, inserts, updates and deletes DanosResponsavelPrestacaoContasTCE records through the
 * Hibernate session that SfingeBusinessDAO provides for a session id. The list methods build HQL
 * text with the filter values appended, copy the results into a fresh ArrayList ordered by id, and
 * return that list. Every HibernateException is rethrown as a SfingeApplicationException with a
 * numeric code: 1303 for reads, 1304 for inclusion, 1310 for alteration and 1309 for deletion.
 * Writes and the delete are scoped by identificadorUnidadeGestora, and getChaveUnica finds one
 * record by UG, process type and number, responsible person type and CIC.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.danosResponsavelPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DanosResponsavelPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

/**
 * Esse manager fará o acesso aos dados referentes a Danos
 * Responsável Prestação Contas TCE.
 * 
 */
public class DanosResponsavelPrestacaoContasTCEDAO extends SfingeBusinessDAO {
	/**
	 * Construtor do manager
	 * 
	 * @param sessionID
	 *            Código do despache para o usuário
	 * @throws SfingeApplicationException
	 *             Exceção de frameword do erros de negócio ( com código )
	 * @throws SfingeHibernateException
	 *             Exceção de frameword, erros na camada Hibernate.
	 */
	public DanosResponsavelPrestacaoContasTCEDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {
		// The superclass uses this session id to supply the Hibernate session that every method
		// here reaches through getHibernateSession().
		super(sessionID);
	}// construtor

	/**
	 * Obtêm a lista de todos os Danos Responsável.
	 * 
	 * @return Lista dos Danos Responsável.
	 * @throws SfingeApplicationException
	 *             Exceção de frameword do erros de negócio ( com código )
	 * @throws SfingeHibernateException
	 *             Exceção de frameword, erros na camada Hibernate
	 */
	public List getLstDanosResponsavel() throws SfingeApplicationException,
			SfingeHibernateException {

		StringBuffer strSql = new StringBuffer();
		// The list is created before the query runs, so the method returns an empty list, never
		// null, when no rows match.
		List lstDanosResponsavel = new ArrayList();

		try {
			strSql
					.append("SELECT danosResponsavel FROM DanosResponsavelPrestacaoContasTCE danosResponsavel ");
			strSql.append(" ORDER BY danosResponsavel.id");

			// In this Hibernate version Session.iterate runs the query for identifiers first and
			// loads each entity as next() is called, so the loop below is where the objects are
			// actually fetched into the list.
			Iterator it = super.getHibernateSession().iterate(strSql.toString());

			while (it.hasNext()) {
				lstDanosResponsavel.add(it.next());
			}

			return lstDanosResponsavel;
		}// try
		catch (HibernateException e) {
			// Any Hibernate failure, whether in the query or while loading an element, becomes
			// application error 1303 with the original exception kept as the cause.
			throw new SfingeApplicationException(1303L, e);
		}// catch

	}// getLstDanosResponsavel

	/**
	 * Obtêm a lista dos Danos Responsável da UG na competência.
	 * 
	 * @return Lista dos Danos Responsável da UG na competência.
	 * @throws SfingeApplicationException
	 *             Exceção de frameword do erros de negócio ( com código )
	 * @throws SfingeHibernateException
	 *             Exceção de frameword, erros na camada Hibernate
	 */
	public List getLstDanosResponsavelCompetencia(int competencia,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		StringBuffer strSql = new StringBuffer();
		List lstDanosResponsavel = new ArrayList();

		try {
			strSql
					.append("SELECT danosResponsavel FROM DanosResponsavelPrestacaoContasTCE danosResponsavel");
			// Both filters are ints appended directly into the HQL, so competencia 5 and UG 12
			// produce "WHERE danosResponsavel.competencia = 5 and
			// danosResponsavel.identificadorUnidadeGestora = 12", apart from extra spaces.
			strSql.append(" WHERE  danosResponsavel.competencia = "
					+ competencia);
			strSql.append(" and  danosResponsavel.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
			strSql.append(" ORDER BY danosResponsavel.id");

			Iterator it = super.getHibernateSession().iterate(strSql.toString());

			while (it.hasNext()) {
				lstDanosResponsavel.add(it.next());
			}

			return lstDanosResponsavel;
		}// try
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}// catch

	}// getLstDanosResponsavelCompetencia

	/**
	 * Obtêm a lista dos Danos Responsável da UG na competência.
	 * 
	 * @return Lista dos Danos Responsável da UG na competência.
	 * @throws SfingeApplicationException
	 *             Exceção de frameword do erros de negócio ( com código )
	 * @throws SfingeHibernateException
	 *             Exceção de frameword, erros na camada Hibernate
	 */
	public List getLstDanosResponsavelCompetenciaUG(int competencia,
			int identificadorUG) throws SfingeApplicationException,
			SfingeHibernateException {

		StringBuffer strSql = new StringBuffer();
		List lstDanosResponsavel = new ArrayList();

		try {
			strSql
					.append("SELECT danosResponsavel FROM DanosResponsavelPrestacaoContasTCE danosResponsavel");
			// This builds the same filter as getLstDanosResponsavelCompetencia, with
			// identificadorUG compared to identificadorUnidadeGestora, so both methods return the
			// same rows for the same arguments.
			strSql.append(" WHERE danosResponsavel.competencia = "
					+ competencia);
			strSql.append(" AND danosResponsavel.identificadorUnidadeGestora = "
					+ identificadorUG);
			strSql.append(" ORDER BY danosResponsavel.id");

			Iterator it = super.getHibernateSession().iterate(strSql.toString());

			while (it.hasNext()) {
				lstDanosResponsavel.add(it.next());
			}

			return lstDanosResponsavel;
		}// try
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}// catch

	}// getLstDanosResponsavelCompetenciaUG

	/**
	 * Obtêm a lista dos Danos Responsável da UG no processo.
	 * 
	 * @return Lista dos Danos Responsável da UG no processo.
	 * @throws SfingeApplicationException
	 *             Exceção de frameword do erros de negócio ( com código )
	 * @throws SfingeHibernateException
	 *             Exceção de frameword, erros na camada Hibernate
	 */
	public List getLstDanosResponsavelProcesso(int idProcesso,
			int identificadorUG) throws SfingeApplicationException,
			SfingeHibernateException {

		StringBuffer strSql = new StringBuffer();
		List lstDanosResponsavel = new ArrayList();

		try {
			strSql
					.append("SELECT danosResponsavel FROM DanosResponsavelPrestacaoContasTCE danosResponsavel");
			// processo.id compares the id of the linked process entity, so only records tied to
			// that process and belonging to the given UG are returned.
			strSql.append(" WHERE danosResponsavel.processo.id = "
					+ idProcesso);
			strSql.append(" AND danosResponsavel.identificadorUnidadeGestora = "
					+ identificadorUG);
			strSql.append(" ORDER BY danosResponsavel.id");

			Iterator it = super.getHibernateSession().iterate(strSql.toString());

			while (it.hasNext()) {
				lstDanosResponsavel.add(it.next());
			}

			return lstDanosResponsavel;
		}// try
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}// catch

	}// getLstDanosResponsavelProcesso	

	/**
	 * Incluir DanosResponsavelPrestacaoContasTCE
	 * 
	 * @param danosResponsavel
	 *            Danos Responsável a ser incluído.
	 * @throws SfingeApplicationException
	 *             Exceção do frameword de regras de negócio ( com código )
	 * @throws SfingeHibernateException
	 *             Exceção na camada Hibernate.
	 */
	public DanosResponsavelPrestacaoContasTCE incluirDanosResponsavel(
			DanosResponsavelPrestacaoContasTCE danosResponsavel,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// salvar also receives the UG id, and the method returns the same instance it was
			// given rather than reloading it from the database.
			super.salvar(danosResponsavel, identificadorUnidadeGestora);

			return danosResponsavel;
		}// try
		catch (HibernateException e) {
			// Failures while saving map to code 1304.
			throw new SfingeApplicationException(1304L, e);
		}// catch

	}// incluirDanosResponsavel

	/**
	 * Altera Danos Responsável
	 * 
	 * @param danosResponsavel
	 *            danosResponsavel do Danos Responsável
	 * @throws SfingeApplicationException
	 *             Exceção do frameword de regras de negócio ( com código )
	 * @throws SfingeHibernateException
	 *             Exceção na camada Hibernate.
	 */
	public DanosResponsavelPrestacaoContasTCE alterarDanosResponsavel(
			DanosResponsavelPrestacaoContasTCE danosResponsavel,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {

		try {
			// update is also given the UG, and the argument itself is returned; failures map to
			// code 1310.
			super.update(danosResponsavel, identificadorUnidadeGestora);

			return danosResponsavel;
		}// try
		catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}// catch

	}// alterarDanosResponsavel

	/**
	 * Exclui Danos Responsável.
	 * 
	 * @param idDanosResponsavel
	 *            idDanosResponsavel a ser excluído.
	 * @throws SfingeApplicationException
	 *             Exceção do frameword de regras de negócio ( com código )
	 * @throws SfingeHibernateException
	 *             Exceção na camada Hibernate.
	 */
	public void excluirDanosResponsavel(long idDanosResponsavel,
			int identificadorUnidadeGestora) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();

			sql
					.append("SELECT danosResponsavel FROM DanosResponsavelPrestacaoContasTCE danosResponsavel ");
			// Matching on both the id and the UG means a record with this id that belongs to
			// another UG is left untouched.
			sql.append("WHERE danosResponsavel.id = " + idDanosResponsavel);
			sql
					.append(" and danosResponsavel.identificadorUnidadeGestora = "
							+ identificadorUnidadeGestora);

			// Session.delete(String) in this Hibernate version loads every object the query
			// matches and deletes each one, so when nothing matches nothing is deleted and no
			// error is raised.
			super.getHibernateSession().delete(sql.toString());

		}// try
		catch (HibernateException e) {
			// Failures while deleting map to code 1309.
			throw new SfingeApplicationException(1309L, e);
		}// catch
	}// excluirDanosResponsavel

	/**
	 * Obter a chave única
	 * 
	 * @param identificadorUG
	 *            Identificador da unidade gestora
	 * @param idTipoProcesso
	 *            Identificador do tipo de processo
	 * @param numeroProcesso
	 *            Número do processo
	 * @param idTipoPessoaResponsavel
	 *            Identificador do tipo da pessoa do responsável
	 * @param codigoCicResponsavel
	 *            CPF ou CGC do responsável
	 * @return A instância do objeto danosResponsavelPrestacaoContasTCE, caso
	 *         exista
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public DanosResponsavelPrestacaoContasTCE getChaveUnica(int identificadorUG, int idTipoProcesso,
			String numeroProcesso, int idTipoPessoaResponsavel,
			long codigoCicResponsavel) throws SfingeApplicationException,
			SfingeHibernateException {
		try {
			DanosResponsavelPrestacaoContasTCE danosResponsavel = null;

			// The aliases join processo, its tipoProcesso and tipoPessoaResponsavel, so a record
			// matches only when all three associations are set. The int ids for process type and
			// person type are widened and passed as Long, while the UG is passed as an Integer.
			// uniqueResult returns null when no record has this key and throws HibernateException,
			// rethrown below as 1303, when more than one does.
			danosResponsavel = (DanosResponsavelPrestacaoContasTCE) super
					.getHibernateSession().createCriteria(
							DanosResponsavelPrestacaoContasTCE.class).add(
							Expression
									.eq("identificadorUnidadeGestora", new Integer(identificadorUG))
							).createAlias(
					"processo", "proc").add(
					Expression.eq("proc.numeroProcesso", numeroProcesso))
					.createAlias(
							"proc.tipoProcesso", "tipoProc").add(
							Expression.eq("tipoProc.id",
									new Long(idTipoProcesso))).createAlias(
							"tipoPessoaResponsavel", "tipoPessoaResp").add(
							Expression.eq("tipoPessoaResp.id", new Long(
									idTipoPessoaResponsavel))).add(
							Expression.eq("codigoCicResponsavel", new Long(
									codigoCicResponsavel))).uniqueResult();

			// A null result means no record with this key exists for the UG.
			return danosResponsavel;
		}// try
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}// catch
	}// getChaveUnica
}// danosResponsavelPrestacaoContasTCEDAO
