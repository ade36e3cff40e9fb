/*
 * Round-trips the files tied to the aposentadoria acts of servidor 100 through their handlers.
 * Setup creates group A/1/1 of cargo C1 through the SUB_INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL
 * service and stores the servidor and a vencimento from 01/01/2015. It then runs
 * SUB_INCLUIR_APOSENTADORIA once per act, and finally stores a type-13 act 1/2015 for matrícula
 * 200 directly. Each test imports lines with one refused entry and then builds a new handler to
 * export. The export is expected to return exactly the accepted lines, in import order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.*;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The files of the acts on a servidor's aposentadorias (1/2015 and 2/2015 of matrícula 100; 1/2015 is also the pensão of matrícula 200). */
public class AposentadoriaImpExpTest extends ImpExpTestSupport {

	@BeforeClass
	public static void criaAposentadorias() throws Exception {
		// The cargo from criaCargo is shared by the group and by both acts.
		Cargo cargo = criaCargo("C1", 1).getCargo();
		CargoGrupoReferenciaNivel grupo = new CargoGrupoReferenciaNivel();
		grupo.setCargo(cargo);
		grupo.setCodigoGrupo("A");
		grupo.setCodigoReferencia("1");
		grupo.setCodigoNivel("1");
		grupo.setCompetencia(COMPETENCIA);
		AtualizacaoCargoGrupoReferenciaNivel criacao = new AtualizacaoCargoGrupoReferenciaNivel();
		criacao.setCargoGrupoReferenciaNivel(grupo);
		// The group's update has type CRIACAO and is linked to the text "Lei A", both in the
		// current competência.
		criacao.setTipoAtualizacao(tipo(new TipoAtualizacao(), CRIACAO));
		criacao.setTextoJuridico(texto("Lei A"));
		criacao.setCompetencia(COMPETENCIA);
		// The update is stored through the named service, passed under the parameter name
		// atualizacaoCargoGrupoReferenciaNivel.
		executa("SUB_INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL", "atualizacaoCargoGrupoReferenciaNivel", criacao);

		Servidor servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Servidor de teste");
		servidor.setIdentificadorUnidadeGestora(UG);
		VencimentoCargo vencimento = new VencimentoCargo();
		vencimento.setCodigoGrupo("A");
		vencimento.setCodigoReferencia("1");
		vencimento.setCodigoNivel("1");
		// The vencimento starts on 01/01/2015, before the acts' start date of 01/05/2015.
		vencimento.setDataInicioVigenciaVencimento(data(2015, 1, 1));
		vencimento.setValorVencimento(2500.0);
		vencimento.setCompetencia(COMPETENCIA);
		vencimento.setIdentificadorUnidadeGestora(UG);
		grava(servidor, vencimento);
		// The two acts have type 6 and the same servidor, cargo, vencimento and dates; they differ
		// only in number.
		for (String numero : new String[] { "1/2015", "2/2015" }) {
			AtoPessoal ato = new AtoPessoal();
			ato.setNumeroAto(numero);
			ato.setDataPublicacao(data(2015, 5, 10));
			ato.setDataInicioVigenciaCargo(data(2015, 5, 1));
			ato.setCompetencia(COMPETENCIA);
			ato.setServidor(servidor);
			ato.setVencimentoCargo(vencimento);
			ato.setCargo(cargo);
			ato.setTipoAtoPessoal(tipo(new TipoAtoPessoal(), 6));
			// Each call passes a new Aposentadoria together with its act, under the parameter
			// names aposentadoria and atoPessoal.
			executa("SUB_INCLUIR_APOSENTADORIA", "aposentadoria", new Aposentadoria(), "atoPessoal", ato);
		}

		// act 1/2015 is also the pensão of matrícula 200
		Servidor pensionista = new Servidor();
		// The act number 1/2015 is repeated for another servidor, so act numbers in the files are
		// not unique on their own.
		pensionista.setNumeroMatricula("200");
		pensionista.setNomeServidor("Pensionista de teste");
		pensionista.setIdentificadorUnidadeGestora(UG);
		AtoPessoal pensao = new AtoPessoal();
		pensao.setNumeroAto("1/2015");
		pensao.setDataPublicacao(data(2015, 5, 10));
		pensao.setCompetencia(COMPETENCIA);
		pensao.setIdentificadorUnidadeGestora(UG);
		pensao.setServidor(pensionista);
		// The type code is 13, unlike the type 6 of the aposentadoria acts.
		pensao.setTipoAtoPessoal(tipo(new TipoAtoPessoal(), 13));
		grava(pensionista, pensao);
	}

