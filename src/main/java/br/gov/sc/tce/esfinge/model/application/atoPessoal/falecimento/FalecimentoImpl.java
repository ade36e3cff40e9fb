/*
 * Dispatches remote requests about deaths by the function name carried in Entrada. For each call
 * it creates a fresh FalecimentoBO from the request's session id and unit, runs one operation, and
 * wraps the result in a reply. Most branches answer with a RetornoOKFalecimento built with a fixed
 * numeric code, while the servidor listing answers with a ListTableRetornoOK. An unrecognised
 * function name raises SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.falecimento;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Falecimento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKFalecimento;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class FalecimentoImpl extends SfingeManager implements IRemoteManager {

  public FalecimentoImpl() throws RemoteException {
    super("FalecimentoManager");
  }

  @Override
  public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
    // equals is called on function, so a request with a null function throws NullPointerException
    // instead of reaching the 1305 error.
    String function = entrada.getFunction();
    RetornoOKFalecimento retorno;
    int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

    if (function.equals("SUB_PRI_LIST_FALECIMENTO")) {

      retorno = new RetornoOKFalecimento(5L);
      retorno.setLstFalecimento(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstFalecimento());
      return retorno;
    } else if (function.equals("SUB_INCLUIR_FALECIMENTO")) {
      retorno = new RetornoOKFalecimento(3401L);
      // The BO receives the Falecimento and its AtoPessoal from the parameter keys "falecimento"
      // and "atoPessoal". The same pair is used by the alter and delete branches, each with its
      // own reply code: 3401, 3425 and 3426.
      retorno.setFalecimento(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirFalecimento((Falecimento) entrada.getParameterObject("falecimento"),(AtoPessoal) entrada.getParameterObject("atoPessoal")));
      return retorno;
    } else if (function.equals("SUB_ALTERAR_FALECIMENTO")) {
      retorno = new RetornoOKFalecimento(3425L);
      retorno.setFalecimento(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarFalecimento((Falecimento) entrada.getParameterObject("falecimento"),(AtoPessoal) entrada.getParameterObject("atoPessoal")));
      return retorno;
    } else if (function.equals("SUB_EXCLUIR_FALECIMENTO")) {
      retorno = new RetornoOKFalecimento(3426L);
      retorno.setFalecimento(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirFalecimento((Falecimento) entrada.getParameterObject("falecimento"),(AtoPessoal) entrada.getParameterObject("atoPessoal")));
      return retorno;
    } else if (function.equals("SUB_LIST_FALECIMENTO")) {
      ListTableRetornoOK listTableRetorno;
      listTableRetorno = new ListTableRetornoOK();
      // Only idServidor is passed to this call; the unit id reaches the BO through its
      // constructor.
      List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstFalecimentoServidor(entrada.getParameterLong("idServidor"));
      listTableRetorno.setListResults(list);
      return listTableRetorno;
    } else if (function.equals("SUB_MAP_RELACIONAMENTO_FALECIMENTO")) {
      // This branch reads the key with a capital letter, "Falecimento", unlike the lowercase
      // "falecimento" used by the include, alter and delete branches.
      Falecimento falecimento = (Falecimento) entrada.getParameterObject("Falecimento");
      RetornoOKFalecimento retornoFalecimento = new RetornoOKFalecimento(5L);
      retornoFalecimento.setRelacionamentoFalecimento(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(falecimento));
      return retornoFalecimento;
    }
    throw new SfingeApplicationException(1305L);
  }

  /**
   * A new FalecimentoBO is built for every request, so this manager keeps nothing from one call to
   * the next.
   */
  private FalecimentoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
    return new FalecimentoBO(sessionID, identificadorUnidadeGestora);
  }
}
