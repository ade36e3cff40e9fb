/*
 * Receives remote requests for invited-bidder records and dispatches each one by the function name
 * carried in the Entrada object. Every branch builds a fresh ConvidadoLicitacaoBO from the
 * request's session ID and unit identifier, calls one operation and wraps the outcome in a
 * RetornoOK subclass. Listing functions return their list in a ListTableRetornoOK. Write functions
 * return a RetornoOKConvidadoLicitacao carrying a message code. No state is kept between requests.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.convidadoLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ConvidadoLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKConvidadoLicitacao;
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
 * Classe que processa as requisições de convidado licitacao.
 * 
 */
public class ConvidadoLicitacaoImpl extends SfingeManager implements IRemoteManager {
    /**
     * Constroi um objeto
     * 
     * @throws RemoteException Caso dê erro de conexão remota
     */
    public ConvidadoLicitacaoImpl() throws RemoteException {
        super("ConvidadoLicitacaoManager");
    }

    /**
     * Processa a requisição do cliente
     * 
     * @param objEntrada Objeto passado pelo cliente
     * @return Um objeto de retorno, para que o cliente possa tratá-lo
     * @throws RemoteException Se der erro de conexão
     * @throws SfingeApplicationException Exceção da Framework Thor
     * @throws SfingeBusinessException Exceção de negócio
     * @throws SfingeHibernateException Exceção do Hibernate.
     */
    public RetornoOK process(Entrada objEntrada) throws RemoteException, SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {

        // The function name must be present; a null name fails at the first equals call with
        // NullPointerException.
        String nomeFuncao = objEntrada.getFunction();
        RetornoOK retorno = null;
        // The unit identifier comes from the request itself and is passed to every BO created
        // below.
        int identificadorUnidadeGestora = objEntrada.getIdentificadorUnidadeGestora();

        // Função lista Convidados de uma licitacao
        if (nomeFuncao.equals("SUB_LIST_CONVIDADO_LICITACAO")) {
            retorno = new ListTableRetornoOK();
            List list = getNewInstanceBO(objEntrada.getSessionID(), identificadorUnidadeGestora)
                    .getListConvidadoLicitacao(objEntrada.getParameterLong("idProcessoLicitatorio"));
            ((ListTableRetornoOK) retorno).setListResults(list);
            return retorno;
        }

        // Função que lista convidados pelo id
        if (nomeFuncao.equals("SUB_LIST_CONVIDADO_LICITACAO_POR_ID")) {
            retorno = new ListTableRetornoOK();
            // The parameter key is read exactly as idConvidadoLicitatacao, so clients must send
            // that spelling.
            List list = getNewInstanceBO(objEntrada.getSessionID(), identificadorUnidadeGestora)
                    .getListConvidadoLicitacaoPorId(objEntrada.getParameterLong("idConvidadoLicitatacao"));
            ((ListTableRetornoOK) retorno).setListResults(list);
            return retorno;
        }

        // Função para inclusão da Entidade.
        if (nomeFuncao.equals("SUB_INCLUIR_CONVIDADO_LICITACAO")) {
            ConvidadoLicitacao convidadoLicitacao = (ConvidadoLicitacao) objEntrada
                    .getParameterObject("convidadoLicitacao");
            getNewInstanceBO(objEntrada.getSessionID(), identificadorUnidadeGestora).incluirConvidadoLicitacao(
                    convidadoLicitacao);
            // Reached only if the insert did not throw; returns code 3005 together with the object
            // the client sent.
            retorno = new RetornoOKConvidadoLicitacao(3005);
            ((RetornoOKConvidadoLicitacao) retorno).setConvidadoLicitacao(convidadoLicitacao);
            return retorno;
        }

        // Função para alteração da Entidade.
        if (nomeFuncao.equals("SUB_ALTERAR_CONVIDADO_LICITACAO")) {
            ConvidadoLicitacao convidadoLicitacao = (ConvidadoLicitacao) objEntrada
                    .getParameterObject("convidadoLicitacao");
            getNewInstanceBO(objEntrada.getSessionID(), identificadorUnidadeGestora).alteraConvidadoLicitacao(
                    convidadoLicitacao);
            // Reached only after a successful update; returns code 3219 and the submitted object.
            retorno = new RetornoOKConvidadoLicitacao(3219);
            ((RetornoOKConvidadoLicitacao) retorno).setConvidadoLicitacao(convidadoLicitacao);
            return retorno;
        }

        // Função para exclusão da Entidade.
        if (nomeFuncao.equals("SUB_REMOVER_CONVIDADO_LICITACAO")) {
            // The BO uses only the id of the submitted object for the deletion.
            getNewInstanceBO(objEntrada.getSessionID(), identificadorUnidadeGestora).removeConvidadoLicitacao(
                    (ConvidadoLicitacao) objEntrada.getParameterObject("convidadoLicitacao"));
            // The removal response carries only code 3218, with no object attached.
            retorno = new RetornoOKConvidadoLicitacao(3218);
            return retorno;
        }

        // Se não for nenhuma função acima, dispara Exceção.
        throw new SfingeApplicationException(1305);
    }

    /**
     * Retorna uma nova instância do BO de convidado licitacao
     * 
     * @param sessionID identificador de sessão
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return Nova instância do BO
     */
    private ConvidadoLicitacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        // Because each call gets a new BO, each request gets its own lazily created DAO and no
        // cached state carries over.
        return new ConvidadoLicitacaoBO(sessionID, identificadorUnidadeGestora);
    }

}
