package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.AtoJuridicoImpExpTest.item;
import static br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.AtoJuridicoImpExpTest.participante;
import static br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.AtoJuridicoImpExpTest.participanteConvenio;
import static br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.AtoJuridicoImpExpTest.processo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoComissaoEquipeApoio;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico.TextoJuridicoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The legal-acts files beside those of AtoJuridicoImpExpTest, each importing two records and
 * refusing a third, then exported back; the legal texts come first, from TEXTOJURIDICO.TXT.
 */
public class ContratoConvenioLicitacaoImpExpTest extends ImpExpTestSupport {

	/**
	 * Both CICs are zero-padded to the 14-character width of the participant columns.
	 */
	private static final String CPF = "00011144477735";
	private static final String OUTRO_CPF = "00052998224725";

	@BeforeClass
	public static void criaTabelasETextos() throws Exception {
		// The comissão is dated 04/05/2015 with sequential 1 and type 1, and is stored directly
		// rather than through its file.
		ComissaoLicitacao comissao = new ComissaoLicitacao();
		comissao.setDataDesignacaoComissao(data(2015, 5, 4));
		comissao.setNumeroSequencial(1);
		comissao.setTipoComissaoEquipeApoio(tipo(new TipoComissaoEquipeApoio(), 1));
		comissao.setCompetencia(COMPETENCIA);
		comissao.setIdentificadorUnidadeGestora(UG);
		grava(comissao);
		// Each text line is a two-digit type followed by a 16-character number. If any line is
		// refused, the whole class setup fails.
		importaSemErro(new TextoJuridicoImpExpBO(SESSAO, UG), linha("04", 2, "P1", 16), linha("04", 2, "P2", 16), linha("08", 2, "C1", 16),
			linha("08", 2, "C2", 16), linha("06", 2, "CV1", 16), linha("06", 2, "CV2", 16));
	}

	/**
	 * Imports lines that must all be accepted, without checking the export. It is used for parent
	 * records that a later file needs.
	 */
	private static void importaSemErro(ImpExpConfigBO handler, String... linhas) throws Exception {
		assertEquals(new ArrayList<String>(), importa(handler, linhas));
	}

	/**
	 * This is the 32-character prefix shared by the participant-level files: the process number,
	 * "01" and the CIC.
	 */
	private static String participanteDe(String processo, String cpf) {
		return linha(processo, 16, "01", 2, cpf, 14);
	}

	/** A licitação's files in the catalogue's order, from the process (the 2009 handler) on. */
	@Test
	public void importaEExportaUmaLicitacao() throws Exception {
		// The 2009 process handler refuses P9 with the same code that AtoJuridicoImpExpTest
		// expects from the other process handler.
		importaEExporta(new ProcessoLicitatorio2009ImpExpBO(SESSAO, UG), Arrays.asList("2:7010"), processo("P1"), processo("P9"), processo("P2"));
		importaEExporta(new ConvidadoLicitacaoImpExpBO(SESSAO, UG), Arrays.asList("2:1021"), participanteDe("P1", CPF),
			participanteDe("P9", CPF), participanteDe("P2", CPF));
		// Item 00001 of P1 is stored here so that the cotação lines can name it.
		importaSemErro(new ItemLicitacaoImpExpBO(SESSAO, UG), item("P1", "00001"));
		// Both CICs become participants of P1, so the cadastro and cotação lines for either one
		// find a participant.
		importaSemErro(new ParticipanteLicitacaoImpExpBO(SESSAO, UG), participante(CPF, "01"), participante(OUTRO_CPF, "01"));
		// The refused cadastro names P2, where no participant was imported.
		importaEExporta(new CadastroParticipanteLicitacaoImpExpBO(SESSAO, UG), Arrays.asList("2:1023"),
			participanteDe("P1", CPF) + linha("Prefeitura", 100, "CRC1", 16, "01052015", 8, "01082015", 8),
			participanteDe("P2", CPF) + linha("Prefeitura", 100, "CRC1", 16, "01052015", 8, "01082015", 8),
			participanteDe("P1", OUTRO_CPF) + linha("Prefeitura", 100, "CRC2", 16, "01052015", 8, "01082015", 8));
		// The refused cotação gives 00009 in its first five-digit field, while the accepted lines
		// give 00001, the item stored above.
		importaEExporta(new CotacaoImpExpBO(SESSAO, UG), Arrays.asList("2:1024"), participanteDe("P1", CPF) + linha("00001", 5, "00001", 5),
			participanteDe("P1", CPF) + linha("00009", 5, "00002", 5), participanteDe("P1", OUTRO_CPF) + linha("00001", 5, "00002", 5));
		String impugnacao = linha("P1", 16, "04052015", 8);
		importaEExporta(new ImpugnacaoPregaoImpExpBO(SESSAO, UG), Arrays.asList("2:2033"), impugnacao, impugnacao, linha("P2", 16, "05052015", 8));
		// Here too the second copy of the same bloqueio is refused.
		String bloqueio = linha("P1", 16, "00001", 5);
		importaEExporta(new BloqueioOrcamentarioImpExpBO(SESSAO, UG), Arrays.asList("2:3215"), bloqueio, bloqueio, linha("P2", 16, "00001", 5));
	}

