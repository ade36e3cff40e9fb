/*
 * Business layer for liquidated-but-not-committed expense records, scoped to the session id and
 * unit id (identificadorUnidadeGestora) given at construction. Each operation goes through a DAO
 * bound to the same session, then commits or rolls back and closes the Hibernate session inherited
 * from SfingeBusinessBO. The import path works differently: verificarRegraImportacao appends
 * problems to a caller's list instead of throwing, and insereImportacao neither commits nor
 * closes, so the caller controls the transaction. verificarChaveUnica rejects a record whose
 * dataAnoMes and sequencial pair already exists for the unit.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaLiquidadaNaoEmpenhada;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaLiquidadaNaoEmpenhada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class DespesaLiquidadaNaoEmpenhadaBO extends SfingeBusinessBO
{
  /**
   * Cached DAO, created on the first getInstanceDAO call and reused for the life of this BO.
   */
  private DespesaLiquidadaNaoEmpenhadaDAO instanceDespesaLiquidadaNaoEmpenhadaDAO;

  public DespesaLiquidadaNaoEmpenhadaBO(final String sessionID, final int identificadorUnidadeGestora)
  {
    super(sessionID, identificadorUnidadeGestora);
  }

  /**
   * Lazily builds the DAO with this BO's session id, so every call from one BO shares the session
   * that commit, rollback and closeHibernateSession act on; the null check has no locking.
   */
  public DespesaLiquidadaNaoEmpenhadaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException
  {
    if (this.instanceDespesaLiquidadaNaoEmpenhadaDAO == null)
    {
      this.instanceDespesaLiquidadaNaoEmpenhadaDAO = new DespesaLiquidadaNaoEmpenhadaDAO(super.getSessionID());
    }

    return this.instanceDespesaLiquidadaNaoEmpenhadaDAO;
  }

  public List getListaDespesaLiquidadaNaoEmpenhada() throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      // The finally block closes the session on both success and failure, and a DAO failure is
      // rewrapped with code 1303.
      return this.getInstanceDAO().getListaDespesaLiquidadaNaoEmpenhada(super.getIdentificadorUnidadeGestora());
    }
    catch (SfingeApplicationException e)
    {
      throw new SfingeApplicationException(1303L, e);
    }
    finally
    {
      super.closeHibernateSession();
    }
  }

  public DespesaLiquidadaNaoEmpenhada incluirDespesaLiquidadaNaoEmpenhada(DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
  {
    try
    {
      despesaLiquidadaNaoEmpenhada = this.getInstanceDAO().incluirDespesaLiquidadaNaoEmpenhada(despesaLiquidadaNaoEmpenhada, super.getIdentificadorUnidadeGestora());
      // The commit must follow the DAO save for the insert to persist; the session is closed in
      // the finally block either way.
      super.commit();
    }
    catch (HibernateException e)
    {
      super.rollback();
      // A unique-constraint violation is reported as code 5709 after the rollback.
      if (super.isUniqueError(e))
      {
        throw new SfingeApplicationException(5709L);
      }
      throw new SfingeApplicationException(1304L, e);
    }
    finally
    {
      super.closeHibernateSession();
    }
    return despesaLiquidadaNaoEmpenhada;
  }

  /**
   * Updates the record and commits; any HibernateException rolls back and surfaces as code 1310,
   * and the session is always closed.
   */
  public DespesaLiquidadaNaoEmpenhada alterarDespesaLiquidadaNaoEmpenhada(DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
  {
    try
    {
      despesaLiquidadaNaoEmpenhada = this.getInstanceDAO().alterarDespesaLiquidadaNaoEmpenhada(despesaLiquidadaNaoEmpenhada, super.getIdentificadorUnidadeGestora());
      super.commit();
    }
    catch (HibernateException e)
    {
      super.rollback();
      throw new SfingeApplicationException(1310L);
    }
    finally
    {
      super.closeHibernateSession();
    }
    return despesaLiquidadaNaoEmpenhada;
  }

  /**
   * isCommit true means this call owns the transaction: it commits, rolls back on failure and
   * closes the session. False leaves all three to the caller, so the delete can join a larger unit
   * of work. A failure is reported as code 1309 in both cases.
   */
  public void excluirDespesaLiquidadaNaoEmpenhada(final DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada, final boolean isCommit) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
  {
    try
    {
      this.getInstanceDAO().excluirDespesaLiquidadaNaoEmpenhada(despesaLiquidadaNaoEmpenhada.getId(), super.getIdentificadorUnidadeGestora());
      if (isCommit)
      {
        super.commit();
      }
    }
    catch (HibernateException e)
    {
      if (isCommit)
      {
        super.rollback();
      }
      throw new SfingeApplicationException(1309L);
    }
    finally
    {
      if (isCommit)
      {
        super.closeHibernateSession();
      }
    }
  }

  /**
   * Always returns false.
   */
  public boolean verificarRegraIndividual()
  {
    return false;
  }

  public void verificarRegraNegocioRem(final List lstErro)
  {
    // Metodo sem implementacao
  }

  public void verificarRegraNegocioRem(final Object bean, final List lstErro)
  {
    // Metodo sem implementacao
  }

  /**
   * Import rule: the record's month/year must not fall after the released competence period.
   * Errors are appended to lstErro rather than thrown. Every failure path, whether loading the
   * competence or parsing the date, adds the same code 51100, so the list cannot tell them apart.
   */
  public void verificarRegraImportacao(Object objeto, final List lstErro)
  {
    DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada = (DespesaLiquidadaNaoEmpenhada)objeto;
    // SimpleDateFormat is lenient by default, so "03/2020" parses to 1 March 2020, and "13/2020"
    // rolls over to January 2021 rather than failing.
    SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
    Date anoMes = null;
    CompetenciaBO competenciaBO = null;
    try
    {
      competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
      anoMes = sdf.parse(despesaLiquidadaNaoEmpenhada.getAnoMesExibicao());
      // Util.isDataMaiorFimPeriodoCompetencia compares the parsed date with the period returned by
      // getCompetenciaLiberada.
      if (Util.isDataMaiorFimPeriodoCompetencia(competenciaBO.getCompetenciaLiberada(), anoMes))
      {
        lstErro.add(new SfingeBusinessException(51100L));
      }
    }
    catch (SfingeApplicationException e)
    {
      lstErro.add(new SfingeBusinessException(51100L));
    }
    catch (SfingeBusinessException e)
    {
      lstErro.add(new SfingeBusinessException(51100L));
    }
    catch (SfingeHibernateException e)
    {
      lstErro.add(new SfingeBusinessException(51100L));
    }
    catch (ParseException e)
    {
      lstErro.add(new SfingeBusinessException(51100L));
    }

  }

  /**
   * 
   * {@inheritDoc}
   * 
   * @see br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO#insereImportacao(java.lang.Object)
   */
  @Override
  public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
  {
    // Inserts without committing or closing the session, because the import caller drives the
    // transaction. A unique-key failure becomes business exception 5709 so it can be treated as a
    // data error; other application exceptions are rethrown unchanged. An object of another type
    // fails the cast and is reported as 1312.
    try
    {
      getInstanceDAO().incluirDespesaLiquidadaNaoEmpenhada((DespesaLiquidadaNaoEmpenhada)obj, super.getIdentificadorUnidadeGestora());
    }
    catch (SfingeApplicationException e)
    {
      if (SfingeBusinessDAO.isUniqueError(e))
      {
        throw new SfingeBusinessException(5709L);
      }
      throw e;
    }
    catch (ClassCastException e)
    {
      throw new SfingeBusinessException(1312L, e);
    }
  }

  /**
   * The session is closed after the list is read, so the returned beans are detached.
   */
  public List getListDespesaLiquidadaNaoEmpenhadaPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      List list = this.getInstanceDAO().getListDespesaLiquidadaNaoEmpenhadaPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
      return list;
    }
    finally
    {
      super.closeHibernateSession();
    }
  }

  /**
   * Looks a record up by its unique key within this BO's unit and returns null when none exists;
   * the session is not closed here.
   */
  public DespesaLiquidadaNaoEmpenhada getChaveUnica(int dataAnoMes, int sequencial) throws SfingeApplicationException, SfingeHibernateException
  {
    return getInstanceDAO().getChaveUnica(dataAnoMes, sequencial, super.getIdentificadorUnidadeGestora());
  }

  /**
   * Throws 5709 if getChaveUnica finds a record with the same dataAnoMes and sequencial for this
   * unit. A null lookup result means the key is free.
   */
  public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
  {
    DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada = (DespesaLiquidadaNaoEmpenhada)obj;
    if (getChaveUnica(despesaLiquidadaNaoEmpenhada.getDataAnoMes(), despesaLiquidadaNaoEmpenhada.getSequencial()) != null)
    {
      throw new SfingeUniqueKeyException(5709L);
    }
  }

}
