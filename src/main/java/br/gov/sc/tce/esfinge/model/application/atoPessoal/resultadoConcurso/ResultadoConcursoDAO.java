/*
 * Reads, saves and deletes ResultadoConcurso records, and every query and write is limited to one
 * unidade gestora identifier. Queries are built in one of two ways. Most are native SQL strings
 * built from numeric parameters and mapped back onto ResultadoConcurso through an alias. The
 * others are Hibernate Criteria chains that join through the especialidade and Concurso
 * associations. All methods share the Hibernate session that the superclass opens for the session
 * ID given to the constructor. Any HibernateException is wrapped in a SfingeApplicationException
 * carrying a numeric code: 1303 for reads, 1304 for insert, 1310 for update and 1309 for deletes.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoConcurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Nesta classe estão definidos os métodos para manipulação direta da tabela RESULTADOCONCURSO da base de dados, permitindo a inclusão,
 * exclusão, consulta e alteração de registros.
 */
public class ResultadoConcursoDAO extends SfingeBusinessDAO {

  /**
   * Sessao de comunicação entre a camada DAO e Camada Modelo / Aplicação.
   * 
   * @param sessionID
   * @throws SfingeApplicationException
   */
  public ResultadoConcursoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
    // The session ID goes to SfingeBusinessDAO, whose getHibernateSession() every method here
    // relies on.
    super(sessionID);
  }

  /**
   * Lista os resultados da unidade gestora que ainda não constam em contratação, desistência de posse ou admissão/nomeação.
   * 
   * @throws SfingeHibernateException
   * @throws SfingeApplicationException
   */
  public List getLstResultadoConcurso(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    try {
      // Builds native SQL, not HQL, so table and column names here must match the database schema
      // rather than the mapped properties.
      StringBuffer sql = new StringBuffer();
      // Hibernate expands the {rc.*} placeholder into the ResultadoConcurso columns because
      // createSQLQuery below receives the same alias "rc" and the entity class.
      sql.append("SELECT {rc.*} FROM ResultadoConcurso rc");
      // Each NOT IN subquery is limited to the same unit. For example, result 10 of unit 5 is
      // dropped when a Contratacao of unit 5 references it, but a Contratacao of unit 7
      // referencing it has no effect.
      sql.append(" WHERE rc.identificador not in "
          + "(SELECT ct.identificadorResultadoConcurso FROM Contratacao ct where ct.identificadorUnidadeGestora = " + identificadorUnidadeGestora
          + ")");
      sql.append(" AND   rc.identificador not in "
          + "(SELECT dp.identificadorResultadoConcurso FROM DesistenciaPosse dp where dp.identificadorUnidadeGestora = "
          + identificadorUnidadeGestora + ")");
      sql.append(" AND   rc.identificador not in "
          + "(SELECT an.identificadorResultadoConcurso FROM AdmissaoNomeacao an where an.identificadorUnidadeGestora = "
          + identificadorUnidadeGestora + ")");
      // The outer filter keeps only results owned by the unit, so the three exclusions only ever
      // remove that unit's rows.
      sql.append(" AND   rc.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      // The alias argument must match the name inside the braces; if they differ, the placeholder
      // is not expanded.
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "rc", ResultadoConcurso.class);
      return sqlQuery.list();
    } catch (HibernateException e) {
      // Any Hibernate failure while querying is reported with the read code 1303.
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * @return Returns a list of entity beans
   * @param identificadorUnidadeGestora
   * @param identificadorConcurso
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  public List getLstResultadoConcurso(int identificadorUnidadeGestora, int identificadorConcurso) throws SfingeApplicationException,
      SfingeHibernateException {

    // Stays null only until the query returns; on failure the method throws instead of returning
    // it.
    List lista = null;
    try {
      // Each createCriteria call joins one association deeper: first especialidade, then its
      // Concurso. The final eq therefore filters on the concurso's id, which is passed as a Long,
      // and list() returns the root ResultadoConcurso objects.
      lista = super.getHibernateSession().createCriteria(ResultadoConcurso.class)
          .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).createCriteria("especialidade")
          .createCriteria("concurso").add(Expression.eq("id", new Long(identificadorConcurso))).list();

      return lista;
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Applies the same three exclusions as the unit-wide listing, narrowed to one identificador. The
   * list is empty when that result belongs to another unit or is already referenced by a
   * Contratacao, DesistenciaPosse or AdmissaoNomeacao of the unit.
   */
  public List getLstResultadoConcursoID(long idResultadoConcurso, int identificadorUnidadeGestora) throws SfingeApplicationException,
      SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {rc.*} FROM ResultadoConcurso rc");
      // Puts the identificador test first; the remaining conditions are identical to the unit-wide
      // query.
      sql.append(" WHERE rc.identificador = " + idResultadoConcurso);
      sql.append(" AND   rc.identificador not in "
          + "(SELECT ct.identificadorResultadoConcurso FROM Contratacao ct where ct.identificadorUnidadeGestora = " + identificadorUnidadeGestora
          + ")");
      sql.append(" AND   rc.identificador not in "
          + "(SELECT dp.identificadorResultadoConcurso FROM DesistenciaPosse dp where dp.identificadorUnidadeGestora = "
          + identificadorUnidadeGestora + ")");
      sql.append(" AND   rc.identificador not in "
          + "(SELECT an.identificadorResultadoConcurso FROM AdmissaoNomeacao an where an.identificadorUnidadeGestora = "
          + identificadorUnidadeGestora + ")");
      sql.append(" AND   rc.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "rc", ResultadoConcurso.class);
      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * 
   * @param idEspecialidade
   * @return lista de resultados a partir de uma especialidade
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  public List getListaResultadoConcurso(long idEspecialidade, int identificadorUnidadeGestora) throws SfingeApplicationException,
      SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      // Here the table alias is also written in braces, so Hibernate substitutes it in the FROM
      // clause as well as in the column list.
      sql.append("SELECT {resultadoConcurso.*} FROM ResultadoConcurso {resultadoConcurso} ");
      // Matches on the raw column identificadorEspecialidade, with no join to Especialidade.
      sql.append(" WHERE resultadoConcurso.identificadorEspecialidade = " + idEspecialidade);
      sql.append(" AND   resultadoConcurso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "resultadoConcurso", ResultadoConcurso.class);

      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * @param resultadoConcurso
   * @return
   * @throws SfingeApplicationException
   */
  public ResultadoConcurso incluirResultadoConcurso(ResultadoConcurso resultadoConcurso, int identificadorUnidadeGestora)
      throws SfingeHibernateException, SfingeApplicationException {
    try {
      // salvar receives the unit identifier along with the entity, and the same instance that was
      // passed in is returned, not a reloaded copy.
      super.salvar(resultadoConcurso, identificadorUnidadeGestora);
      return resultadoConcurso;
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1304L, e);
    }
  }

  /**
   * @param resultadoConcurso
   * @throws SfingeApplicationException
   */
  public ResultadoConcurso alterarResultadoConcurso(ResultadoConcurso resultadoConcurso, int identificadorUnidadeGestora)
      throws SfingeHibernateException, SfingeApplicationException {
    try {
      // Returns the caller's own object after update, so any change the update makes to it is
      // visible to the caller.
      super.update(resultadoConcurso, identificadorUnidadeGestora);
      return resultadoConcurso;
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1310L, e);
    }
  }

  /**
   * @param idResultadoConcurso
   * @throws SfingeApplicationException
   */
  public void excluirResultadoConcurso(long idResultadoConcurso, int identificadorUnidadeGestora) throws SfingeHibernateException,
      SfingeApplicationException {
    try {
      // This string is HQL, not SQL. Hibernate's Session.delete(String) loads every match and
      // deletes them one by one, so zero matches deletes nothing and raises no error.
      String sql = "Select resultadoconcurso from ResultadoConcurso resultadoconcurso where Identificador = " + idResultadoConcurso
          + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
      // The count of deleted objects that delete(String) returns is discarded.
      getHibernateSession().delete(sql);
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1309L, e);
    }
  }

  /**
   * excluir os resultados do concurso por especialidade.
   * 
   * @param idEspecialidade
   * @throws SfingeApplicationException
   */
  public void excluirResultadoConcursoPorEspec(long idEspecialidade, int identificadorUnidadeGestora) throws SfingeHibernateException,
      SfingeApplicationException {
    try {
      // Removes every result of the especialidade within the unit in one call, for example all
      // rows of especialidade 3 in unit 5.
      String sql = "select resultadoConcurso from ResultadoConcurso resultadoConcurso where identificadorEspecialidade = " + idEspecialidade
          + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
      // Uses the same HQL-delete path as excluirResultadoConcurso, and reports failures with the
      // same code 1309.
      getHibernateSession().delete(sql);
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1309L, e);
    }
  }

  /**
   * @param competencia
   * @return a lista de resultado do concurso
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  public List getListaResultadoConcursoPorCompetencia(long competencia, long idConcurso, int identificadorUnidadeGestora)
      throws SfingeApplicationException, SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      // Joins ResultadoConcurso to Especialidade so that the concurso, which is only reachable
      // through the especialidade, can be filtered.
      sql.append("SELECT {resultadoConcurso.*} FROM ResultadoConcurso resultadoConcurso, Especialidade especialidade ");
      sql.append(" WHERE resultadoConcurso.competencia = " + competencia);
      sql.append(" and resultadoConcurso.identificadorEspecialidade = especialidade.identificador");
      // Lowercase identificadorconcurso relies on the database treating column names
      // case-insensitively, as the other queries spell it identificadorConcurso.
      sql.append(" and especialidade.identificadorconcurso = " + idConcurso);
      // Both tables are restricted to the unit, so a join to an especialidade of another unit
      // yields no row.
      sql.append(" AND especialidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      sql.append(" AND resultadoConcurso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "resultadoConcurso", ResultadoConcurso.class);
      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * @param competencia
   * @return a lista de resultado do concurso
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  public List getListResultadoConcursoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException,
      SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {resultadoConcurso.*} FROM ResultadoConcurso {resultadoConcurso} ");
      // Without the concurso join, this returns the unit's results for the competencia across all
      // concursos.
      sql.append(" WHERE resultadoConcurso.competencia = " + competencia);
      sql.append(" AND   resultadoConcurso.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "resultadoConcurso", ResultadoConcurso.class);
      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Retorna o resultado do concurso pela chave unica (especialidade, numero de inscricao, unidade gestora).
   * 
   * @param idEspecialidade
   * @param numeroInscricao
   * @return o resultado do concurso ou null
   * @throws SfingeApplicationException
   * @throws SfingeHibernateException
   */
  public ResultadoConcurso getChaveUnica(long idEspecialidade, long numeroInscricao, int identificadorUnidadeGestora)
      throws SfingeApplicationException, SfingeHibernateException {
    try {
      ResultadoConcurso resultadoConcurso = null;
      // The especialidade.id path is resolved on the root criteria without createCriteria.
      // uniqueResult() returns null when nothing matches. It raises a HibernateException, reported
      // here as 1303, when more than one row matches the three-part key.
      resultadoConcurso = (ResultadoConcurso) super.getHibernateSession().createCriteria(ResultadoConcurso.class)
          .add(Expression.eq("especialidade.id", new Long(idEspecialidade))).add(Expression.eq("numeroInscricaoAprovado", new Long(numeroInscricao)))
          .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

      return resultadoConcurso;
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  public List getResultadoConcursoAdmissaoNomeacao(long numeroInscricaoAprovado, long idConcurso, int identificadorUnidadeGestora)
      throws SfingeApplicationException, SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {rc.*} FROM ResultadoConcurso rc");
      // Matches one inscription number, and the IN subquery below limits it to especialidades of
      // the given concurso.
      sql.append(" WHERE rc.numeroInscricaoAprovado = " + numeroInscricaoAprovado);
      sql.append(" AND   rc.identificadorEspecialidade IN (");
      sql.append(" SELECT e.identificador FROM Especialidade e");
      sql.append(" WHERE  e.identificadorConcurso = " + idConcurso);
      // The closing parenthesis ends the IN subquery. For example, concurso 4 and unit 5 keep only
      // results whose especialidade belongs to concurso 4 in unit 5.
      sql.append(" AND    e.identificadorUnidadeGestora = " + identificadorUnidadeGestora + ")");
      sql.append(" AND   rc.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "rc", ResultadoConcurso.class);
      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  public List getResultadoConcursoAdmissaoNomeacaoUnico(long numeroInscricaoAprovado, long idConcurso, int identificadorUnidadeGestora,
      long numeroCpfAprovado) throws SfingeApplicationException, SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {rc.*} FROM ResultadoConcurso rc");
      sql.append(" WHERE rc.numeroInscricaoAprovado = " + numeroInscricaoAprovado);
      sql.append(" AND   rc.identificadorEspecialidade IN (");
      sql.append(" SELECT e.identificador FROM Especialidade e");
      sql.append(" WHERE  e.identificadorConcurso = " + idConcurso);
      sql.append(" AND    e.identificadorUnidadeGestora = " + identificadorUnidadeGestora + ")");
      sql.append(" AND   rc.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      // Adds the CPF to the concurso-wide inscription filter, so a matching inscription number
      // with a different CPF is excluded.
      sql.append(" AND   rc.numeroCpfAprovado = " + numeroCpfAprovado);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "rc", ResultadoConcurso.class);
      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  public List getResultadoConcursoEspecialidade(long numeroInscricaoAprovado, long idEspecialidade, int identificadorUnidadeGestora)
      throws SfingeApplicationException, SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {rc.*} FROM ResultadoConcurso rc");
      sql.append(" WHERE rc.numeroInscricaoAprovado = " + numeroInscricaoAprovado);
      // Compares the especialidade directly, so no subquery over Especialidade is needed here.
      sql.append(" AND   rc.identificadorEspecialidade = " + idEspecialidade);
      sql.append(" AND   rc.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "rc", ResultadoConcurso.class);
      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  public List getLstResultadoConcurso(int identificadorUnidadeGestora, int identificadorConcurso, long servidorNumeroServidor)
      throws SfingeApplicationException, SfingeHibernateException {
    List lista = null;
    try {
      // Builds the criteria step by step so the concurso join can be added only when it is needed.
      Criteria criteria = super.getHibernateSession().createCriteria(ResultadoConcurso.class);
      // servidorNumeroServidor is compared against the numeroCpfAprovado property.
      criteria = criteria.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).add(
          Expression.eq("numeroCpfAprovado", new Long(servidorNumeroServidor)));
      // concurso 0 means no filter by concurso
      if (identificadorConcurso != 0) {
        // createCriteria adds the joins to the same root criteria, so the concurso filter applies
        // to the list() call below even though its return value is not kept.
        criteria.createCriteria("especialidade").createCriteria("concurso").add(Expression.eq("id", new Long(identificadorConcurso)));
      }
      // With identificadorConcurso 0, the list holds every result in the unit whose
      // numeroCpfAprovado matches, across all concursos.
      lista = criteria.list();
      return lista;
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

}
