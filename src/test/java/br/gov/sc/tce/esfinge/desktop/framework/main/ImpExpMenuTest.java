/*
 * Runs the import and the remessa generation from the main window's menu against a temporary text
 * folder. Before the program starts, the test points "esfinge.textos" at the folder and sets
 * esfera 1. It writes two files under UG, imports them and reads the report through texto, which
 * takes the text area of the selected window after checking its title. It then deletes the files,
 * generates the remessa and reads the files the generation rewrote.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.desktop.TelaTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The import of a folder with two files and the generation of the remessa, from the main window's
 * menu, for an estadual modular unit (esfera 1), whose catalogue has the precatórios and the
 * tomadas de contas especiais.
 */
public class ImpExpMenuTest extends TelaTestSupport {

	@Rule
	public final TemporaryFolder textos = new TemporaryFolder();

	private static String texto(final String titulo) throws Exception {
		return naEdt(new Callable<String>() {
			public String call() {
				JInternalFrame janela = MainClass.appMain.getDesktop().getSelectedFrame();
				assertEquals(titulo, janela.getTitle());
				return ((JTextArea) procura(janela, JTextArea.class)).getText();
			}
		});
	}

	@Test(timeout = 120000)
	public void importaAPastaEGeraARemessa() throws Exception {
		// Both properties are set before iniciaPrograma, so they are already in place when the
		// program starts.
		System.setProperty("esfinge.textos", textos.getRoot().getPath());
		System.setProperty("esfinge.unidadeGestora.esfera", "1");
		iniciaPrograma();
		File pasta = textos.newFolder("UG");
		File precatorios = new File(pasta, "PRECATORIO.TXT");
		File tomadas = new File(pasta, "TOMADACONTASESPECIAL.TXT");
		Files.write(precatorios.toPath(), "PREC-1\r\nPREC-1\r\n".getBytes(StandardCharsets.ISO_8859_1));
		Files.write(tomadas.toPath(), "TCE-1\r\nTCE-2\r\n".getBytes(StandardCharsets.ISO_8859_1));

		clicaMenu("Importar os arquivos da pasta").terminou();
		assertEquals("PRECATORIO.TXT: 1 linha(s) importada(s)\n    linha 2: 4513 - Já existe um registro com os mesmos dados.\n"
			+ "TOMADACONTASESPECIAL.TXT: 2 linha(s) importada(s)\n", texto("Importar os arquivos da pasta"));

		// Deleting the imported files makes the contents read below come only from the generation.
		precatorios.delete();
		tomadas.delete();
		clicaMenu("Gerar os arquivos da remessa").terminou();
		String remessa = texto("Gerar os arquivos da remessa");
		assertTrue(remessa, remessa.contains("PRECATORIO.TXT: 1 linha(s) gerada(s)\n") && remessa.contains("TOMADACONTASESPECIAL.TXT: 2 linha(s) gerada(s)\n"));
		// Generation writes one line per stored record, padded with spaces to a fixed width.
		assertEquals(Arrays.asList("PREC-1          "), Files.readAllLines(precatorios.toPath(), StandardCharsets.ISO_8859_1));
		assertEquals(Arrays.asList("TCE-1           ", "TCE-2           "), Files.readAllLines(tomadas.toPath(), StandardCharsets.ISO_8859_1));
	}
}
