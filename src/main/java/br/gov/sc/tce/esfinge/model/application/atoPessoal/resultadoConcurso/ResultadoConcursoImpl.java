/*
 * Receives remote requests for concurso results and dispatches each one by its function string.
 * Each branch creates a fresh ResultadoConcursoBO for the request's session ID and unidade gestora
 * and calls one operation on it. The outcome is wrapped in a return object: lists go into a
 * ListTableRetornoOK, and single results or relationship counts go into a
 * RetornoOKResultadoConcurso built with a numeric code. No state is kept between calls. A function
 * string that matches no branch raises SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoConcurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKResultadoConcurso;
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

/**
 * User cases: - Listar os resultados do concurso - Incluir resultado do concurso - Alterar resultado do concurso - Excluir resultado do concurso
 * 
 */
public class ResultadoConcursoImpl extends SfingeManager implements IRemoteManager {

  /**
   * Construtor da classe.
   */
  public ResultadoConcursoImpl() throws RemoteException {
    // The name "ResultadoConcursoManager" is handed to SfingeManager, which decides how it is
    // used.
    super("ResultadoConcursoManager");
  }

  /**
   * Responsavel pelo roteamento entre as operacoes a serem realizadas
   * 
   * @param entrada Objeto de Entrada
   * @return Objeto de Saida
   * @throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
   */
  @Override
  public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
    // The function must not be null, since equals is called on it in the first test.
    String function = entrada.getFunction();
    // Read once and passed to every BO, so every operation of the request runs for the same unit.
    int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

    if (function.equals("SUB_LIST_RESULTADO_CONCURSO")) {

      ListTableRetornoOK retorno = new ListTableRetornoOK();
      // Needs no request parameters: the session ID and unit alone decide the listing.
      List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstResultadoConcurso();
      retorno.setListResults(list);
      return retorno;

    } else if (function.equals("SUB_LIST_RESULTADO_CONCURSO_ID")) {

      ListTableRetornoOK retorno = new ListTableRetornoOK();
      // The parameter key "idResultadoConcurso" must be present, and it is read as a long.
      List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstResultadoConcursoID(
          entrada.getParameterLong("idResultadoConcurso"));
      retorno.setListResults(list);
      return retorno;

    } else if (function.equals("SUB_PRI_LIST_RESULTADO_CONCURSO")) {

      long idEspecialidade = entrada.getParameterLong("idEspecialidade");
      // The code passed to the constructor differs per operation: 5 for queries, and 4702, 4703
      // and 4704 for insert, update and delete.
      RetornoOKResultadoConcurso retorno = new RetornoOKResultadoConcurso(5L);
      retorno.setLstResultadoConcurso(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListaResultadoConcurso(
          idEspecialidade));
      return retorno;

    } else if (function.equals("SUB_INCLUIR_RESULTADO_CONCURSO")) {

      RetornoOKResultadoConcurso retorno = new RetornoOKResultadoConcurso(4702L);
      // The parameter key is all lowercase, "resultadoconcurso", and the object is cast to
      // ResultadoConcurso, so another type fails with a ClassCastException.
      retorno.setResultadoConcurso(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirResultadoConcurso(
          (ResultadoConcurso) entrada.getParameterObject("resultadoconcurso")));
      return retorno;

    } else if (function.equals("SUB_ALTERAR_RESULTADO_CONCURSO")) {

      RetornoOKResultadoConcurso retorno = new RetornoOKResultadoConcurso(4703L);
      retorno.setResultadoConcurso(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarResultadoConcurso(
          (ResultadoConcurso) entrada.getParameterObject("resultadoconcurso")));
      return retorno;

    } else if (function.equals("SUB_EXCLUIR_RESULTADO_CONCURSO")) {

      RetornoOKResultadoConcurso retorno = new RetornoOKResultadoConcurso(4704L);
      // The BO's delete receives the bean together with a true flag, and whatever it returns is
      // placed in the result.
      retorno.setResultadoConcurso(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirResultadoConcurso(
          (ResultadoConcurso) entrada.getParameterObject("resultadoconcurso"), true));
      return retorno;

    } else if (function.equals("SUB_MAP_RELACIONAMENTO_RESULTADOCONCURSO")) {

      // This key is camel-cased, "resultadoConcurso", unlike the lowercase key used by insert,
      // update and delete, so callers must send the exact spelling for each function.
      ResultadoConcurso resultadoConcurso = (ResultadoConcurso) entrada.getParameterObject("resultadoConcurso");
      RetornoOKResultadoConcurso retorno = new RetornoOKResultadoConcurso(5L);
      retorno.setRelacionamentoResultadoConcurso(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(
          resultadoConcurso));
      return retorno;

    } else if (function.equals("SUB_LIST_RESULTADO_CONCURSO_LUPA")) {

      ListTableRetornoOK retorno = new ListTableRetornoOK();
      // idConcurso is read as an int and cpfServidor as a long, and both are passed to the BO
      // overload that lists by concurso and CPF.
      List list = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstResultadoConcurso(
          entrada.getParameterInt("idConcurso"), entrada.getParameterLong("cpfServidor"));
      retorno.setListResults(list);
      return retorno;

    } else
      throw new SfingeApplicationException(1305L);
  }

  /**
   * Creating a new BO on every call means nothing is shared between requests, and each operation
   * gets its own session ID and unit.
   */
  private ResultadoConcursoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
    return new ResultadoConcursoBO(sessionID, identificadorUnidadeGestora);
  }
}
