package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.restos;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ElencoContaPadrao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The accounting files, each with its own accounts and records. */
public class RegistrosContabeisImpExpTest extends ImpExpTestSupport {

	@BeforeClass
	public static void criaTipoDeMovimentoDeBens() throws Exception {
		grava(tipo(new TipoMovimentoBens(), 1));
	}

	private static String cancelamento(String empenho) {
		return linha("00003", 5, "2007", 4, empenho, 16, "0000000000000000", 16, "10052015", 8, "Prescrição", 255,
			"0000000000100,00", 16, "0000000000050,00", 16);
	}

	@Test
	public void importaEExportaCancelamentosDeRestosAPagar() throws Exception {
		executa("SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos(2007, 12, null));
		executa("SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos(2007, 13, null));
		String primeiro = cancelamento("0000000000000012");
		String segundo = cancelamento("0000000000000013");
		assertEquals(Arrays.asList("2:1629"),
			importa(new CancelamentoRestosAPagarImpExpBO(SESSAO, UG), primeiro, cancelamento("0000000000000099"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new CancelamentoRestosAPagarImpExpBO(SESSAO, UG)));
	}

	private static String movimentoBensPU(String anoMes) {
		return linha("1.4.2.1.1.01.00", 21, "", 50, "01", 2, anoMes, 6, "0000000000100,00", 16);
	}

	@Test
	public void importaEExportaMovimentosDeBensDoPlanoUnico() throws Exception {
		grava(contaPU(142110100, true, 2, 0));
		String maio = movimentoBensPU("201505");
		String junho = movimentoBensPU("201506");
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
		grava(elenco, conta);
		String maio = movimentoBens("1421", "201505");
		String junho = movimentoBens("1421", "201506");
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
		assertEquals(Arrays.asList("2:1644"), importa(new MovimentoContabilImpExpBO(SESSAO, UG), maio, movimentoContabil("07", "201505"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new MovimentoContabilImpExpBO(SESSAO, UG)));
	}

	private static String lancamento(String sequencial, String valor) {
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
		assertEquals(Arrays.asList("2:1640"), importa(new AplicacaoFinanceiraImpExpBO(SESSAO, UG), maio, aplicacao("9999", "201505"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new AplicacaoFinanceiraImpExpBO(SESSAO, UG)));
	}

	private static String aplicacaoPU(String conta, String anoMes) {
		return linha(conta, 21, "", 50, anoMes, 6, "0000000001000,00", 16, "0000000000000,00", 16, "0000000000010,50", 16);
	}

	@Test
	public void importaEExportaAplicacoesFinanceirasDoPlanoUnico() throws Exception {
		grava(contaPU(111110100, true, 1, 0));
		String maio = aplicacaoPU("1.1.1.1.1.01.00", "201505");
		String junho = aplicacaoPU("1.1.1.1.1.01.00", "201506");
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
		grava(contaPU(400000000, false, 3, 0), tipo(new EspecificacaoReceita(), 11120200));
		String maio = movimentoContabilPU("4.1.1.1.2.02.00", "201505");
		String junho = movimentoContabilPU("4.1.1.1.2.02.00", "201506");
		assertEquals(Arrays.asList("2:51321"),
			importa(new MovimentoContabilPUImpExpBO(SESSAO, UG), maio, movimentoContabilPU("4.1.1.1.2.99.00", "201505"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new MovimentoContabilPUImpExpBO(SESSAO, UG)));
	}

	private static String lancamentoPU(String sequencial) {
		return linha("C1", 16, sequencial, 8, "10052015", 8, "1.1.1.1.2.01.00", 21, "", 50, "02", 2, "02", 2, "Pagamento", 150,
			"0000000000100,00", 16, "N", 1, "", 1);
	}

	@Test
	public void importaEExportaLancamentosContabeisDoPlanoUnico() throws Exception {
		grava(contaPU(111120100, true, 1, 0));
		String primeiro = lancamentoPU("00000001");
		String segundo = lancamentoPU("00000002");
		assertEquals(Arrays.asList("2:51423"), importa(new LancamentoContabilPUImpExpBO(SESSAO, UG), primeiro, lancamentoPU("00000000"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new LancamentoContabilPUImpExpBO(SESSAO, UG)));
	}
}
