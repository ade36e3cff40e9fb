package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.*;
import static br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ConcursoImpExpTest.ANTERIOR;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Falecimento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEdital;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The files of the acts on the servidores 100 and 101. Stored beforehand, in an earlier
 * competência unless said: cargo C1 with group A/1/1 and its vencimento, the concurso of
 * "Edital 1" (candidates 10 and 11), the aposentadorias 1/2015 and 2/2015, the falecimentos F1 to
 * F3, the demissão D1 of 100 and the desligamento D2 of 101, and the pensão P1 for F1, in the
 * current competência so that its beneficiários are exported. Act types 7 and 11 are the test's own.
 */
public class AtoPessoalImpExpTest extends ImpExpTestSupport {

	/**
	 * The cargo columns are "01", C1 and 04/05/2015, 26 characters.
	 */
	private static final String CARGO = linha("01", 2, "C1", 16, "04052015", 8);
	/**
	 * The group, reference and nível are each padded to 16 characters, 48 in all.
	 */
	private static final String VENCIMENTO = linha("A", 16, "1", 16, "1", 16);
	/**
	 * This line has the layout of pensao("P1", "101", "F1"), but with its last one-character
	 * column blank instead of "N".
	 */
	private static final String PENSAO_P1 = linha("P1", 16, "10052015", 8, "01052015", 8, "101", 16, "F1", 16, "12", 2, "", 1);

	/**
	 * Maps matrícula to its stored servidor. The ato helper looks up servidores here, so a
	 * matrícula that is not in the map gives a null servidor.
	 */
	private static final Map<String, Servidor> servidores = new HashMap<String, Servidor>();
	private static Cargo cargo;
	private static VencimentoCargo vencimento;

	@BeforeClass
	public static void criaAtos() throws Exception {
		cargo = criaCargo("C1", 1).getCargo();
		TipoTextoJuridico edital = tipo(new TipoTextoJuridico(), 9);
		grava(edital, tipo(new TipoAtoPessoal(), 7), tipo(new TipoAtoPessoal(), 11));
		// The edital's text type, code 9, is stored beforehand, together with the test's act types
		// 7 and 11.
		ConcursoImpExpTest.concurso(ConcursoImpExpTest.texto("Edital 1", edital), tipo(new TipoEdital(), 1));
		CargoGrupoReferenciaNivel grupo = new CargoGrupoReferenciaNivel();
		grupo.setCargo(cargo);
		grupo.setCodigoGrupo("A");
		grupo.setCodigoReferencia("1");
		grupo.setCodigoNivel("1");
		grupo.setIdentificadorUnidadeGestora(UG);
		vencimento = new VencimentoCargo();
		vencimento.setCodigoGrupo("A");
		vencimento.setCodigoReferencia("1");
		vencimento.setCodigoNivel("1");
		vencimento.setDataInicioVigenciaVencimento(data(2015, 1, 1));
		vencimento.setValorVencimento(2500.0);
		vencimento.setIdentificadorUnidadeGestora(UG);
		grava(grupo, vencimento);
		// Each servidor is stored before it goes into the map, so that acts can reference it.
		for (String matricula : new String[] { "100", "101" }) {
			Servidor servidor = new Servidor();
			servidor.setNumeroMatricula(matricula);
			servidor.setNomeServidor("Servidor " + matricula);
			servidor.setIdentificadorUnidadeGestora(UG);
			grava(servidor);
			servidores.put(matricula, servidor);
		}

		// Each record is stored after its act and takes the act's identifier through
		// grava(registro, ato).
		Aposentadoria aposentadoria = new Aposentadoria();
		aposentadoria.setAtoPessoal(ato("1/2015", 6, "100", ANTERIOR));
		Aposentadoria outra = new Aposentadoria();
		outra.setAtoPessoal(ato("2/2015", 6, "101", ANTERIOR));
		grava(aposentadoria, aposentadoria.getAtoPessoal());
		grava(outra, outra.getAtoPessoal());
		DemissaoExoneracao demissao = new DemissaoExoneracao();
		demissao.setAtoPessoal(ato("D1", 3, "100", ANTERIOR));
		DemissaoExoneracao desligamento = new DemissaoExoneracao();
		desligamento.setAtoPessoal(ato("D2", 16, "101", ANTERIOR));
		grava(demissao, demissao.getAtoPessoal());
		grava(desligamento, desligamento.getAtoPessoal());
		// F1 and F3 belong to 101 and F2 to 100. P1 points at F1, and the pensão test names F2 and
		// F3.
		String[] mortos = { "101", "100", "101" };
		Falecimento[] falecimentos = new Falecimento[mortos.length];
		for (int i = 0; i < mortos.length; i++) {
			falecimentos[i] = new Falecimento();
			falecimentos[i].setAtoPessoal(ato("F" + (i + 1), 12, mortos[i], ANTERIOR));
			grava(falecimentos[i], falecimentos[i].getAtoPessoal());
		}
		PensaoMorte pensao = new PensaoMorte();
		// P1 is the only act saved in COMPETENCIA. That is why the pensão export includes it and
		// the beneficiário lines can name it.
		pensao.setAtoPessoal(ato("P1", 13, "101", COMPETENCIA));
		pensao.setFalecimento(falecimentos[0]);
		grava(pensao, pensao.getAtoPessoal());
	}

