/*
 * With empenhos 1 and 2 stored, the special personnel-expense line on empenho 9 must be the only
 * one refused. Export must then give back the other two lines in order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.empenho;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.Test;

public class DespesaEspecialPessoalImpExpBOTest extends ImpExpTestSupport {

	private static String despesa(String empenho) {
		return linha("00001", 5, empenho, 16, "Maio de 2015", 100, "0000000000100,00", 16, "", 16);
	}

	@Test
	public void importaEExportaDespesasEspeciaisDePessoal() throws Exception {
		empenho(1, 1000);
		empenho(2, 1000);
		String primeira = despesa("0000000000000001");
		String segunda = despesa("0000000000000002");
		// Code 1631 is also what the budget-execution tests expect for lines on the unstored
		// empenho 299.
		assertEquals(Arrays.asList("2:1631"),
			importa(new DespesaEspecialPessoalImpExpBO(SESSAO, UG), primeira, despesa("0000000000000009"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new DespesaEspecialPessoalImpExpBO(SESSAO, UG)));
	}
}
