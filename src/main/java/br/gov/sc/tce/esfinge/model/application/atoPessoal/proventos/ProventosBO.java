/*
 * Handles the Proventos records of one unidade gestora. Each instance is bound to a session ID and
 * a unidade gestora identifier, and it passes that identifier to every DAO call, so all reads and
 * writes are scoped to it. The inclusion, update and deletion methods run the DAO operation and
 * then commit. On a HibernateException they roll back and turn the failure into a business error
 * for a unique-key violation, or an application error otherwise. The import hooks validate a bean,
 * check its unique key and insert it without committing, rolling back or closing the session.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.proventos;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class ProventosBO extends SfingeBusinessBO
{
  /**
   * Created on the first call to getInstanceDAO and then reused for the life of this object, so
   * every method here shares one DAO built with this object's session ID.
   */
  private ProventosDAO instanceProventosDAO;

  public ProventosBO(String sessionID, int identificadorUnidadeGestora)
  {
    super(sessionID, identificadorUnidadeGestora);
  }

  public ProventosDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException
  {
    if(this.instanceProventosDAO == null)
      this.instanceProventosDAO = new ProventosDAO(super.getSessionID());
    return this.instanceProventosDAO;
  }

  public List getListaProventos(long idAtoPessoal) throws SfingeApplicationException, SfingeHibernateException
  {
    // Only a SfingeApplicationException from the DAO is rewrapped, with code 1303; a
    // SfingeHibernateException passes through unchanged. The finally block closes the session
    // whether or not the query succeeds.
    try 
    { return getInstanceDAO().getListaProventos(idAtoPessoal, super.getIdentificadorUnidadeGestora()); }
    catch (SfingeApplicationException e)
    { throw new SfingeApplicationException(1303L,e); }
    finally
    { closeHibernateSession(); }
  }

  public Proventos incluiProventos(Proventos proventos) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException
  { 
    try
    { 
      // The commit comes only after the DAO save returns, so a failed save never reaches commit.
      // The bean returned is the same instance the caller passed in.
      getInstanceDAO().incluiProventos(proventos, super.getIdentificadorUnidadeGestora());
      super.commit();
      return proventos;
    }
    catch(HibernateException e)
    { 
      // The rollback runs before the unique-key check, so it happens on both exception paths. A
      // duplicate key becomes business error 4004, and any other Hibernate failure becomes
      // application error 1304.
      super.rollback();
      if (SfingeBusinessDAO.isUniqueError(e))
        throw new SfingeBusinessException(4004L);
      throw new SfingeApplicationException(1304L);
    }
    finally
    { super.closeHibernateSession(); }
  }

  public Proventos alteraProventos(Proventos proventos) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException
  { 
    try
    { 
      getInstanceDAO().alteraProventos(proventos,super.getIdentificadorUnidadeGestora());
      super.commit();
      return proventos;
    }
    catch(HibernateException e)
    { 
      // Uses the same rollback and translation as inclusion, with 1310 as the fallback code for
      // update failures.
      super.rollback();
      if (SfingeBusinessDAO.isUniqueError(e))
        throw new SfingeBusinessException(4004L);
      throw new SfingeApplicationException(1310L);
    }
    finally
    { super.closeHibernateSession(); }
  }

  public Proventos excluiProventos(Proventos proventos) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException
  { 
    try
    { 
      getInstanceDAO().excluiProventos(proventos, super.getIdentificadorUnidadeGestora());
      super.commit();
      return proventos;
    }
    catch(HibernateException e)
    { 
      // Follows the same pattern: a unique-key violation on delete also maps to 4004, and any
      // other failure maps to 1309.
      super.rollback();
      if (SfingeBusinessDAO.isUniqueError(e))
        throw new SfingeBusinessException(4004L);
      throw new SfingeApplicationException(1309L);
    }
    finally
    { super.closeHibernateSession(); }
  }

  public List getProventosPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException
  {
    // Filters only by competencia and the bound unidade gestora. This method has no finally block,
    // so it does not close the Hibernate session itself.
    try
    { return getInstanceDAO().getListaProventosPorCompetencia(competencia, super.getIdentificadorUnidadeGestora()); }
    catch (SfingeApplicationException e)
    { throw new SfingeApplicationException(1303L,e); }
  }

  public List getListProventosPorMesDtInicioVigenciaAto(Date dataInicioVigenciaCargo, int idUnidadeGestora, int competencia) throws SfingeApplicationException, SfingeHibernateException
  {
	// Uses the unidade gestora supplied by the caller rather than the one bound to this object,
	// and does no exception translation.
	return getInstanceDAO().getListaProventosPorMesDtInicioVigenciaAto(dataInicioVigenciaCargo, idUnidadeGestora, competencia);
  }

  public List getListProventosPorCompetencia(long id, long competencia) throws SfingeApplicationException, SfingeHibernateException
  {
    // The argument order changes here: the DAO overload takes competencia first, then the ato
    // pessoal id received as id.
    try
    { return getInstanceDAO().getListaProventosPorCompetencia(competencia, id, super.getIdentificadorUnidadeGestora()); }
    catch (SfingeApplicationException e)
    { throw new SfingeApplicationException(1303L,e); }
  }

  /**
   * Both verificarRegraNegocioRem overloads leave lstErro untouched, so this class never adds
   * errors through them.
   */
  public void verificarRegraNegocioRem(Object bean, List lstErro)
  {
  }


  public boolean verificarRegraIndividual()
  {
    return false;
  }
    
  public void verificarRegraNegocioRem(List lstErro)
  {
  }

  /**
   * Errors are added to lstErro instead of thrown, and at most one error is added per call. If
   * building CompetenciaBO or parsing the date fails, 4007 is recorded and validation is skipped.
   */
  public void verificarRegraImportacao(Object bean, List lstErro)
  {
    Proventos proventos = (Proventos)bean;
                
    // anoMesReferencia is parsed as yyyyMM; for example, 201003 parses as month 03 of year 2010.
    // Text that cannot be read as a year followed by a month raises ParseException.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
    Date anoMes = null;
    CompetenciaBO competenciaBO = null;

    try
    { 
      competenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
      anoMes = sdf.parse(String.valueOf(proventos.getAnoMesReferencia()));
      // Validation runs only after the date has parsed. Its error code is carried into a
      // SfingeBusinessException, so it appears in the same list as the other errors.
      try
      { proventos.validate();}
      catch (SfingeValidateException ex)
      { lstErro.add(new SfingeBusinessException(ex.getErrorCode())); }
    }
    catch (SfingeHibernateException e) 
    { lstErro.add(new SfingeBusinessException(4007L)); }
    catch (ParseException e) 
    { lstErro.add(new SfingeBusinessException(4007L)); }

  }

  /**
   * A unique-key violation reported as either a HibernateException or a SfingeApplicationException
   * becomes business error 4004. Any other SfingeApplicationException is rethrown unchanged. An
   * object that is not a Proventos yields business error 1312.
   */
  @Override
  public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
  {
    try
    { getInstanceDAO().incluiProventos((Proventos)obj, super.getIdentificadorUnidadeGestora()); }
    catch(HibernateException e)
    {
      if (SfingeBusinessDAO.isUniqueError(e)) 
        throw new SfingeBusinessException(4004L); 
      throw new SfingeApplicationException(1304L);
    }
    catch(SfingeApplicationException e)
    {
      if (SfingeBusinessDAO.isUniqueError(e)) 
        throw new SfingeBusinessException(4004L);
      throw e;
    }
    catch(ClassCastException e)
    { throw new SfingeBusinessException(1312L, e); }
    
  }

  /**
   * Returns the record that matches all four key fields within the bound unidade gestora, or null
   * when no record matches.
   */
  public Proventos getChaveUnica(int sequencialProventoDesconto,long idTipoProventos,long idAtoPessoal,int anoMesReferencia) throws SfingeApplicationException, SfingeHibernateException
  {
    return getInstanceDAO().getChaveUnica(sequencialProventoDesconto, idTipoProventos, idAtoPessoal, anoMesReferencia, super.getIdentificadorUnidadeGestora());
  }

  public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
  { 
    Proventos proventos = (Proventos)obj;
    // Throws 4004 when a record with the same sequencial, tipo, ato pessoal and anoMesReferencia
    // already exists. getTipoProventosDesconto and getAtoPessoal must be non-null, or this line
    // throws a NullPointerException.
    if (getChaveUnica(proventos.getSequencialProventoDesconto(), proventos.getTipoProventosDesconto().getId(), proventos.getAtoPessoal().getId(), proventos.getAnoMesReferencia()) != null)
      throw new SfingeUniqueKeyException(4004L);
  }

  /**
   * Builds a map with a single entry, keyed by the Proventos class. Its value is what
   * ExclusaoUtil.getTamanhoLista returns for the list fetched with the pensão morte id.
   */
  public Map countRelacionamentos(PensaoMorte pensaoMorte)
    throws SfingeApplicationException, SfingeHibernateException
  {
    Map retorno = new HashMap();
    List listaProventos = null;

    listaProventos = getInstanceDAO().getListaProventos(pensaoMorte.getId(), super.getIdentificadorUnidadeGestora());
    retorno.put(Proventos.class, ExclusaoUtil.getTamanhoLista(listaProventos));

    return retorno;
  }
}
