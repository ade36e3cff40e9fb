/*
 * Remote entry point that dispatches each request by its function name to a fresh
 * CertidaoParticipanteLicitacaoBO bound to the request's session ID and unit. Inputs come from
 * named parameters on Entrada. Each branch answers with a RetornoOKCertidaoParticipanteLicitacao
 * carrying a result code and, where relevant, the saved certificate or a list. Exceptions from the
 * BO reach the caller unchanged, so a failed operation returns no RetornoOK at all.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoParticipanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class CertidaoParticipanteLicitacaoImpl extends SfingeManager implements IRemoteManager {
    public CertidaoParticipanteLicitacaoImpl() throws RemoteException {
        // Passes this manager's name to SfingeManager, whose constructor can raise the declared
        // RemoteException.
        super("CertidaoParticipanteLicitacaoManager");
    }

    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        String function = entrada.getFunction(); 
        int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
        if (function.equals("SUB_INCLUIR_CERTIDAO_PARTICIPANTE_LICITACAO")){
            // Inclusion and alteration both read processoLicitatorio as well as the certificate,
            // because the BO checks the certificate's validity date against the process's opening
            // date.
            ProcessoLicitatorio processoLicitatorio = (ProcessoLicitatorio) entrada.getParameterObject("processoLicitatorio");
            CertidaoParticipanteLicitacao certidaoParticipanteLicitacao = (CertidaoParticipanteLicitacao) entrada.getParameterObject("certidaoParticipanteLicitacao");

            // The success object with code 2515 is built before the BO call, but it is returned
            // only if that call does not throw.
            RetornoOKCertidaoParticipanteLicitacao retorno = new RetornoOKCertidaoParticipanteLicitacao(2515L);
            retorno.setCertidaoParticipanteLicitacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirCertidaoParticipanteLicitacao(certidaoParticipanteLicitacao, processoLicitatorio));
            return retorno;
        }else if (function.equals("SUB_ALTERAR_CERTIDAO_PARTICIPANTE_LICITACAO")){
            ProcessoLicitatorio processoLicitatorio = (ProcessoLicitatorio) entrada.getParameterObject("processoLicitatorio");
            CertidaoParticipanteLicitacao certidaoParticipanteLicitacao = (CertidaoParticipanteLicitacao) entrada.getParameterObject("certidaoParticipanteLicitacao");
                        
            RetornoOKCertidaoParticipanteLicitacao retorno = new RetornoOKCertidaoParticipanteLicitacao(2536L);
            retorno.setCertidaoParticipanteLicitacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarCertidaoParticipanteLicitacao(certidaoParticipanteLicitacao, processoLicitatorio));
            return retorno;
        }else if (function.equals("SUB_EXCLUIR_CERTIDAO_PARTICIPANTE_LICITACAO")){
            // Passes isCommit true so the BO commits, rolls back and closes the session itself.
            // Deletion returns code 2537 with no certificate attached.
            getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirCertidaoParticipanteLicitacao((CertidaoParticipanteLicitacao) entrada.getParameterObject("certidaoParticipanteLicitacao"), true);
            return new RetornoOKCertidaoParticipanteLicitacao(2537L);
        }else if (function.equals("SUB_LIST_CERTIDAO_PARTICIPANTE_LICITACAO")){
            // Both listing branches answer with code 5. This one lists every certificate of the
            // unit, while the next reads idParticipante as a long and lists that participant's
            // certificates.
            RetornoOKCertidaoParticipanteLicitacao retorno = new RetornoOKCertidaoParticipanteLicitacao(5L);
            retorno.setLstCertidaoParticipanteLicitacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListCertidaoParticipanteLicitacao());
            return retorno;
        }else if (function.equals("SUB_LIST_CERTIDAO_PARTICIPANTE_LICITACAO_POR_PARTICIPANTE")){
            RetornoOKCertidaoParticipanteLicitacao retorno = new RetornoOKCertidaoParticipanteLicitacao(5L);
            retorno.setLstCertidaoParticipanteLicitacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListCertidaoParticipanteLicitacao(entrada.getParameterLong("idParticipante")));
            return retorno;
        }else{
            // Any function name not matched above is rejected with code 1305.
            throw new SfingeApplicationException(1305L);
        }
    }
    
    
    //gerar uma nova instancia. BO
    private CertidaoParticipanteLicitacaoBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora){
        // A new BO for every request keeps each request's session ID, unit and lazily built DAO
        // separate from the others.
        return new CertidaoParticipanteLicitacaoBO(sessionID,identificadorUnidadeGestora);
    }    
}
