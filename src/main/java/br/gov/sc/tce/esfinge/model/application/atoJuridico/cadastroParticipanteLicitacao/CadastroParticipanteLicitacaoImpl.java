/*
 * Serves the remote entry point for registration records. It reads the function name from an
 * Entrada and dispatches to a new BO bound to the request's session id and management unit. Each
 * branch turns the BO's result into a RetornoOK: reads return a list, and writes return a message
 * code plus, for insert and update, the bean that was sent. An unrecognized function yields 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.cadastroParticipanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCadastroParticipanteLicitacao;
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

public class CadastroParticipanteLicitacaoImpl extends SfingeManager implements IRemoteManager {

  public CadastroParticipanteLicitacaoImpl() throws RemoteException {
    // Passes this manager's name to SfingeManager.
    super("CadastroParticipanteLicitacaoManager");
  }

  @Override
  public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

    // The function name must not be null, since equals is called on it; matching is exact and
    // case-sensitive.
    String function = entrada.getFunction();
    int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

    if (function.equals("SUB_GET_CADASTRO_PARTICIPANTE_LICITACAO")) {

      ListTableRetornoOK retorno = new ListTableRetornoOK();
      // Here the idParticipante parameter is passed to the lookup by record id, while the next
      // branch passes it to the lookup by participant id.
      List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getCadastroParticipanteLicitacao(entrada.getParameterLong("idParticipante"));
      retorno.setListResults(list);
      return retorno;

    } else if (function.equals("SUB_GET_CADASTRO_PARTICIPANTE_LICITACAO_POR_PARTICIPANTE")) {

      ListTableRetornoOK retorno = new ListTableRetornoOK();
      List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getCadastroParticipanteLicitacaoPorParticipante(entrada.getParameterLong("idParticipante"));
      retorno.setListResults(list);
      return retorno;

    } else if (function.equals("SUB_INCLUIR_REGISTRO_CADASTRAL")) {

      // The insert branch casts the cadastroParticipanteLicitacao parameter; a value of another
      // type fails with ClassCastException before the BO runs.
      CadastroParticipanteLicitacao cadastroParticipanteLicitacao = (CadastroParticipanteLicitacao) entrada.getParameterObject("cadastroParticipanteLicitacao");
      this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirRegistroCadastral(cadastroParticipanteLicitacao);

      // Reached only when the BO's commit succeeded, because any failure throws out of process
      // first; the returned bean is the same object the caller sent.
      RetornoOKCadastroParticipanteLicitacao retorno = new RetornoOKCadastroParticipanteLicitacao(3106l);
      retorno.setCadastroParticipanteLicitacao(cadastroParticipanteLicitacao);
      return retorno;

    } else if (function.equals("SUB_ALTERAR_REGISTRO_CADASTRAL")) {

      CadastroParticipanteLicitacao cadastroParticipanteLicitacao = (CadastroParticipanteLicitacao) entrada.getParameterObject("cadastroParticipanteLicitacao");
      // The BO commits or rolls back and closes the session itself, so no cleanup is needed here.
      this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alteraCadastroParticipanteLicitacao(cadastroParticipanteLicitacao);

      RetornoOKCadastroParticipanteLicitacao retorno = new RetornoOKCadastroParticipanteLicitacao(3109l);
      retorno.setCadastroParticipanteLicitacao(cadastroParticipanteLicitacao);
      return retorno;

    } else if (function.equals("SUB_REMOVER_REGISTRO_CADASTRAL")) {

      // Passes true for isCommit, so the BO commits, rolls back on failure and closes the session
      // within this single request.
      this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).removeCadastroParticipanteLicitacao((CadastroParticipanteLicitacao) entrada.getParameterObject("cadastroParticipanteLicitacao"), true);

      return new RetornoOKCadastroParticipanteLicitacao(3108l);

    } else {
      throw new SfingeApplicationException(1305l);
    }
  }

  /**
   * A fresh BO per request, so its lazily created DAO and session never leak between calls.
   */
  private CadastroParticipanteLicitacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
    return new CadastroParticipanteLicitacaoBO(sessionID, identificadorUnidadeGestora);
  }
}
