/*
 * Receives remote requests and dispatches each Entrada by its function name to a new ProventosBO,
 * bound to the request's session ID and unidade gestora. Each branch returns a RetornoOKProventos
 * carrying a result code and either the listing or the affected Proventos bean. An unrecognised
 * function name raises application error 1305. Because a fresh BO is built for every request, no
 * BO or DAO instance is shared between requests.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.proventos;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKProventos;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ProventosImpl extends SfingeManager
implements IRemoteManager
{
  public ProventosImpl()
    throws RemoteException
  {
    super("ProventosManager");
  }

  @Override
  public RetornoOK process(Entrada entrada) 
                    throws RemoteException,
                           SfingeApplicationException, 
                           SfingeBusinessException, 
                           SfingeHibernateException
  {
    // function must be non-null, or the first equals call throws a NullPointerException.
    // idAtoPessoal is read for every request, although only the listing branch uses it.
    String function = entrada.getFunction();
    int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
    long idAtoPessoal = entrada.getParameterLong("idAtoPessoal");
    
    if(function.equals("SUB_PRI_LIST_PROVENTOS"))
    {
      // The listing branch returns result code 5, with the list from getListaProventos attached.
      RetornoOKProventos retorno = new RetornoOKProventos(5L);
      retorno.setLstProventos(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListaProventos(idAtoPessoal));
      return retorno;
    }
    // Each write branch casts the proventos parameter and calls the matching BO method. It then
    // wraps the returned bean with code 4003, 4005 or 4006 for inclusion, update or deletion.
    // Exceptions from the BO propagate unchanged to the remote caller.
    if(function.equals("SUB_INCLUIR_PROVENTOS"))
    {
      Proventos proventos = null;
      RetornoOKProventos retornoOk = null;
      proventos = (Proventos)entrada.getParameterObject("proventos");
      proventos = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluiProventos(proventos);
      retornoOk = new RetornoOKProventos(4003L);
      retornoOk.setProventos(proventos);
      return retornoOk;
    } 
    if(function.equals("SUB_ALTERAR_PROVENTOS"))
    {
      Proventos proventos = null;
      RetornoOKProventos retornoOk = null;
      proventos = (Proventos)entrada.getParameterObject("proventos");
      proventos = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alteraProventos(proventos);
      retornoOk = new RetornoOKProventos(4005L);
      retornoOk.setProventos(proventos);
      return retornoOk;
    }
    if(function.equals("SUB_EXCLUIR_PROVENTOS"))
    {
      Proventos proventos = null;
      RetornoOKProventos retornoOk = null;
      proventos = (Proventos)entrada.getParameterObject("proventos");
      proventos = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluiProventos(proventos);
      retornoOk = new RetornoOKProventos(4006L);
      retornoOk.setProventos(proventos);
      return retornoOk;
    }
    // Reached only when no function name matched any branch above.
    throw new SfingeApplicationException(1305L);
  }

  /**
   * Creating a new BO per call ties its lazily created DAO to this request's session ID.
   */
  private ProventosBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
  {
    return new ProventosBO(sessionID, identificadorUnidadeGestora);
  }
}
