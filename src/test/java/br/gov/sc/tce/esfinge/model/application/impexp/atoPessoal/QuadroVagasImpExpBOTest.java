package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.criaCargo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.Test;

public class QuadroVagasImpExpBOTest extends ImpExpTestSupport {

	private static String quadro(String cargo, String ocupadas, String fixadas) {
		return linha("01", 2, cargo, 16, "04052015", 8, ocupadas, 8, fixadas, 8);
	}

	@Test
	public void importaEExportaQuadrosDeVagas() throws Exception {
		criaCargo("C1", 1);
		criaCargo("C2", 4);
		// The remessa's list rule finds both cargos without a quadro de vagas: no file is written.
		QuadroVagasImpExpBO handler = new QuadroVagasImpExpBO(SESSAO, UG);
		assertEquals(Arrays.asList("0:51438", "0:51438"), erros(handler.exportar()));
		assertFalse(arquivo(handler).exists());

		String c1 = quadro("C1", "00000005", "00000010");
		String c2 = quadro("C2", "00000003", "");
		// A cargo of type 1 needs its quantity fixed by law; one of type 4 does not.
		assertEquals(Arrays.asList("1:51434"), importa(handler, quadro("C1", "00000005", ""), c1, c2));
		assertEquals(Arrays.asList(c1, c2), exporta(handler));
	}
}
