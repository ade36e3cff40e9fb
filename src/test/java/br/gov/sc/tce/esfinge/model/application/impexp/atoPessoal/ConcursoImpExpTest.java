/*
 * Round-trip tests for the salary-table, cargo-group and concurso import handlers, all sharing the
 * fixtures that criaConcurso stores once for the class. Each test builds fixed-width lines with
 * linha, pairing each value with its width, and imports three of them. The middle line is a repeat
 * or carries a value the fixtures don't match, and the test expects it reported as its position
 * and a code. Export must then return just the two accepted lines, in order. The stored concurso,
 * etapa and candidates give the accepted lines something to cite, while texts without a concurso,
 * or numbers never stored, set up the refused ones.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.*;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEdital;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The files of the salary table, the cargos' groups and the concursos. Stored beforehand, in an
 * earlier competência so that no export repeats them: cargo C1, the legal texts (type 9) and the
 * concurso of "Edital 1" with its especialidade 1, etapa 1 and candidates 10 and 11.
 */
public class ConcursoImpExpTest extends ImpExpTestSupport {

	/**
	 * Set alike on the concurso, especialidade, etapa and each result; if one kind got another
	 * competência, it would show up in its export and break the exact-list assertions.
	 */
	static final int ANTERIOR = 201502;
	/**
	 * Used in every stage-result line and in the first accepted concurso-result line; the refused
	 * concurso-result line differs from it only in its final digit.
	 */
	private static final String CPF = "11144477735";

	@BeforeClass
	public static void criaConcurso() throws Exception {
		criaCargo("C1", 1);
		TipoTextoJuridico edital = tipo(new TipoTextoJuridico(), 9);
		grava(edital);
		// Only "Edital 1" gets a concurso; the especialidade, result, stage-result and desistência
		// lines all cite it.
		concurso(texto("Edital 1", edital), tipo(new TipoEdital(), 1));
		// Texts without a concurso: "Edital 2" and "Edital 3" receive the imported concursos,
		// "Edital 4" is named by the refused etapa line, and "Lei 5" is cited by every group line.
		for (String numero : new String[] { "Edital 2", "Edital 3", "Edital 4", "Lei 5" })
			texto(numero, edital);
	}

	/**
	 * Stores a legal text of the given number and type for UG and returns the stored object, so
	 * concurso can link to it.
	 */
	static TextoJuridico texto(String numero, TipoTextoJuridico tipo) throws Exception {
		TextoJuridico texto = new TextoJuridico();
		texto.setNumeroLegislacao(numero);
		texto.setTipoTextoJuridico(tipo);
		texto.setIdentificadorUnidadeGestora(UG);
		grava(texto);
		return texto;
	}

	/** The concurso of the text, with its especialidade 1, etapa 1 and candidates 10 and 11. */
	static void concurso(TextoJuridico texto, TipoEdital tipoEdital) throws Exception {
		// The especialidade and etapa below both point at this object, and it is passed ahead of
		// them in the single grava call.
		Concurso concurso = new Concurso();
		concurso.setTextoJuridico(texto);
		concurso.setTipoEdital(tipoEdital);
		concurso.setDataHomologacaoResultado(data(2015, 1, 10));
		concurso.setCompetencia(ANTERIOR);
		concurso.setIdentificadorUnidadeGestora(UG);
		Especialidade especialidade = new Especialidade();
		especialidade.setConcurso(concurso);
		especialidade.setNumeroEspecialidade(1);
		especialidade.setDescricaoEspecialidade("Professor");
		especialidade.setCompetencia(ANTERIOR);
		especialidade.setIdentificadorUnidadeGestora(UG);
		EtapaConcurso etapa = new EtapaConcurso();
		etapa.setConcurso(concurso);
		etapa.setNumeroSequencialEtapa(1);
		etapa.setDescricaoEtapa("Prova escrita");
		etapa.setCompetencia(ANTERIOR);
		etapa.setIdentificadorUnidadeGestora(UG);
		grava(concurso, especialidade, etapa);
		// Inscrições 10 and 11 are the ones the stage-result and desistência lines cite; each
		// result is stored on its own, after the especialidade it points to.
		for (long inscricao : new long[] { 10, 11 }) {
			ResultadoConcurso resultado = new ResultadoConcurso();
			resultado.setEspecialidade(especialidade);
			resultado.setNumeroInscricaoAprovado(inscricao);
			resultado.setNomeAprovado("Candidato " + inscricao);
			resultado.setCompetencia(ANTERIOR);
			resultado.setIdentificadorUnidadeGestora(UG);
			grava(resultado);
		}
	}

	/**
	 * Only the nível varies between salary-table lines.
	 */
	private static String vencimento(String nivel) {
		return linha("A", 16, "1", 16, nivel, 16, "01012015", 8, "0000000002500,00", 16);
	}

	@Test
	public void importaEExportaVencimentos() throws Exception {
		String primeiro = vencimento("1");
		String segundo = vencimento("2");
		// The repeated first line is the one refused, at position 2; export lists it just once.
		assertEquals(Arrays.asList("2:4401"), importa(new VencimentoCargoImpExpBO(SESSAO, UG), primeiro, primeiro, segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new VencimentoCargoImpExpBO(SESSAO, UG)));
	}

