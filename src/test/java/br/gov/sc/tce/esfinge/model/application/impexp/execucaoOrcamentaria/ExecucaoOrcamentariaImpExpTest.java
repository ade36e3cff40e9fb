/*
 * Round-trip tests for the budget-execution import handlers. The tests that need an empenho each
 * use their own number, from 201 to 210, so one test's rows don't land on another's empenho.
 * Fixtures from the ExecucaoDados and ContabilDados helpers come first. Then three lines are
 * imported with the middle one built to fail, its position and code are checked, and export must
 * return the accepted lines. Most line builders go through doEmpenho, which puts the unit and the
 * zero-padded empenho number in front of the test's own fields.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.empenho;
import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.liquidacao;
import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.pagamento;
import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.subempenho;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.Test;

/**
 * The budget-execution files, each on its own empenhos of the unidade orçamentária 1. The
 * subempenho, liquidação and pagamento files also take out what the other tests made.
 */
public class ExecucaoOrcamentariaImpExpTest extends ImpExpTestSupport {

	/** A line of an empenho of the unidade orçamentária 1, the numbers given as 16 digits. */
	private static String doEmpenho(long empenho, Object... campos) {
		// Four extra slots hold the unit and empenho pairs; campos must keep the value-then-width
		// order, so doEmpenho(201, "x", 16) yields "00001", 5, "0000000000000201", 16, "x", 16.
		Object[] todos = new Object[campos.length + 4];
		todos[0] = "00001";
		todos[1] = 5;
		// %016d pads with leading zeros to 16 digits, matching the field width: 201 becomes
		// 0000000000000201.
		todos[2] = String.format("%016d", empenho);
		todos[3] = 16;
		System.arraycopy(campos, 0, todos, 4, campos.length);
		return linha(todos);
	}

	private static String estornoEmpenho(long empenho, String estorno) {
		return doEmpenho(empenho, estorno, 16, "10052015", 8, "0000000000100,00", 16, "Anulação parcial", 255);
	}

