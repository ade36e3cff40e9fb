package br.gov.sc.tce.esfinge.model.application.impexp;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * Base of the text-file tests: the unit's folder (PMT) in a new esfinge.textos folder, files
 * written and read there as the handlers' runs read and write them.
 */
public abstract class ImpExpTestSupport extends ManagerTestSupport {

	@ClassRule
	public static final TemporaryFolder textos = new TemporaryFolder();

	private static File pasta;

	@BeforeClass
	public static void criaPastaTextos() throws Exception {
		System.setProperty("esfinge.textos", textos.getRoot().getPath());
		pasta = textos.newFolder("PMT");
	}

	/** A line from its fields, given as text and width: each text padded with spaces to its width. */
	protected static String linha(Object... campos) {
		StringBuilder linha = new StringBuilder();
		for (int i = 0; i < campos.length; i += 2)
			linha.append(String.format("%-" + campos[i + 1] + "s", campos[i]));
		return linha.toString();
	}

	/** Imports the lines as the handler's file; answers each problem as line:code. */
	protected static List<String> importa(ImpExpConfigBO handler, String... linhas) throws Exception {
		Files.write(arquivo(handler).toPath(), (String.join("\r\n", linhas) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		return erros(handler.importar());
	}

	/** Imports the lines, the one in the middle being refused with the errors (line:code), and exports the other two. */
	protected static void importaEExporta(ImpExpConfigBO handler, List<String> erros, String primeira, String recusada, String segunda)
		throws Exception {
		assertEquals(erros, importa(handler, primeira, recusada, segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(handler));
	}

	/** Exports the handler's file, which must go without problems, and answers its lines. */
	protected static List<String> exporta(ImpExpConfigBO handler) throws Exception {
		assertEquals(new ArrayList<String>(), erros(handler.exportar()));
		return Files.readAllLines(arquivo(handler).toPath(), StandardCharsets.ISO_8859_1);
	}

	protected static File arquivo(ImpExpConfigBO handler) {
		return new File(pasta, handler.getNomeArquivoIntermediario());
	}

	protected static List<String> erros(List erros) {
		List<String> codigos = new ArrayList<String>();
		for (Object erro : erros) {
			Throwable causa = ((ImpExpException) erro).getCause();
			codigos.add(((ImpExpException) erro).getLinha() + ":"
				+ (causa instanceof SfingeSuperException ? String.valueOf(((SfingeSuperException) causa).getErrorCode()) : causa.toString()));
		}
		return codigos;
	}
}
