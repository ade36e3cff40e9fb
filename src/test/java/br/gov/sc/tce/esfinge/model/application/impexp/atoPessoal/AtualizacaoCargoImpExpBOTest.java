/*
 * Checks that cargo-creation lines survive a round trip through AtualizacaoCargoImpExpBO. A legal
 * text "Lei 1" is stored first, then three lines are imported. Only the middle one, with quadro
 * "09" instead of "01", is reported, by its position and a code. Export must then return exactly
 * the other two lines, in import order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.Test;

public class AtualizacaoCargoImpExpBOTest extends ImpExpTestSupport {

	/** The criação of a cargo; from 2015 the quantities fixed by law and from 2011 the occupied ones are left blank. */
	private static String criacao(String quadro, String cargo) {
		return linha("01", 2, "01", 2, "Lei 1", 16, quadro, 2, cargo, 16, "04052015", 8, "Cargo " + cargo, 100, "", 8, "01", 2,
			"", 6, "", 6, "", 6, "", 6, "", 6, "", 6, "40 horas", 20, "0000040", 7);
	}

	@Test
	public void importaEExportaCriacoesDeCargo() throws Exception {
		// Every criação line cites "Lei 1", so this text has to be stored before the import.
		TextoJuridico lei = new TextoJuridico();
		lei.setNumeroLegislacao("Lei 1");
		lei.setTipoTextoJuridico(tipo(new TipoTextoJuridico(), 1));
		lei.setIdentificadorUnidadeGestora(UG);
		grava(lei);
		String primeira = criacao("01", "C1");
		String segunda = criacao("01", "C2");
		assertEquals(Arrays.asList("2:2079"), importa(new AtualizacaoCargoImpExpBO(SESSAO, UG), primeira, criacao("09", "C3"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new AtualizacaoCargoImpExpBO(SESSAO, UG)));
	}
}
