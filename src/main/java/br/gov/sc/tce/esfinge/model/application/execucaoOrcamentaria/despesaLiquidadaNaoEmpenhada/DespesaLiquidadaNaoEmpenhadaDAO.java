/*
 * Hibernate persistence for the expense bean on the session supplied by SfingeBusinessDAO. Every
 * query filters by identificadorUnidadeGestora, so a unit only reads or deletes its own rows. List
 * reads use native SQL through createSQLQuery, the key lookup uses a Criteria, and writes delegate
 * to the inherited salvar and update. HibernateExceptions are wrapped into
 * SfingeApplicationException with a per-operation code, and nothing here commits: transaction
 * boundaries belong to the BO.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaLiquidadaNaoEmpenhada;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaLiquidadaNaoEmpenhada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class DespesaLiquidadaNaoEmpenhadaDAO extends SfingeBusinessDAO
{
  public DespesaLiquidadaNaoEmpenhadaDAO(final String sessionID) throws SfingeApplicationException, SfingeHibernateException
  {
    super(sessionID);
  }

  public List getListaDespesaLiquidadaNaoEmpenhada(final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      StringBuffer sql = new StringBuffer();

      // Adiciona no SQL do hibernate o nome da classe e o alias para ser usado no select
      sql.append("SELECT {despesaLiquidadaNaoEmpenhada.*}");
      sql.append(" FROM DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada");

      sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);

      // The alias and class tell Hibernate to expand {despesaLiquidadaNaoEmpenhada.*} into the
      // mapped columns and build one bean per returned row.
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "despesaLiquidadaNaoEmpenhada", DespesaLiquidadaNaoEmpenhada.class);

      return sqlQuery.list();
    }
    catch (HibernateException e)
    {
      throw new SfingeApplicationException(1303L, e);
    }
  }
  
  /**
   * Filters by competencia and unit, the same filter as
   * getListDespesaLiquidadaNaoEmpenhadaPorCompetencia.
   */
  public List getListaDespesaLiquidadaNaoEmpenhadaPorEmpenho(long competencia, final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      StringBuffer sql = new StringBuffer();

      // Adiciona no SQL do hibernate o nome da classe e o alias para ser usado no select
      sql.append("SELECT {despesaLiquidadaNaoEmpenhada.*}");
      sql.append(" FROM DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada ");

      sql.append("WHERE despesaLiquidadaNaoEmpenhada.competencia = " + competencia);
      sql.append(" AND  despesaLiquidadaNaoEmpenhada.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

      
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "despesaLiquidadaNaoEmpenhada", DespesaLiquidadaNaoEmpenhada.class);

      return sqlQuery.list();
    }
    catch (HibernateException e)
    {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  /**
   * Saves through the inherited salvar with the unit id and returns the same object that was
   * passed in. A failure is wrapped as code 1304.
   */
  public DespesaLiquidadaNaoEmpenhada incluirDespesaLiquidadaNaoEmpenhada(final DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
  {
    try
    {
      super.salvar(despesaLiquidadaNaoEmpenhada, identificadorUnidadeGestora);
      return despesaLiquidadaNaoEmpenhada;
    }
    catch (HibernateException e)
    {
      throw new SfingeApplicationException(1304L, e);
    }
  }

  /**
   * Updates through the inherited update and returns the same instance. A failure is wrapped as
   * code 1310.
   */
  public DespesaLiquidadaNaoEmpenhada alterarDespesaLiquidadaNaoEmpenhada(final DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
  {
    try
    {
      super.update(despesaLiquidadaNaoEmpenhada, identificadorUnidadeGestora);
      return despesaLiquidadaNaoEmpenhada;
    }
    catch (HibernateException e)
    {
      throw new SfingeApplicationException(1310L, e);
    }
  }

  public void excluirDespesaLiquidadaNaoEmpenhada(final long idDespesaLiquidadaNaoEmpenhada, final int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
  {
    try
    {
      StringBuffer sql = new StringBuffer();

      // Adiciona no SQL do hibernate o nome da classe e o alias para ser usado no select
      sql.append("SELECT despesaLiquidadaNaoEmpenhada FROM DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada ");

      sql.append("WHERE despesaLiquidadaNaoEmpenhada.id = " + idDespesaLiquidadaNaoEmpenhada);

      // The unit filter means an id belonging to another unit matches nothing, and nothing is
      // deleted without raising an error.
      sql.append(" AND  despesaLiquidadaNaoEmpenhada.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      
      super.getHibernateSession().delete(sql.toString());
    }
    catch (HibernateException e)
    {
      throw new SfingeApplicationException(1309L, e);
    }
  }
  
  public List getListDespesaLiquidadaNaoEmpenhadaPorCompetencia(long competencia, final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      StringBuffer sql = new StringBuffer();

      // Adiciona no SQL do hibernate o nome da classe e o alias para ser usado no select
      sql.append("SELECT {despesaLiquidadaNaoEmpenhada.*}");
      sql.append(" FROM DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada ");

      // Matches rows for one competencia value within the given unit.
      sql.append("Where despesaLiquidadaNaoEmpenhada.competencia = " + competencia);
      sql.append(" and  despesaLiquidadaNaoEmpenhada.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "despesaLiquidadaNaoEmpenhada", DespesaLiquidadaNaoEmpenhada.class);

      return sqlQuery.list();
    }
    catch (HibernateException e)
    {
      throw new SfingeApplicationException(1303L, e);
    }
  }

  public DespesaLiquidadaNaoEmpenhada getChaveUnica(int dataAnoMes, int sequencial, final int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada = null;
      // All three equality restrictions must match. The ints are wrapped in Integer because
      // Expression.eq takes objects. uniqueResult returns null when no row matches, and throws
      // HibernateException, reported as 1303, when more than one row matches.
      despesaLiquidadaNaoEmpenhada = (DespesaLiquidadaNaoEmpenhada)super.getHibernateSession().createCriteria(DespesaLiquidadaNaoEmpenhada.class).add(Expression.eq("dataAnoMes", new Integer(dataAnoMes))).add(Expression.eq("sequencial", new Integer(sequencial))).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

      return despesaLiquidadaNaoEmpenhada;
    }
    catch (HibernateException e)
    {
      throw new SfingeApplicationException(1303L, e);
    }
  }

}
