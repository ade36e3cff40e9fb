/*
 * Runs the functions for liquidated but not committed expenses: two sequenciais in one month, a
 * refused repeated sequencial, then update and removal. lista counts the whole table, so the
 * counts assume no other rows.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaLiquidadaNaoEmpenhada;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaLiquidadaNaoEmpenhada;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDespesaLiquidadaNaoEmpenhada;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import org.junit.Test;

public class DespesaLiquidadaNaoEmpenhadaImplTest extends ManagerTestSupport {

	private static DespesaLiquidadaNaoEmpenhada despesa(int sequencial) {
		DespesaLiquidadaNaoEmpenhada despesa = new DespesaLiquidadaNaoEmpenhada();
		// The month is an int in year-and-month form, 201505, shared by every bean, so only the
		// sequencial tells them apart.
		despesa.setDataAnoMes(201505);
		despesa.setSequencial(sequencial);
		despesa.setCompetencia(COMPETENCIA);
		return despesa;
	}

	private static int lista() throws Exception {
		return ((RetornoOKDespesaLiquidadaNaoEmpenhada) executa("SUB_PRI_LIST_DESPESA_LIQUIDADA_NAO_EMPENHADA")).getLstDespesaLiquidadaNaoEmpenhada()
			.size();
	}

	/** A month has one despesa a sequencial. */
	@Test
	public void incluiListaAlteraERemove() throws Exception {
		DespesaLiquidadaNaoEmpenhada primeira = ((RetornoOKDespesaLiquidadaNaoEmpenhada) executa("SUB_INCLUIR_DESPESA_LIQUIDADA_NAO_EMPENHADA",
			"despesaLiquidadaNaoEmpenhada", despesa(1))).getDespesaLiquidadaNaoEmpenhada();
		executa("SUB_INCLUIR_DESPESA_LIQUIDADA_NAO_EMPENHADA", "despesaLiquidadaNaoEmpenhada", despesa(2));
		assertEquals(2, lista());
		// Sequencial 1 again in the same month is refused with 5709.
		esperaErro(5709L, "SUB_INCLUIR_DESPESA_LIQUIDADA_NAO_EMPENHADA", "despesaLiquidadaNaoEmpenhada", despesa(1));

		primeira.setSequencial(3);
		executa("SUB_ALTERAR_DESPESA_LIQUIDADA_NAO_EMPENHADA", "despesaLiquidadaNaoEmpenhada", primeira);
		executa("SUB_EXCLUIR_DESPESA_LIQUIDADA_NAO_EMPENHADA", "despesaLiquidadaNaoEmpenhada", primeira);
		// Sequencial 3 is saved and that expense is then removed, leaving the one with sequencial
		// 2.
		assertEquals(1, lista());
	}
}
