/*
 * The details of resource destination (detalhamento da destinação de recursos) in force in a
 * competência, keyed by their code, for the conta-corrente check.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoDestinacaoRecurso;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.TabelaBasicaBO;

import java.util.HashMap;
import java.util.Iterator;

public class DetalhamentoDestinacaoRecursoBO extends TabelaBasicaBO {

	public DetalhamentoDestinacaoRecursoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** Integer code to row; the table holds the same details for every esfera. */
	public HashMap getCache(int codigoTipoEsfera, int competencia) throws SfingeHibernateException, SfingeApplicationException {
		HashMap cache = new HashMap();
		Iterator it = new TabelaBasicaDAO(getSessionID()).getAvailableValores(DetalhamentoDestinacaoRecurso.class, competencia).iterator();
		while (it.hasNext()) {
			DetalhamentoDestinacaoRecurso detalhamento = (DetalhamentoDestinacaoRecurso) it.next();
			cache.put(new Integer(detalhamento.getCodigo()), detalhamento);
		}
		return cache;
	}
}
