/*
 * Runs the same round trip over each accounting file: three lines are imported, the error list
 * must hold one entry, a line number and a code, for the single faulty line, and the export must
 * give back the good lines. The records a good line points to, such as restos a pagar, own
 * accounts, debts and baixas, are saved first through grava or the SUB_RESTOS_A_PAGAR_INCLUIR
 * function. The plano único files store nothing and rest on the shipped accounts. Where the export
 * may list more than the imported lines, containsAll replaces the exact, ordered comparison.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.empenho;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.restos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ElencoContaPadrao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipodivida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentodivida;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.divida.DividaBO;

import java.util.Arrays;

import org.junit.Test;

/** The accounting files, each with its own records, on the unit's own accounts or the shipped plano único. */
public class RegistrosContabeisImpExpTest extends ImpExpTestSupport {

	/**
	 * The line begins with UO 00003 and year 2007, the same UO 3 the restos helper of
	 * ContabilDados gives its records, so the empenho number alone decides whether the restos is
	 * found.
	 */
	private static String cancelamento(String empenho) {
		return linha("00003", 5, "2007", 4, empenho, 16, "0000000000000000", 16, "10052015", 8, "Prescrição", 255,
			"0000000000100,00", 16, "0000000000050,00", 16);
	}

	@Test
	public void importaEExportaCancelamentosDeRestosAPagar() throws Exception {
		// Restos for empenhos 12 and 13 of 2007 are stored; the middle line names 99, which has
		// none, and is the one refused.
		executa("SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos(2007, 12, null));
		executa("SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos(2007, 13, null));
		String primeiro = cancelamento("0000000000000012");
		String segundo = cancelamento("0000000000000013");
		assertEquals(Arrays.asList("2:1629"),
			importa(new CancelamentoRestosAPagarImpExpBO(SESSAO, UG), primeiro, cancelamento("0000000000000099"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new CancelamentoRestosAPagarImpExpBO(SESSAO, UG)));
	}

	private static String movimentoBensPU(String anoMes) {
		// The plano único account code fills the 21-wide field and the 50-wide own-plan account
		// field is left blank.
		return linha("1.4.2.1.1.01.00", 21, "", 50, "01", 2, anoMes, 6, "0000000000100,00", 16);
	}

	@Test
	public void importaEExportaMovimentosDeBensDoPlanoUnico() throws Exception {
		String maio = movimentoBensPU("201505");
		String junho = movimentoBensPU("201506");
		// 201513 names a thirteenth month, so the middle line is refused although its account is
		// the same as the good lines'.
		assertEquals(Arrays.asList("2:51097"), importa(new MovimentoBensPUImpExpBO(SESSAO, UG), maio, movimentoBensPU("201513"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new MovimentoBensPUImpExpBO(SESSAO, UG)));
	}

	private static String movimentoBens(String conta, String anoMes) {
		return linha("2015", 4, conta, 50, "01", 2, anoMes, 6, "0000000000100,00", 16);
	}

	@Test
	public void importaEExportaMovimentosDeBens() throws Exception {
		// a bens account: the elenco de contas padrão's entry 63
		ElencoContaPadrao elenco = new ElencoContaPadrao();
		elenco.setNumerosequencial(63);
		ContaContabil conta = conta("1421", true, 3, 0);
		conta.setElencocontapadrao(elenco);
		// The elenco is passed before the account that refers to it.
		grava(elenco, conta);
		String maio = movimentoBens("1421", "201505");
		String junho = movimentoBens("1421", "201506");
		// Account 9999 is never stored, so the middle line fails.
		assertEquals(Arrays.asList("2:1640"), importa(new MovimentoBensImpExpBO(SESSAO, UG), maio, movimentoBens("9999", "201505"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new MovimentoBensImpExpBO(SESSAO, UG)));
	}

	private static String movimentoContabil(String tipo, String anoMes) {
		return linha("2015", 4, "1111", 50, tipo, 2, anoMes, 6, "0000000000100,00", 16, "0000000000000,00", 16);
	}

	@Test
	public void importaEExportaMovimentosContabeis() throws Exception {
		grava(conta("1111", true, 3, 0));
		String maio = movimentoContabil("02", "201505");
		String junho = movimentoContabil("02", "201506");
		// The middle line differs from the good ones only in its movement type, 07 instead of 02.
		assertEquals(Arrays.asList("2:1644"), importa(new MovimentoContabilImpExpBO(SESSAO, UG), maio, movimentoContabil("07", "201505"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new MovimentoContabilImpExpBO(SESSAO, UG)));
	}

	private static String lancamento(String sequencial, String valor) {
		// S1 and the eight-digit sequence tell the lançamentos apart; the good lines also differ
		// in value, 100 against 200.
		return linha("S1", 16, sequencial, 8, "02", 2, "02", 2, "2015", 4, "1112", 50, "10052015", 8, valor, 16, "Pagamento", 150);
	}

	@Test
	public void importaEExportaLancamentosContabeis() throws Exception {
		grava(conta("1112", true, 3, 0));
		String primeiro = lancamento("00000001", "0000000000100,00");
		String segundo = lancamento("00000002", "0000000000200,00");
		// A lançamento's value may not be negative.
		assertEquals(Arrays.asList("2:6911"),
			importa(new LancamentoContabilImpExpBO(SESSAO, UG), primeiro, lancamento("00000003", "-000000000100,00"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new LancamentoContabilImpExpBO(SESSAO, UG)));
	}

	private static String aplicacao(String conta, String anoMes) {
		return linha("2015", 4, conta, 50, anoMes, 6, "0000000001000,00", 16, "0000000000000,00", 16, "0000000000010,50", 16);
	}

	@Test
	public void importaEExportaAplicacoesFinanceiras() throws Exception {
		grava(conta("1113", true, 3, 0));
		String maio = aplicacao("1113", "201505");
		String junho = aplicacao("1113", "201506");
		// Only account 1113 is stored; 9999 makes the middle line fail.
		assertEquals(Arrays.asList("2:1640"), importa(new AplicacaoFinanceiraImpExpBO(SESSAO, UG), maio, aplicacao("9999", "201505"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new AplicacaoFinanceiraImpExpBO(SESSAO, UG)));
	}

	private static String aplicacaoPU(String conta, String anoMes) {
		return linha(conta, 21, "", 50, anoMes, 6, "0000000001000,00", 16, "0000000000000,00", 16, "0000000000010,50", 16);
	}

	@Test
	public void importaEExportaAplicacoesFinanceirasDoPlanoUnico() throws Exception {
		String maio = aplicacaoPU("1.1.1.1.1.01.00", "201505");
		String junho = aplicacaoPU("1.1.1.1.1.01.00", "201506");
		// Nothing is stored in this test, so 1.1.1.1.1.01.00 must be a shipped plano único
		// account; the .99. code is the one refused.
		assertEquals(Arrays.asList("2:1640"),
			importa(new AplicacaoFinanceiraPUImpExpBO(SESSAO, UG), maio, aplicacaoPU("1.1.1.1.1.99.00", "201505"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new AplicacaoFinanceiraPUImpExpBO(SESSAO, UG)));
	}

	private static String contaBancaria(String conta) {
		// the account number as the bean keeps it, right-aligned
		return linha("0001", 4, "001234", 6, String.format("%15s", conta), 15, "Conta movimento " + conta, 255, "00", 2);
	}

	@Test
	public void importaEExportaContasBancarias() throws Exception {
		// The %15s format puts eight spaces before 12345-6, filling the 15-wide account field
		// exactly.
		String primeira = contaBancaria("12345-6");
		String segunda = contaBancaria("22345-6");
		assertEquals(Arrays.asList("3:51342"), importa(new ContaBancariaExtImpExpBO(SESSAO, UG), primeira, segunda, primeira));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new ContaBancariaExtImpExpBO(SESSAO, UG)));
	}

	private static String movimentoContabilPU(String receita, String anoMes) {
		return linha(receita, 21, "", 50, "02", 2, anoMes, 6, "0000000000000,00", 16, "0000000000500,00", 16);
	}

	/** A receita's natureza goes on the account of its class, 4.0.0.0.0.00.00. */
	@Test
	public void importaEExportaMovimentosContabeisDoPlanoUnico() throws Exception {
		String maio = movimentoContabilPU("4.1.3.2.5.00.00", "201505");
		String junho = movimentoContabilPU("4.1.3.2.5.00.00", "201506");
		// The natureza 4.1.1.1.2.99.00 of the middle line is refused, while 4.1.3.2.5.00.00 of the
		// good lines is taken.
		assertEquals(Arrays.asList("2:51321"),
			importa(new MovimentoContabilPUImpExpBO(SESSAO, UG), maio, movimentoContabilPU("4.1.1.1.2.99.00", "201505"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new MovimentoContabilPUImpExpBO(SESSAO, UG)));
	}

	private static String lancamentoPU(String sequencial) {
		return linha("C1", 16, sequencial, 8, "10052015", 8, "1.1.1.1.1.01.00", 21, "", 50, "02", 2, "02", 2, "Pagamento", 150,
			"0000000000100,00", 16, "N", 1, "", 1);
	}

	@Test
	public void importaEExportaLancamentosContabeisDoPlanoUnico() throws Exception {
		String primeiro = lancamentoPU("00000001");
		String segundo = lancamentoPU("00000002");
		// The middle lançamento has sequence 00000000 and is the one refused; 00000001 and
		// 00000002 go in.
		assertEquals(Arrays.asList("2:51423"), importa(new LancamentoContabilPUImpExpBO(SESSAO, UG), primeiro, lancamentoPU("00000000"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new LancamentoContabilPUImpExpBO(SESSAO, UG)));
	}

	private static String contaLinha(String codigo, String analitica, String nivel, String superior) {
		// Past code, analytic flag, name, level and parent every field is blank, so the exported
		// line must come back with them blank too for the comparison to hold.
		return linha("2015", 4, codigo, 50, analitica, 1, "Conta " + codigo, 255, nivel, 2, superior, 50, "", 2, "", 1, "", 4, "", 4, "", 6, "", 15);
	}

	/** An analytic account under the synthetic one of the line before. */
	@Test
	public void importaEExportaContasContabeis() throws Exception {
		String sintetica = contaLinha("21", "N", "01", "");
		String analitica = contaLinha("2111", "S", "03", "21");
		// The synthetic 21 comes first so that the analytic 2111 finds its parent; the middle line
		// names parent 29, which no line or stored account of this test supplies.
		assertEquals(Arrays.asList("2:1640"), importa(new ContaContabilImpExpBO(SESSAO, UG), sintetica, contaLinha("2112", "S", "03", "29"), analitica));
		// containsAll checks only that both lines come back, whatever else the export lists.
		assertTrue(exporta(new ContaContabilImpExpBO(SESSAO, UG)).containsAll(Arrays.asList(sintetica, analitica)));
	}

	private static String receita(String anoMes, String especificacao) {
		return linha(anoMes, 6, especificacao, 8, "", 2, "1", 1, "1", 1, "01", 2, "", 6);
	}

	@Test
	public void importaEExportaReceitasArrecadadas() throws Exception {
		String maio = receita("201505", "13250000");
		String junho = receita("201506", "13250000");
		// Especificação 99999999 is refused; 13250000 of the good lines is accepted.
		assertEquals(Arrays.asList("2:6934"), importa(new ReceitaArrecadadaImpExpBO(SESSAO, UG), maio, receita("201505", "99999999"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new ReceitaArrecadadaImpExpBO(SESSAO, UG)));
	}

	private static String divida(String contrato, String cnpj) {
		return linha(contrato, 16, cnpj, 14, "01", 2, "Lei 100", 16, "01032015", 8, "0000000100000,00", 16, "0000000090000,00", 16);
	}

	/** The remessa of the debts asks for a movement of each in the competência. */
	@Test
	public void importaEExportaDividas() throws Exception {
		String primeira = divida("CT-1", "11222333000181");
		String segunda = divida("CT-2", "11222333000181");
		// The middle debt differs only in its CNPJ, 11222333000100 against 11222333000181, and is
		// the one refused.
		assertEquals(Arrays.asList("2:20601"), importa(new DividaImpExpBO(SESSAO, UG), primeira, divida("CT-3", "11222333000100"), segunda));
		assertEquals(Arrays.asList("0:51140", "0:51140"), erros(new DividaImpExpBO(SESSAO, UG).exportar()));
		// The movements are built only after the import, since each looks its debt up by contract.
		grava(movimento("CT-1"), movimento("CT-2"));
		assertTrue(exporta(new DividaImpExpBO(SESSAO, UG)).containsAll(Arrays.asList(primeira, segunda)));
	}

	private static MovimentoDivida movimento(String contrato) throws Exception {
		MovimentoDivida movimento = new MovimentoDivida();
		// getChaveUnica finds the debt stored under the contract number, so the debt must already
		// be imported or saved when this runs.
		movimento.setDivida(new DividaBO(SESSAO, UG).getChaveUnica(contrato));
		movimento.setTipomovimentodivida(tipo(new Tipomovimentodivida(), 1));
		movimento.setDataMovimento(data(2015, 5, 10));
		movimento.setValorMovimentacao(1000);
		// The movement goes in the test's competência, the one in which the debt export asks for a
		// movement.
		movimento.setCompetencia(COMPETENCIA);
		movimento.setIdentificadorUnidadeGestora(UG);
		return movimento;
	}

	private static String movimentoDivida(String tipo, String data) {
		// Every line refers to contract CT-MOV, the debt the test stores first.
		return linha("CT-MOV", 16, tipo, 2, data, 8, "0000000001000,00", 16);
	}

	@Test
	public void importaEExportaMovimentosDeDivida() throws Exception {
		Divida divida = new Divida();
		divida.setNumerocontratodivida("CT-MOV");
		divida.setNumerocnpjcontratado(11222333000181L);
		divida.setTipodivida(tipo(new Tipodivida(), 1));
		divida.setDataleiautorizativa(data(2015, 3, 1));
		divida.setCompetencia(COMPETENCIA);
		divida.setIdentificadorUnidadeGestora(UG);
		// The debt is stored before the import, since each movement line names it only by contract
		// CT-MOV.
		grava(divida);
		String primeiro = movimentoDivida("01", "10052015");
		String segundo = movimentoDivida("04", "11052015");
		// Type 07 in the middle line is refused, while types 01 and 04 go in.
		assertEquals(Arrays.asList("2:6932"), importa(new MovimentoDividaImpExpBO(SESSAO, UG), primeiro, movimentoDivida("07", "10052015"), segundo));
		assertTrue(exporta(new MovimentoDividaImpExpBO(SESSAO, UG)).containsAll(Arrays.asList(primeiro, segundo)));
	}

	private static String restosLinha(long empenho, String tipoPessoa) {
		// %016d zero-pads the empenho, so 301 becomes 0000000000000301, filling the 16-wide field.
		return linha("00001", 5, "2015", 4, String.format("%016d", empenho), 16, "", 16, tipoPessoa, 2, "11222333000181", 14, "Credor", 100,
			"0000000000100,00", 16, "0000000000050,00", 16, "N", 1);
	}

	/** The first restos a pagar is of an empenho the program holds, the second known by its numbers. */
	@Test
	public void importaEExportaRestosAPagar() throws Exception {
		// Empenho 301 is stored with value 1000; 302 is not, yet its line is accepted as well.
		empenho(301, 1000);
		String primeiro = restosLinha(301, "02");
		String segundo = restosLinha(302, "02");
		// The refused line differs from the good ones only in person type 09.
		assertEquals(Arrays.asList("2:1651"), importa(new RestosAPagarImpExpBO(SESSAO, UG), primeiro, restosLinha(303, "09"), segundo));
		assertTrue(exporta(new RestosAPagarImpExpBO(SESSAO, UG)).containsAll(Arrays.asList(primeiro, segundo)));
	}

	@Test
	public void importaEExportaRestosAPagarDeOutraUnidade() throws Exception {
		String primeiro = restosLinha(311, "02");
		String segundo = restosLinha(312, "02");
		// Nothing is stored for this file, so empenhos 311 and 312 go in on their numbers alone;
		// only the person type 09 line fails.
		assertEquals(Arrays.asList("2:1651"), importa(new RestosAPagarOutraUGImpExpBO(SESSAO, UG), primeiro, restosLinha(313, "09"), segundo));
		assertTrue(exporta(new RestosAPagarOutraUGImpExpBO(SESSAO, UG)).containsAll(Arrays.asList(primeiro, segundo)));
	}

	/** A line of the restos a pagar of UO 3, 2014 and the empenho, with the fields that follow. */
	private static String doRestos(long empenho, Object... campos) {
		// Eight slots hold the four fixed value-width pairs, followed by the caller's fields.
		Object[] todos = new Object[campos.length + 8];
		System.arraycopy(new Object[] { "00003", 5, "2014", 4, String.format("%016d", empenho), 16, "", 16 }, 0, todos, 0, 8);
		// For doRestos(21, "10052015", 8, "0000000000010,00", 16) the array ends with twelve
		// elements, the eight fixed ones then the four given.
		System.arraycopy(campos, 0, todos, 8, campos.length);
		return linha(todos);
	}

	@Test
	public void importaEExportaTransferenciasDeNaoProcessadoParaProcessado() throws Exception {
		// Restos 21 of 2014 is stored under UO 3, matching the 00003 and 2014 that doRestos
		// writes; 29 has none, so its line is refused.
		executa("SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos(2014, 21, null));
		String primeira = doRestos(21, "10052015", 8, "0000000000010,00", 16);
		String segunda = doRestos(21, "11052015", 8, "0000000000010,00", 16);
		assertEquals(Arrays.asList("2:1629"),
			importa(new TransferenciaNaoProcessadoProcessadoImpExpBO(SESSAO, UG), primeira, doRestos(29, "10052015", 8, "0000000000010,00", 16), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new TransferenciaNaoProcessadoProcessadoImpExpBO(SESSAO, UG)));
	}

	private static String baixa(long empenho, String nota) {
		// The good baixas share empenho 22 and differ only in nota, NL1 and NL2, and both come
		// back on export.
		return doRestos(empenho, nota, 20, "10052015", 8, "0000000000100,00", 16, "", 2, "", 8);
	}

	@Test
	public void importaEExportaBaixasDePagamentoDeRestosAPagar() throws Exception {
		executa("SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos(2014, 22, null));
		String primeira = baixa(22, "NL1");
		String segunda = baixa(22, "NL2");
		// Empenho 29 has no stored restos, so the middle baixa is the one refused.
		assertEquals(Arrays.asList("2:1629"), importa(new BaixaPagamentoRestosAPagarImpExpBO(SESSAO, UG), primeira, baixa(29, "NL3"), segunda));
		assertTrue(exporta(new BaixaPagamentoRestosAPagarImpExpBO(SESSAO, UG)).containsAll(Arrays.asList(primeira, segunda)));
	}

	private static String estornoBaixa(String dataBaixa, String data) {
		// Every estorno points to empenho 23 and nota NL1; dataBaixa is the date of the baixa it
		// reverses, data its own.
		return doRestos(23, "NL1", 20, dataBaixa, 8, data, 8, "0000000000010,00", 16);
	}

	@Test
	public void importaEExportaEstornosDePagamentoDeRestosAPagar() throws Exception {
		RestosAPagar restos = restos(2014, 23, null);
		executa("SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos);
		BaixaPagamentoRestosAPagar baixa = new BaixaPagamentoRestosAPagar();
		baixa.setRestosapagar(restos);
		baixa.setNotaLiquidacao("NL1");
		baixa.setDatabaixa(data(2015, 5, 7));
		baixa.setValorbaixa(100);
		baixa.setCompetencia(COMPETENCIA);
		baixa.setIdentificadorUnidadeGestora(UG);
		// The baixa on NL1 is stored before the import, since each estorno line refers to it by
		// nota and baixa date.
		grava(baixa);
		String primeiro = estornoBaixa("07052015", "10052015");
		String segundo = estornoBaixa("07052015", "11052015");
		// The middle line gives baixa date 08052015, which the stored baixa does not have, so it
		// is refused; the good lines give 07052015, the date set on it.
		assertEquals(Arrays.asList("2:6933"),
			importa(new EstornoPagamentoRestosPagarImpExpBO(SESSAO, UG), primeiro, estornoBaixa("08052015", "10052015"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new EstornoPagamentoRestosPagarImpExpBO(SESSAO, UG)));
	}
}
