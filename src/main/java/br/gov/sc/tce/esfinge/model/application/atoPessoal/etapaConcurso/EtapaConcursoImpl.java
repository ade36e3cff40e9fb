/*
 * Remote entry point for contest-stage operations. process picks an operation by the function name
 * and builds a new EtapaConcursoBO for each request from the session ID and the unit identifier.
 * It returns a RetornoOKEtapaConcurso with a numeric message code plus the list, the saved stage
 * or the relationship map. Any name not handled here raises code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.etapaConcurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKEtapaConcurso;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class EtapaConcursoImpl extends SfingeManager implements IRemoteManager {

    public EtapaConcursoImpl() throws RemoteException {
        super("EtapaConcursoManager");
    }

    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        String function = entrada.getFunction();
        // This is read before dispatch for every function, although only the list branch uses it.
        long idConcurso = entrada.getParameterLong("idConcurso");
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
        
        // Ler e listar todas as etapas
        if (function.equals("SUB_PRI_LIST_ETAPA_CONCURSO")) {
            RetornoOKEtapaConcurso retorno = new RetornoOKEtapaConcurso(5L);
            retorno.setLstEtapaConcurso(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
                    .getListaEtapaConcurso(idConcurso));
            return retorno;
            //Inserir Etapa
        } else if (function.equals("SUB_INCLUIR_ETAPA_CONCURSO")) {
            RetornoOKEtapaConcurso retorno = new RetornoOKEtapaConcurso(4614L);
            retorno.setEtapaConcurso(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
                    .incluirEtapaConcurso((EtapaConcurso) entrada.getParameterObject("etapaConcurso")));
            return retorno;
            //Alterar etapa
        } else if (function.equals("SUB_ALTERAR_ETAPA_CONCURSO")) {
            // The stage is cast before the BO is built, so a parameter of the wrong type fails
            // with ClassCastException before any update starts.
            EtapaConcurso etapaConcurso = (EtapaConcurso) entrada.getParameterObject("etapaConcurso");
            RetornoOKEtapaConcurso retorno = new RetornoOKEtapaConcurso(4710L);
            retorno.setEtapaConcurso(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarEtapaConcurso(etapaConcurso));
            return retorno;
        } else if (function.equals("SUB_EXCLUIR_ETAPA_CONCURSO")) {
            // Passing true makes the BO commit, roll back on failure and close its own session.
            // The reply carries only code 4711 and no bean.
            getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirEtapaConcurso((EtapaConcurso) entrada.getParameterObject("etapaConcurso"), true);
            return new RetornoOKEtapaConcurso(4711L);
        } else if (function.equals("SUB_MAP_RELACIONAMENTO_ETAPACONCURSO")) {
        	EtapaConcurso etapaConcurso = (EtapaConcurso)entrada.getParameterObject("etapaConcurso");
        	RetornoOKEtapaConcurso retorno = new RetornoOKEtapaConcurso(5L);
        	// In this map, which comes from EtapaConcursoBO.countRelacionamentos, the
        	// ResultadoEtapa class is the only key.
        	retorno.setRelacionamentoEtapaConcurso(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(etapaConcurso));
        	return retorno;
        } else {
            throw new SfingeApplicationException(1305L);
        }
    }

    /**
     * A new BO for each request means the DAOs it creates lazily are never reused across requests.
     */
    private EtapaConcursoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new EtapaConcursoBO(sessionID, identificadorUnidadeGestora);
    }

}
