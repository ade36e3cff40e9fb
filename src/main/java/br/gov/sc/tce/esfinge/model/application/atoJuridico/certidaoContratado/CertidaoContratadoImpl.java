/*
 * Serves as the remote entry point for certidão operations. It reads the function name, session ID
 * and unit identifier from an Entrada and dispatches to a fresh CertidaoContratadoBO for each
 * call. Each branch wraps its outcome in a RetornoOKCertidaoContratado carrying a numeric message
 * code, with the saved certidão or the list when there is one. Any function name that no branch
 * matches ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoContratado;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoContratado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCertidaoContratado;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

/**
 * Implementa a interface para Certidao
 */
public class CertidaoContratadoImpl extends SfingeManager implements IRemoteManager {

	/**
	 * Construtor padrao
	 * @throws RemoteException - erro remoto
	 */
	public CertidaoContratadoImpl() throws RemoteException {
		// The manager name passed to SfingeManager is "CertidaoContratadoManager".
		super("CertidaoContratadoManager");
	}

	/**
	 * Processa uma funcao de acordo com entrada passada
	 * 
	 * @param entrada - tipo Entrada a ser lido
	 * @return tipo RetornoOK
	 * @throws RemoteException - erro remoto
	 * @throws SfingeApplicationException - erro na aplicacao
	 * @throws SfingeBusinessException - erro de negocio
	 * @throws SfingeHibernateException - erro no hibernate
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException 
	{
		// The function name must be non-null, since every branch calls equals on it.
		String function = entrada.getFunction();
		RetornoOKCertidaoContratado retorno;
		
		// Salva os dados referente ao identificador de unidade gestora
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		// Inclui uma certidaoContratado
		if (function.equals("SUB_INCLUIR_CERTIDAO_CONTRATADO")) 
		{
			// The certidão is read from parameter key "certidaoContratado"; an object of another
			// type fails this cast with a ClassCastException.
			CertidaoContratado certidaoContratado = (CertidaoContratado) entrada.getParameterObject("certidaoContratado");
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).incluirCertidaoContratado(certidaoContratado);

			retorno = new RetornoOKCertidaoContratado(2905L);
			// The same object sent by the caller is returned after the insert, under message code
			// 2905.
			retorno.setCertidaoContratado(certidaoContratado);
			
			return retorno;
		}
		// Retorna a lista de certidaoContratado
		else if (function.equals("SUB_PRI_LIST_CERTIDAO_CONTRATADO_P")) 
		{
			long idContrato = entrada.getParameterLong("idContrato");

			// The list branch uses message code 5, while the write branches use 2905, 2907 and
			// 2908.
			retorno = new RetornoOKCertidaoContratado(5L);
			retorno.setLstCertidaoContratado(getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstCertidaoContratado(idContrato));
			
			return retorno;
		}
		// Altera um certidao
		else if (function.equals("SUB_ALTERAR_CERTIDAO_CONTRATADO")) 
		{
			CertidaoContratado certidaoContratado = (CertidaoContratado) entrada.getParameterObject("certidaoContratado");

			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).alteraCertidaoContratado(certidaoContratado);

			retorno = new RetornoOKCertidaoContratado(2907L);
			retorno.setCertidaoContratado(certidaoContratado);
			
			return retorno;
		}
		// Exclui um certidaoContratado
		else if (function.equals("SUB_REMOVER_CERTIDAO_CONTRATADO")) 
		{
			// The BO uses only the id of this object, together with the unit identifier from
			// Entrada, to choose the row to delete.
			getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).removeCertidaoContratado((CertidaoContratado) entrada.getParameterObject("certidaoContratado"));
			
			retorno = new RetornoOKCertidaoContratado(2908L);
			return retorno;
		}
		
		// This is reached only when the function name matched none of the four branches above.
		throw new SfingeApplicationException(1305L);
	}
	/**
	 * Retorna uma nova instancia para o CertidaoContratadoBO
	 * @param sessionID - identificador da sessao
	 * @param identificadorUnidadeGestora - identificador da unidade gestora
	 * @return tipo CertidaoContratadoBO
	 */
	private CertidaoContratadoBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) 
	{
		// A new BO is built for every request, so its lazily created DAO is never shared between
		// requests.
		return new CertidaoContratadoBO(sessionID, identificadorUnidadeGestora);
	}
}
