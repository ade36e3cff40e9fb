/*
 * Checks the retirement functions for one servidor and one salary row, both saved once for the
 * class. The first test includes two retirements and counts them through three list functions. It
 * then checks the unique act number on include and on alter and deletes one retirement. The second
 * test builds an alteration, a reversal, service time and two proventos on a retirement and checks
 * that deleting it removes them all. Each retirement is included with its own AtoPessoal from ato,
 * and relacionamentos reads counts, keyed by bean class, of what hangs on a retirement.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.aposentadoria;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKReversaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReversaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class AposentadoriaImplTest extends ManagerTestSupport {

	private static Servidor servidor;
	/**
	 * Saved by criaServidor together with servidor and attached by ato to each act, so ato must
	 * not run before criaServidor.
	 */
	private static VencimentoCargo vencimento;

	@BeforeClass
	public static void criaServidor() throws Exception {
		servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Servidor de teste");
		servidor.setIdentificadorUnidadeGestora(UG);
		vencimento = new VencimentoCargo();
		vencimento.setCodigoGrupo("A");
		vencimento.setDataInicioVigenciaVencimento(data(2015, 1, 1));
		vencimento.setIdentificadorUnidadeGestora(UG);
		grava(servidor, vencimento);
	}

	private static AtoPessoal ato(String numero) {
		// 6 is the type given to retirement acts; the alteration and reversal acts below pass 14
		// and 10.
		return ato(numero, 6);
	}

	private static AtoPessoal ato(String numero, long idTipo) {
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto(numero);
		ato.setDataPublicacao(data(2015, 5, 10));
		ato.setDataInicioVigenciaCargo(data(2015, 5, 1));
		ato.setCompetencia(COMPETENCIA);
		ato.setServidor(servidor);
		TipoAtoPessoal tipo = new TipoAtoPessoal();
		tipo.setId(idTipo);
		ato.setTipoAtoPessoal(tipo);
		ato.setVencimentoCargo(vencimento);
		return ato;
	}

	private static Aposentadoria inclui(String numero) throws Exception {
		Aposentadoria aposentadoria = new Aposentadoria();
		aposentadoria.setCompetencia(COMPETENCIA);
		AtoPessoal ato = ato(numero);
		// The act travels beside the retirement rather than inside it. The reply holds the stored
		// retirement, whose getAtoPessoal is used later.
		return ((RetornoOKAposentadoria) executa("SUB_INCLUIR_APOSENTADORIA", "aposentadoria", aposentadoria, "atoPessoal", ato))
			.getAposentadoria();
	}

	private static int lista(String function) throws Exception {
		// Filters by the servidor's id under idServidor and counts the rows; the function name
		// selects the list.
		return ((ListTableRetornoOK) executa(function, "idServidor", new Long(servidor.getId()))).getListResults().size();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Aposentadoria primeira = inclui("1/2015");
		Aposentadoria segunda = inclui("2/2015");
		// A stored retirement shares its id with its act.
		assertEquals(primeira.getAtoPessoal().getId(), primeira.getId());
		assertEquals(2, ((RetornoOKAposentadoria) executa("SUB_PRI_LIST_APOSENTADORIA")).getLstAposentadoria().size());
		assertEquals(2, lista("SUB_LIST_APOSENTADORIA"));
		assertEquals(2, lista("SUB_LIST_APOSENTADORIA_ALT"));

		segunda.getAtoPessoal().setNumeroAto("3/2015");
		executa("SUB_ALTERAR_APOSENTADORIA", "aposentadoria", segunda, "atoPessoal", segunda.getAtoPessoal());
		// "3/2015" now belongs to the second retirement, so a new retirement with that number is
		// refused.
		esperaErro(3417L, "SUB_INCLUIR_APOSENTADORIA", "aposentadoria", new Aposentadoria(), "atoPessoal", ato("3/2015"));
		primeira.getAtoPessoal().setNumeroAto("3/2015");
		esperaErro(3417L, "SUB_ALTERAR_APOSENTADORIA", "aposentadoria", primeira, "atoPessoal", primeira.getAtoPessoal());
		// The refused change is undone locally, so the deletion below passes the first retirement
		// with its stored number.
		primeira.getAtoPessoal().setNumeroAto("1/2015");

		assertEquals(new Integer(1), relacionamentos(segunda).get(AtoPessoal.class));

		executa("SUB_EXCLUIR_APOSENTADORIA", "aposentadoria", primeira, "atoPessoal", primeira.getAtoPessoal());
		assertEquals(1, lista("SUB_LIST_APOSENTADORIA"));
	}

	/** A retirement goes with its alterations and reversals, each with its act, and what hangs on the acts. */
	@Test
	public void removeComAlteracoesReversoesProventosETempo() throws Exception {
		Aposentadoria aposentadoria = inclui("20/2015");
		AlteracaoAposentadoria alteracao = new AlteracaoAposentadoria();
		alteracao.setAposentadoria(aposentadoria);
		alteracao.setAtoPessoal(ato("21/2015", 14));
		// Reassigned to the stored alteration, so that its act, used for proventos below, is the
		// stored one.
		alteracao = ((RetornoOKAlteracaoAposentadoria) executa("SUB_INCLUIR_ALTERACAO_APOSENTADORIA", "alteracaoAposentadoria",
			alteracao)).getAlteracaoAposentadoria();
		ReversaoAposentadoria reversao = new ReversaoAposentadoria();
		reversao.setAposentadoria(aposentadoria);
		reversao.setAtoPessoal(ato("22/2015", 10));
		// The reply is not kept. The reversal is found later only through the relationship map and
		// its list.
		executa("SUB_INCLUIR_REVERSAO_APOSENTADORIA", "reversaoAposentadoria", reversao);
		TempoServico tempo = new TempoServico();
		// The service time takes the retirement's id, which equals its act's id, as the first test
		// checks.
		tempo.setId(aposentadoria.getId());
		tempo.setAtoPessoal(aposentadoria.getAtoPessoal());
		tempo.setQuantidadeDias(12775);
		tempo.setIdentificadorUnidadeGestora(UG);
		grava(tempo, proventos(aposentadoria.getAtoPessoal()), proventos(alteracao.getAtoPessoal()));

		Map relacionamentos = relacionamentos(aposentadoria);
		// There are three acts: the retirement's "20/2015", the alteration's "21/2015" and the
		// reversal's "22/2015". The two proventos go on the first two of them.
		assertEquals(new Integer(3), relacionamentos.get(AtoPessoal.class));
		assertEquals(new Integer(2), relacionamentos.get(Proventos.class));
		assertEquals(new Integer(1), relacionamentos.get(TempoServico.class));
		assertEquals(new Integer(1), relacionamentos.get(AlteracaoAposentadoria.class));
		assertEquals(new Integer(1), relacionamentos.get(ReversaoAposentadoria.class));

		executa("SUB_EXCLUIR_APOSENTADORIA", "aposentadoria", aposentadoria, "atoPessoal", aposentadoria.getAtoPessoal());
		relacionamentos = relacionamentos(aposentadoria);
		// After the deletion the map still answers zero for each class.
		assertEquals(new Integer(0), relacionamentos.get(AtoPessoal.class));
		assertEquals(new Integer(0), relacionamentos.get(Proventos.class));
		assertEquals(new Integer(0), relacionamentos.get(TempoServico.class));
		// The alteration and reversal lists are read with no filter, so they must be empty
		// overall.
		assertEquals(0, ((RetornoOKAlteracaoAposentadoria) executa("SUB_PRI_LIST_ALTERACAO_APOSENTADORIA"))
			.getLstAlteracaoAposentadoria().size());
		assertEquals(0, ((RetornoOKReversaoAposentadoria) executa("SUB_LIST_PRI_REVERSAO_APOSENTADORIA"))
			.getLstReversaoAposentadoria().size());
	}

	private static Map relacionamentos(Aposentadoria aposentadoria) throws Exception {
		return ((RetornoOKAposentadoria) executa("SUB_MAP_RELACIONAMENTO_APOSENTADORIA", "Aposentadoria", aposentadoria))
			.getRelacionamentoAposentadoria();
	}

	/**
	 * The reference and value are the same for every call; only the act differs.
	 */
	private static Proventos proventos(AtoPessoal ato) {
		Proventos proventos = new Proventos();
		proventos.setAtoPessoal(ato);
		proventos.setAnoMesReferencia(201505);
		proventos.setValorProventoDesconto(3000.0);
		proventos.setIdentificadorUnidadeGestora(UG);
		return proventos;
	}
}
