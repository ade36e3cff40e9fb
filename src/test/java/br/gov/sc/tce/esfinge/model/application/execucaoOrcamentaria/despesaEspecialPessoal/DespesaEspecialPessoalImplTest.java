/*
 * Runs the special personnel expense functions: one expense on each of two empenhos, a refused
 * second one on the same empenho, then update and removal. The test ends by removing an empenho
 * and checking that its expense leaves the listing with it. lista counts the whole table, so every
 * count assumes the table holds only what this test stores.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaEspecialPessoal;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaEspecialPessoal;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDespesaEspecialPessoal;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class DespesaEspecialPessoalImplTest extends ExecucaoDados {

	private static DespesaEspecialPessoal despesa(Empenho empenho) {
		// The expense is tied to the empenho passed in, and the period text and value are fixed.
		DespesaEspecialPessoal despesa = new DespesaEspecialPessoal();
		despesa.setEmpenho(empenho);
		despesa.setDescricaoPeriodoCompetencia("Maio de 2015");
		despesa.setValorPertencenteExercicioMovel(100);
		despesa.setCompetencia(COMPETENCIA);
		return despesa;
	}

	private static int lista() throws Exception {
		// The listing is not filtered by empenho, so it returns every expense in the table.
		return ((RetornoOKDespesaEspecialPessoal) executa("SUB_PRI_LIST_DESPESA_ESPECIAL_PESSOAL")).getLstDespesaEspecialPessoal().size();
	}

	/** An empenho has one despesa especial de pessoal; the empenho's removal takes it along. */
	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Empenho empenho = empenho(1, 1000);
		Empenho outro = empenho(2, 1000);
		DespesaEspecialPessoal primeira = ((RetornoOKDespesaEspecialPessoal) executa("SUB_INCLUIR_DESPESA_ESPECIAL_PESSOAL",
			"despesaEspecialPessoal", despesa(empenho))).getDespesaEspecialPessoal();
		executa("SUB_INCLUIR_DESPESA_ESPECIAL_PESSOAL", "despesaEspecialPessoal", despesa(outro));
		assertEquals(2, lista());
		// A second expense on the same empenho is refused with 5304.
		esperaErro(5304L, "SUB_INCLUIR_DESPESA_ESPECIAL_PESSOAL", "despesaEspecialPessoal", despesa(empenho));

		primeira.setValorPertencenteExercicioMovel(150);
		executa("SUB_ALTERAR_DESPESA_ESPECIAL_PESSOAL", "despesaEspecialPessoal", primeira);
		executa("SUB_EXCLUIR_DESPESA_ESPECIAL_PESSOAL", "despesaEspecialPessoal", primeira);
		assertEquals(1, lista());
		executa("SUB_EXCLUIR_EMPENHO", "empenho", new Long(outro.getId()));
		// Only the empenho was removed, yet the count falls from 1 to 0, so its expense went with
		// it.
		assertEquals(0, lista());
	}
}
