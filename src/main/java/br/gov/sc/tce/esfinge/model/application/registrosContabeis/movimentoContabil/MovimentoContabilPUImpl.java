/*
 * Remote manager that reads the function name from an Entrada and delegates to
 * MovimentoContabilPUBO. It either lists the movements of an account or includes, alters or
 * excludes one movement. The unit and session come from the Entrada. Results return as a
 * ListTableRetornoOK holding the list, or as a MovimentoContabilPURetornoOk carrying a message
 * code and the affected movement.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentoContabilPURetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class MovimentoContabilPUImpl extends SfingeManager implements IRemoteManager
{
	/**
	 * One BO per manager instance, created on first use by getNewInstanceBO and shared by every
	 * later call.
	 */
	private MovimentoContabilPUBO contaContabilBO                 = null;

	/**
	 * Construtor padrão
	 *
	 * @throws RemoteException
	 */
	public MovimentoContabilPUImpl() throws RemoteException
	{
		// Passes the manager name "MovimentoContabilManager" to SfingeManager.
		super( "MovimentoContabilManager" );
	}

	/**
	 * Obtém a instância do BO, criando-a na primeira chamada
	 *
	 * @param sessionID ID da sessão
	 * @param identificadorUnidadeGestora identificador Unidade Gestora
	 * @return BO
	 */
	private MovimentoContabilPUBO getNewInstanceBO( String sessionID, int identificadorUnidadeGestora )
	{
		// The BO is built with the session ID and unit of the first call. While the field is set,
		// later calls get the same BO and their arguments are ignored.
		if ( contaContabilBO == null )
			this.contaContabilBO = new MovimentoContabilPUBO( sessionID, identificadorUnidadeGestora );

		return contaContabilBO;
	}

	/**
	 * Processa o movimento contabil
	 *
	 * @param entrada
	 * @throws RemoteException
	 * @throws SfingeApplicationException
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 * @return RetornoOK
	 */
	@Override
	public RetornoOK process( Entrada entrada ) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
		// Read once and handed to the BO on whichever branch runs.
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		//LISTA MOVIMENTO CONTABIL
		if ( entrada.getFunction().equals( "SUB_LIST_MOVIMENTO_CONTABIL_PU" ) )
		{
			// The listing branch reads the "contaContabil" parameter and returns the BO's list as
			// the table result.
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			ContaContabilPlanoUnico contacontabil = ( ContaContabilPlanoUnico ) entrada.getParameterObject( "contaContabil" );
			List movimentoContabil = getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).listMovimentoContabil( contacontabil );

			retorno.setListResults( movimentoContabil );
			return retorno;
		}

		//MOVIMENTO CONTABIL
		else
		{
			try
			{
				MovimentoContabilPURetornoOk ok = null;
				// Read before the function is checked, so the "movimentoContabil" parameter is
				// fetched even when the function turns out to be unknown.
				MovimentoContabilPlanoUnico movimentocontabil = ( MovimentoContabilPlanoUnico ) entrada.getParameterObject( "movimentoContabil" );

				// Any function other than the three tested below ends in
				// SfingeApplicationException 1305.
				if ( entrada.getFunction().equals( "SUB_MOVIMENTO_CONTABIL_INCLUIR_PU" ) )
				{
					ok = new MovimentoContabilPURetornoOk( 20190L );
					getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).saveProcess( movimentocontabil, 2 );
					// The response carries the same movement object that was passed to
					// saveProcess.
					ok.setMovimentocontabil( movimentocontabil );
					return ok;
				}

				else if ( entrada.getFunction().equals( "SUB_MOVIMENTO_CONTABIL_ALTERAR_PU" ) )
				{
					ok = new MovimentoContabilPURetornoOk( 20200L );
					getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).saveProcess( movimentocontabil, 0 );
					ok.setMovimentocontabil( movimentocontabil );
					return ok;
				}

				else if ( entrada.getFunction().equals( "SUB_MOVIMENTO_CONTABIL_EXCLUIR_PU" ) )
				{
					ok = new MovimentoContabilPURetornoOk( 20210L );
					getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).deleteProcess( movimentocontabil );
					// After exclusion no movement is returned, only the message code.
					ok.setMovimentocontabil( null );
					return ok;
				}

				else
					throw new SfingeApplicationException( 1305L );
			}
			catch ( SfingeValidateException e )
			{
				// Validation failures reach the caller as SfingeApplicationException with the same
				// error code. The original exception is not attached.
				throw new SfingeApplicationException( e.getErrorCode() );
			}
		}
	}
}
