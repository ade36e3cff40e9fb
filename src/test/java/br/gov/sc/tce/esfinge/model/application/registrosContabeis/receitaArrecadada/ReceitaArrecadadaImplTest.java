/*
 * Runs the receita arrecadada functions through executa with rows that carry only a month and the
 * competência. It includes May and June and lists two. It then moves May to April, deletes that
 * row, and checks that the row left is June.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.receitaArrecadada;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.lista;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ReceitaArrecadada;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.ReceitaarrecadadaRetornoOk;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import org.junit.Test;

/** The receita arrecadada of the unit's months. */
public class ReceitaArrecadadaImplTest extends ManagerTestSupport {

	private static ReceitaArrecadada receita(int anoMes) {
		ReceitaArrecadada receita = new ReceitaArrecadada();
		receita.setAnomes(anoMes);
		receita.setCompetencia(COMPETENCIA);
		return receita;
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ReceitaArrecadada maio = ((ReceitaarrecadadaRetornoOk) executa("SUB_RECEITA_ARRECADADA_INCLUIR", "receitaArrecadada", receita(201505)))
			.getReceitaarrecadada();
		assertEquals(20440L, executa("SUB_RECEITA_ARRECADADA_INCLUIR", "receitaArrecadada", receita(201506)).getMessageCode());
		assertEquals(2, lista("SUB_LIST_RECEITA_ARRECADADA").size());

		// The alteration moves the kept row from May to 201504; the deletion that follows still
		// finds it through the same bean.
		maio.setAnomes(201504);
		assertEquals(20450L, executa("SUB_RECEITA_ARRECADADA_ALTERAR", "receitaArrecadada", maio).getMessageCode());
		assertEquals(20460L, executa("SUB_RECEITA_ARRECADADA_EXCLUIR", "receitaArrecadada", maio).getMessageCode());
		// Reads get(0) of the listing, so it passes only if June is the first row returned after
		// the deletion.
		assertEquals(201506, ((ReceitaArrecadada) lista("SUB_LIST_RECEITA_ARRECADADA").get(0)).getAnomes());
	}
}
