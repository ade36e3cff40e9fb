/*
 * Runs the alteration functions against one retirement created once for the class.
 * criaAposentadoria saves a servidor and includes that retirement, and both end up in static
 * fields that ato and alteracao read, so those helpers must run after it. The test includes two
 * alterations, renames the second's act and checks that its number can no longer be taken. It then
 * counts the second alteration's relationships and deletes the first. lista counts all rows the
 * list function returns, with no filter.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.alteracaoAposentadoria;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class AlteracaoAposentadoriaImplTest extends ManagerTestSupport {

	private static Servidor servidor;
	private static Aposentadoria aposentadoria;

	@BeforeClass
	public static void criaAposentadoria() throws Exception {
		// servidor is assigned and saved before ato runs in the next call, since ato copies it
		// into the act.
		servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Servidor de teste");
		servidor.setIdentificadorUnidadeGestora(UG);
		grava(servidor);
		aposentadoria = ((RetornoOKAposentadoria) executa("SUB_INCLUIR_APOSENTADORIA", "aposentadoria", new Aposentadoria(),
			"atoPessoal", ato("1/2015", 6))).getAposentadoria();
	}

	/**
	 * The type gets only an id, unlike the beans built with CargoDados.tipo. The retirement's act
	 * is given 6 and the alterations' acts 14.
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

	private static AlteracaoAposentadoria alteracao(String numero) {
		AlteracaoAposentadoria alteracao = new AlteracaoAposentadoria();
		alteracao.setAposentadoria(aposentadoria);
		// Each alteration gets its own act, with the number given, type 14 and the class's
		// servidor.
		alteracao.setAtoPessoal(ato(numero, 14));
		alteracao.setDescricaoMotivoAlteracao("Revisão dos proventos");
		alteracao.setCompetencia(COMPETENCIA);
		return alteracao;
	}

	private static AlteracaoAposentadoria inclui(String numero) throws Exception {
		return ((RetornoOKAlteracaoAposentadoria) executa("SUB_INCLUIR_ALTERACAO_APOSENTADORIA", "alteracaoAposentadoria",
			alteracao(numero))).getAlteracaoAposentadoria();
	}

	private static int lista() throws Exception {
		return ((RetornoOKAlteracaoAposentadoria) executa("SUB_PRI_LIST_ALTERACAO_APOSENTADORIA")).getLstAlteracaoAposentadoria().size();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		AlteracaoAposentadoria primeira = inclui("10/2015");
		AlteracaoAposentadoria segunda = inclui("11/2015");
		// The stored alteration's id equals its act's id.
		assertEquals(segunda.getAtoPessoal().getId(), segunda.getId());
		assertEquals(2, lista());

		segunda.getAtoPessoal().setNumeroAto("12/2015");
		segunda.setDescricaoMotivoAlteracao("Paridade");
		executa("SUB_ALTERAR_ALTERACAO_APOSENTADORIA", "alteracaoAposentadoria", segunda);
		// "12/2015" now belongs to the second alteration's act, so a new alteration with that
		// number is refused.
		esperaErro(4602L, "SUB_INCLUIR_ALTERACAO_APOSENTADORIA", "alteracaoAposentadoria", alteracao("12/2015"));

		Map relacionamentos = ((RetornoOKAlteracaoAposentadoria) executa("SUB_MAP_RELACIONAMENTO_ALTERACAOAPOSENTADORIA",
			"alteracaoAposentadoria", segunda)).getRelacionamentoAlteracaoAposentadoria();
		// The map is keyed by bean class and holds Integer counts; the second alteration hangs on
		// exactly one act.
		assertEquals(new Integer(1), relacionamentos.get(AtoPessoal.class));

		executa("SUB_EXCLUIR_ALTERACAO_APOSENTADORIA", "alteracaoAposentadoria", primeira);
		// The second, renamed alteration is the one left.
		assertEquals(1, lista());
	}
}
