package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.tabelabasico.Sexo;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ServidorImpExpBO;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** The engine's checks of a line's fields and of a value's width, through the SERVIDOR.TXT handler. */
public class ImpExpConfigBOTest extends ImpExpTestSupport {

	private static final int[] LARGURAS = { 16, 100, 8, 100, 100, 11, 16, 16, 16, 11, 2 };

	/** matrícula, nome, nascimento, mãe, pai, CPF, RG, título, reservista, PIS, sexo. */
	private static String servidor(String... campos) {
		StringBuilder linha = new StringBuilder();
		for (int i = 0; i < campos.length; i++)
			linha.append(linha(campos[i], LARGURAS[i]));
		return linha.toString();
	}

	@Test
	public void checaOsCamposDeCadaLinhaEOsValoresDaRemessa() throws Exception {
		String valido = servidor("100", "Ana", "02031980", "Maria", "", "11144477735", "", "", "", "", "01");
		assertEquals(Arrays.asList("1:6910", "2:6911", "3:6911", "4:java.lang.NumberFormatException: For input string: \"12x\"",
			"5:2407", "7:1658"), importa(new ServidorImpExpBO(SESSAO, UG),
			servidor("101", "", "02031980", "Maria", "", "11144477735", "", "", "", "", "01"),
			servidor("102", "Bia", "31022015", "Maria", "", "11144477735", "", "", "", "", "01"),
			servidor("103", "Cris", "02031980", "Maria", "", "1114447773x", "", "", "", "", "01"),
			// an optional field is not checked before gerarBean, which throws on it
			servidor("104", "Davi", "02031980", "Maria", "", "11144477735", "", "", "", "12x", "01"),
			servidor("105", "Eva", "02031980", "Maria", "", "11144477736", "", "", "", "", "01"),
			valido, valido));
		// The blank optional fields went in as "" and 0.
		ServidorImpExpBO handler = new ServidorImpExpBO(SESSAO, UG);
		String exportado = servidor("100", "Ana", "02031980", "Maria", "", "11144477735", "", "", "", "00000000000", "01");
		assertEquals(Arrays.asList(exportado), exporta(handler));

		// A value wider than its field stops the remessa, and the file written before stays.
		Servidor servidor = new Servidor();
		servidor.setNumeroMatricula("12345678901234567");
		servidor.setNomeServidor("Ana");
		servidor.setIdentificadorSexo(tipo(new Sexo(), 2));
		servidor.setCompetencia(COMPETENCIA);
		servidor.setIdentificadorUnidadeGestora(UG);
		grava(servidor);
		assertEquals(Arrays.asList("2:6912"), erros(handler.exportar()));
		assertEquals(Arrays.asList(exportado), Files.readAllLines(arquivo(handler).toPath(), StandardCharsets.ISO_8859_1));
	}
}
