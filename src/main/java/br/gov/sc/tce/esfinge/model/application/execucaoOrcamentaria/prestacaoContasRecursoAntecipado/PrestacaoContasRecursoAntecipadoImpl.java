/*
 * Serves remote requests by dispatching first on the function name carried in Entrada, then on an
 * integer etapa parameter. The etapa selects the entity: 1 for ProcessoPrestacaoTCE, 2 for
 * PrestacaoContasRecursoAntecipado and 3 for TomadaContasEspecial. Each branch reads its bean from
 * the request and builds a fresh business object bound to the request's session ID and unidade
 * gestora. It then calls that object and wraps the result in the matching RetornoOK subtype with a
 * fixed code. No state is kept between calls; everything comes from the Entrada.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.prestacaoContasRecursoAntecipado;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKPrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKTomadaContasEspecial;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.TomadaContasEspecial;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE.ProcessoPrestacaoTCEBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.tomadaContasEspecial.TomadaContasEspecialBO;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class PrestacaoContasRecursoAntecipadoImpl extends SfingeManager implements IRemoteManager
{
    private static final long serialVersionUID = 1L;

	public PrestacaoContasRecursoAntecipadoImpl() throws RemoteException 
	{
		super("PrestacaoContasRecursoAntecipadoManager");
	}
	
	/*
	 * @see IRemoteManager#process(Entrada)
	 */
	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{   
		RetornoOK retorno;
		
		// A null function throws NullPointerException at the first equals. An unrecognised
		// function falls through to the final else.
		String function = entrada.getFunction();
		// The unit id is read once and used to build every business object. Where a BO method asks
		// for it, it is also passed again as an argument.
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		//SUB_PRI_LIST_PRESTACAOCONTAS--------------------------------------------------------
		if(function.equals("SUB_PRI_LIST_PRESTACAOCONTAS") ){
		
			RetornoOKPrestacaoContasRecursoAntecipado retorno1 = new RetornoOKPrestacaoContasRecursoAntecipado(5L);
			// Listing needs only idPagamentoEmpenho from the request; the unit comes from the BO
			// built with identificadorUnidadeGestora.
			retorno1.setLstPrestacaoContasRecursoAntecipado(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getLstPrestacaoContas(entrada.getParameterLong("idPagamentoEmpenho")));
			
			retorno = retorno1;
		
		//SUB_INCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO------------------------------------------
		} else if(function.equals("SUB_INCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO") ){
		
			int etapa = entrada.getParameterInt("etapa");
			
			// retorno stays null when etapa is not 1, 2 or 3, so such a request returns null
			// instead of raising an error.
			retorno = null;
			
			// etapa 1: processo
			if(etapa == 1)
			{
				ProcessoPrestacaoTCE processo = (ProcessoPrestacaoTCE)entrada.getParameterObject("processoPrestacaoTCE");
				
				RetornoOKProcessoPrestacaoTCE retorno1 = new RetornoOKProcessoPrestacaoTCE(51548L);
				// Process inclusion passes the unit id both to the BO constructor and to
				// incluirProcesso. The created process is sent back to the client inside the
				// response.
				retorno1.setProcessoPrestacaoTCE(this.getNewProcessoBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirProcesso(processo, identificadorUnidadeGestora));
				
				retorno = retorno1;
				
			}
			// etapa 2: prestacao de contas
			else if(etapa == 2)
			{
				// The bean is cast from the request parameter, so an object of another type under
				// this name fails here with ClassCastException.
				PrestacaoContasRecursoAntecipado prestacaoContas = (PrestacaoContasRecursoAntecipado)entrada.getParameterObject("prestacaoContas");
				
				RetornoOKPrestacaoContasRecursoAntecipado retorno2 = new RetornoOKPrestacaoContasRecursoAntecipado(5903L);
				retorno2.setPrestacaoContasRecursoAntecipado(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirPrestacaoContas(prestacaoContas));
				
				retorno = retorno2;
				
			}
			// etapa 3: tomada de contas especial
			else if(etapa == 3)
			{
				TomadaContasEspecial tomadaContas = (TomadaContasEspecial)entrada.getParameterObject("tomadaContas");
				
				RetornoOKTomadaContasEspecial retorno3 = new RetornoOKTomadaContasEspecial(51544L);
				retorno3.setTomadaContasEspecial(this.getNewTomadaContasBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirTomadaContas(tomadaContas));
				
				retorno = retorno3;
				
			}
			
		//SUB_ALTERAR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO---------------------------------------------
		}else if(function.equals("SUB_ALTERAR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO") ){
	
			int etapa = entrada.getParameterInt("etapa");
			
			// This function has no etapa 1 branch, so a process cannot be altered through it.
			// Etapa 1, like any other unmatched value, returns null.
			retorno = null;
			
			// etapa 2: prestacao de contas
			if(etapa == 2)
			{
				PrestacaoContasRecursoAntecipado prestacaoContas = (PrestacaoContasRecursoAntecipado)entrada.getParameterObject("prestacaoContas");
				
				RetornoOKPrestacaoContasRecursoAntecipado retorno2 = new RetornoOKPrestacaoContasRecursoAntecipado(5903L);
				// Alteration goes through the BO's alterarPrestacaoContasSemUKException rather
				// than a plain alterar method.
				retorno2.setPrestacaoContasRecursoAntecipado(this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarPrestacaoContasSemUKException(prestacaoContas));
							
				retorno = retorno2;
				
			}
			// etapa 3: tomada de contas especial
			else if(etapa == 3)
			{
				TomadaContasEspecial tomadaContas = (TomadaContasEspecial)entrada.getParameterObject("tomadaContas");
				
				RetornoOKTomadaContasEspecial retorno3 = new RetornoOKTomadaContasEspecial(51544L);
				retorno3.setTomadaContasEspecial(this.getNewTomadaContasBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarTomadaContas(tomadaContas,identificadorUnidadeGestora));
				
				retorno = retorno3;
				
			}
			
		//SUB_EXCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO---------------------------------------------
		}else if(function.equals("SUB_EXCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO") ){

			int etapa = entrada.getParameterInt("etapa");
			
			// The etapa values are exclusive, so checking 2 before 3 and 1 changes nothing. Each
			// deletion branch returns a RetornoOK that carries only its code, with no entity set.
			retorno = null;
			
			// etapa 2: prestacao de contas
			if(etapa == 2)
			{
				PrestacaoContasRecursoAntecipado prestacaoContas = (PrestacaoContasRecursoAntecipado)entrada.getParameterObject("prestacaoContas");
				
				// The BO receives the whole bean plus a true flag, and the deleted object is not
				// echoed back to the client.
				this.getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirPrestacaoContas(prestacaoContas,true);
				
				retorno = new RetornoOKPrestacaoContasRecursoAntecipado(5905L);
				
			}
			// etapa 3: tomada de contas especial
			else if(etapa == 3)
			{
				TomadaContasEspecial tomadaContas = (TomadaContasEspecial)entrada.getParameterObject("tomadaContas");
								
				this.getNewTomadaContasBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirTomadaContas(tomadaContas,true);
				
				retorno = new RetornoOKTomadaContasEspecial(51546L);
				
			}
			// etapa 1: processo
			else if(etapa == 1)
			{
				ProcessoPrestacaoTCE processo = (ProcessoPrestacaoTCE)entrada.getParameterObject("processoPrestacaoTCE");
								
				this.getNewProcessoBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirProcesso(processo,true);
				
				retorno = new RetornoOKProcessoPrestacaoTCE(51549L);
				
			}
		}
		else
		{
			// Any function name not matched above is rejected with code 1305 instead of returning
			// null.
			throw new SfingeApplicationException(1305L);
		}
		
		return retorno;
	}

	/**
	 * Obtem uma nova instancia de PrestacaoContasRecursoAntecipadoBO
	 */
	private PrestacaoContasRecursoAntecipadoBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora)
	{
		// A new BO is created on every call, so no BO state survives between requests. The two
		// factories below follow the same rule.
		return new PrestacaoContasRecursoAntecipadoBO(sessionID,identificadorUnidadeGestora);	
	}
	
	/**
	 * Obtem uma nova instancia de ProcessoPrestacaoTCEBO
	 */
	private ProcessoPrestacaoTCEBO getNewProcessoBO(String sessionID,int identificadorUnidadeGestora)
	{
		return new ProcessoPrestacaoTCEBO(sessionID,identificadorUnidadeGestora);	
	}
	
	/**
	 * Obtem uma nova instancia de TomadaContasEspecialBO
	 */
	private TomadaContasEspecialBO getNewTomadaContasBO(String sessionID,int identificadorUnidadeGestora)
	{
		return new TomadaContasEspecialBO(sessionID,identificadorUnidadeGestora);	
	}
}
