/*
 * Remote entry point that passes an Entrada to a PensaoMorteBO according to its function string
 * and wraps the outcome in a RetornoOKPensaoMorte. Each call builds a fresh BO from the request's
 * session ID and unit, so no state is kept between requests. Each operation passes its own number
 * to RetornoOKPensaoMorte, and the list and relationship calls share 5. An unknown function raises
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.pensaoMorte;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKPensaoMorte;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 *         <p>
 *         Classe que implementa os servicos de PensaoMorte
 * 
 */
public class PensaoMorteImpl extends SfingeManager implements IRemoteManager
{

    public PensaoMorteImpl() throws RemoteException {
        // Passes the name PensaoMorteManager to SfingeManager.
        super("PensaoMorteManager");
    }

    /**
     * (non-Javadoc)
     * 
     * @see br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager#process(br.gov.sc.tce.esfinge.common.model.beans.Entrada)
     */
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
    {
        // Matching is exact and case-sensitive, and a null function throws NullPointerException at
        // the first equals.
        String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

        if (function.equals("SUB_PRI_LIST_PENSAO_MORTE"))
        {
            RetornoOKPensaoMorte retorno = new RetornoOKPensaoMorte(5L);
            // Reads no parameter object, so only the session and the unit reach the BO.
            retorno.setLstPensaoMorte(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListaPensaoMorteTodasCompetencias());
            return retorno;
        } 
        else if (function.equals("SUB_INCLUIR_PENSAO_MORTE"))
        {
            RetornoOKPensaoMorte retorno = new RetornoOKPensaoMorte(3701L);
            // The unchecked cast throws ClassCastException for a value of the wrong type and
            // passes null on to the BO. The reply carries the object the BO returns, not the
            // input.
            retorno.setPensaoMorte(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirPensaoMorte((PensaoMorte) entrada.getParameterObject("pensaoMorte")));
            return retorno;
        } 
        else if (function.equals("SUB_ALTERAR_PENSAO_MORTE"))
        {
            PensaoMorte pensaoMorte = (PensaoMorte) entrada.getParameterObject("pensaoMorte");
            RetornoOKPensaoMorte retorno = new RetornoOKPensaoMorte(3707L);
            retorno.setPensaoMorte(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarPensaoMorte(pensaoMorte));
            return retorno;
        } 
        else if (function.equals("SUB_EXCLUIR_PENSAO_MORTE"))
        {
            // The true flag goes to the BO's excluirPensaoMorte, and the reply carries only the
            // code, with no entity.
            this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirPensaoMorte((PensaoMorte) entrada.getParameterObject("pensaoMorte"), true);
            return new RetornoOKPensaoMorte(3708L);
        } 
        else if (function.equals("SUB_MAP_RELACIONAMENTO_PENSAOMORTE"))
        {
            PensaoMorte pensaoMorte = (PensaoMorte) entrada.getParameterObject("pensaoMorte");
            RetornoOKPensaoMorte retorno = new RetornoOKPensaoMorte(5L);
            // Stores the BO's countRelacionamentos result for the given pensão.
            retorno.setRelacionamentoPensaoMorte(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).countRelacionamentos(pensaoMorte));
            return retorno;
        } 
        else
        {
            // Any function not matched by the branches above ends here.
            throw new SfingeApplicationException(1305L);
        }
    }

    private PensaoMorteBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora)
    {
        // A new BO on every call keeps each request tied to its own session and unit.
        return new PensaoMorteBO(sessionID,identificadorUnidadeGestora);
    }
}
