/*
 * Routes remote requests about especialidade records to an EspecialidadeBO. process reads the
 * function name and the unit identifier from the Entrada, then builds a new BO for that call from
 * the session ID and that identifier. It wraps the BO's result in a RetornoOKEspecialidade
 * together with a numeric message code. Nothing is kept between calls. Any function name not
 * handled here ends in a SfingeApplicationException with code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.especialidade;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKEspecialidade;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class EspecialidadeImpl extends SfingeManager implements IRemoteManager {

    public EspecialidadeImpl() throws RemoteException {
        super("EspecialidadeManager");
    }

    /**
     * The branches compare with function.equals, so a null function name throws
     * NullPointerException before any branch runs. The list reply and the relationship-count reply
     * both carry code 5, while each write operation carries its own code.
     */
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, 
                                                     SfingeBusinessException, SfingeHibernateException {

        String function = entrada.getFunction();
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
         // Ler e listar todas as especialidades
        if (function.equals("SUB_PRI_LIST_ESPECIALIDADE")) {
            // idConcurso is read only inside the list branch, so the other functions do not need
            // that parameter.
            long idConcurso = entrada.getParameterLong("idConcurso");
            RetornoOKEspecialidade retorno = new RetornoOKEspecialidade(5L);
            retorno.setLstEspecialidade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListaEspecialidade(idConcurso));
            return retorno;
           //Inserir especialidade
        } else if (function.equals("SUB_INCLUIR_ESPECIALIDADE")) {
            RetornoOKEspecialidade retorno = new RetornoOKEspecialidade(2544L);
            // The "especialidade" parameter is cast before the BO is called, so a value of another
            // type fails with ClassCastException and no write is attempted.
            retorno.setEspecialidade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirEspecialidade((Especialidade) entrada.getParameterObject("especialidade")));
            return retorno;
            //Excluir especialidade
        } else if (function.equals("SUB_EXCLUIR_ESPECIALIDADE")) {
            RetornoOKEspecialidade retorno = new RetornoOKEspecialidade(2547L);
            retorno.setEspecialidade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).excluirEspecialidade((Especialidade) entrada.getParameterObject("especialidade"), true));
            return retorno;
            //Alterar especialidade
        } else if (function.equals("SUB_ALTERAR_ESPECIALIDADE")) {
            RetornoOKEspecialidade retorno = new RetornoOKEspecialidade(2546L);
            retorno.setEspecialidade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alterarEspecialidade((Especialidade) entrada.getParameterObject("especialidade")));
            return retorno;
        } else if (function.equals("SUB_MAP_RELACIONAMENTO_ESPECIALIDADE")) {
        	Especialidade especialidade = (Especialidade)entrada.getParameterObject("especialidade");
        	RetornoOKEspecialidade retorno = new RetornoOKEspecialidade(5L);
        	// The BO's relationship count is stored in the reply as it comes back, and this class
        	// does not check or change it.
        	retorno.setRelacionamentoEspecialidade(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).countRelacionamentos(especialidade));
        	return retorno;
        } else {
            throw new SfingeApplicationException(1305L);
        }
    }

    /**
     * Every branch calls this, so each request works with a new BO and no BO state passes from one
     * request to the next.
     */
    private EspecialidadeBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
        return new EspecialidadeBO(sessionID, identificadorUnidadeGestora);
    }

}