	/** A record that shares its act's identifier. */
	private static void grava(IObjectIdentifier registro, AtoPessoal ato) throws Exception {
		// The act must already be stored, so that getId holds its value. The value is cast to int
		// for the identifier.
		registro.setIdentificador((int) ato.getId());
		registro.setIdentificadorUnidadeGestora(UG);
		grava(registro);
	}

	/**
	 * The act has publication date 10/05/2015 and start date 01/05/2015, and it is stored before
	 * it is returned.
	 */
	private static AtoPessoal ato(String numero, int tipo, String matricula, int competencia) throws Exception {
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto(numero);
		ato.setTipoAtoPessoal(tipo(new TipoAtoPessoal(), tipo));
		ato.setDataPublicacao(data(2015, 5, 10));
		ato.setDataInicioVigenciaCargo(data(2015, 5, 1));
		ato.setServidor(servidores.get(matricula));
		ato.setCargo(cargo);
		ato.setVencimentoCargo(vencimento);
		ato.setCompetencia(competencia);
		ato.setIdentificadorUnidadeGestora(UG);
		grava(ato);
		return ato;
	}

	/** An act's fields as the files give them, its type only when the file carries it. */
	private static String ato(String numero, String tipo, String matricula) {
		// For example, ato("AP1", null, "100") gives 16+8+8+16 = 48 characters, and passing a type
		// adds 2, for 50.
		return linha(numero, 16) + (tipo == null ? "" : linha(tipo, 2)) + linha("10052015", 8, "01052015", 8, matricula, 16);
	}

	private static String admissao(String numero, String matricula, String inscricao, String parecer) {
		// The concurso columns are "09", "Edital 1", the nine-digit inscrição and a one-character
		// parecer, which may be blank.
		return ato(numero, "01", matricula) + CARGO + VENCIMENTO + linha("09", 2, "Edital 1", 16, inscricao, 9, parecer, 1);
	}

	@Test
	public void importaEExportaAdmissoes() throws Exception {
		String primeira = admissao("A1", "100", "000000010", "S");
		String segunda = admissao("A2", "101", "000000011", "");
		assertEquals(Arrays.asList("2:3033"),
			importa(new AdmissaoNomeacao2009ImpExpBO(SESSAO, UG), primeira, admissao("A3", "101", "000000099", ""), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new AdmissaoNomeacao2009ImpExpBO(SESSAO, UG)));
	}

	private static String contratacao(String numero, String matricula, String laudo) {
		return ato(numero, "02", matricula) + CARGO + linha("", 27, "12345", 16, "001", 8, "01052015", 8, "", 8, "Magistério", 255, "",
			100, "", 8, "Lei 3/2015", 255, "0000000001800,00", 16, "01052015", 8, "09", 2, "Superior", 255, laudo, 8, "S", 1, "S", 1, "",
			8, "N", 1, "", 100, "", 1, "", 20, "", 7, "", 1);
	}

