/*
 * Routes a remote request to a DiretoriaEmpresaBO operation according to the function code carried
 * in the Entrada. It returns the result inside a RetornoOKDiretoriaEmpresa constructed with a
 * fixed numeric code for each branch. Every branch builds a fresh BO bound to the request's
 * session ID and unidade gestora identifier, so nothing is kept between calls. An unrecognised
 * function code ends in an exception.
 */
package br.gov.sc.tce.esfinge.model.application.atoEmpresa.diretoriaEmpresa;

import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.DiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.RetornoOKDiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class DiretoriaEmpresaImpl extends SfingeManager implements
		IRemoteManager {

	public DiretoriaEmpresaImpl() throws RemoteException {
		super("DiretoriaEmpresaManager");
	}

	public RetornoOK process(Entrada entrada) throws RemoteException,
			SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {

		// The function string is compared with equals, so a request without a function fails with
		// NullPointerException before any branch runs.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada
				.getIdentificadorUnidadeGestora();

		// Listing reads no parameter from the Entrada; only the session ID and the unidade gestora
		// identifier reach the BO.
		if (function.equals("SUB_PRI_LIST_DIRETORIA_EMPRESA")) {

			RetornoOKDiretoriaEmpresa retorno = new RetornoOKDiretoriaEmpresa(
					5L);

			retorno.setLstDiretoriaEmpresa(getNewInstanceBO(
					entrada.getSessionID(), identificadorUnidadeGestora)

			.getListaDiretoriaEmpresa());
			return retorno;

		} else if (function.equals("SUB_INCLUIR_DIRETORIA_EMPRESA")) {

			RetornoOKDiretoriaEmpresa retorno = new RetornoOKDiretoriaEmpresa(
					2732L);

			// The parameter stored under diretoriaEmpresa is cast without a check, so an object of
			// another type raises ClassCastException.
			retorno
					.setDiretoriaEmpresa(getNewInstanceBO(
							entrada.getSessionID(),
							identificadorUnidadeGestora)

					.incluirDiretoriaEmpresa(
							(DiretoriaEmpresa) entrada
									.getParameterObject("diretoriaEmpresa")));

			return retorno;

		} else if (function
				.equals("SUB_ALTERAR_DIRETORIA_EMPRESA")) {

			RetornoOKDiretoriaEmpresa retorno = new RetornoOKDiretoriaEmpresa(
					2740L);

			retorno
					.setDiretoriaEmpresa(getNewInstanceBO(
							entrada.getSessionID(),
							identificadorUnidadeGestora)

					.alterarDiretoriaEmpresa(
							(DiretoriaEmpresa) entrada
									.getParameterObject("diretoriaEmpresa")));
			return retorno;

		} else if (function
				.equals("SUB_EXCLUIR_DIRETORIA_EMPRESA")) {

			RetornoOKDiretoriaEmpresa retorno = new RetornoOKDiretoriaEmpresa(
					2741L);

			retorno.setDiretoriaEmpresa(getNewInstanceBO(entrada
					.getSessionID(), identificadorUnidadeGestora)

			.excluirDiretoriaEmpresa(
					(DiretoriaEmpresa) entrada
							.getParameterObject("diretoriaEmpresa"),
					true));
			return retorno;

		} else if (function.equals("SUB_MAP_RELACIONAMENTO_DIRETORIAEMPRESA")) {
			
			// This branch reads the key with an upper-case D, so the caller must store the bean
			// under exactly that name; a missing key passes whatever getParameterObject returns
			// straight on to countRelacionamentos.
			DiretoriaEmpresa diretoriaEmpresa = (DiretoriaEmpresa) entrada
					.getParameterObject("DiretoriaEmpresa");
			
			RetornoOKDiretoriaEmpresa retorno = new RetornoOKDiretoriaEmpresa(
					5L);
			
			retorno.setRelacionamentoDiretoriaEmpresa(getNewInstanceBO(
					entrada.getSessionID(), identificadorUnidadeGestora)
					
					.countRelacionamentos(diretoriaEmpresa));
					
			return retorno;
			
		} else {

			// Any other function code is rejected here rather than ignored.
			throw new SfingeApplicationException(1305L);
		}
	}

	private DiretoriaEmpresaBO getNewInstanceBO(String sessionID,
			int identificadorUnidadeGestora) {
		return new DiretoriaEmpresaBO(sessionID, identificadorUnidadeGestora);
	}
}
