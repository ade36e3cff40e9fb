package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import static br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados.convenio;
import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The legal-acts files, each importing two records and refusing a third, then exported back. */
public class AtoJuridicoImpExpTest extends ImpExpTestSupport {

	@BeforeClass
	public static void criaTabelas() throws Exception {
		// Both texts have type code 4. The refused process line names P9, which this setup does
		// not store.
		grava(texto("P1", 4), texto("P2", 4));
	}

	/**
	 * Builds an unsaved text of unit UG; the caller stores it with grava, alone or beside a record
	 * that points at it.
	 */
	private static TextoJuridico texto(String numero, int tipo) {
		TextoJuridico texto = new TextoJuridico();
		texto.setNumeroLegislacao(numero);
		texto.setTipoTextoJuridico(tipo(new TipoTextoJuridico(), tipo));
		texto.setIdentificadorUnidadeGestora(UG);
		return texto;
	}

	/**
	 * Checks the import's errors alone, with no export afterwards. It is used where the round trip
	 * has to wait until dependent records exist.
	 */
	private static void importa(ImpExpConfigBO handler, List<String> erros, String... linhas) throws Exception {
		assertEquals(erros, importa(handler, linhas));
	}

	/**
	 * The widths add up to 8+2+2+8+255 = 275 characters per line.
	 */
	private static String comissao(String sequencial, String tipo) {
		return linha("04052015", 8, sequencial, 2, tipo, 2, "", 8, "Licitações de 2015", 255);
	}

	private static String membro(String sequencial, String cpf, String presidente) {
		return linha("04052015", 8, sequencial, 2, cpf, 11, "04052015", 8, "Membro " + cpf, 100, "Port 1", 16, "", 8, "", 8, presidente, 1);
	}

	static String processo(String numero) {
		return linha(numero, 16, "E" + numero, 16, "01", 2, "01", 2, "04052015", 8, "01", 2, "01", 2, "03", 2, "", 8, "Jurídico", 100,
			"05052015", 8, "Compra " + numero, 255, "0000000001000,00", 16, "20052015", 8, "", 8, "", 8, "", 100, "25052015", 8,
			"0000000000000,00", 16, "00000000000", 11);
	}

	static String item(String processo, String numero) {
		return linha(processo, 16, numero, 5, "Item " + numero, 100, "", 8, "0000000000010,00", 16, "00000", 5, "UN", 50, "", 16);
	}

	static String participante(String cic, String participacao) {
		return linha("P1", 16, "01", 2, cic, 14, participacao, 2, "Participante " + cic, 100, "00000000000000", 14, "", 8);
	}

	private static String certidao(String cic, String tipo) {
		return linha("P1", 16, "01", 2, cic, 14, tipo, 2, "CND " + cic, 25, "10052015", 8, "10082015", 8);
	}

	/** A licitação's files in the catalogue's order: each child finds the parents imported before it. */
	@Test
	public void importaEExportaUmaLicitacao() throws Exception {
		ComissaoLicitacaoImpExpBO comissoes = new ComissaoLicitacaoImpExpBO(SESSAO, UG);
		// The refused line is sequential 03 with type 09, while the two accepted comissões both
		// use type 01.
		importa(comissoes, Arrays.asList("2:23201"), comissao("01", "01"), comissao("03", "09"), comissao("02", "01"));
		// The remessa of the comissões asks for their members.
		assertEquals(Arrays.asList("0:51237"), erros(comissoes.exportar()));
		// The refused member names comissão 09, a sequential that no line stored. The first member
		// is the one marked S in the last column.
		importaEExporta(new MembroComissaoLicitacaoImpExpBO(SESSAO, UG), Arrays.asList("2:1017"), membro("01", "11144477735", "S"),
			membro("09", "11144477735", "N"), membro("01", "52998224725", "N"));
		// This export is checked only after the members are imported; the export just before it
		// reported error 51237.
		assertEquals(Arrays.asList(comissao("01", "01"), comissao("02", "01")), exporta(comissoes));
		// The refused line is P9, and the accepted process lines name the stored texts P1 and P2.
		importaEExporta(new ProcessoLicitatorioImpExpBO(SESSAO, UG), Arrays.asList("2:7010"), processo("P1"), processo("P9"), processo("P2"));
		importaEExporta(new ItemLicitacaoImpExpBO(SESSAO, UG), Arrays.asList("2:1021", "2:2602"), item("P1", "00001"), item("P9", "00001"), item("P1", "00002"));
		// The refused participant repeats the first CIC but with participation 09.
		importaEExporta(new ParticipanteLicitacaoImpExpBO(SESSAO, UG), Arrays.asList("2:1022"), participante("00011144477735", "01"),
			participante("00011144477735", "09"), participante("00052998224725", "01"));
		importaEExporta(new CertidaoParticipanteLicitacaoImpExpBO(SESSAO, UG), Arrays.asList("2:1026"), certidao("00011144477735", "01"),
			certidao("00011144477735", "09"), certidao("00052998224725", "01"));
	}

	/**
	 * Columns: "02", the 14-digit CNPJ, a date, the name, an empty date and the two-digit type.
	 */
	private static String inidoneidade(String cnpj, String tipo) {
		return linha("02", 2, cnpj, 14, "04052015", 8, "Empresa " + cnpj, 100, "", 8, tipo, 2);
	}

	@Test
	public void importaEExportaInidoneidades() throws Exception {
		importaEExporta(new InidoneidadeImpExpBO(SESSAO, UG), Arrays.asList("2:51452", "2:51450"), inidoneidade("11222333000181", "01"),
			inidoneidade("11222333000181", "09"), inidoneidade("11444777000161", "01"));
	}

	/**
	 * The percentage takes 7 characters, as in "0050,00".
	 */
	static String participanteConvenio(String cnpj, String percentual) {
		return linha("CV1", 16, "", 16, cnpj, 14, "01", 2, "Participante " + cnpj, 100, "0000000000500,00", 16, percentual, 7);
	}

	@Test
	public void importaEExportaParticipantesDeConvenio() throws Exception {
		// The text CV1 has type 6 and is stored together with its convênio, so that participant
		// lines can name CV1.
		TextoJuridico texto = texto("CV1", 6);
		Convenio convenio = convenio(texto, null);
		convenio.setIdentificadorUnidadeGestora(UG);
		grava(texto, convenio);
		// A percentage is between 0 and 100.
		importaEExporta(new ParticipanteConvenioImpExpBO(SESSAO, UG), Arrays.asList("2:6913"), participanteConvenio("11222333000181", "0050,00"),
			participanteConvenio("11444777000161", "0150,00"), participanteConvenio("11444777000161", "0050,00"));
	}
}
