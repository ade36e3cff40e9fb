/*
 * Data access for CertidaoConveniado rows over the Hibernate session held by SfingeBusinessDAO.
 * Inserts and updates delegate to the superclass save and update with the unidade gestora. Reads
 * use native SQL queries, where Hibernate expands the {alias.*} placeholder into the entity's
 * columns, plus one Criteria lookup for the unique key. Every query filters by
 * identificadorUnidadeGestora, so rows of other units are never returned or deleted. No method
 * commits; transaction control stays with the caller.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoConveniado;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoConveniado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * 
 * Classe responsável por realizar o acesso a dados das Certidões dos Conveniados.
 *
 */
public class CertidaoConveniadoDAO extends SfingeBusinessDAO {

	/**
	 * Construtor da classe CertidaoConveniadoDAO
	 * 
	 * @param sfingeSessionID Identificador de sessão do framework
	 * @throws SfingeApplicationException SfingeApplicationException
	 * @throws SfingeHibernateException SfingeHibernateException 
	 */
	public CertidaoConveniadoDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sfingeSessionID);
	}
	
	/**
	 * Método responsável por incluir um certidão conveniado.
	 * 
	 * 
	 * @param certidaoConveniado certidaoConveniado 
	 * @param identificadorUnidadeGestora Identificador da unidade Gestora
	 * @throws SfingeHibernateException SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void incluirCertidaoConveniado(CertidaoConveniado certidaoConveniado, int identificadorUnidadeGestora)throws SfingeHibernateException, SfingeApplicationException {	
		try {
			// A failed save is rethrown as SfingeApplicationException 1304, so callers never see
			// the raw HibernateException from this call.
			super.salvar(certidaoConveniado, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		}
		
	}
	
	/**
	 * Altera os dados da certidão conveniado.
	 * @param certidaoConveniado Certidão Conveniado
	 * @param identificadorUnidadeGestora Identificador da Unidade Gestora
	 * @throws SfingeHibernateException SfingeHibernateException 
	 * @throws SfingeApplicationException SfingeApplicationException 
	 * @throws HibernateException  HibernateException 
	 */
	public void alterarCertidaoConveniado(CertidaoConveniado certidaoConveniado, int identificadorUnidadeGestora)
		throws SfingeHibernateException, HibernateException, SfingeApplicationException {
		try {			
			// Failures become 1310, the same code the business object uses as its fallback for
			// updates.
			super.update(certidaoConveniado, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		}
	}
	
	/**
	 * Pesquisa uma lista de Certidão conveniados.
	 * @param idParticipante
	 * @param identificadorUnidadeGestora Identificador da Unidade Gestora
	 * @return List
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getLstCertidaoConveniado(long idParticipante, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		// Replaced by the query result; when no rows match, list() gives an empty list rather than
		// null.
		List certidaoConveniado = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();

			// Native SQL, so the WHERE clause uses column names, with the ids concatenated as
			// numbers. For example, participant 12 in unit 3 yields "WHERE
			// IdentificadorParticipanteConvenio = 12 and identificadorUnidadeGestora = 3".
			sql.append("SELECT {certidaoConveniado.*} ");
			sql.append("FROM CertidaoConveniado certidaoConveniado ");
			sql.append("WHERE IdentificadorParticipanteConvenio = " + idParticipante);
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			// The alias passed here must match the {certidaoConveniado.*} placeholder, or
			// Hibernate cannot map the result columns onto CertidaoConveniado.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "certidaoConveniado", CertidaoConveniado.class);
			certidaoConveniado = sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
		return certidaoConveniado;
	}
	
	/**
	 * Retorna uma lista de certidões conveniados. 
	 * @param idParticipante idParticipante
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException SfingeApplicationException
	 * @throws SfingeHibernateException SfingeHibernateException 
	 * @return List List 
	 */
	public List getListaCertidaoConveniado(long idParticipante, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Builds exactly the same query as getLstCertidaoConveniado but returns the list
			// directly.
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {certidaoConveniado.*} ");
			sql.append("FROM CertidaoConveniado certidaoConveniado ");
			sql.append("WHERE IdentificadorParticipanteConvenio = " + idParticipante);
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "certidaoConveniado", CertidaoConveniado.class);
			return sqlQuery.list();
		
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}	
	
	/**
	 * Remove uma Certidão conveniado.
	 * @param idCertidao idCertidao
	 * @param identificadorUnidadeGestora Identificador da Unidade Gestora
	 * @throws SfingeHibernateException SfingeHibernateException
	 * @throws HibernateException HibernateException
	 */
	public void excluirCertidaoConveniado(long idCertidao, int identificadorUnidadeGestora) throws SfingeHibernateException, HibernateException  {
			
		StringBuffer strSql = new StringBuffer();				
		// This is HQL, not SQL, because it names the entity property certidao.id. Session.delete
		// with a query string loads every matching object and deletes each one, so an id belonging
		// to another unidade gestora matches nothing and deletes nothing.
		strSql.append("Select certidao From CertidaoConveniado certidao Where certidao.id = " + idCertidao);
		strSql.append(" and certidao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		// HibernateException is not caught here; the business object catches it and reports 1309.
		getHibernateSession().delete(strSql.toString())	;
	     
	}
	
	/**
	 * Remove as certidões conveniado do participante informado.
	 * @param idParticipante idParticipante
	 * @param identificadorUnidadeGestora Identificador da Unidade Gestora
	 * @throws SfingeHibernateException SfingeHibernateException
	 * @throws SfingeApplicationException SfingeApplicationException
	 */
	public void excluirCertidaoConveniadoPorParticipante(long idParticipante, int identificadorUnidadeGestora ) 
	throws SfingeHibernateException, SfingeApplicationException{ 
	
		try {
			// Deletes every certidão of the participant within this unit in a single call; a
			// failure becomes 1309 with the cause attached.
			String sql = "select certidaoConveniado from CertidaoConveniado certidaoConveniado where identificadorParticipanteConvenio = " + 
				idParticipante + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		} 
	}
	
	/**
	 * Método que retorna uma lista de certidão com a competência correspondente.
	 *
	 * @param competencia Competencia
	 * @param identificadorUnidadeGestora Identificador da Unidade Gestora
	 * @throws SfingeApplicationException SfingeApplicationException
	 * @throws SfingeHibernateException SfingeHibernateException 
	 * 
	 * @return List List 
	 */
	public List getListCertidaoConveniado(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List certidaoConveniado = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {certidaoConveniado.*} ");
			sql.append("FROM CertidaoConveniado certidaoConveniado ");
			// Matches the certidões of one competencia within the unit; the result mapping is the
			// same as in the participant queries.
			sql.append("WHERE competencia = " + competencia);
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
				sql.toString(), "certidaoConveniado", CertidaoConveniado.class);
			certidaoConveniado = sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
		return certidaoConveniado;
	}
	
	/**
	 * Método que verifica se existe certidão conveniado
	 * @param participanteConvenio Participante Convenio
	 * @param identificadorUnidadeGestora Identificador da Unidade Gestora
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List verificaExistenciaCertidaoConveniado(ParticipanteConvenio participanteConvenio, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// The participant id is read from the bean, so a null participanteConvenio throws
			// NullPointerException before any query is built.
			sql.append("SELECT {cC.*} ");
			sql.append("FROM CertidaoConveniado cC, Competencia c");
			sql.append(" WHERE cC.identificadorParticipanteConvenio = " + participanteConvenio.getId());
			// This join keeps only certidões whose competencia has a matching numeroCompetencia in
			// Competencia; the Competencia columns are not returned.
			sql.append("   AND cC.competencia = c.numeroCompetencia");
			sql.append(" and cC.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), 
				"cC", CertidaoConveniado.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Recupera chave única.
	 * @param numeroCertidao Número Certidões
	 * @param idTipoCertidao Id Tipo Certidão
	 * @param idParticipanteConvenio Id Participante Convenio
	 * @param identificadorUnidadeGestora Identificador da Unidade Gestora
	 * @throws SfingeApplicationException SfingeApplicationException
	 * @throws SfingeHibernateException SfingeHibernateException 
	 * @return CertidaoConveniado CertidaoConveniado
	 */
	public CertidaoConveniado getChaveUnica(String numeroCertidao, long idTipoCertidao, 
		long idParticipanteConvenio, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException { 
		try { 
			CertidaoConveniado certidaoConveniado = null;
			// Criteria equality on four fields, with the primitive ids boxed because Expression.eq
			// takes objects. uniqueResult returns null when nothing matches and raises a
			// HibernateException, reported as 1303, when more than one row matches.
			certidaoConveniado = (CertidaoConveniado)super.getHibernateSession().
				createCriteria(CertidaoConveniado.class).
					add(Expression.eq("numeroCertidao", numeroCertidao)).
					add(Expression.eq("tipoCertidao.id", new Long(idTipoCertidao))).
					add(Expression.eq("participanteConvenio.id", new Long(idParticipanteConvenio))).
					add(Expression.eq("identificadorUnidadeGestora", new Integer( identificadorUnidadeGestora))).
					uniqueResult();
			return certidaoConveniado;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);	
		}
	}	
	
}
