/*
 * Serves the requests of the inidoneidade screens: the unit's list, and the include, alter and
 * remove of the declaration sent under "inidoneidade". Each request builds a new InidoneidadeBO for
 * its session and unit, and the reply is a RetornoOKInidoneidade with code 5. An unknown function
 * ends in SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.inidoneidade;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Inidoneidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKInidoneidade;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class InidoneidadeImpl extends SfingeManager implements IRemoteManager {

	public InidoneidadeImpl() throws RemoteException {
		super("InidoneidadeManager");
	}

	@Override
	public RetornoOK process(Entrada entrada)
		throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		InidoneidadeBO bo = new InidoneidadeBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
		RetornoOKInidoneidade retorno = new RetornoOKInidoneidade(5L);
		if (function.equals("SUB_LIST_INIDONEIDADE_PRI")) {
			retorno.setLstInidoneidade(bo.getListInidoneidade());
		} else if (function.equals("SUB_INCLUIR_INIDONEIDADE")) {
			retorno.setInidoneidade(bo.incluirInidoneidade((Inidoneidade) entrada.getParameterObject("inidoneidade")));
		} else if (function.equals("SUB_ALTERAR_INIDONEIDADE")) {
			retorno.setInidoneidade(bo.alterarInidoneidade((Inidoneidade) entrada.getParameterObject("inidoneidade")));
		} else if (function.equals("SUB_REMOVER_INIDONEIDADE")) {
			bo.excluirInidoneidade((Inidoneidade) entrada.getParameterObject("inidoneidade"));
		} else {
			throw new SfingeApplicationException(1305L);
		}
		return retorno;
	}
}
