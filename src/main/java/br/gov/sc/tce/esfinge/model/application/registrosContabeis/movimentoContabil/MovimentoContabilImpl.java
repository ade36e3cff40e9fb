/*
 * Serves remote requests for accounting movements by dispatching an Entrada on its function name
 * to a MovimentoContabilBO. It either lists an account's movements or includes, alters or excludes
 * one movement. The BO is created on the first call and reused afterwards, so the sessionID and
 * unit from the first request remain those of every later call on the same instance. Validation
 * errors are reissued as SfingeApplicationException with the same code.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentocontabilRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.util.List;

public class MovimentoContabilImpl extends SfingeManager implements IRemoteManager {

	public MovimentoContabilImpl() throws java.rmi.RemoteException {
		super("MovimentoContabilManager");

	}

	private MovimentoContabilBO contaContabilBO = null;

	/**
	 * The arguments are used only while the field is still null. Later calls return the cached BO
	 * regardless of the sessionID or unit they pass.
	 */
	private MovimentoContabilBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora) {

		if (this.contaContabilBO == null) {
			this.contaContabilBO = new MovimentoContabilBO(sessionID, identificadorUnidadeGestora);
		}

		return this.contaContabilBO;
	}

	@Override
	public RetornoOK process(Entrada entrada) throws java.rmi.RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();

		// This branch runs before the try, so it is outside the SfingeValidateException conversion
		// below.
		if (entrada.getFunction().equals("SUB_LIST_MOVIMENTO_CONTABIL")) {
			
			ListTableRetornoOK retorno = new ListTableRetornoOK();
			ContaContabil contacontabil = (ContaContabil) entrada.getParameterObject("contaContabil");

			List movimentoContabil = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListMovimentoContabil(contacontabil);
			retorno.setListResults(movimentoContabil);

			return retorno;
		}

		try {
			MovimentocontabilRetornoOk ok = null;
			
            MovimentoContabil movimentocontabil = (MovimentoContabil) entrada.getParameterObject("movimentoContabil");

			// Inclusion and alteration both call saveProcess and differ only in the mode argument,
			// 2 or 0, and in the success code. The same movement object is returned to the caller
			// afterwards.
			if (entrada.getFunction().equals("SUB_MOVIMENTO_CONTABIL_INCLUIR")) {
				ok = new MovimentocontabilRetornoOk(20190L);
				this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(movimentocontabil, 2);
				ok.setMovimentocontabil(movimentocontabil);
				return ok;
			} else if (entrada.getFunction().equals("SUB_MOVIMENTO_CONTABIL_ALTERAR")) {
				ok = new MovimentocontabilRetornoOk(20200L);
				this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess(movimentocontabil, 0);
				ok.setMovimentocontabil(movimentocontabil);
				return ok;
			} else if (entrada.getFunction().equals("SUB_MOVIMENTO_CONTABIL_EXCLUIR")) {
				ok = new MovimentocontabilRetornoOk(20210L);
				this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).deleteProcess(movimentocontabil);
				// After exclusion the reply carries no movement.
				ok.setMovimentocontabil(null);
				return ok;
			}
			// Reached for any function name not matched above.
			throw new SfingeApplicationException(1305L);

		} catch (SfingeValidateException e) {
			throw new SfingeApplicationException(e.getErrorCode());
		}

	}
}
