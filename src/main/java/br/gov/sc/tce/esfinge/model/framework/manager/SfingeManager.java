/*
 * Base of the managers (*Impl), and the registry that hands each request to the manager serving
 * its function. managers.properties maps every function name to its manager class, one line a
 * function; it is read once, and each manager is created once, on first use. A function no
 * manager serves is error 1305.
 */
package br.gov.sc.tce.esfinge.model.framework.manager;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;

import java.io.InputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class SfingeManager implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String REGISTRO = "/managers.properties";

	private static Properties funcoes;
	private static final Map managers = new HashMap();

	private final String managerName;

	public SfingeManager(String managerName) throws RemoteException {
		this.managerName = managerName;
	}


	/** Hands the request to the manager that serves its function. */
	public static RetornoOK execute(Entrada entrada)
		throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		return getManager(entrada.getFunction()).process(entrada);
	}

	private static synchronized IRemoteManager getManager(String function) throws SfingeApplicationException {
		try {
			if (funcoes == null) {
				Properties p = new Properties();
				InputStream in = SfingeManager.class.getResourceAsStream(REGISTRO);
				p.load(in);
				in.close();
				funcoes = p;
			}
			String classe = funcoes.getProperty(function);
			if (classe == null)
				throw new SfingeApplicationException(1305L);
			IRemoteManager manager = (IRemoteManager) managers.get(classe);
			if (manager == null) {
				manager = (IRemoteManager) Class.forName(classe).newInstance();
				managers.put(classe, manager);
			}
			return manager;
		} catch (SfingeApplicationException e) {
			throw e;
		} catch (Exception e) {
			throw new SfingeApplicationException(1305L, e);
		}
	}
}
