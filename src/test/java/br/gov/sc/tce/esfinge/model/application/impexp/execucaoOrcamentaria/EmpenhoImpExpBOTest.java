/*
 * Imports three empenho lines with EmpenhoImpExpBO. Only the middle line, whose element field is
 * "99" instead of "11", should be reported. Export must then return the two accepted lines in
 * order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.Test;

public class EmpenhoImpExpBOTest extends ImpExpTestSupport {

	private static String empenho(String numero, String elemento) {
		// The number and the element are the only fields that vary between lines.
		return linha("00001", 5, numero, 16, "04052015", 8, "0000000001000,00", 16, "01", 2, "3", 1, "3", 1, "71", 2, elemento, 2,
			"02", 2, "12345678000195", 14, "Credor " + numero, 100, "N", 1, "", 16);
	}

	@Test
	public void importaEExportaEmpenhos() throws Exception {
		String primeiro = empenho("0000000000000101", "11");
		String segundo = empenho("0000000000000102", "11");
		assertEquals(Arrays.asList("2:6924"), importa(new EmpenhoImpExpBO(SESSAO, UG), primeiro, empenho("0000000000000103", "99"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new EmpenhoImpExpBO(SESSAO, UG)));
	}
}
