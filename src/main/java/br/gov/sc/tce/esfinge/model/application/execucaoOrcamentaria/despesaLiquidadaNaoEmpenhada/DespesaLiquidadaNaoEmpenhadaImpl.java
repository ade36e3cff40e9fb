/*
 * Remote entry point for this record type, built on SfingeManager and exposed through
 * IRemoteManager. process reads the function name, session id and unit id from the Entrada. It
 * creates a fresh BO for the call, runs the matching list, insert, update or delete, and wraps the
 * outcome in a RetornoOKDespesaLiquidadaNaoEmpenhada carrying a result code. An unrecognised
 * function name raises code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaLiquidadaNaoEmpenhada;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaLiquidadaNaoEmpenhada;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDespesaLiquidadaNaoEmpenhada;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class DespesaLiquidadaNaoEmpenhadaImpl extends SfingeManager implements IRemoteManager
{

  public DespesaLiquidadaNaoEmpenhadaImpl() throws RemoteException
  {
    // Passes the manager name to SfingeManager.
    super("DespesaLiquidadaNaoEmpenhadaManager");
  }

  /**
   * 
   * {@inheritDoc}
   * 
   * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
   */
  @Override
  public RetornoOK process(final Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
  {
    // A null function name fails with NullPointerException at the first equals check.
    final String function = entrada.getFunction();
    final int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

    if (function.equals("SUB_PRI_LIST_DESPESA_LIQUIDADA_NAO_EMPENHADA"))
    {
      // The list result carries code 5; the insert, update and delete results carry codes 5710,
      // 5711 and 5712.
      final RetornoOKDespesaLiquidadaNaoEmpenhada retorno = new RetornoOKDespesaLiquidadaNaoEmpenhada(5L);

      retorno.setLstDespesaLiquidadaNaoEmpenhada(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListaDespesaLiquidadaNaoEmpenhada());

      return retorno;
    }
    else if (function.equals("SUB_INCLUIR_DESPESA_LIQUIDADA_NAO_EMPENHADA"))
    {
      // The request must hold the bean under the key "despesaLiquidadaNaoEmpenhada", or the cast
      // fails.
      final DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada = (DespesaLiquidadaNaoEmpenhada)entrada.getParameterObject("despesaLiquidadaNaoEmpenhada");

      final RetornoOKDespesaLiquidadaNaoEmpenhada retorno = new RetornoOKDespesaLiquidadaNaoEmpenhada(5710L);

      retorno.setDespesaLiquidadaNaoEmpenhada(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirDespesaLiquidadaNaoEmpenhada(despesaLiquidadaNaoEmpenhada));

      return retorno;
    }
    else if (function.equals("SUB_ALTERAR_DESPESA_LIQUIDADA_NAO_EMPENHADA"))
    {
      final DespesaLiquidadaNaoEmpenhada despesaLiquidadaNaoEmpenhada = (DespesaLiquidadaNaoEmpenhada)entrada.getParameterObject("despesaLiquidadaNaoEmpenhada");

      final RetornoOKDespesaLiquidadaNaoEmpenhada retorno = new RetornoOKDespesaLiquidadaNaoEmpenhada(5711L);

      retorno.setDespesaLiquidadaNaoEmpenhada(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarDespesaLiquidadaNaoEmpenhada(despesaLiquidadaNaoEmpenhada));
      return retorno;
    }
    else if (function.equals("SUB_EXCLUIR_DESPESA_LIQUIDADA_NAO_EMPENHADA"))
    {
      // Passing true makes the BO commit, roll back and close the session itself, since no outer
      // transaction exists here.
      this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirDespesaLiquidadaNaoEmpenhada((DespesaLiquidadaNaoEmpenhada)entrada.getParameterObject("despesaLiquidadaNaoEmpenhada"), true);

      return new RetornoOKDespesaLiquidadaNaoEmpenhada(5712L);
    }

    // Reached only when no branch matched the function name.
    throw new SfingeApplicationException(1305L);
  }

  /**
   * Retorna uma instância de um BO (business object) para a manutenção das informações
   * 
   * @param sessionID identificador da sessão
   * @param identificadorUnidadeGestora identificador da unidade gestora
   * @return uma instância de um BO (business object) para a manutenção das informações
   */
  private DespesaLiquidadaNaoEmpenhadaBO getNewInstanceBO(final String sessionID, final int identificadorUnidadeGestora)
  {
    // A new BO per request means its cached DAO and session never carry over between calls.
    return new DespesaLiquidadaNaoEmpenhadaBO(sessionID, identificadorUnidadeGestora);
  }
}
