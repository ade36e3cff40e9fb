/*
 * A basic table held in memory by code: the rows in force in one competência, read once when the
 * cache is built. get returning null means the code has no entry in the table.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.cache;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TabelaBasicaCacheBO {

	private final Map porCodigo = new HashMap();

	public TabelaBasicaCacheBO(String sessionID, Class tabela, long competencia)
		throws SfingeHibernateException, SfingeApplicationException {
		Iterator it = new TabelaBasicaDAO(sessionID).getAvailableValores(tabela, competencia).iterator();
		while (it.hasNext()) {
			TabelaBasica linha = (TabelaBasica) it.next();
			porCodigo.put(new Long(linha.getCodigo()), linha);
		}
	}

	public Object get(long codigo) {
		return porCodigo.get(new Long(codigo));
	}
}