	@Test
	public void importaEExportaContratacoes() throws Exception {
		String primeira = contratacao("CT1", "100", "20042015");
		String segunda = contratacao("CT2", "101", "20042015");
		assertEquals(Arrays.asList("2:51368"),
			importa(new Contratacao2009ImpExpBO(SESSAO, UG), primeira, contratacao("CT3", "101", "01012016"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new Contratacao2009ImpExpBO(SESSAO, UG)));
	}

	@Test
	public void importaEExportaAfastamentosADisposicao() throws Exception {
		String primeiro = ato("AD1", "11", "100");
		String segundo = ato("AD2", "11", "101");
		// The refused afastamento names matrícula 999, which the setup does not store.
		assertEquals(Arrays.asList("2:3020"),
			importa(new AfastamentoDisposicaoImpExpBO(SESSAO, UG), primeiro, ato("AD3", "11", "999"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new AfastamentoDisposicaoImpExpBO(SESSAO, UG)));
	}

	@Test
	public void importaEExportaAfastamentosELicencas() throws Exception {
		String primeiro = ato("AL1", "07", "100");
		String segundo = ato("AL2", "07", "101");
		// The refused line has type 99. Type 07 is one of the codes stored in setup.
		assertEquals(Arrays.asList("2:1031"), importa(new AfastamentoLicencaImpExpBO(SESSAO, UG), primeiro, ato("AL3", "99", "101"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new AfastamentoLicencaImpExpBO(SESSAO, UG)));
	}

	@Test
	public void importaEExportaAposentadorias() throws Exception {
		String primeira = ato("AP1", null, "100") + CARGO + VENCIMENTO;
		String segunda = ato("AP2", null, "101") + CARGO + VENCIMENTO;
		// These lines carry no type column. The refused one names cargo C9 where the others name
		// C1.
		String semCargo = ato("AP3", null, "101") + linha("01", 2, "C9", 16, "04052015", 8) + VENCIMENTO;
		assertEquals(Arrays.asList("2:3322"), importa(new AposentadoriaImpExpBO(SESSAO, UG), primeira, semCargo, segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new AposentadoriaImpExpBO(SESSAO, UG)));
	}

	private static String alteracao(String matricula, String aposentadoria) {
		return linha("AA1", 16, "01052015", 8, "10052015", 8, "Lei 10/2015", 255, "Revisão", 255, aposentadoria, 16, matricula, 16, "", 8);
	}

	/** From 2009 one act may alter the aposentadorias of several servidores, once each. */
	@Test
	public void importaEExportaAlteracoesDeAposentadoriaDe2009() throws Exception {
		String primeira = alteracao("100", "1/2015");
		String segunda = alteracao("101", "2/2015");
		assertEquals(Arrays.asList("2:4602"), importa(new AlteracaoAposentadoria2009ImpExpBO(SESSAO, UG), primeira, primeira, segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new AlteracaoAposentadoria2009ImpExpBO(SESSAO, UG)));
	}

	private static String demissao(String numero, String tipo, String matricula, String motivo) {
		return ato(numero, tipo, matricula) + CARGO + linha(motivo, 2, "01", 2, "N", 1, "S", 1);
	}

	@Test
	public void importaEExportaDemissoesEExoneracoes() throws Exception {
		String primeira = demissao("DE1", "03", "100", "01");
		String segunda = demissao("DE2", "04", "101", "01");
		// The refused demissão has motivo 09, while the accepted ones have 01.
		assertEquals(Arrays.asList("2:3039"),
			importa(new DemissaoExoneracaoImpExpBO(SESSAO, UG), primeira, demissao("DE3", "04", "101", "09"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new DemissaoExoneracaoImpExpBO(SESSAO, UG)));
	}

	private static String desligamento(String numero, String matricula, String tipo) {
		return ato(numero, null, matricula) + CARGO + linha("01", 2, tipo, 2, "N", 1, "N", 1);
	}

	@Test
	public void importaEExportaDesligamentos() throws Exception {
		String primeiro = desligamento("DS1", "100", "01");
		String segundo = desligamento("DS2", "101", "01");
		// The refused desligamento has 09 in its second two-digit column.
		assertEquals(Arrays.asList("2:3038"),
			importa(new DesligamentoImpExpBO(SESSAO, UG), primeiro, desligamento("DS3", "101", "09"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new DesligamentoImpExpBO(SESSAO, UG)));
	}

	@Test
	public void importaEExportaFalecimentos() throws Exception {
		String primeiro = ato("FA1", "12", "100");
		String segundo = ato("FA2", "12", "101");
		assertEquals(Arrays.asList("2:3402"), importa(new FalecimentoImpExpBO(SESSAO, UG), primeiro, primeiro, segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new FalecimentoImpExpBO(SESSAO, UG)));
	}

	private static String pensao(String numero, String matricula, String falecimento) {
		return ato(numero, null, matricula) + linha(falecimento, 16, "12", 2, "N", 1);
	}

	@Test
	public void importaEExportaPensoes() throws Exception {
		String primeira = pensao("P2", "100", "F2");
		String segunda = pensao("P3", "101", "F3");
		// The refused pensão names falecimento F9, which was never stored.
		assertEquals(Arrays.asList("2:3034"), importa(new PensaoMorteImpExpBO(SESSAO, UG), primeira, pensao("P4", "101", "F9"), segunda));
		assertEquals(Arrays.asList(PENSAO_P1, primeira, segunda), exporta(new PensaoMorteImpExpBO(SESSAO, UG)));
	}

	@Test
	public void importaEExportaBeneficiariosDePensao() throws Exception {
		String primeiro = linha("P1", 16, "001", 3, "20052015", 8);
		String segundo = linha("P1", 16, "002", 3, "20052015", 8);
		// The refused beneficiário names pensão P9. P1 is the pensão stored in the current
		// competência.
		assertEquals(Arrays.asList("2:3035"),
			importa(new BeneficiarioPensaoImpExpBO(SESSAO, UG), primeiro, linha("P9", 16, "003", 3, "20052015", 8), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new BeneficiarioPensaoImpExpBO(SESSAO, UG)));
	}

	/** 100 returns from the demissão D1, 101 from the desligamento D2. */
	@Test
	public void importaEExportaReintegracoesEReadmissoes() throws Exception {
		String primeira = ato("R1", "08", "100") + CARGO + VENCIMENTO;
		String segunda = ato("R2", "09", "101") + CARGO + VENCIMENTO;
		// The refused line names nível 9 of group A/1. It gets the same code that
		// AposentadoriaImpExpTest expects for nível 9.
		String semVencimento = ato("R3", "09", "101") + CARGO + linha("A", 16, "1", 16, "9", 16);
		assertEquals(Arrays.asList("2:4412"), importa(new ReintegracaoReadimissaoImpExpBO(SESSAO, UG), primeira, semVencimento, segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new ReintegracaoReadimissaoImpExpBO(SESSAO, UG)));
	}

	private static String recebimento(String cpf) {
		return linha(cpf, 11, "01052015", 8, "", 8, "10052015", 8);
	}

	@Test
	public void importaEExportaRecebimentosADisposicao() throws Exception {
		String primeiro = recebimento("11144477735");
		String segundo = recebimento("52998224725");
		// The refused CPF differs from the first accepted one only in its last digit.
		assertEquals(Arrays.asList("2:2407"),
			importa(new RecebimentoDisposicaoImpExpBO(SESSAO, UG), primeiro, recebimento("11144477736"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new RecebimentoDisposicaoImpExpBO(SESSAO, UG)));
	}

	@Test
	public void importaEExportaReenquadramentos() throws Exception {
		String primeiro = ato("RE1", null, "100") + CARGO + VENCIMENTO;
		String segundo = ato("RE2", null, "101") + CARGO + VENCIMENTO;
		// The refused reenquadramento gives 09 in the first cargo column where the others give 01.
		String semQuadro = ato("RE3", null, "101") + linha("09", 2, "C1", 16, "04052015", 8) + VENCIMENTO;
		assertEquals(Arrays.asList("2:2079"), importa(new ReenquadramentoImpExpBO(SESSAO, UG), primeiro, semQuadro, segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new ReenquadramentoImpExpBO(SESSAO, UG)));
	}
}
