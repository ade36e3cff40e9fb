/*
 * Checks, for each prestação de contas TCE file, that importing three fixed-width lines keeps the
 * two good ones and reports the one built to fail, and that exporting then gives back exactly
 * those two lines in order. Each line is built from value-and-width pairs through the inherited
 * linha. The processes a line refers to are stored first through ExecucaoDados.processo, so the
 * good lines find theirs and the bad one does not.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.processo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/** The files of the processes sent to the court of accounts, each on its own processes of type 1. */
public class PrestacaoContasTCEImpExpTest extends ImpExpTestSupport {

	/**
	 * A one-field line holding the process number in a field of width 16.
	 */
	private static String tomada(String numero) {
		return linha(numero, 16);
	}

	/** A process of the file's number is created with the tomada; a second tomada of it is refused. */
	@Test
	public void importaEExportaTomadasDeContasEspeciais() throws Exception {
		String primeira = tomada("TCE-1");
		String segunda = tomada("TCE-2");
		assertEquals(Arrays.asList("2:51545"), importa(new TomadaContasEspecialImpExpBO(SESSAO, UG), primeira, primeira, segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new TomadaContasEspecialImpExpBO(SESSAO, UG)));
	}

	private static String dados(String processo) {
		return linha("1", 1, processo, 16, "0000000000050,00", 16, "02", 2, "0000000000100,00", 16, "Contrapartida em serviços", 640);
	}

	@Test
	public void importaEExportaDadosComplementares() throws Exception {
		// Only DADOS-1 and DADOS-2 are stored; each dados line names its process, so these must
		// exist before the import.
		processo("DADOS-1", 1);
		processo("DADOS-2", 1);
		String primeiro = dados("DADOS-1");
		String segundo = dados("DADOS-2");
		// DADOS-9 has no stored process, so the middle line is the one refused.
		assertEquals(Arrays.asList("2:6926"), importa(new DadosComplementaresPrestacaoTomadaImpExpBO(SESSAO, UG), primeiro, dados("DADOS-9"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new DadosComplementaresPrestacaoTomadaImpExpBO(SESSAO, UG)));
	}

	private static String danos(String tipoPessoa, String cic) {
		return linha("1", 1, "DANOS", 16, tipoPessoa, 2, cic, 14, "Responsável " + cic, 100, "0000000000100,00", 16, "0000000000050,00", 16,
			"10052015", 8);
	}

	@Test
	public void importaEExportaDanosDeResponsaveis() throws Exception {
		processo("DANOS", 1);
		String primeiro = danos("01", "00012345678909");
		String segundo = danos("01", "00098765432100");
		// The middle line differs only in its person type, 09 against the 01 of the good lines,
		// and it is the one refused.
		assertEquals(Arrays.asList("2:1651"), importa(new DanosResponsavelPrestacaoContasTCEImpExpBO(SESSAO, UG), primeiro, danos("09", "00011111111111"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new DanosResponsavelPrestacaoContasTCEImpExpBO(SESSAO, UG)));
	}

	private static String arquivoTexto(String nome) {
		return linha("1", 1, "ARQUIVOS", 16, "01", 2, nome, 100);
	}

	/** The file a line names must be in the unit's folder. */
	@Test
	public void importaEExportaArquivosDeTexto() throws Exception {
		processo("ARQUIVOS", 1);
		ArquivoTextoPrestacaoContasTCEImpExpBO handler = new ArquivoTextoPrestacaoContasTCEImpExpBO(SESSAO, UG);
		// The unit's folder is the parent of the file the handler reads, so the PDFs named by the
		// good lines are created there before importing.
		File pasta = arquivo(handler).getParentFile();
		new File(pasta, "PARECER1.PDF").createNewFile();
		new File(pasta, "PARECER2.PDF").createNewFile();
		String primeiro = arquivoTexto("PARECER1.PDF");
		String segundo = arquivoTexto("PARECER2.PDF");
		// PARECER9.PDF is never created, so only the middle line fails.
		assertEquals(Arrays.asList("2:4907"), importa(handler, primeiro, arquivoTexto("PARECER9.PDF"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(handler));
	}

	private static String documento(String processo, String numero) {
		return linha("1", 1, processo, 16, numero, 20, "12052015", 8, "0000000000300,00", 16);
	}

	@Test
	public void importaEExportaDocumentosComprobatorios() throws Exception {
		processo("DOCUMENTOS", 1);
		String primeiro = documento("DOCUMENTOS", "NF-1");
		String segundo = documento("DOCUMENTOS", "NF-2");
		// No process NENHUM is stored, so the middle document is refused while both documents of
		// DOCUMENTOS are kept.
		assertEquals(Arrays.asList("2:6926"), importa(new DocumentoComprobatorioImpExpBO(SESSAO, UG), primeiro, documento("NENHUM", "NF-3"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new DocumentoComprobatorioImpExpBO(SESSAO, UG)));
	}
}
