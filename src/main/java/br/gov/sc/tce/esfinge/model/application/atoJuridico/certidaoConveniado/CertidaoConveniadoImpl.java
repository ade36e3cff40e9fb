/*
 * Remote stateless EJB entry point that dispatches an Entrada request by its function name to a
 * new CertidaoConveniadoBO. Each call builds the business object from the request's session id and
 * unidade gestora and runs one operation. The outcome is wrapped in a RetornoOKCertidaoConveniado
 * that carries a numeric message code. An unknown function name ends in SfingeApplicationException
 * 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoConveniado;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoConveniado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCertidaoConveniado;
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
 * 
 * @ejb.bean
 * 	name="CertidaoConveniado"
 * 	description="Classe com a implementação da classe CertidaoConveniado"
 * 	display-name="Name for CertidaoConveniado"
 * 	jndi-name="ejb/CertidaoConveniado"
 * 	type="Stateless"
 * 	view-type="remote"
 *  transaction-type="Container"
 *   
 * @jonas.bean  ejb-name="CertidaoConveniado" 
 *  
 */
public class CertidaoConveniadoImpl extends SfingeManager implements IRemoteManager{

	/**
	 * Construtor do Manager CertidaoConveniado
	 * @throws RemoteException
	 */
	public CertidaoConveniadoImpl() throws RemoteException {
		// Passes the manager name to SfingeManager.
		super("CertidaoConveniadoManager");
	}

	/**
	 * Método que realiza o processamento das finções de Incluir,Alterar,Excluir e Listar(completa) 
	 * Certidão Conveniado
	 * @param entrada Entrada
	 * @return RetornoOK
	 * @throws RemoteException RemoteException
	 * @throws SfingeApplicationException SfingeApplicationException
	 * @throws SfingeBusinessException SfingeBusinessException
	 * @throws SfingeHibernateException SfingeHibernateException

	 * @ejb.interface-method view-type="remote"
	 *  
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException,
		SfingeApplicationException, SfingeBusinessException, SfingeHibernateException  {
		// Function names are compared exactly and case-sensitively; a null function makes equals
		// throw NullPointerException before any branch runs.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora(); 
		if (function.equals("SUB_INCLUIR_CERTIDAOCONVENIADO")) {

			// 2507 is the code sent back for a successful inclusion, together with the bean that
			// the BO returns, which is the same object passed in.
			RetornoOKCertidaoConveniado retorno = new RetornoOKCertidaoConveniado(2507);
					
			retorno.setCertidaoConveniado(
				getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).
					incluirCertidaoConveniado(
						(CertidaoConveniado) (entrada.getParameterObject("certidaoconveniado")))
				);

			return retorno;

		} else if (function.equals("SUB_ALTERAR_CERTIDAO_CONVENIADO")) {			
			// The bean is taken from the request so it can be returned with code 2534 after the BO
			// has updated it.
			CertidaoConveniado certidaoConveniado = (CertidaoConveniado) entrada
					.getParameterObject("certidaoconveniado");
			getNewInstanceBO(entrada.getSessionID(),  identificadorUnidadeGestora).
				alterarCertidaoConveniado(certidaoConveniado);
			RetornoOKCertidaoConveniado retorno = new RetornoOKCertidaoConveniado(2534);
			retorno.setCertidaoConveniado(certidaoConveniado);
			return retorno;
			
		} else if (function.equals("SUB_EXCLUIR_CERTIDAO_CONVENIADO")) {
			getNewInstanceBO(entrada.getSessionID(),  identificadorUnidadeGestora).
			excluirCertidaoConveniado(entrada.getParameterLong("idCertidao"), true);
			return new RetornoOKCertidaoConveniado(2535); 			
		} else if (function.equals("SUB_PRI_LIST_CERTIDAO_CONVENIADO"))	{
			long idParticipante = entrada.getParameterLong("idParticipante");
			// Code 5 accompanies the list of the participant's certidões within the request's
			// unidade gestora.
			RetornoOKCertidaoConveniado retorno = new RetornoOKCertidaoConveniado(5);
				
			retorno.setLstCertidaoConveniados(
				getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora). 
					getLstCertidaoConveniado(idParticipante));		
		
			return retorno;
		} else {
			throw new SfingeApplicationException(1305);
		}
	}
	
	/**
	 * Método que recupera uma instância da camada de Negócios CertidaoConveniadoBO
	 * @param sessionID Identificador de Sessão
	 * @param identificadorUnidadeGestora Identificador da Unidade Gestora
	 * @return CertidaoConveniadoBO
	 */
	private CertidaoConveniadoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {
		// A new BO for every request, so DAOs and session state are never shared between calls.
		return new CertidaoConveniadoBO(sessionID, identificadorUnidadeGestora);
	}
}