	private static String grupo(String quadro, String nivel) {
		// Cites text type "09", "Lei 5" and cargo "C1", all stored by criaConcurso.
		return linha("01", 2, "09", 2, "Lei 5", 16, quadro, 2, "C1", 16, "04052015", 8, "B", 16, "1", 16, nivel, 16);
	}

	@Test
	public void importaEExportaCriacoesDeGrupos() throws Exception {
		String primeira = grupo("01", "1");
		String segunda = grupo("01", "2");
		// Only the middle line has quadro "09", and it draws the same code as the cargo-creation
		// line with that quadro.
		assertEquals(Arrays.asList("2:2079"),
			importa(new AtualizacaoCargoGrupoReferenciaNivelImpExpBO(SESSAO, UG), primeira, grupo("09", "3"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new AtualizacaoCargoGrupoReferenciaNivelImpExpBO(SESSAO, UG)));
	}

	private static String concurso(String edital) {
		// Cites a type-9 text by its number, the only field the test varies.
		return linha("09", 2, edital, 16, "01", 2, "10042015", 8, "10042017", 8, "", 8, "0005,00", 7);
	}

	@Test
	public void importaEExportaConcursos() throws Exception {
		String primeiro = concurso("Edital 2");
		String segundo = concurso("Edital 3");
		// The refused line names "Edital 9", a text that was never stored.
		assertEquals(Arrays.asList("2:7010"), importa(new ConcursoImpExpBO(SESSAO, UG), primeiro, concurso("Edital 9"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new ConcursoImpExpBO(SESSAO, UG)));
	}

	private static String especialidade(String numero, String vagas) {
		return linha("09", 2, "Edital 1", 16, numero, 4, "01", 2, "C1", 16, "04052015", 8, "", 16, "", 16, "", 16,
			"Especialidade " + numero, 255, vagas, 6, "", 8, "0000000003000,00", 16, "Licenciatura", 255);
	}

	@Test
	public void importaEExportaEspecialidades() throws Exception {
		String primeira = especialidade("0002", "000005");
		String segunda = especialidade("0003", "000002");
		// The fixture holds especialidade 1, so the new numbers start at 0002; the refused line is
		// the only one with zero vagas.
		assertEquals(Arrays.asList("2:2556"),
			importa(new EspecialidadeImpExpBO(SESSAO, UG), primeira, especialidade("0004", "000000"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new EspecialidadeImpExpBO(SESSAO, UG)));
	}

	private static String etapa(String edital, String numero) {
		return linha("09", 2, edital, 16, numero, 2, "Etapa " + numero, 255, "01042015", 8);
	}

	@Test
	public void importaEExportaEtapas() throws Exception {
		String primeira = etapa("Edital 1", "02");
		String segunda = etapa("Edital 1", "03");
		// Etapas 02 and 03 join the stored etapa 1 of "Edital 1"; the refused line names "Edital
		// 4", which has no concurso.
		assertEquals(Arrays.asList("2:3030"), importa(new EtapaConcursoImpExpBO(SESSAO, UG), primeira, etapa("Edital 4", "02"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new EtapaConcursoImpExpBO(SESSAO, UG)));
	}

	private static String resultadoEtapa(String etapa, String inscricao) {
		return linha("09", 2, "Edital 1", 16, etapa, 2, "0001", 4, inscricao, 9, CPF, 11, "Candidato " + inscricao, 100, "000001", 6);
	}

	@Test
	public void importaEExportaResultadosDeEtapa() throws Exception {
		String primeiro = resultadoEtapa("01", "000000010");
		String segundo = resultadoEtapa("01", "000000011");
		// The accepted lines cite the stored etapa 01 and candidates 10 and 11; the refused one
		// cites etapa 09 and inscrição 12, and neither is stored.
		assertEquals(Arrays.asList("2:3032"),
			importa(new ResultadoEtapaImpExpBO(SESSAO, UG), primeiro, resultadoEtapa("09", "000000012"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new ResultadoEtapaImpExpBO(SESSAO, UG)));
	}

	private static String resultado(String inscricao, String cpf) {
		return linha("09", 2, "Edital 1", 16, "0001", 4, inscricao, 9, cpf, 11, "Candidato " + inscricao, 100, "000001", 6, "N", 1,
			"", 8, "0000000000008,50", 16);
	}

	@Test
	public void importaEExportaResultadosDeConcurso() throws Exception {
		String primeiro = resultado("000000020", CPF);
		String segundo = resultado("000000021", "52998224725");
		// Inscrições 20 to 22 are new, and the refused line differs from the others in its CPF.
		assertEquals(Arrays.asList("2:4706"),
			importa(new ResultadoConcursoImpExpBO(SESSAO, UG), primeiro, resultado("000000022", "11144477736"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new ResultadoConcursoImpExpBO(SESSAO, UG)));
	}

	private static String desistencia(String inscricao) {
		return linha("09", 2, "Edital 1", 16, "0001", 4, inscricao, 9, "10052015", 8);
	}

	@Test
	public void importaEExportaDesistencias() throws Exception {
		String primeira = desistencia("000000010");
		String segunda = desistencia("000000011");
		// Desistências of the stored candidates 10 and 11 are accepted; inscrição 99 has no result
		// and is refused.
		assertEquals(Arrays.asList("2:3033"), importa(new DesistenciaPosseImpExpBO(SESSAO, UG), primeira, desistencia("000000099"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new DesistenciaPosseImpExpBO(SESSAO, UG)));
	}
}
