/*
 * Reads, inserts, updates and deletes DemissaoExoneracao records through the Hibernate session
 * supplied by SfingeBusinessDAO, always scoped to one unidade gestora. Most reads are native SQL
 * whose {alias.*} placeholders Hibernate maps back onto DemissaoExoneracao, often joined to
 * AtoPessoal on the identificador column both tables share; one read uses the Criteria API
 * instead. Every method catches HibernateException and rethrows it as SfingeApplicationException
 * with a per-operation code: 1303 for reads, 1304 for insert, 1310 for update and 1309 for delete.
 * A record's id is copied from its AtoPessoal, so inserts need a bean already linked to an act
 * that has an id.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.demissaoExoneracao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class DemissaoExoneracaoDAO extends SfingeBusinessDAO {
	
	/**
	 * Binds the DAO to the caller's session ID, which the superclass uses to provide
	 * getHibernateSession().
	 */
	public DemissaoExoneracaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * <description> - Consulta as Demissoes/Exoneracoes cadastradas na unidade gestora
	 * @param parametros - int identificadorUnidadeGestora 
	 * @return List - Lista com Demissoes/Exoneracoes
	 */
	public List getLstDemissaoExoneracao(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// Hibernate expands {demissaoExoneracao} and {demissaoExoneracao.*} from the alias
			// given to createSQLQuery, so the alias string and the braced names must change
			// together. Returns every record of the unit with no ordering, or an empty list when
			// there are none.
			sql.append("SELECT {demissaoExoneracao.*} FROM DemissaoExoneracao {demissaoExoneracao} ");
			sql.append(" where demissaoExoneracao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"demissaoExoneracao", DemissaoExoneracao.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	
	
	/**
	 * <description> - Consulta as Demissoes/Exoneracoes de um servidor na unidade gestora
	 * @param parametros - int identificadorUnidadeGestora, long idServidor
	 * @return List - Lista com Demissoes/Exoneracoes
	 */
	public List getLstDemissaoExoneracaoPorTipo(int identificadorUnidadeGestora, long idServidor) throws SfingeApplicationException, SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();
			// Filters the unit id as an Integer. createCriteria("atoPessoal") then joins the
			// association and filters its servidor.id as a Long. The wrapper types must match the
			// mapped property types. Unlike the native joins below, the unit is checked here only
			// on DemissaoExoneracao, not on the act.
			List lista = super.getHibernateSession().createCriteria(DemissaoExoneracao.class).
			add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora))).
			createCriteria("atoPessoal").add(Expression.eq("servidor.id", new Long(idServidor))).
			list();
			return lista;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	
	/** Every row of a basic table of the dismissals (motivo or tipo de desligamento), in code order. */
	public List getLstTabelaDesligamento(Class tabela) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return super.getHibernateSession().createCriteria(tabela).addOrder(Order.asc("codigo")).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public List getLstDemissaoExoneracaoTipo(int identificadorUnidadeGestora, long idServidor) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {demissaoExoneracao.*} FROM DemissaoExoneracao {demissaoExoneracao}, AtoPessoal atoPessoal ");
			sql.append(" where demissaoExoneracao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and demissaoExoneracao.identificador = atoPessoal.identificador and atoPessoal.identificadorServidor = ?");
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"demissaoExoneracao", DemissaoExoneracao.class);
			sqlQuery.setLong(0, idServidor);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	
	
	/**
	 * <description> - Lista as Demissoes/Exoneracoes de um tipo de ato pessoal
	 * @param parametros - long tipoDemissaoDispensaExoneracao, int identificadorUnidadeGestora
	 * @return List - Lista com Demissoes/Exoneracoes do tipo informado
	 */
	public List getLstDemissaoDispensaExoneracao(long tipoDemissaoDispensaExoneracao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// Pairs each record with the act that has the same identificador and keeps acts of the
			// given type. For type 5 and unit 10, the WHERE clause ends
			// "identificadorTipoAtoPessoal = 5 and demissaoExoneracao.identificadorUnidadeGestora
			// = 10 and atoPessoal.identificadorUnidadeGestora = 10". The unit is tested on both
			// tables.
			sql.append("SELECT {demissaoExoneracao.*} FROM DemissaoExoneracao demissaoExoneracao, AtoPessoal atoPessoal ");
			sql.append("WHERE demissaoExoneracao.identificador = atoPessoal.identificador AND atoPessoal.identificadorTipoAtoPessoal = " + tipoDemissaoDispensaExoneracao);
			sql.append(" and demissaoExoneracao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"demissaoExoneracao", DemissaoExoneracao.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * <descripton> - Lista as Demissoes/Exoneracoes de uma competencia
	 * @param parametros - long competencia, int identificadorUnidadeGestora 
	 * @return List - Lista com Demissoes/Exoneracoes da competencia
	 */
	public List getLstDemissaoDispensaExoneracaoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {demissaoExoneracao.*} FROM DemissaoExoneracao demissaoExoneracao, AtoPessoal atoPessoal ");
			// Uses the same join as the type query, but competencia is read from AtoPessoal, not
			// from DemissaoExoneracao.
			sql.append("WHERE demissaoExoneracao.identificador = atoPessoal.identificador AND atoPessoal.competencia = " + competencia);
			sql.append(" and demissaoExoneracao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"demissaoExoneracao", DemissaoExoneracao.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * <description> - Insere uma nova Demissao/Exoneracao
	 * @param parametros - DemissaoExoneracao demissaoExoneracao 
	 * @return DemissaoExoneracao - Um registro de Demissao/Exoneracao 
	 */
	public DemissaoExoneracao incluirDemissaoExoneracao(DemissaoExoneracao demissaoExoneracao) throws SfingeHibernateException, SfingeApplicationException {
		try {		
			/* seta o identificador do ato pessoal */
			demissaoExoneracao.setId(demissaoExoneracao.getAtoPessoal().getId());
			
			// Saves with the copied id and returns the same instance that was passed in.
			getHibernateSession().save(demissaoExoneracao);
			
			return demissaoExoneracao;
		} catch (HibernateException e) {    
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * <description> - Atualiza uma Demissao/Exoneracao.
	 * @param parametros - DemissaoExoneracao demissaoExoneracao, int identificadorUnidadeGestora
	 * @return DemissaoExoneracao - Demissao/Exoneracao 
	 */
	public DemissaoExoneracao alterarDemissaoExoneracao(DemissaoExoneracao demissaoExoneracao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Delegates to the superclass update together with the unit id and returns the
			// caller's own object. Failures surface with code 1310.
			super.update(demissaoExoneracao, identificadorUnidadeGestora);
	        return demissaoExoneracao;
		} catch (HibernateException e) {     
			throw new SfingeApplicationException(1310L, e);
		} 
	}

	/**
	 * <description> - Exclui uma Demissao/Exoneracao
	 * @param parametros - DemissaoExoneracao demissaoExoneracao, int identificadorUnidadeGestora
	 * @throws SfingeHibernateException 
	 */
	public void excluirDemissaoExoneracao(DemissaoExoneracao demissaoExoneracao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {		
		try {
			StringBuffer sql = new StringBuffer();
			// Session.delete(String) in this Hibernate line runs the query and deletes each object
			// it returns; the count it returns is ignored here. Because it matches on both id and
			// unit, a record of another unit is never deleted, and a non-matching call deletes
			// nothing.
			sql.append("SELECT de FROM DemissaoExoneracao de ");
			sql.append("WHERE identificador = " + demissaoExoneracao.getId());
			sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete(sql.toString());
	        return;
		} catch (HibernateException e) {     
			throw new SfingeApplicationException(1309L, e);
		} 
	}

	
	public List getLstDemissaoExoneracaoPorCargo(long idCargo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// Uses the same join-and-double-unit pattern as the type and competencia queries,
			// filtering on the act's identificadorCargo.
			sql.append("SELECT {dem.*} FROM DemissaoExoneracao dem, AtoPessoal ato ");
			sql.append("WHERE dem.identificador = ato.identificador AND ato.identificadorCargo = " + idCargo);
			sql.append(" and dem.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and ato.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "dem", DemissaoExoneracao.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	

	public List getDemissaoExoneracao(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();
		try {

			StringBuffer sql = new StringBuffer();
			// Has no join, so competencia and identificadorUnidadeGestora are the unqualified
			// columns of DemissaoExoneracao itself. This differs from
			// getLstDemissaoDispensaExoneracaoPorCompetencia, which reads competencia from
			// AtoPessoal.
			sql.append("SELECT {dem.*} FROM DemissaoExoneracao dem");
			sql.append(" WHERE competencia = " + competencia);
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "dem", DemissaoExoneracao.class);
			list = sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		
		return list;
	}

	public DemissaoExoneracao getDemissaoExoneracaoAtoPessoal(String numeroMatricula, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		
		try {		
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {de.*} ");
			sql.append(" FROM DemissaoExoneracao de, AtoPessoal ap, Servidor s ");
			sql.append(" where de.identificador = ap.identificador");
			sql.append(" and   ap.identificadorServidor = s.identificador");
			// The two appends together produce "IN (3, 4,5)". Only acts of those type ids are
			// considered.
			sql.append(" and   ap.identificadorTipoAtoPessoal IN (3");
			sql.append(", 4,5)");
			// The matricula is bound as positional parameter 0 and is not concatenated like the
			// numeric filters. The unit filter is then applied to all three joined tables.
			sql.append(" and   s.numeroMatricula = ? ");
			sql.append(" and   de.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and   ap.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and   s.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "de", DemissaoExoneracao.class);
			sqlQuery.setString(0, numeroMatricula);
			// With at most one row fetched, uniqueResult returns that row instead of failing when
			// several acts match. It returns null when none match.
			sqlQuery.setMaxResults(1);
			
			return (DemissaoExoneracao)sqlQuery.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	public DemissaoExoneracao getDemissaoExoneracaoAtoPessoalDesligamento(String numeroMatricula, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		
		try {		
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {de.*} ");
			sql.append(" FROM DemissaoExoneracao de, AtoPessoal ap, Servidor s ");
			sql.append(" where de.identificador = ap.identificador");
			sql.append(" and   ap.identificadorServidor = s.identificador");
			// Identical to getDemissaoExoneracaoAtoPessoal except that it keeps only act type 16.
			// A change to either query's joins or filters likely belongs in both.
			sql.append(" and   ap.identificadorTipoAtoPessoal IN (16)");
			sql.append(" and   s.numeroMatricula = ? ");
			sql.append(" and   de.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and   ap.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and   s.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "de", DemissaoExoneracao.class);
			sqlQuery.setString(0, numeroMatricula);
			sqlQuery.setMaxResults(1);
			
			return (DemissaoExoneracao)sqlQuery.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
}