	/**
	 * A line has 14 columns. The number and superior fields are 16 characters each, and the
	 * contractor's CNPJ is fixed.
	 */
	private static String contrato(String numero, String superior) {
		return linha(numero, 16, superior, 16, "", 16, "02", 2, "11222333000181", 14, "Contratada", 100, "Objeto " + numero, 255,
			"Jurídico", 100, "04052015", 8, "31122015", 8, "0000000010000,00", 16, "0000000000000,00", 16, "", 16, "", 8);
	}

	/** The certidão's columns after those of whom it is of. */
	private static String certidao(String numero) {
		return linha("01", 2, numero, 25, "01052015", 8, "01082015", 8);
	}

	/** A contract and its amendment (the superior is the first), then the contractor's certidões. */
	@Test
	public void importaEExportaContratos() throws Exception {
		// The refused amendment names superior C9, which was never imported. The third line reuses
		// number C2 with superior C1 and is accepted.
		importaEExporta(new ContratoImpExpBO(SESSAO, UG), Arrays.asList("2:1025"), contrato("C1", ""), contrato("C2", "C9"), contrato("C2", "C1"));
		// The certidão of C9 is refused. C1 takes two certidões that differ only in number.
		importaEExporta(new CertidaoContratadoImpExpBO(SESSAO, UG), Arrays.asList("2:1025"), linha("C1", 16) + certidao("CND1"),
			linha("C9", 16) + certidao("CND1"), linha("C1", 16) + certidao("CND2"));
	}

	/**
	 * The type is the two-digit column right after the superior convênio.
	 */
	private static String convenio(String numero, String superior, String tipo) {
		return linha(numero, 16, superior, 16, tipo, 2, "Objeto " + numero, 255, "Jurídico", 100, "04052015", 8, "31122016", 8,
			"0000000001000,00", 16, "", 8);
	}

	/** A convênio and one below it, then the certidões of the first one's participants. */
	@Test
	public void importaEExportaConvenios() throws Exception {
		// The refused line is CV2 with type 09. The same number with type 01 under CV1 is
		// accepted.
		importaEExporta(new ConvenioImpExpBO(SESSAO, UG), Arrays.asList("2:2209"), convenio("CV1", "", "01"), convenio("CV2", "CV1", "09"),
			convenio("CV2", "CV1", "01"));
		// The two participants of CV1 are stored here so that the certidão lines can name their
		// CNPJs.
		importaSemErro(new ParticipanteConvenioImpExpBO(SESSAO, UG), participanteConvenio("11222333000181", "0050,00"),
			participanteConvenio("11444777000161", "0050,00"));
		// The refused certidão names a CNPJ that is not among the participants imported just
		// before.
		importaEExporta(new CertidaoConveniadoImpExpBO(SESSAO, UG), Arrays.asList("2:1027"), linha("CV1", 16, "11222333000181", 14) + certidao("CND1"),
			linha("CV1", 16, "99999999000191", 14) + certidao("CND1"), linha("CV1", 16, "11444777000161", 14) + certidao("CND1"));
	}
}
