/*
 * Imports three servidor lines through ServidorImpExpBO. The test expects only the middle line,
 * with sex code "09", to be reported. Export must return the other two in import order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.Test;

public class ServidorImpExpBOTest extends ImpExpTestSupport {

	/**
	 * Lines differ only in matrícula, name and sex code; the mother's-name field is built from the
	 * name.
	 */
	private static String servidor(String matricula, String nome, String sexo) {
		return linha(matricula, 16, nome, 100, "02031980", 8, "Maria " + nome, 100, "José", 100, "11144477735", 11,
			"123", 16, "456", 16, "", 16, "12345678901", 11, sexo, 2);
	}

	@Test
	public void importaEExportaServidores() throws Exception {
		String ana = servidor("100", "Ana", "02");
		String bia = servidor("200", "Bia", "01");
		// An unknown sex code is reported with the line, and the next line still goes in.
		assertEquals(Arrays.asList("2:1656"), importa(new ServidorImpExpBO(SESSAO, UG), ana, servidor("300", "Cris", "09"), bia));
		assertEquals(Arrays.asList(ana, bia), exporta(new ServidorImpExpBO(SESSAO, UG)));
	}
}
