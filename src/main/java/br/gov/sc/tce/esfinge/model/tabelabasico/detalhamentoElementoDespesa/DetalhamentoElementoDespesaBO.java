/*
 * The details of expense elements (detalhamento do elemento da despesa) of one esfera in force in
 * a competência, grouped by element: element code to a map of detail code to row.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoElementoDespesa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.TabelaBasicaBO;

import java.util.HashMap;
import java.util.Iterator;

public class DetalhamentoElementoDespesaBO extends TabelaBasicaBO {

	public DetalhamentoElementoDespesaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** Only the given element's details when codigoElemento is not null. */
	public HashMap getCache(int codigoTipoEsfera, int competencia, Integer codigoElemento)
		throws SfingeHibernateException, SfingeApplicationException {
		// One DAO serves both reads, so the elements and the details come from the same session.
		TabelaBasicaDAO dao = new TabelaBasicaDAO(getSessionID());
		HashMap codigoPorElemento = new HashMap();
		// A detail refers to its element only by identifier, so this first pass maps each element
		// in force from its id to its code. For example, an element with id 40 and code 3190 is
		// stored as 40 → 3190.
		for (Iterator it = dao.getAvailableValores(ElementoDespesa.class, competencia).iterator(); it.hasNext();) {
			ElementoDespesa elemento = (ElementoDespesa) it.next();
			codigoPorElemento.put(new Long(elemento.getId()), new Integer(elemento.getCodigo()));
		}
		HashMap cache = new HashMap();
		for (Iterator it = dao.getAvailableValores(DetalhamentoElementoDespesa.class, competencia).iterator(); it.hasNext();) {
			DetalhamentoElementoDespesa detalhamento = (DetalhamentoElementoDespesa) it.next();
			Integer elemento = (Integer) codigoPorElemento.get(new Long(detalhamento.getIdentificadorElementoDespesa()));
			// A row is skipped in three cases: its esfera differs, its element is not in force in
			// the competência (no entry in the index), or a filter element is given and the row's
			// element differs from it.
			if (detalhamento.getIdentificadorTipoEsfera() != codigoTipoEsfera || elemento == null
				|| (codigoElemento != null && !codigoElemento.equals(elemento)))
				continue;
			// The inner map is created on the first detail that passes for each element, so an
			// element with no passing detail never becomes a key. A second detail with the same
			// code under one element replaces the first.
			HashMap doElemento = (HashMap) cache.get(elemento);
			if (doElemento == null)
				cache.put(elemento, doElemento = new HashMap());
			doElemento.put(new Integer(detalhamento.getCodigo()), detalhamento);
		}
		// When nothing passes, the result is an empty map, not null.
		return cache;
	}
}
