/*
 * Reads and writes Falecimento records through the Hibernate session that SfingeBusinessDAO
 * provides for the given session id, and every query is limited to one
 * identificadorUnidadeGestora. The listing and lookup methods build native SQL with createSQLQuery
 * and bind an {alias.*} placeholder to the Falecimento class, so each row comes back as an entity.
 * Inclusion uses save, and alteration delegates to the inherited update. A Falecimento shares its
 * identificador with its AtoPessoal row, which is why the joins match on identificador and the id
 * is copied before saving. Each HibernateException is rethrown as a SfingeApplicationException
 * carrying a numeric code.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.falecimento;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Falecimento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

public class FalecimentoDAO extends SfingeBusinessDAO {
  public FalecimentoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
    super(sessionID);
  }

  /**
   * Returns every Falecimento row of the unit, or an empty list when there are none; the unit id
   * is concatenated into the SQL text.
   */
  public List getLstFalecimento(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();

      sql.append("SELECT {falecimento.*} FROM Falecimento {falecimento} ");
      sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      // The alias "falecimento" must equal the name inside the {falecimento} placeholders so
      // Hibernate can expand the column list and map each row onto Falecimento.
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "falecimento", Falecimento.class);

      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Lists the deaths of one servidor in the unit that no PensaoMorte of the same unit refers to
   * yet, reaching the servidor by joining AtoPessoal on the shared identificador.
   */
  public List getLstFalecimentoServidor(long idServidor, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {a.*} FROM Falecimento a, AtoPessoal b ");
      sql.append("where  b.identificadorServidor = " + idServidor);
      sql.append("  and  a.identificador = b.identificador");
      sql.append("  and  a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      sql.append("  and  b.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      // Drops any death already used as identificadorFalecimento by a pension in the unit: with
      // deaths 10 and 11 and one pension pointing to 10, only 11 is returned.
      sql.append("  and  a.identificador not in(select c.identificadorFalecimento from PensaoMorte c where c.identificadorUnidadeGestora = " + identificadorUnidadeGestora + ")");

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", Falecimento.class);

      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  public Falecimento incluirFalecimento(Falecimento falecimento) throws SfingeHibernateException, SfingeApplicationException {
    try {
      // The Falecimento takes its primary key from its AtoPessoal, so getAtoPessoal() must be set
      // and already hold an id; a null AtoPessoal throws NullPointerException, which this catch
      // does not handle.
      falecimento.setId(falecimento.getAtoPessoal().getId());
      getHibernateSession().save(falecimento);
      return falecimento;
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1304L, e);
    }
  }

  public Falecimento alterarFalecimento(Falecimento falecimento, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
    try {
      // Only HibernateException is translated here, to code 1310; the unit id is passed on to the
      // inherited update.
      super.update(falecimento, identificadorUnidadeGestora);
      return falecimento;
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1310L, e);
    }
  }

  public void excluirFalecimento(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
    try {
      // This string is a Hibernate query language (HQL) query, not SQL. The session's delete loads
      // every Falecimento that matches and deletes each one, so a query matching nothing deletes
      // nothing.
      String sql = "select falecimento from Falecimento falecimento where Identificador = " + identificador + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
      getHibernateSession().delete(sql);
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1309L, e);
    }
  }

  /**
   * Lists the deaths whose AtoPessoal belongs to the given competencia, with both tables filtered
   * to the same unit.
   */
  public List getLstFalecimentoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {falecimento.*} FROM Falecimento falecimento, AtoPessoal atoPessoal ");
      sql.append("where falecimento.identificador = atoPessoal.identificador ");

      sql.append("and atoPessoal.competencia = " + competencia);
      sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      sql.append(" and falecimento.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "falecimento", Falecimento.class);

      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Uses the same join as getLstFalecimentoServidor but filters by identificadorCargo, and has no
   * PensaoMorte exclusion.
   */
  public List getLstFalecimentoPorCargo(long idCargo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT {a.*} FROM Falecimento a, AtoPessoal b ");
      sql.append("where  b.identificadorCargo = " + idCargo);
      sql.append("  and  a.identificador = b.identificador");
      sql.append("  and  a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      sql.append("  and  b.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", Falecimento.class);

      return sqlQuery.list();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Finds the single death identified by act number and act type in the unit. uniqueResult returns
   * null when nothing matches, and throws a HibernateException (reported as 1303) when more than
   * one row matches.
   */
  public Falecimento getChaveUnica(String numeroAto, long idTipoAtoPessoal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
    try {
      StringBuffer sql = new StringBuffer();
      sql.append("select {falecimento.*} ");
      sql.append("from  Falecimento falecimento, AtoPessoal atoPessoal ");
      sql.append("where falecimento.identificador = atoPessoal.identificador");
      // numeroAto is bound as positional parameter 0, while the numeric ids are concatenated into
      // the text.
      sql.append(" and  atoPessoal.numeroAto = ?");
      sql.append(" and  atoPessoal.identificadorTipoAtoPessoal = " + idTipoAtoPessoal);
      sql.append(" and  atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      sql.append(" and  falecimento.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "falecimento", Falecimento.class);
      sqlQuery.setString(0, numeroAto);
      return (Falecimento) sqlQuery.uniqueResult();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * This variant also requires that the act's servidor have the given numeroMatricula in the unit,
   * joining Servidor through identificadorservidor.
   */
  public Falecimento getChaveUnica(String numeroAto, long idTipoAtoPessoal, String numeroMatricula, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    try {
      StringBuffer sql = new StringBuffer();
      sql.append(" SELECT {falecimento.*} ");
      sql.append(" from Falecimento falecimento, AtoPessoal atoPessoal, Servidor servidor ");
      sql.append(" where falecimento.identificador = atoPessoal.identificador ");
      sql.append(" and atoPessoal.numeroAto = ?");
      sql.append(" and atoPessoal.identificadorTipoAtoPessoal = " + idTipoAtoPessoal);
      sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      sql.append(" and atoPessoal.identificadorservidor = servidor.identificador");
      sql.append(" and servidor.numeroMatricula = ?");
      sql.append(" and servidor.identificadorunidadegestora = " + identificadorUnidadeGestora);
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "falecimento", Falecimento.class);
      sqlQuery.setString(0, numeroAto);
      // Positions follow the order of the ? marks in the SQL: numeroAto at 0, then numeroMatricula
      // at 1.
      sqlQuery.setString(1, numeroMatricula);

      return (Falecimento) sqlQuery.uniqueResult();
    } catch (HibernateException e) {
      throw new SfingeApplicationException(1303L, e);
    }
  }

}
