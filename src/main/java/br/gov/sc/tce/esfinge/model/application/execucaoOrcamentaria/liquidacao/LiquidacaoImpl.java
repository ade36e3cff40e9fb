/*
 * Remote entry point that receives an Entrada request, reads its function name and unit
 * identifier, and dispatches to a LiquidacaoBO created for that session and unit. Each recognised
 * function takes its parameter object out of the request, calls the matching BO operation and
 * packs the result, or just a fixed return code, into a RetornoOK subtype. Any other function name
 * raises SfingeApplicationException 1305, and no BO survives between calls.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKEtapaConcurso;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Programa Fonte. Classe que funciona como interface remota dos métodos de Liquidacao, ou seja, que possibilita que clientes fora do container acessem
 * os métodos da classe.
 * 
 */
public class LiquidacaoImpl extends SfingeManager implements IRemoteManager {

    public LiquidacaoImpl() throws RemoteException {
        super("LiquidacaoManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        // equals is called on the function string itself, so a request with no function name
        // throws NullPointerException before any branch is tried.
        String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        // Invocacao da Inclusao
        if (function.equals("SUB_INCLUIR_LIQUIDACAO")) {
            // The Liquidacao returned by the BO call, not the object the client sent, is put in
            // the reply with code 5501.
            RetornoOKLiquidacao retorno = new RetornoOKLiquidacao(5501L);
            retorno.setLiquidacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
                    .incluirLiquidacao((Liquidacao)entrada.getParameterObject("liquidacao")));
            return retorno;
        }

        // Invocacao da Alteracao
        else if (function.equals("SUB_ALTERAR_LIQUIDACAO")) {
            // Same shape as the insert branch, with code 5502.
            RetornoOKLiquidacao retorno = new RetornoOKLiquidacao(5502L);
            retorno.setLiquidacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
                    .alterarLiquidacao((Liquidacao)entrada.getParameterObject("liquidacao")));
            return retorno;
        }

        // Invocacao da Exclusao
        else if (function.equals("SUB_EXCLUIR_LIQUIDACAO")) {
            // Recupera o objeto Liquidacao passado
            getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirLiquidacao((Liquidacao)entrada
                    .getParameterObject("liquidacao"), true);
            // The deletion produces no result, so only the code 5503 is sent back.
            return new RetornoOKEtapaConcurso(5503L);
        }

        // Invocacao de listar as liquidações de um empenho
        else if (function.equals("SUB_LIST_LIQUIDACAO_EMPENHO")) {
            // The list queries share code 5, and this branch reads the key "Empenho" with a
            // capital E, unlike "liquidacao" and "subEmpenho" elsewhere, so the client must use
            // that spelling.
            RetornoOKLiquidacao retorno = new RetornoOKLiquidacao(5L);
            retorno.setLstLiquidacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLiquidacao(
                    (Empenho) entrada.getParameterObject("Empenho")));
            return retorno;
        }

        // Invocacao da pesquisa por subempenho
        else if (function.equals("SUB_LIST_LIQUIDACAO_SUBEMPENHO_ISNULL")) {
            RetornoOKLiquidacao retorno = new RetornoOKLiquidacao(5L);
            retorno.setLstLiquidacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLiquidacao(
                    (Subempenho) entrada.getParameterObject("subEmpenho"), true));
            return retorno;
        }

        // Invocacao da contagem dos relacionamentos da Liquidacao
        else if (function.equals("SUB_MAP_RELACIONAMENTO_LIQUIDACAO")) {
            // The result of countRelacionamentos for the liquidação sent in is returned with code
            // 5.
            Liquidacao liquidacao = ((Liquidacao)entrada.getParameterObject("liquidacao"));
            RetornoOKLiquidacao retorno = new RetornoOKLiquidacao(5L);
            retorno.setRelacionamentoLiquidacao(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora)
                    .countRelacionamentos(liquidacao));
            return retorno;
        } else
            throw new SfingeApplicationException(1305L);
    }

    /**
     * A new BO for every call means nothing is shared between requests; each instance is bound to
     * the session ID and unit it was created with.
     */
    private LiquidacaoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new LiquidacaoBO(sessionID, identificadorUnidadeGestora);
    }
}
