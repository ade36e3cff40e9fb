/*
 * Feeds each general import handler three fixed-width lines through importaEExporta, together with
 * the errors it must report as line:code strings, covering legal texts, responsáveis and
 * vereadores, and fiscal management. Every handler is built with the shared session and unit, and
 * each value passed to linha is followed by the width of its field.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal.ComponenteFiscalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal.PublicidadeRelatorioFiscalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal.ResponsabilidadeFiscalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional.ResponsavelImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional.VereadorImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico.ArquivoTextoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico.PublicidadeImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico.TextoJuridicoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.Test;

/**
 * The general files, each importing two records and refusing a third (an unknown code or a
 * repeated key), then exported back.
 */
public class GenericoImpExpTest extends ImpExpTestSupport {

	/**
	 * Expected error for the second line: in each test that uses it, the second line repeats the
	 * first, and the code is 4513.
	 */
	private static final String REPETIDO = "2:4513";

	/** The legal texts first: the files of texts and their publications find them by type and number. */
	@Test
	public void importaEExportaTextosJuridicos() throws Exception {
		// The second line has the type code 99 while the others use 04 and 06, and it is the one
		// refused, with 7011.
		importaEExporta(new TextoJuridicoImpExpBO(SESSAO, UG), Arrays.asList("2:7011"), linha("04", 2, "L1", 16),
			linha("99", 2, "L2", 16), linha("06", 2, "CV1", 16));
		// Here the second line, typed 08 on the same number L1 as the first, is the one refused,
		// with 7010.
		importaEExporta(new ArquivoTextoImpExpBO(SESSAO, UG), Arrays.asList("2:7010"), linha("04", 2, "L1", 16, "l1.pdf", 100),
			linha("08", 2, "L1", 16, "l1.pdf", 100), linha("06", 2, "CV1", 16, "cv1.pdf", 100));
		// The same publication line is given twice; the third line differs from it by date and
		// vehicle.
		String publicacao = linha("04", 2, "L1", 16, "04052015", 8, "Diário Oficial", 100);
		importaEExporta(new PublicidadeImpExpBO(SESSAO, UG), Arrays.asList(REPETIDO), publicacao, publicacao,
			linha("04", 2, "L1", 16, "05052015", 8, "Jornal", 100));
	}

	@Test
	public void importaEExportaResponsaveisEVereadores() throws Exception {
		// The responsável's last date field is left blank and still imports, since only the
		// repeated line is refused.
		String responsavel = linha("11144477735", 11, "Gestor", 100, "Prefeito", 100, "01012013", 8, "", 8);
		importaEExporta(new ResponsavelImpExpBO(SESSAO, UG), Arrays.asList(REPETIDO), responsavel, responsavel,
			linha("52998224725", 11, "Contador", 100, "Contador", 100, "01012013", 8, "31122016", 8));
		String vereador = linha("11144477735", 11, "Vereador", 100, "01012013", 8, "31122016", 8);
		importaEExporta(new VereadorImpExpBO(SESSAO, UG), Arrays.asList(REPETIDO), vereador, vereador,
			linha("52998224725", 11, "Vereadora", 100, "01012013", 8, "31122016", 8));
	}

	@Test
	public void importaEExportaGestaoFiscal() throws Exception {
		// The third componente carries a negative amount and imports without error.
		String componente = linha("0001", 4, "0000000001000,00", 16);
		importaEExporta(new ComponenteFiscalImpExpBO(SESSAO, UG), Arrays.asList(REPETIDO), componente, componente,
			linha("0002", 4, "-000000000050,50", 16));
		String publicacao = linha("04052015", 8, "Diário Oficial", 100);
		importaEExporta(new PublicidadeRelatorioFiscalImpExpBO(SESSAO, UG), Arrays.asList(REPETIDO), publicacao, publicacao,
			linha("05052015", 8, "Jornal", 100));
		String responsavel = linha("11144477735", 11, "Gestor", 100, "Prefeito", 100);
		importaEExporta(new ResponsabilidadeFiscalImpExpBO(SESSAO, UG), Arrays.asList(REPETIDO), responsavel, responsavel,
			linha("52998224725", 11, "Contador", 100, "Contador", 100));
	}
}
