/*
 * Remote entry point that answers SUB_LIST_TIPO_MOVIMENTO_CONTABIL with the tipos de movimento
 * contábil for the request's unidade gestora, wrapped in a ListTableRetornoOK. process reads both
 * the session ID and the unidade gestora from the Entrada and builds a TipoMovimentoContabilBO
 * from them on the first request. It then returns that BO's getListNaturezaSaldo result as the
 * table rows.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoMovimentoContabil;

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
 * Forma de movimentação contábil.
 */
public class TipoMovimentoContabilImpl extends SfingeManager implements IRemoteManager {
    /**
     * Construtor.
     * 
     * @throws RemoteException
     */
    public TipoMovimentoContabilImpl() throws RemoteException {
        // Registers this manager under the name TipoMovimentoContabilManager.
        super("TipoMovimentoContabilManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException,
            SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {
        // Any other function name raises error 1305; a null function name fails earlier with
        // NullPointerException.
        if (entrada.getFunction().equals("SUB_LIST_TIPO_MOVIMENTO_CONTABIL")) {
            ListTableRetornoOK retorno = new ListTableRetornoOK();
            // Unlike the other managers here, this one also passes the request's unidade gestora,
            // which the BO needs in its constructor.
            List tipoPessoa = getNewInstanceBO(entrada.getSessionID(),entrada.getIdentificadorUnidadeGestora())
                    .getListNaturezaSaldo();
            retorno.setListResults(tipoPessoa);
            return retorno;
        } else
            throw new SfingeApplicationException(
                    1305L);
    }

    /**
     * Retorna uma instância do TipoMovimentoContabilBO
     * 
     * @param sessionID
     * @param identificadorUnidadeGestora
     * @return TipoMovimentoContabilBO
     */
    private TipoMovimentoContabilBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora) {
        // The BO is built once, so the session ID and unidade gestora of the first request stay
        // fixed. A later request for unidade gestora 5 after one for 3 still gets the list built
        // for 3.
        if (tipoMovimentoContabilBO == null) {
            tipoMovimentoContabilBO = new TipoMovimentoContabilBO(sessionID,identificadorUnidadeGestora);
        }
        return tipoMovimentoContabilBO;
    }
    private TipoMovimentoContabilBO tipoMovimentoContabilBO = null;
}
