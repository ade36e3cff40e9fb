/*
 * Tests the death-pension functions end to end through executa. A class-level setup stores one
 * servidor and includes two deaths. The single test then includes a pension on each death, lists
 * them, alters one, checks two refusals, attaches dependent records to the first pension and
 * removes it. The static servidor and the two deaths are shared by the helpers, so
 * criaFalecimentos has to run before any of them. Each call passes a function name followed by key
 * and value pairs, and each result is cast to the return type the test expects.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.pensaoMorte;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.BeneficiarioPensao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Falecimento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKFalecimento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKPensaoMorte;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class PensaoMorteImplTest extends ManagerTestSupport {

	/** The type of act of the death, as the basic data ships it. */
	private static final long TIPO_FALECIMENTO = 12L;

	/**
	 * Read by ato, so it is assigned and stored before the first act is built.
	 */
	private static Servidor servidor;
	private static Falecimento falecimento;
	/**
	 * A second death gives the second pension its own falecimento, because the test shows that a
	 * death already used by one pension is refused for another.
	 */
	private static Falecimento outroFalecimento;

	@BeforeClass
	public static void criaFalecimentos() throws Exception {
		servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Servidor de teste");
		servidor.setIdentificadorUnidadeGestora(UG);
		grava(servidor);
		// Each include gets a fresh Falecimento plus its act, and the stored death is taken from
		// the returned result rather than the bean passed in.
		falecimento = ((RetornoOKFalecimento) executa("SUB_INCLUIR_FALECIMENTO", "falecimento", new Falecimento(),
			"atoPessoal", ato("1/2015", TIPO_FALECIMENTO))).getFalecimento();
		outroFalecimento = ((RetornoOKFalecimento) executa("SUB_INCLUIR_FALECIMENTO", "falecimento", new Falecimento(),
			"atoPessoal", ato("2/2015", TIPO_FALECIMENTO))).getFalecimento();
	}

	/**
	 * Every act built here shares the same publication and start dates, competência and servidor;
	 * only the number and the type id vary between callers.
	 */
	private static AtoPessoal ato(String numero, long tipo) {
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto(numero);
		ato.setDataPublicacao(data(2015, 5, 10));
		ato.setDataInicioVigenciaCargo(data(2015, 5, 1));
		ato.setCompetencia(COMPETENCIA);
		ato.setServidor(servidor);
		TipoAtoPessoal tipoAto = new TipoAtoPessoal();
		tipoAto.setId(tipo);
		ato.setTipoAtoPessoal(tipoAto);
		return ato;
	}

	private static PensaoMorte pensao(String numero, Falecimento morte) {
		PensaoMorte pensao = new PensaoMorte();
		pensao.setFalecimento(morte);
		// The pension's own act is built with type id 13, unlike the deaths, which use
		// TIPO_FALECIMENTO.
		pensao.setAtoPessoal(ato(numero, 13));
		pensao.setCompetencia(COMPETENCIA);
		return pensao;
	}

	/**
	 * The test keeps the bean returned by the include, not the one it built, and passes it to the
	 * later alter, map and delete calls.
	 */
	private static PensaoMorte inclui(String numero, Falecimento morte) throws Exception {
		return ((RetornoOKPensaoMorte) executa("SUB_INCLUIR_PENSAO_MORTE", "pensaoMorte", pensao(numero, morte))).getPensaoMorte();
	}

	/**
	 * Counts every pension the list function returns; the call passes no filter argument.
	 */
	private static int lista() throws Exception {
		return ((RetornoOKPensaoMorte) executa("SUB_PRI_LIST_PENSAO_MORTE")).getLstPensaoMorte().size();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		PensaoMorte primeira = inclui("10/2015", falecimento);
		PensaoMorte segunda = inclui("11/2015", outroFalecimento);
		// The included pension carries the same id as its act.
		assertEquals(segunda.getAtoPessoal().getId(), segunda.getId());
		assertEquals(2, lista());

		segunda.getAtoPessoal().setNumeroAto("12/2015");
		segunda.setIndicativoParecerControleInterno(Boolean.TRUE);
		// After this alter the second pension holds act 12/2015, which sets up the
		// duplicate-number refusal two steps later.
		executa("SUB_ALTERAR_PENSAO_MORTE", "pensaoMorte", segunda);
		// One pensão a death, and one pensão an act number.
		esperaErro(3702L, "SUB_INCLUIR_PENSAO_MORTE", "pensaoMorte", pensao("13/2015", falecimento));
		// Giving the first pension the number 12/2015, already held by the second, is expected to
		// be refused with the same code 3702.
		primeira.getAtoPessoal().setNumeroAto("12/2015");
		esperaErro(3702L, "SUB_ALTERAR_PENSAO_MORTE", "pensaoMorte", primeira);
		// Puts 10/2015 back on the in-memory bean, because primeira is passed again below to the
		// relationship map and the delete.
		primeira.getAtoPessoal().setNumeroAto("10/2015");

		TempoServico tempo = new TempoServico();
		tempo.setAtoPessoal(primeira.getAtoPessoal());
		// The service-time record reuses the pension's id as its own.
		tempo.setId(primeira.getId());
		tempo.setQuantidadeDias(3650);
		tempo.setIdentificadorUnidadeGestora(UG);
		Proventos provento = new Proventos();
		provento.setAtoPessoal(primeira.getAtoPessoal());
		provento.setAnoMesReferencia(201505);
		provento.setValorProventoDesconto(1000.0);
		provento.setIdentificadorUnidadeGestora(UG);
		BeneficiarioPensao beneficiario = new BeneficiarioPensao();
		beneficiario.setPensaoMorte(primeira);
		beneficiario.setNumeroSequencialCota(1);
		beneficiario.setIdentificadorUnidadeGestora(UG);
		grava(tempo, provento, beneficiario);
		// The map is keyed by bean class, with an Integer count of the records tied to the
		// pension; each of the three records stored just above shows as 1.
		Map relacionamentos = ((RetornoOKPensaoMorte) executa("SUB_MAP_RELACIONAMENTO_PENSAOMORTE", "pensaoMorte", primeira))
			.getRelacionamentoPensaoMorte();
		assertEquals(new Integer(1), relacionamentos.get(Proventos.class));
		assertEquals(new Integer(1), relacionamentos.get(TempoServico.class));
		assertEquals(new Integer(1), relacionamentos.get(BeneficiarioPensao.class));

		executa("SUB_EXCLUIR_PENSAO_MORTE", "pensaoMorte", primeira);
		// After the delete one pension remains, and the proventos and beneficiary counts drop to
		// 0; the service-time count is not checked afterwards.
		assertEquals(1, lista());
		relacionamentos = ((RetornoOKPensaoMorte) executa("SUB_MAP_RELACIONAMENTO_PENSAOMORTE", "pensaoMorte", primeira))
			.getRelacionamentoPensaoMorte();
		assertEquals(new Integer(0), relacionamentos.get(Proventos.class));
		assertEquals(new Integer(0), relacionamentos.get(BeneficiarioPensao.class));
	}
}
