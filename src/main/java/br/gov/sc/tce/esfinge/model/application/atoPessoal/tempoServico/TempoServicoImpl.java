/*
 * Remote entry point that dispatches an Entrada to TempoServicoBO by its function name. Each call
 * reads the session ID and unidade gestora from the Entrada and builds a fresh BO with them. It
 * then runs list, insert, update or delete and wraps the result in a RetornoOKTempoServico
 * carrying a return code. An unknown function raises SfingeApplicationException 1305, and
 * exceptions from the BO pass straight to the caller.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.tempoServico;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKTempoServico;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * 
 * <p>
 * <b>Title: </b>Tempo Servico Impl
 * </p>
 * <p>
 * <b>Description: </b>Classe responsavel por tratar as opcoes fornecidas pelo sub-programa e executar as a&ccedil;oes
 * relativas ao Tempo servico.
 * </p>
 */
public class TempoServicoImpl extends SfingeManager implements IRemoteManager {
    
    /**
     * Construtor
     */
    public TempoServicoImpl() throws RemoteException {
        // The name handed to SfingeManager is TempoServicoManager.
        super("TempoServicoManager");
    }
    
    @Override
    public RetornoOK process(final Entrada entrada) throws RemoteException, SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        final String function = entrada.getFunction();
        // Read before dispatch for every function, though only the list branch uses it.
        final long idAtoPessoal = entrada.getParameterLong("idAtoPessoal");
        final int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
        
        // Function names are compared exactly with equals, so a name with different case or
        // spelling falls through to the 1305 error, and a null function throws
        // NullPointerException here.
        if (function.equals("SUB_PRI_LIST_TEMPO_SERVICO")) {
            // Listing answers with code 5 and the list from the BO, which may be empty.
            final RetornoOKTempoServico retorno = new RetornoOKTempoServico(5L);
            retorno.setLstTempoServico(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListaTempoServico(idAtoPessoal));
            return retorno;
        } else if (function.equals("SUB_INCLUIR_TEMPO_SERVICO")) {
            TempoServico tempoServico = null;
            RetornoOKTempoServico retornoOk = null;
            tempoServico = (TempoServico) entrada.getParameterObject("tempoServico");
            // The BO returns the same bean, now carrying the id copied from its AtoPessoal and
            // this unit's identifier.
            tempoServico = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluiTempoServico(tempoServico);
            // Each write branch answers with its own success code: 3803 for insert, 3805 for
            // update and 3806 for delete.
            retornoOk = new RetornoOKTempoServico(3803L);
            retornoOk.setTempoServico(tempoServico);
            return retornoOk;
        } else if (function.equals("SUB_ALTERAR_TEMPO_SERVICO")) {
            TempoServico tempoServico = null;
            RetornoOKTempoServico retornoOk = null;
            tempoServico = (TempoServico) entrada.getParameterObject("tempoServico");
            tempoServico = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alteraTempoServico(tempoServico);
            retornoOk = new RetornoOKTempoServico(3805L);
            retornoOk.setTempoServico(tempoServico);
            return retornoOk;
        } else if (function.equals("SUB_EXCLUIR_TEMPO_SERVICO")) {
            TempoServico tempoServico = null;
            RetornoOKTempoServico retornoOk = null;
            tempoServico = (TempoServico) entrada.getParameterObject("tempoServico");
            tempoServico = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluiTempoServico(tempoServico);
            retornoOk = new RetornoOKTempoServico(3806L);
            retornoOk.setTempoServico(tempoServico);
            return retornoOk;
        } else {
            throw new SfingeApplicationException(1305L);
        }
    }
    
    /**
     * A new BO for each request, so its lazily created DAOs are never shared between calls.
     */
    private TempoServicoBO getNewInstanceBO(final String sessionID, final int identificadorUnidadeGestora) {
        return new TempoServicoBO(sessionID, identificadorUnidadeGestora);
    }
}
