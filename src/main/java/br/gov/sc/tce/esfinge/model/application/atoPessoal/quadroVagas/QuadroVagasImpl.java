/*
 * Remote entry point registered as "QuadroVagasManager", which dispatches each Entrada request by
 * its function name. Every call builds a new QuadroVagasBO from the request's session ID and unit,
 * reads named parameters from the request, and wraps the result in a RetornoOKQuadroVagas carrying
 * a message code. Unknown function names raise 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.quadroVagas;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.QuadroVagas;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKQuadroVagas;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class QuadroVagasImpl extends SfingeManager implements IRemoteManager {

    private static final long serialVersionUID = 1L;

    public QuadroVagasImpl() throws RemoteException {
        super("QuadroVagasManager");
    }

    /**
     * Branches return at once, so at most one BO operation runs per request. A null function name
     * causes a NullPointerException, and parameters of the wrong type cause ClassCastException.
     */
    public RetornoOK process(Entrada entrada)
        throws RemoteException,
            SfingeApplicationException,
            SfingeBusinessException,
            SfingeHibernateException {
        String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        if (function.equals("SUB_LIST_QUADRO_VAGAS_PRI")) {
            // List and insert both answer with code 5; alteration uses 4502.
            RetornoOKQuadroVagas retorno = new RetornoOKQuadroVagas(5L);
            retorno.setLstQuadroVagas(
                getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListQuadroVagas(
                    (Cargo) entrada.getParameterObject("cargo")));
            return retorno;
        }
        if (function.equals("SUB_INCLUIR_QUADRO_VAGAS")) {
            RetornoOKQuadroVagas retorno = new RetornoOKQuadroVagas(5L);
            retorno.setQuadroVagas(
                getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirQuadroVagas(
                    (QuadroVagas) entrada.getParameterObject("quadroVagas")));
            return retorno;
        }
        if (function.equals("SUB_ALTERAR_QUADRO_VAGAS")) {
            RetornoOKQuadroVagas retorno = new RetornoOKQuadroVagas(4502L);
            retorno.setQuadroVagas(
                getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarQuadroVagas(
                    (QuadroVagas) entrada.getParameterObject("quadroVagas")));
            return retorno;
        }
        if (function.equals("SUB_REMOVER_QUADRO_VAGAS")) {

          	// Removal returns only the code 51472, with no record attached.
          	getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).removerQuadroVagas(
               (QuadroVagas) entrada.getParameterObject("quadroVagas"));
           
           	return new RetornoOKQuadroVagas(51472L);
        }

        throw new SfingeApplicationException(1305L);
    }

    /**
     * A fresh BO per request means cached DAOs never carry over between calls.
     */
    private QuadroVagasBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new QuadroVagasBO(sessionID, identificadorUnidadeGestora);
    }

}