	/**
	 * Every line names act 1/2015 and competência 201504. The value "0000000002500,50" fills its
	 * 16 characters with leading zeros.
	 */
	private static String proventos(String matricula, String tipo, String sequencial) {
		return linha("1/2015", 16, matricula, 16, "201504", 6, tipo, 2, sequencial, 3, "0010", 4, "Vencimento", 100,
			"Vencimento básico", 255, "0000000002500,50", 16);
	}

	@Test
	public void importaEExportaProventos() throws Exception {
		String primeiro = proventos("100", "01", "001");
		String segundo = proventos("100", "01", "002");
		// the same act number, as the pensão of matrícula 200
		String pensao = proventos("200", "01", "001");
		assertEquals(Arrays.asList("2:1041"),
			importa(new ProventosImpExpBO(SESSAO, UG), primeiro, proventos("100", "07", "003"), segundo, pensao));
		assertEquals(Arrays.asList(primeiro, segundo, pensao), exporta(new ProventosImpExpBO(SESSAO, UG)));
	}

	private static String tempo(String ato, String dias) {
		return linha(ato, 16, "100", 16, "01", 2, dias, 5);
	}

	@Test
	public void importaEExportaTemposDeServico() throws Exception {
		String primeiro = tempo("1/2015", "03650");
		String segundo = tempo("2/2015", "00730");
		// The refused entry names act 9/2015, which the setup does not store.
		assertEquals(Arrays.asList("2:1042"), importa(new TempoServicoImpExpBO(SESSAO, UG), primeiro, tempo("9/2015", "00001"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new TempoServicoImpExpBO(SESSAO, UG)));
	}

	private static String alteracao(String numero, String aposentadoria) {
		return linha(numero, 16, "01052015", 8, "10052015", 8, "Lei 10/2015", 255, "Revisão", 255, aposentadoria, 16, "100", 16,
			"", 8);
	}

	@Test
	public void importaEExportaAlteracoesDeAposentadoria() throws Exception {
		String primeira = alteracao("20/2015", "1/2015");
		String segunda = alteracao("21/2015", "2/2015");
		// The refused alteração points at aposentadoria 9/2015.
		assertEquals(Arrays.asList("2:1034"),
			importa(new AlteracaoAposentadoriaImpExpBO(SESSAO, UG), primeira, alteracao("22/2015", "9/2015"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new AlteracaoAposentadoriaImpExpBO(SESSAO, UG)));
	}

	private static String reversao(String numero, String aposentadoria, String nivel) {
		// The columns after the matrícula give the cargo C1 and the group A, reference 1 and the
		// given nível.
		return linha(numero, 16, "01052015", 8, "10052015", 8, "Lei 11/2015", 255, aposentadoria, 16, "100", 16, "1", 1,
			"C1", 16, "04052015", 8, "A", 16, "1", 16, nivel, 16, "Habilitado", 255, "0000000002500,00", 16);
	}

	@Test
	public void importaEExportaReversoesDeAposentadoria() throws Exception {
		String primeira = reversao("30/2015", "1/2015", "1");
		String segunda = reversao("31/2015", "2/2015", "1");
		// The refused reversão gives nível 9, while the setup stores only nível 1 of group A/1.
		assertEquals(Arrays.asList("2:4412"),
			importa(new ReversaoAposentadoriaImpExpBO(SESSAO, UG), primeira, reversao("32/2015", "1/2015", "9"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new ReversaoAposentadoriaImpExpBO(SESSAO, UG)));
	}
}
