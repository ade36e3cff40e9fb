/*
 * Exercises restos a pagar through executa. One test includes a restos tied to a stored empenho
 * and one known only by year and number, checks both listings, has a repeat refused, then alters
 * and deletes. The other deletes a restos together with its baixa, cancelamento and transferência.
 * The empenho and its two subempenhos are stored once in criaEmpenho and shared by both tests.
 * List sizes are compared with counts read beforehand, so rows from the other test do not change
 * the result. Only the subempenho and empenho lookups assert fixed counts.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.lista;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.restos;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.RestosapagarRetornoOk;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Restos a pagar of empenhos the program holds (list A) and of earlier ones known by their
 * numbers (list B), with the baixas, cancelamentos and transferências that depend on them.
 */
public class RestosaPagarImplTest extends ManagerTestSupport {

	/**
	 * Shared by both tests and set once, by criaEmpenho, before either runs.
	 */
	private static Empenho empenho;

	/**
	 * Runs once before the tests. The empenho is number 40 of unidade orçamentária 3, dated in
	 * 2014. The test below matches it with restos(2014, 40, empenho) and with the year filter
	 * 2014.
	 */
	@BeforeClass
	public static void criaEmpenho() throws Exception {
		empenho = new Empenho();
		empenho.setNumeroEmpenho(40);
		empenho.setCodigoUnidadeOrcamentaria(3);
		empenho.setDataEmpenho(data(2014, 3, 1));
		empenho.setIdentificadorUnidadeGestora(UG);
		Subempenho primeiro = new Subempenho();
		primeiro.setEmpenho(empenho);
		primeiro.setNumeroSubempenho(1);
		primeiro.setIdentificadorUnidadeGestora(UG);
		Subempenho segundo = new Subempenho();
		segundo.setEmpenho(empenho);
		segundo.setNumeroSubempenho(2);
		segundo.setIdentificadorUnidadeGestora(UG);
		grava(empenho, primeiro, segundo);
	}

	/**
	 * Runs the inclusion, asserts the expected message code and returns the stored bean from the
	 * response. The code differs between restos with and without an empenho, as the calls below
	 * show.
	 */
	private static RestosAPagar inclui(RestosAPagar restos, long codigo) throws Exception {
		RestosapagarRetornoOk retorno = (RestosapagarRetornoOk) executa("SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos);
		assertEquals(codigo, retorno.getMessageCode());
		return retorno.getObject();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		// Counts are read before inserting, so the later checks measure growth rather than
		// absolute sizes.
		int todos = lista("SUB_LIST_RESTOS_A_PAGAR").size();
		int comEmpenho = lista("SUB_LIST_RESTOS_A_PAGAR_A").size();
		// A restos with an empenho answers 20700, while one without answers 1665, so the helper's
		// code check also tells the two paths apart.
		RestosAPagar doEmpenho = inclui(restos(2014, 40, empenho), 20700L);
		inclui(restos(2007, 12, null), 1665L);
		assertEquals(todos + 2, lista("SUB_LIST_RESTOS_A_PAGAR").size());
		// Only the restos with an empenho joins list A, so A grows by one while the full list
		// grows by two.
		assertEquals(comEmpenho + 1, lista("SUB_LIST_RESTOS_A_PAGAR_A").size());
		// The two subempenhos saved in criaEmpenho.
		assertEquals(2, lista("SUB_LIST_SUBEMPENHO_UG", "empenho", empenho).size());
		// the empenhos of the unidade orçamentária issued in the year
		assertEquals(1, lista("SUB_LIST_EMPENHO_UNIDADE_ORCAMENTARIA", "unidadeOrcamentaria", new Integer(3), "anoEmpenho", "2014").size());
		// The empenho is dated in 2014, so the 2013 filter finds none; the year is passed as a
		// string and the unidade as an Integer.
		assertEquals(0, lista("SUB_LIST_EMPENHO_UNIDADE_ORCAMENTARIA", "unidadeOrcamentaria", new Integer(3), "anoEmpenho", "2013").size());
		// Same year, number and empenho as the stored restos, so 1650 is expected instead of a new
		// row.
		esperaErro(1650L, "SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos(2014, 40, empenho));

		doEmpenho.setValorprocessado(900);
		assertEquals(20710L, executa("SUB_RESTOS_A_PAGAR_ALTERAR", "saveObject", doEmpenho).getMessageCode());
		assertEquals(20720L, executa("SUB_RESTOS_A_PAGAR_EXCLUIR", "saveObject", doEmpenho).getMessageCode());
		// Deleting the restos with an empenho brings list A back to its starting count.
		assertEquals(comEmpenho, lista("SUB_LIST_RESTOS_A_PAGAR_A").size());
	}

	/** The removal from the inscrição screen takes the baixas, cancelamentos and transferências along. */
	@Test
	public void removeComOQueDependeDele() throws Exception {
		// A restos without an empenho, so it belongs to list B, which the deletion below shrinks.
		RestosAPagar restos = inclui(restos(2008, 77, null), 1665L);
		// Each of the three dependants points at this restos and carries the same UG.
		BaixaPagamentoRestosAPagar baixa = new BaixaPagamentoRestosAPagar(0, data(2015, 5, 5), 100, restos);
		baixa.setIdentificadorUnidadeGestora(UG);
		CancelamentoRestosAPagar cancelamento = new CancelamentoRestosAPagar();
		cancelamento.setRestosapagar(restos);
		cancelamento.setDatacancelamento(data(2015, 5, 6));
		cancelamento.setIdentificadorUnidadeGestora(UG);
		TransferenciaNaoProcessadoProcessado transferencia = new TransferenciaNaoProcessadoProcessado();
		transferencia.setRestosapagar(restos);
		transferencia.setDatatransferencia(data(2015, 5, 7));
		transferencia.setIdentificadorUnidadeGestora(UG);
		grava(baixa, cancelamento, transferencia);

		// The relationship map is keyed by dependant class and holds a count for each; one of each
		// was stored above, so each count is 1.
		Map relacionamentos = ((RestosapagarRetornoOk) executa("SUB_MAP_RELACIONAMENTO_RESTOSAPAGAR", "restos", restos)).getRelacionamento();
		assertEquals(new Integer(1), relacionamentos.get(BaixaPagamentoRestosAPagar.class));
		assertEquals(new Integer(1), relacionamentos.get(CancelamentoRestosAPagar.class));
		assertEquals(new Integer(1), relacionamentos.get(TransferenciaNaoProcessadoProcessado.class));
		int semEmpenho = lista("SUB_LIST_RESTOS_A_PAGAR_B").size();
		// SUB_RESTOS_A_PAGAR_EXCLUIR_A answers 1667 rather than the 20720 of plain deletion, and
		// removes the dependants too, as the empty baixa list afterwards shows.
		assertEquals(1667L, executa("SUB_RESTOS_A_PAGAR_EXCLUIR_A", "saveObject", restos).getMessageCode());
		assertEquals(semEmpenho - 1, lista("SUB_LIST_RESTOS_A_PAGAR_B").size());
		assertEquals(0, lista("SUB_LIST_BAIXA_RESTOS", "restosaPagar", restos).size());
	}
}
