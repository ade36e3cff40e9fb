/*
 * Reads and writes CertidaoContratado rows through the Hibernate session inherited from
 * SfingeBusinessDAO. List queries use native SQL with a {alias.*} placeholder mapped to
 * CertidaoContratado, the unique-key lookup uses a Criteria query, and deletes pass an HQL select
 * to the session's delete. Every query also filters on the unidade gestora identifier. Insert,
 * list and delete-by-contract wrap HibernateException as SfingeApplicationException (1303 for
 * reads, 1304 for inserts, 1309 for deletes). removeCertidaoContratado and
 * alteraCertidaoContratado let HibernateException through so the BO can roll back and check for
 * unique errors. No method here commits; commit and rollback are called by the BO.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoContratado;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoContratado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * CertidaoContratado DAO
 * 
 */
public class CertidaoContratadoDAO extends SfingeBusinessDAO 
{
	/**
	 * Construtor padrao
	 */
	public CertidaoContratadoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException 
	{
		// The base class receives the session ID and supplies the Hibernate session returned by
		// getHibernateSession.
		super(sessionID);
	}

	/**
	 * Inclui no banco dados a informacao de um novo certidaoContratado
	 * 
	 * @param certidaoContratado -
	 *            objeto a ser persistido
	 * @throws SfingeHibernateException -
	 *             erro de criacao de sessao
	 * @throws SfingeApplicationException -
	 *             erro de recurso ou biblioteca da aplicacao hibernate
	 */
	public void incluirCertidaoContratado(CertidaoContratado certidaoContratado, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
		try 
		{ 
			super.salvar(certidaoContratado, identificadorUnidadeGestora);
		} 
		catch (HibernateException e) 
		{
			// The insert failure is wrapped here with code 1304, so the BO sees it as an
			// SfingeApplicationException rather than a HibernateException.
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * Retorna Lista de Certidao Contratado
	 * 
	 * @param idContrato ID de Contrato
	 * @param identificadorUnidadeGestora Codigo da Unidade Gestora
	 * @return List Lista de Certidao Contratado
	 */
	public List getLstCertidaoContratado(long idContrato, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException 
	{
		List certidaoContratado = new ArrayList();

		try 
		{
			StringBuffer sql = new StringBuffer();
			
			// Hibernate expands {certidaoContratado.*} to the mapped columns of the alias given to
			// createSQLQuery. For example, idContrato 10 and unit 3 produce WHERE
			// IdentificadorContrato = 10 and IdentificadorUnidadeGestora = 3.
			sql.append("SELECT {certidaoContratado.*} ");
			sql.append("FROM CertidaoContratado certidaoContratado ");
			sql.append("WHERE ").append("IdentificadorContrato = " + idContrato);
			sql.append(" and ").append("IdentificadorUnidadeGestora = " + identificadorUnidadeGestora);

			// The alias argument must equal the name inside the braces above, or Hibernate cannot
			// map the selected columns onto CertidaoContratado.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "certidaoContratado", CertidaoContratado.class);
	
			certidaoContratado = sqlQuery.list();
		}
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}

		return certidaoContratado;
	}

	/**
	 * Exclui do banco de dados as certidoes de um contrato
	 * 
	 * @param identificador -
	 *            codigo do contrato
	 * @param identificadorUnidadeGestora -
	 *            evita valores com a particularidade
	 * @throws SfingeHibernateException -
	 *             erro de criacao de sessao
	 * @throws SfingeApplicationException -
	 *             erro de recurso ou biblioteca da aplicacao hibernate
	 */
	public void excluirPorContrato(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
		try 
		{
			// Session.delete with a query string deletes every object the HQL query returns. Here
			// that means all certidões of the contract in this unit; if nothing matches, nothing
			// is deleted.
			String sql = "select certidaoContratado from CertidaoContratado certidaoContratado where IdentificadorContrato = " + identificador +
			      		 " and IdentificadorUnidadeGestora = " + identificadorUnidadeGestora;
			super.getHibernateSession().delete(sql);
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Remove uma certidao a partir do id recebido
	 * 
	 * @param id
	 * @param identificadorUnidadeGestora
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public void removeCertidaoContratado(long id, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException 
	{

		// The HQL matches by the id property and the unit property, so a certidão belonging to
		// another unit is not removed.
		String sql = "select c from CertidaoContratado c where c.id = " + id + " and c.identificadorUnidadeGestora = " + identificadorUnidadeGestora;
		// HibernateException is not caught here; the BO catches it, rolls back and reports code
		// 1309.
		super.getHibernateSession().delete(sql);
	}

	/**
	 * Altera o certidao contratado
	 * 
	 * @param certidaoContratado
	 * @param identificadorUnidadeGestora
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public void alteraCertidaoContratado(CertidaoContratado certidaoContratado, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException 
	{
		// Failures propagate as HibernateException so the BO can tell a unique-key violation from
		// other errors.
		super.update(certidaoContratado, identificadorUnidadeGestora);
	}

	/**
	 * Retorna as certidoes do contrato vinculadas a uma competencia
	 * 
	 * @param contrato
	 * @param identificadorUnidadeGestora
	 * @return List - certidaoContratados do contrato com competencia existente
	 *  @throws SfingeApplicationException
	 */
	public List verificaExistenciaCertidaoContratado(Contrato contrato, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException 
	{
		try 
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {cC.*} ");
			// The join with Competencia keeps only certidões whose competencia equals some
			// Competencia.numeroCompetencia. A certidão that matches several Competencia rows
			// appears once per matching row.
			sql.append("FROM CertidaoContratado cC, Competencia c");
			sql.append(" WHERE cC.identificadorContrato = " + contrato.getId());
			sql.append("   AND cC.competencia = c.numeroCompetencia");
			sql.append(" and cC.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cC", CertidaoContratado.class);
			
			return sqlQuery.list();
		}
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}
	/**
	 * Retorna Lista de Certidao Contratado por Competencia
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora Codigo da Unidade Gestora
	 * @return List Lista de Certidao Contratado por Competencia
	 */
	public List getLstCertidaoContratadoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException 
	{
		List certidaoContratado = new ArrayList();

		try 
		{
			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT {certidaoContratado.*} ");
			sql.append("FROM CertidaoContratado certidaoContratado ");
			// Only competence and unit are filtered, so this returns certidões across all
			// contracts of the unit.
			sql.append("WHERE ").append("competencia = " + competencia);
			sql.append(" and ").append("identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "certidaoContratado", CertidaoContratado.class);

			certidaoContratado = sqlQuery.list();
		}
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}

		return certidaoContratado;
	}
	/**
	 * Obtem o Certidao Contratado pela chave unica
	 * 
	 * @param numeroCertidao
	 * @param idTipoCertidao
	 * @param idContrato
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return CertidaoContratado - instancia obtida
	 */
	public CertidaoContratado getChaveUnica(String numeroCertidao, long idTipoCertidao, long idContrato, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException 
	{
		try 
		{
			CertidaoContratado certidaoContratado = null;

			// Criteria uniqueResult returns null when no row matches all four equalities; more
			// than one match raises a HibernateException, which the catch below reports as 1303.
			certidaoContratado = (CertidaoContratado) super.getHibernateSession().createCriteria(CertidaoContratado.class)
			        .add(Expression.eq("numeroCertidao", numeroCertidao))
			        .add(Expression.eq("tipoCertidao.id", new Long(idTipoCertidao)))
			        .add(Expression.eq("contrato.id", new Long(idContrato))).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			        .uniqueResult();
			
			return certidaoContratado;
		}
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
