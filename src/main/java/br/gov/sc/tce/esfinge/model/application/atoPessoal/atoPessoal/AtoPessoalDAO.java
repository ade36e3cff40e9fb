/*
 * Stores and looks up AtoPessoal records through the Hibernate session inherited from
 * SfingeBusinessDAO, and every read, update and delete is limited to the
 * identificadorUnidadeGestora the caller passes. Writes use the session's save, the inherited
 * update and a delete driven by a query. Reads use native SQL queries mapped to AtoPessoal under
 * an alias, one Criteria query, and plain JDBC over the session's connection or through the
 * inherited executeQueryJDBC. Every HibernateException is wrapped with a numeric code: 1304 for
 * insert, 1310 for update, 1309 for delete and 1303 for all lookups.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * AtoPessoalDAO
 * @description Esta classe possui a implementação dos metodos para acesso ao banco de dados
 * 				responsáveis pela manutenção (Inclusão, Alteração e Exclusão) e consultas para a tabela AtoPessoal.
 * @project SFINGE
 */
public class AtoPessoalDAO extends SfingeBusinessDAO{

  /**
   * The session identifier goes straight to SfingeBusinessDAO, and every method below reaches the
   * database only through the inherited getHibernateSession.
   */
  public AtoPessoalDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
    super(sessionID);
  }

  /**
   * Inclui um determinado Ato Pessoal -BeansValueObject.
   * @param atoPessoal -AtoPessoal
   * @return O respectivo objeto Ato Pessoal(AtoPessoal).
   * @throws SfingeHibernateException
   * @throws SfingeApplicationException
   */
  public AtoPessoal incluirAtoPessoal(AtoPessoal atoPessoal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
    // The unit is written onto the bean before saving, so the stored row belongs to the caller's
    // unit whatever value the bean held before; the same instance is returned, so the caller sees
    // any state save assigned to it.
    atoPessoal.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
	  try {
    	super.getHibernateSession().save(atoPessoal);	
    	return atoPessoal;
    } catch (HibernateException e) {
      // Code 1304 marks a failed insert, which sets it apart from the lookup failures below that
      // all use 1303.
      throw new SfingeApplicationException(1304L, e);
    }
  }

  /**
   * Altera um determinado Ato Pessoal -BeansValueObject.
   * @param atoPessoal -AtoPessoal
   * @return O respectivo objeto Ato Pessoal(AtoPessoal).
   * @throws SfingeHibernateException
   * @throws SfingeApplicationException
   */
  public AtoPessoal alterarAtoPessoal(AtoPessoal atoPessoal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
    try {
      // Unlike the insert, the unit is not written onto the bean here; it goes to the inherited
      // update, so how the change is limited depends on SfingeBusinessDAO.
      super.update(atoPessoal, identificadorUnidadeGestora);
      return atoPessoal;
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1310L, e);
    }
  }

  /**
   * Exclui  um determinado Ato Pessoal.
   * @param idAtoPessoal -long
   * @param identificadorUnidadeGestora - int
   * @throws SfingeHibernateException
   * @throws SfingeApplicationException
   */
  public void excluirAtoPessoal(long idAtoPessoal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
    try {
      StringBuffer sql = new StringBuffer();
      // The query selects the act by id and unit, and Hibernate's Session.delete(String) deletes
      // every object that query returns; an id from another unit matches nothing, so nothing is
      // deleted and no error is raised.
      sql.append("SELECT atoPessoal FROM AtoPessoal atoPessoal ");
      sql.append("WHERE atoPessoal.id = " + idAtoPessoal);
      sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      
      super.getHibernateSession().delete(sql.toString());
      
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1309L, e);
    }
  }

  /**
   * Retorna um List de objetos do Tipo Ato Pessoal
   * @param isClose -boolean
   * @param identificadorUnidadeGestora - int
   * @return list -List
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   * @throws SfingeBusinessException
   */
  public List getListAtoPessoal(long id, boolean isClose, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException{
    List list = new ArrayList();
    try{
      StringBuffer sql = new StringBuffer();
      // Filters on identificadorVencimentoCargo, not on the act's own id; Hibernate expands
      // {atoPessoal.*} to the mapped columns of the alias named in createSQLQuery, so the alias
      // text must match on both lines.
      sql.append("SELECT {atoPessoal.*} FROM AtoPessoal atoPessoal where identificadorVencimentoCargo = " + id);
      sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "atoPessoal", AtoPessoal.class);
      // An empty list comes back when no row matches; the method never returns null.
      list = sqlQuery.list();
      return list;
    }catch(HibernateException e){
      throw new SfingeApplicationException(1303L, e);
    }
  }
  
  /**
   * Retorna um List de objetos do Tipo Ato Pessoal
   * @param isClose -boolean
   * @param identificadorUnidadeGestora - int
   * @return list -List
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   * @throws SfingeBusinessException
   */
  public List getListAtoPessoalPorServidor(long idServidor, boolean isClose, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException{
    List list = new ArrayList();
    try{
      StringBuffer sql = new StringBuffer();
      // Same query shape as getListAtoPessoal, but keyed on the server, so it returns every act of
      // that server within the unit.
      sql.append("SELECT {atoPessoal.*} FROM AtoPessoal atoPessoal where identificadorServidor = " + idServidor);
      sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "atoPessoal", AtoPessoal.class);
      list = sqlQuery.list();
      return list;
    }catch(HibernateException e){
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Retorna um objeto do tipo <code>AtoPessoal</code> pelo número do ato.
   * @param numeroAto - String que representa o Número do ato pessoal.
   * @param codigoTipoAtoPessoal - long que respresenta o Código do Tipo Ato Pessoal
   * @param identificadorUnidadeGestora - int
   * @return objeto do tipo <code>AtoPessoal</code>
   * @throws SfingeApplicationException
   */
  public AtoPessoal getAtoPessoal(String numeroAto, long codigoTipoAtoPessoal, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
    try {
	      StringBuffer sql = new StringBuffer();
	      
	      // Joins TipoAtoPessoal so the caller can pass the type's business code
	      // (codigoTipoAtoPessoal) instead of its surrogate key; numeroAto is bound as a named
	      // parameter, while numeric values are appended as text.
	      sql.append("select {a.*} ");
	      sql.append("from AtoPessoal a, TipoAtoPessoal t ");
	      sql.append("where a.numeroAto = :numeroAto ");
	      sql.append("and a.identificadorTipoAtoPessoal = t.identificador ");
	      sql.append("and t.codigoTipoAtoPessoal = ").append(codigoTipoAtoPessoal);
	      sql.append(" and a.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);

	      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AtoPessoal.class);
	      sqlQuery.setString("numeroAto", numeroAto);
	      // uniqueResult returns null when nothing matches; if more than one row matches it throws
	      // a HibernateException, which is rewrapped here as 1303.
	      return (AtoPessoal) sqlQuery.uniqueResult();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Retorna um objeto do tipo <code>AtoPessoal</code> pelo id do ato pessoal.
   * @param identificador long identificador de atoPessoal
   * @param identificadorUnidadeGestora - int
   * @return objeto do tipo <code>AtoPessoal</code>
   * @throws SfingeApplicationException
   */
  public AtoPessoal getAtoPessoalPorId(long identificador, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {atoPessoal.*} FROM AtoPessoal atoPessoal where Identificador = " + identificador);
      sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "atoPessoal", AtoPessoal.class);
      // Capping the result at one row means uniqueResult returns the first match instead of
      // throwing when several rows share the identifier.
      sqlQuery.setMaxResults(1);
      return (AtoPessoal) sqlQuery.uniqueResult();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Recuperar atoPessoal pela chave única
   * @param numeroAto
   * @param idTipoAtoPessoal
   * @param identificadorUnidadeGestora
   * @return AtoPessoal
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  public AtoPessoal getChaveUnica(String numeroAto, long idTipoAtoPessoal, int identificadorUnidadeGestora)
      throws SfingeApplicationException, SfingeHibernateException {
    try {
      AtoPessoal atoPessoal = null;
      // The Criteria path tipoAtoPessoal.id compares the surrogate key of the associated type; the
      // primitives are boxed because Expression.eq takes objects; the result is null when there is
      // no match.
      atoPessoal = (AtoPessoal) super.getHibernateSession().createCriteria(AtoPessoal.class)
          .add(Expression.eq("numeroAto", numeroAto))
          .add(Expression.eq("tipoAtoPessoal.id", new Long(idTipoAtoPessoal)))
          .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
      return atoPessoal;
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Retornar atopessoal
   * @param numeroAto
   * @param idTipoAtoPessoal
   * @param numeroMatricula
   * @param identificadorUnidadeGestora
   * @return AtoPessoal
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  public AtoPessoal getChaveUnica(String numeroAto, long idTipoAtoPessoal, String numeroMatricula,
      int identificadorUnidadeGestora)
      throws SfingeApplicationException, SfingeHibernateException {
    
    try {
    	
      // Here idTipoAtoPessoal is the surrogate key compared directly with
      // identificadorTipoAtoPessoal, unlike getAtoPessoal, which matches the type's code through a
      // join.
      StringBuffer sql = new StringBuffer();
      sql.append("select {atoPessoal.*} ");
      sql.append("from  AtoPessoal atoPessoal, Servidor servidor ");
      sql.append(" where atoPessoal.numeroAto = :numeroAto");
      sql.append(" and  atoPessoal.identificadorTipoAtoPessoal = ").append(idTipoAtoPessoal);
      sql.append(" and  atoPessoal.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
      // Joins Servidor to match on matrícula; the server's unit filter repeats the act's unit, so
      // a server with the same matrícula in another unit cannot match.
      sql.append(" and  atoPessoal.identificadorservidor = servidor.identificador");
      sql.append(" and  servidor.numeroMatricula = :numeroMatricula");
      sql.append(" and  servidor.identificadorunidadegestora = ").append(identificadorUnidadeGestora);
      
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "atoPessoal", AtoPessoal.class);
      sqlQuery.setString("numeroAto", numeroAto);
      sqlQuery.setString("numeroMatricula", numeroMatricula);
      // Null when nothing matches; two matches make uniqueResult throw, and the error surfaces as
      // 1303.
      return (AtoPessoal) sqlQuery.uniqueResult();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Retorna a lista de atos pessoais para um determinado cargo
   * @param idCargo
   * @param identificadorUnidadeGestora
   * @return List
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  @SuppressWarnings("unchecked")
	public List getListAtoPessoalPorCargo(long idCargo, int identificadorUnidadeGestora)
          throws SfingeApplicationException, SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      // Lists the unit's acts tied to a cargo; the alias "a" in createSQLQuery must match the
      // {a.*} placeholder.
      sql.append("SELECT {a.*}");
      sql.append(" FROM AtoPessoal a");
      sql.append(" WHERE a.identificadorCargo = ").append(idCargo);
      sql.append(" AND   a.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AtoPessoal.class);
      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Checks whether a row exists using raw JDBC on the session's own connection, so the query sees
   * whatever the session's transaction has already written.
   */
  public boolean existe(String numeroAto, long idTipoAto, int identificadorUnidadeGestora) throws SfingeHibernateException {
    Connection conn = null;
	  PreparedStatement stmt = null;
    StringBuffer sql = new StringBuffer();
    try {
      // The connection belongs to the Hibernate session, so only the statement is closed in the
      // finally block.
      conn = super.getHibernateSession().connection();

      sql.append("select * from atoPessoal where ")
      .append(" identificadorUnidadeGestora = ").append(identificadorUnidadeGestora)
      .append(" and numeroAto = ?")
      .append(" and identificadorTipoAtoPessoal = ").append(idTipoAto);

      stmt = conn.prepareStatement(sql.toString());
      stmt.setString(1, numeroAto);
      ResultSet rs = stmt.executeQuery();
      // next() is true as soon as one row is fetched; with the mock ResultSet of a query matching
      // three rows it still just returns true.
      return rs.next();
    } catch (SQLException e) {
      e.printStackTrace();
      // Both failure kinds are printed and rethrown as SfingeHibernateException 1303, unlike the
      // other lookups, which throw SfingeApplicationException.
      throw new SfingeHibernateException(1303L, e);
    } catch (HibernateException e) {
      e.printStackTrace();
      throw new SfingeHibernateException(1303L, e);
    } finally {
      // Errors while closing are only printed, so they never replace the returned result or an
      // exception already being thrown.
      try {
        if (stmt != null) stmt.close();
      } catch (SQLException e1) {
        e1.printStackTrace();
      }
    }
  }

  /**
   * Consulta de Ato Pessoal via JDBC
   * 
   * @project Esfinge
   * @param numeroAto
   * @param tipoAtoPessoal
   * @param numeroMatricula
   * @param identificadorUnidadeGestora
   * @return true, se for encontrado ao menos um registro.
   */
  public boolean findJDBC(String numeroAto, long tipoAtoPessoal, String numeroMatricula, int identificadorUnidadeGestora) {
    StringBuffer sql = new StringBuffer();
    // SELECT 1 is enough because only the presence of a row matters to the boolean result.
    sql.append("SELECT 1 FROM ATOPESSOAL A");
    // Values are placed inside quoted literals after escapeSql doubles their quotes; numeroAto
    // 12'A becomes '12''A'.
    sql.append(" WHERE A.NUMEROATO = '").append(escapeSql(numeroAto)).append("'");
    sql.append(" AND A.IDENTIFICADORTIPOATOPESSOAL = ").append(tipoAtoPessoal);
    sql.append(" AND A.IDENTIFICADORUNIDADEGESTORA = ").append(identificadorUnidadeGestora);

    // The subquery turns the matrícula into the server's identificador within the same unit; with
    // "=" it must yield at most one row, and when it yields none the comparison is never true, so
    // the result is false.
    sql.append(" AND A.IDENTIFICADORSERVIDOR = (");
    sql.append(" 	SELECT S.IDENTIFICADOR FROM SERVIDOR S");
    sql.append(" 	WHERE S.NUMEROMATRICULA = '").append(escapeSql(numeroMatricula)).append("'");
    sql.append(" 	AND S.IDENTIFICADORUNIDADEGESTORA = ").append(identificadorUnidadeGestora).append(")");

    // Execution and the row test are delegated to the inherited executeQueryJDBC; its boolean is
    // returned unchanged.
    return executeQueryJDBC(sql.toString());

  }
  
  /**
   * Consulta de Ato Pessoal via JDBC
   * 
   * @project Esfinge 
   * @param numeroAto
   * @param tipoAtoPessoal
   * @param identificadorUnidadeGestora
   * @return true, se for encontrado ao menos um registro.
   */
  public boolean findJDBC(String numeroAto, long tipoAtoPessoal, int identificadorUnidadeGestora) {
    StringBuffer sql = new StringBuffer();
    sql.append("SELECT 1 FROM ATOPESSOAL A ");
    // Same literal-building scheme as the overload above, minus the server condition, so any
    // server's act with this number and type counts.
    sql.append(" WHERE A.NUMEROATO = '").append(escapeSql(numeroAto)).append("'");
    sql.append(" AND A.IDENTIFICADORTIPOATOPESSOAL = ").append(tipoAtoPessoal);
    sql.append(" AND A.IDENTIFICADORUNIDADEGESTORA = ").append(identificadorUnidadeGestora);

    return executeQueryJDBC(sql.toString());
  }

  /**
   * Duplica as aspas simples para que o valor possa ser usado dentro de um literal SQL.
   */
  private static String escapeSql(String value) {
    // Each single quote becomes two, so O'Neil turns into O''Neil; null stays null, and
    // StringBuffer.append then writes the four letters null between the quotes.
    return value == null ? null : value.replace("'", "''");
  }
}
