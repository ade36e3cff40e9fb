/*
 * Remote manager registered as PrestacaoContasAntecipadoManager that sends each request to a
 * PrestacaoContasAntecipadoBO according to its function name. Two list functions return a
 * ListTableRetornoOK: one for the whole managing unit, one for the rows of a given
 * BaixaPagamentoRestosAPagar. Insert, update and delete act on the bean sent as saveObject and
 * return a PrestacaocontasantecipadoRetornoOk carrying a message code and, except for delete, that
 * bean. Unknown functions raise code 1305, and validation failures become
 * SfingeApplicationException with the validation's own error code.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.prestacaoContasAntecipado;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.PrestacaocontasantecipadoRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

@SuppressWarnings("unchecked")
public class PrestacaoContasAntecipadoImpl extends SfingeManager implements IRemoteManager
{
    /**
     * Created on the first request with that request's session ID and managing unit. Every later
     * request reuses it, still bound to those first values whatever its own Entrada carries.
     */
    private PrestacaoContasAntecipadoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
    {
        if (prestacaoContasAntecipadoBO == null)
            prestacaoContasAntecipadoBO = new PrestacaoContasAntecipadoBO(sessionID, identificadorUnidadeGestora);
        return prestacaoContasAntecipadoBO;
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
                                                     SfingeBusinessException, SfingeHibernateException
    {

      //Pega o identificador da unidade gestora corrente
      int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        //Verifica qual a função
        if (entrada.getFunction().equals("SUB_LIST_PRESTACAO_CONTAS_ANTECIPADO"))
        {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List tipoPessoa = (List)this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListPrestacaoContasRecursoAntecipado();
            retorno.setListResults(tipoPessoa);
            return retorno;
        }

        if (entrada.getFunction().equals("SUB_LIST_PRESTACAO_CONTAS_ANTECIPADO_BR"))
        {
            // The write-off arrives as parameter baixaRestos. A value of any other type fails the
            // cast with ClassCastException.
            BaixaPagamentoRestosAPagar baixarestos = (BaixaPagamentoRestosAPagar)entrada.getParameterObject("baixaRestos");
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            List tipoPessoa =  this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getLstPrestacaoContasRecursoAntecipado(baixarestos);
            retorno.setListResults(tipoPessoa);
            return retorno;
        }

        //Pega a prestação de contas enviada
        try
        {
        	PrestacaocontasantecipadoRetornoOk ok = null;
        	// Fetched once for the three write functions. The cast runs before the function is
        	// checked, so a wrong type under saveObject fails even for a function that would end
        	// in code 1305.
        	PrestacaoContasRecursoAntecipado prestacaocontasrecursoantecipado = (PrestacaoContasRecursoAntecipado)entrada.getParameterObject("saveObject");

            //Verifica qual a função
            if (entrada.getFunction().equals("SUB_PRESTACAO_CONTAS_ANTECIPADO_INCLUIR"))
            {
            	ok = new PrestacaocontasantecipadoRetornoOk(21040L);
                // saveProcess gets 2 for insert and 0 for update. The reply carries the same bean
                // object that was passed in, so any change saveProcess makes to it reaches the
                // caller.
                this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).saveProcess(prestacaocontasrecursoantecipado, 2);
                ok.setObject(prestacaocontasrecursoantecipado);
                return ok;
            }else if (entrada.getFunction().equals("SUB_PRESTACAO_CONTAS_ANTECIPADO_ALTERAR"))
            {
                ok = new PrestacaocontasantecipadoRetornoOk(21050L);
                this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).saveProcess(prestacaocontasrecursoantecipado, 0);
                ok.setObject(prestacaocontasrecursoantecipado);
                return ok;
            }else if (entrada.getFunction().equals("SUB_PRESTACAO_CONTAS_ANTECIPADO_EXCLUIR"))
            {
                ok = new PrestacaocontasantecipadoRetornoOk(21060L);
                this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).deleteProcess(prestacaocontasrecursoantecipado);
                // Delete replies with its message code only; the object slot is set to null.
                ok.setObject(null);
                return ok;
            }
            // Reached only when none of the five function names matched.
            throw new SfingeApplicationException(1305L);
        }catch (SfingeValidateException e)
        {
            // Only the validation's error code is carried over; the original exception is not
            // attached as the cause.
            throw new SfingeApplicationException(e.getErrorCode());
        }

    }

    public PrestacaoContasAntecipadoImpl() throws RemoteException
    {
       super("PrestacaoContasAntecipadoManager");
    }

    private PrestacaoContasAntecipadoBO prestacaoContasAntecipadoBO = null;
}
