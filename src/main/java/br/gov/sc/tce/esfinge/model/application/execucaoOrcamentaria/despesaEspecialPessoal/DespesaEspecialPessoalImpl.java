/*
 * Remote entry point that reads the function name from an Entrada and sends it to a new
 * DespesaEspecialPessoalBO bound to the request's session id and unidade gestora. Listing,
 * inclusion, alteration and deletion each return a RetornoOKDespesaEspecialPessoal built with its
 * own return code, with the list or the stored bean attached where there is one. Deletion always
 * asks the BO to commit. An unrecognised function name raises error 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaEspecialPessoal;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaEspecialPessoal;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDespesaEspecialPessoal;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class DespesaEspecialPessoalImpl extends SfingeManager implements IRemoteManager {

  public DespesaEspecialPessoalImpl() throws RemoteException {
    // Passes the name "DespesaEspecialPessoalManager" to SfingeManager.
    super("DespesaEspecialPessoalManager");
  }

  @Override
  public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException  {

    // Exact, case-sensitive equals comparisons on this string select the operation.
    String function = entrada.getFunction();

    int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

    if (function.equals("SUB_PRI_LIST_DESPESA_ESPECIAL_PESSOAL")) {

      // Return code 5 marks a successful listing, and the list is attached to the result.
      RetornoOKDespesaEspecialPessoal retorno = new RetornoOKDespesaEspecialPessoal(
          5L);

      retorno.setLstDespesaEspecialPessoal(this.getNewInstanceBO(entrada.getSessionID(),
          identificadorUnidadeGestora).getListaDespesaEspecialPessoal());

      return retorno;
    }

    else {

      if (function.equals("SUB_INCLUIR_DESPESA_ESPECIAL_PESSOAL")) {

        // Inclusion, alteration and deletion all read the bean under the parameter key
        // "despesaEspecialPessoal", and a value of another type fails at this cast.
        DespesaEspecialPessoal despesaEspecialPessoal = (DespesaEspecialPessoal) entrada.getParameterObject("despesaEspecialPessoal");

        // Return code 5305 marks a successful inclusion, and the bean returned by the BO is
        // attached.
        RetornoOKDespesaEspecialPessoal retorno = new RetornoOKDespesaEspecialPessoal(
            5305L);

        retorno.setDespesaEspecialPessoal(this.getNewInstanceBO(entrada.getSessionID(),
            identificadorUnidadeGestora).incluirDespesaEspecialPessoal(despesaEspecialPessoal));

        return retorno;
      }

      else {
        if (function.equals("SUB_ALTERAR_DESPESA_ESPECIAL_PESSOAL")) {

          DespesaEspecialPessoal despesaEspecialPessoal = (DespesaEspecialPessoal) entrada.getParameterObject("despesaEspecialPessoal");
          // Return code 5306 marks a successful alteration.
          RetornoOKDespesaEspecialPessoal retorno = new RetornoOKDespesaEspecialPessoal(
              5306L);

          retorno.setDespesaEspecialPessoal(this.getNewInstanceBO(entrada.getSessionID(),
              identificadorUnidadeGestora).alterarDespesaEspecialPessoal(despesaEspecialPessoal));

          return retorno;
        }
        
        else {

          if (function.equals("SUB_EXCLUIR_DESPESA_ESPECIAL_PESSOAL")) {    
            
            // isCommit true makes the BO commit, or roll back, and close the session itself; code
            // 5307 is returned after that.
            this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirDespesaEspecialPessoal((DespesaEspecialPessoal) entrada.getParameterObject("despesaEspecialPessoal"), true);

            return new RetornoOKDespesaEspecialPessoal(5307L);
          }      
        
        // Função inválida
        else {
          // Any name that matches none of the four functions ends here.
          throw new SfingeApplicationException(1305);
        }
       }
      }
    }
  }

  /**
   * Instancia um objeto BO
   * 
   * @return DespesaEspecialPessoalBO
   */
  private DespesaEspecialPessoalBO getNewInstanceBO(String sessionId, int identificadorUnidadeGestora) {

    // A new BO is made for every request, so its lazily created DAO is never shared between calls.
    return (new DespesaEspecialPessoalBO(sessionId, identificadorUnidadeGestora));
  }
}
