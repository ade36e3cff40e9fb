/*
 * Entry point of the legal-text screen (FrmCadTextoJuridico): the include, alteration and removal
 * of one of the unit's legal texts, read from the parameter textoJuridico, each through a new
 * TextoJuridicoBO. Any other function raises code 1305.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.RetornoOKTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class TextoJuridicoImpl extends SfingeManager implements IRemoteManager {

	public TextoJuridicoImpl() throws RemoteException {
		super("TextoJuridicoManager");
	}

	/**
	 * Each call builds its own TextoJuridicoBO for the request's session and unit, so nothing
	 * carries over between calls. The include and the alteration run the number-per-type check and
	 * commit, the removal commits, and each of the three closes the Hibernate session in its
	 * finally block.
	 */
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		TextoJuridicoBO bo = new TextoJuridicoBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
		TextoJuridico textoJuridico = (TextoJuridico) entrada.getParameterObject("textoJuridico");
		// One reply object serves all three functions. After a removal no text is set on it, and
		// an unrecognised function never returns it because 1305 is raised first.
		RetornoOKTextoJuridico retorno = new RetornoOKTextoJuridico(5L);
		// Function names are compared exactly, case included. A failing BO call leaves this method
		// through its exception, with the write already rolled back.
		if (function.equals("SUB_INCLUIR_TEXTO_JURIDICO"))
			retorno.setTextoJuridico(bo.incluirTextoJuridico(textoJuridico));
		else if (function.equals("SUB_ALTERAR_TEXTO_JURIDICO"))
			retorno.setTextoJuridico(bo.alterarTextoJuridico(textoJuridico));
		else if (function.equals("SUB_EXCLUIR_TEXTO_JURIDICO"))
			bo.excluirTextoJuridico(textoJuridico);
		else
			throw new SfingeApplicationException(1305L);
		return retorno;
	}
}