	@Test
	public void importaEExportaEstornosDeEmpenho() throws Exception {
		empenho(201, 1000);
		String primeiro = estornoEmpenho(201, "0000000000000001");
		String segundo = estornoEmpenho(201, "0000000000000002");
		// Empenho 299 is never stored, and the line on it is the one refused.
		assertEquals(Arrays.asList("2:1631"), importa(new EstornoEmpenhoImpExpBO(SESSAO, UG), primeiro, estornoEmpenho(299, "0000000000000003"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new EstornoEmpenhoImpExpBO(SESSAO, UG)));
	}

	private static String reforco(String numero, String data) {
		return doEmpenho(202, numero, 16, data, 8, "0000000000100,00", 16);
	}

	/** A reforço dated after the competência is refused by the BO's rule; an estimativo empenho takes reforços. */
	@Test
	public void importaEExportaReforcosDeEmpenho() throws Exception {
		empenho(202, 1000, 2);
		String primeiro = reforco("0000000000000001", "10052015");
		String segundo = reforco("0000000000000002", "11052015");
		// Besides the number, the date is the only field the middle line changes.
		assertEquals(Arrays.asList("2:51414"), importa(new ReforcoEmpenhoImpExpBO(SESSAO, UG), primeiro, reforco("0000000000000003", "01072015"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new ReforcoEmpenhoImpExpBO(SESSAO, UG)));
	}

	private static String subempenhoLinha(long empenho, String numero) {
		return doEmpenho(empenho, numero, 16, "05052015", 8, "0000000000100,00", 16);
	}

	@Test
	public void importaEExportaSubempenhos() throws Exception {
		empenho(203, 1000);
		String primeiro = subempenhoLinha(203, "0000000000000001");
		String segundo = subempenhoLinha(203, "0000000000000002");
		assertEquals(Arrays.asList("2:1631"), importa(new SubempenhoImpExpBO(SESSAO, UG), primeiro, subempenhoLinha(299, "0000000000000003"), segundo));
		// containsAll, not equals: the subempenho export can also hold the subempenho stored by
		// importaEExportaEstornosDeSubempenho, depending on the order JUnit runs the tests.
		assertTrue(exporta(new SubempenhoImpExpBO(SESSAO, UG)).containsAll(Arrays.asList(primeiro, segundo)));
	}

	private static String estornoSubempenho(String subempenho, String estorno) {
		return doEmpenho(204, subempenho, 16, estorno, 16, "10052015", 8, "0000000000010,00", 16, "Anulação", 255);
	}

	@Test
	public void importaEExportaEstornosDeSubempenho() throws Exception {
		// Stores subempenho 1 of 100 on empenho 204; both accepted estornos cite it, taking 10
		// each.
		subempenho(empenho(204, 1000), 1, 100);
		String primeiro = estornoSubempenho("0000000000000001", "0000000000000001");
		String segundo = estornoSubempenho("0000000000000001", "0000000000000002");
		// The refused line cites subempenho 9, which doesn't exist; the liquidação citing it gets
		// the same code.
		assertEquals(Arrays.asList("2:1632"),
			importa(new EstornoSubempenhoImpExpBO(SESSAO, UG), primeiro, estornoSubempenho("0000000000000009", "0000000000000003"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new EstornoSubempenhoImpExpBO(SESSAO, UG)));
	}

	private static String liquidacaoLinha(String subempenho, String nota) {
		return doEmpenho(205, subempenho, 16, nota, 20, "06052015", 8, "0000000000100,00", 16);
	}

	/** A liquidação of the empenho itself leaves the subempenho blank. */
	@Test
	public void importaEExportaLiquidacoes() throws Exception {
		empenho(205, 1000);
		String primeira = liquidacaoLinha("", "NL1");
		String segunda = liquidacaoLinha("", "NL2");
		assertEquals(Arrays.asList("2:1632"), importa(new LiquidacaoImpExpBO(SESSAO, UG), primeira, liquidacaoLinha("0000000000000009", "NL3"), segunda));
		// containsAll, because liquidações stored for other tests, such as NL1 on empenho 206, can
		// also be exported.
		assertTrue(exporta(new LiquidacaoImpExpBO(SESSAO, UG)).containsAll(Arrays.asList(primeira, segunda)));
	}

	private static String estornoLiquidacao(String nota, String data) {
		return doEmpenho(206, "", 16, nota, 20, "06052015", 8, data, 8, "0000000000010,00", 16, "Anulação", 255);
	}

	@Test
	public void importaEExportaEstornosDeLiquidacao() throws Exception {
		// Liquidação NL1 of 100 on empenho 206; the two accepted estornos take 10 each from it.
		liquidacao(empenho(206, 1000), null, "NL1", 100);
		String primeiro = estornoLiquidacao("NL1", "10052015");
		String segundo = estornoLiquidacao("NL1", "11052015");
		// NL9 was never stored on empenho 206.
		assertEquals(Arrays.asList("2:6925"), importa(new EstornoLiquidacaoImpExpBO(SESSAO, UG), primeiro, estornoLiquidacao("NL9", "10052015"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new EstornoLiquidacaoImpExpBO(SESSAO, UG)));
	}

	private static String pagamentoLinha(long empenho, String nota) {
		return doEmpenho(empenho, "", 16, nota, 20, "07052015", 8, "0000000000100,00", 16, "0001", 4, "001234", 6, "12345-6", 10);
	}

	@Test
	public void importaEExportaPagamentos() throws Exception {
		empenho(207, 1000);
		String primeiro = pagamentoLinha(207, "NL1");
		String segundo = pagamentoLinha(207, "NL2");
		assertEquals(Arrays.asList("2:1631"), importa(new PagamentoEmpenhoImpExpBO(SESSAO, UG), primeiro, pagamentoLinha(299, "NL3"), segundo));
		// containsAll, because rows the pagamento helper stores for empenhos 208 to 210 can appear
		// in this export too.
		assertTrue(exporta(new PagamentoEmpenhoImpExpBO(SESSAO, UG)).containsAll(Arrays.asList(primeiro, segundo)));
	}

	private static String estornoPagamento(String dataPagamento, String data) {
		return doEmpenho(208, "", 16, "NL1", 20, dataPagamento, 8, data, 8, "0000000000010,00", 16);
	}

	@Test
	public void importaEExportaEstornosDePagamento() throws Exception {
		pagamento(empenho(208, 1000), null, "NL1", 100);
		String primeiro = estornoPagamento("07052015", "10052015");
		String segundo = estornoPagamento("07052015", "11052015");
		// The refused line is the only one whose pagamento date differs from the value
		// pagamentoLinha uses.
		assertEquals(Arrays.asList("2:5820"), importa(new EstornoPagamentoImpExpBO(SESSAO, UG), primeiro, estornoPagamento("08052015", "10052015"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new EstornoPagamentoImpExpBO(SESSAO, UG)));
	}

	@Test
	public void importaEExportaPrecatorios() throws Exception {
		// A precatório line is just its 16-wide number; the repeated first line is refused at
		// position 2.
		String primeiro = linha("PREC-1", 16);
		String segundo = linha("PREC-2", 16);
		assertEquals(Arrays.asList("2:4513"), importa(new PrecatorioImpExpBO(SESSAO, UG), primeiro, primeiro, segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new PrecatorioImpExpBO(SESSAO, UG)));
	}

	/** A month after the released competência is refused by the BO's rule. */
	@Test
	public void importaEExportaDespesasLiquidadasNaoEmpenhadas() throws Exception {
		String primeira = linha("201505", 6, "00000001", 8);
		String segunda = linha("201506", 6, "00000002", 8);
		assertEquals(Arrays.asList("2:51100"),
			importa(new DespesaLiquidadaNaoEmpenhadaImpExpBO(SESSAO, UG), primeira, linha("201512", 6, "00000003", 8), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new DespesaLiquidadaNaoEmpenhadaImpExpBO(SESSAO, UG)));
	}

	private static String desembolso(String conta) {
		// Each line pays 500 of NL1 on empenho 209, so the two accepted lines total the 1000 paid;
		// the account field here is 50 wide, against 21 in the PU file.
		return doEmpenho(209, "", 16, "NL1", 20, "07052015", 8, "2015", 4, conta, 50, "0000000000500,00", 16);
	}

	/** A pagamento of 1000 paid from two accounts of the unit's own plan. */
	@Test
	public void importaEExportaDesembolsos() throws Exception {
		pagamento(empenho(209, 1000), null, "NL1", 1000);
		// "9999" matches neither account, and the expected code is the same as for the unknown PU
		// account.
		grava(conta("1114", true, 3, 0), conta("1115", true, 3, 0));
		String primeiro = desembolso("1114");
		String segundo = desembolso("1115");
		assertEquals(Arrays.asList("2:1640"), importa(new DesembolsoImpExpBO(SESSAO, UG), primeiro, desembolso("9999"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new DesembolsoImpExpBO(SESSAO, UG)));
	}

	private static String prestacaoContas(String dataPagamento, String data) {
		// Doesn't go through doEmpenho, because a year field sits between the unit and the empenho
		// number, here written out as empenho 210.
		return linha("00001", 5, "2015", 4, "0000000000000210", 16, "", 16, "NL1", 20, dataPagamento, 8, "N", 1, data, 8, "PC-1", 16);
	}

	/** The accountings of a pagamento, the first creating their process. */
	@Test
	public void importaEExportaPrestacoesDeContasDeRecursosAntecipados() throws Exception {
		pagamento(empenho(210, 1000), null, "NL1", 1000);
		String primeira = prestacaoContas("07052015", "10052015");
		String segunda = prestacaoContas("07052015", "11052015");
		// As with the estornos de pagamento, only the refused line changes the pagamento date, and
		// the same code is expected.
		assertEquals(Arrays.asList("2:5820"),
			importa(new PrestacaoContasRecursoAntecipadoImpExpBO(SESSAO, UG), primeira, prestacaoContas("08052015", "10052015"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new PrestacaoContasRecursoAntecipadoImpExpBO(SESSAO, UG)));
	}
}
