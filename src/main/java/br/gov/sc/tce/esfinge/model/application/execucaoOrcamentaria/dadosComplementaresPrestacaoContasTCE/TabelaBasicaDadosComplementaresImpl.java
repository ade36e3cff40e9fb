/*
 * Receives the lookups of the complementary-data panel: the tipos de processo de prestação de
 * contas and the tipos de contrapartida in force in the unit's released competência, each in a
 * ListTableRetornoOK. Any other function raises SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.dadosComplementaresPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoContrapartida;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.rmi.RemoteException;

/**
 * Each call to process builds and closes its own BO; the class keeps no fields of its own between
 * calls.
 */
public class TabelaBasicaDadosComplementaresImpl extends SfingeManager implements IRemoteManager {

	public TabelaBasicaDadosComplementaresImpl() throws RemoteException {
		// The manager name is passed unchanged to SfingeManager.
		super("TabelaBasicaDadosComplementaresManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The function must not be null: equals is called on it, so a null function fails with
		// NullPointerException before the 1305 check is reached.
		String function = entrada.getFunction();
		// The two functions differ only in this lookup class; every later step is shared.
		Class tabela;
		if (function.equals("SUB_LIST_TIPO_PROCESSO_PRESTACAO_TCE"))
			tabela = TipoProcessoPrestacaoTCE.class;
		else if (function.equals("SUB_LIST_TIPO_CONTRAPARTIDA"))
			tabela = TipoContrapartida.class;
		else
			throw new SfingeApplicationException(1305L);
		// The unknown-function check runs first, so a refused call never builds this BO.
		TabelaBasicaCompetenciaBO bo = new TabelaBasicaCompetenciaBO(entrada.getSessionID(), 2, entrada.getIdentificadorUnidadeGestora());
		ListTableRetornoOK retorno = new ListTableRetornoOK();
		try {
			// A failure here is not rewrapped: it reaches the caller as thrown, after the finally
			// block has closed the session.
			retorno.setListResults(bo.getAvailableValores(tabela));
		} finally {
			bo.closeHibernateSession();
		}
		// By this point the finally block has already closed the BO's session.
		return retorno;
	}
}
