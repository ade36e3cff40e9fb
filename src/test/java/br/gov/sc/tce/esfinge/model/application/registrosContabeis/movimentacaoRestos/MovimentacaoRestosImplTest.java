/*
 * Tests the movements of one restos a pagar, created and saved once for the whole class in
 * BeforeClass. Baixas go in through a helper asserting 20960, and the baixa from the first test
 * then receives estornos and prestações de contas. Its removal is shown to take those along.
 * Separate tests follow prestações, cancelamentos and transferências through inclusion, a refused
 * duplicate, alteration and removal, checking message codes and list sizes per restos or baixa.
 * Two tests call CancelaRestosBO and MovimentoDividaBO-style checks directly and turn the
 * collected exceptions into their codes.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentacaoRestos;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.lista;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.restos;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.EstornoPagamentoRestosPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.BaixarestosRetornoOk;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.CancelarestosRetornoOk;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.PrestacaocontasantecipadoRetornoOk;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.TransferencianaoprocessadoprocessadoRetornoOk;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.cancelaRestos.CancelaRestosBO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The movements of a restos a pagar: baixas (with the estornos of their payment and the
 * prestações de contas of the advanced resource), cancelamentos and transferências of não
 * processado to processado.
 */
public class MovimentacaoRestosImplTest extends ManagerTestSupport {

	/**
	 * Shared by every test in the class; baixas, cancelamentos and transferências are all attached
	 * to it.
	 */
	private static RestosAPagar restos;

	@BeforeClass
	public static void criaRestos() throws Exception {
		// The unidade gestora is set before saving, so the restos belongs to UG.
		restos = restos(2013, 15, null);
		restos.setIdentificadorUnidadeGestora(UG);
		grava(restos);
	}

	/**
	 * Adds a baixa dated 2015-05-(day) whose nota de liquidação is NL-(day), so two baixas on
	 * different days never share a nota, and returns the saved baixa.
	 */
	private static BaixaPagamentoRestosAPagar baixa(int dia) throws Exception {
		BaixaPagamentoRestosAPagar baixa = new BaixaPagamentoRestosAPagar(0, data(2015, 5, dia), 100, restos);
		baixa.setNotaLiquidacao("NL-" + dia);
		baixa.setCompetencia(COMPETENCIA);
		BaixarestosRetornoOk retorno = (BaixarestosRetornoOk) executa("SUB_BAIXA_RESTOS_INCLUIR", "saveObject", baixa);
		assertEquals(20960L, retorno.getMessageCode());
		return retorno.getObject();
	}

	@Test
	public void baixasComEstornosEPrestacoes() throws Exception {
		BaixaPagamentoRestosAPagar baixa = baixa(3);
		baixa(4);
		// The baixas of 3 and 4 May give a list of 2 for the restos.
		assertEquals(2, lista("SUB_LIST_BAIXA_RESTOS", "restosaPagar", restos).size());
		// the list with no restos a pagar leaves out another unit's baixa
		BaixaPagamentoRestosAPagar deOutraUnidade = new BaixaPagamentoRestosAPagar(0, data(2015, 5, 5), 10, restos);
		// Saved directly with UG + 1, this baixa shares the restos, yet the list without a restos
		// must be no larger than the one for this restos.
		deOutraUnidade.setIdentificadorUnidadeGestora(UG + 1);
		grava(deOutraUnidade);
		assertEquals(lista("SUB_LIST_BAIXA_RESTOS", "restosaPagar", restos).size(), lista("SUB_LIST_BAIXA_RESTOS_NP").size());
		// Same date and nota as the baixa of day 3, so its inclusion must fail with 1638.
		BaixaPagamentoRestosAPagar outra = new BaixaPagamentoRestosAPagar(0, data(2015, 5, 3), 50, restos);
		outra.setNotaLiquidacao("NL-3");
		esperaErro(1638L, "SUB_BAIXA_RESTOS_INCLUIR", "saveObject", outra);
		// The value changes to 120 before the alteration, which answers 20970.
		baixa.setValorbaixa(120);
		assertEquals(20970L, executa("SUB_BAIXA_RESTOS_ALTERAR", "saveObject", baixa).getMessageCode());

		// First estorno of the altered baixa: 20 on 10 May, answered with 21090.
		EstornoPagamentoRestosPagar estorno = new EstornoPagamentoRestosPagar();
		estorno.setBaixaPagamentoRestosAPagar(baixa);
		estorno.setDataEstorno(data(2015, 5, 10));
		estorno.setValorEstornoPagamentoRestosPagar(20);
		assertEquals(21090L, executa("SUB_INCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR", "saveObject", estorno).getMessageCode());
		// The same estorno object is then altered to 30, answered with 21100.
		estorno.setValorEstornoPagamentoRestosPagar(30);
		assertEquals(21100L, executa("SUB_ALTERAR_ESTORNO_PAGAMENTO_RESTOS_PAGAR", "saveObject", estorno).getMessageCode());
		// a second estorno of the baixa on the same date
		EstornoPagamentoRestosPagar repetido = new EstornoPagamentoRestosPagar();
		repetido.setBaixaPagamentoRestosAPagar(baixa);
		repetido.setDataEstorno(data(2015, 5, 10));
		repetido.setValorEstornoPagamentoRestosPagar(5);
		// The repeated date is refused with 4513.
		esperaErro(4513L, "SUB_INCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR", "saveObject", repetido);
		// An estorno with no date or value is included without a code check and then removed with
		// 21120, which leaves only the 10 May estorno.
		EstornoPagamentoRestosPagar outro = new EstornoPagamentoRestosPagar();
		outro.setBaixaPagamentoRestosAPagar(baixa);
		executa("SUB_INCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR", "saveObject", outro);
		assertEquals(21120L, executa("SUB_EXCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR", "saveObject", outro).getMessageCode());
		assertEquals(1, lista("SUB_LIST_ESTORNO_PAGAMENTO_RESTOS_PAGAR", "baixaPagamentoRestosAPagar", baixa).size());
		// Two prestações on 1 and 2 June are tied to the same baixa.
		inclui(prestacao(baixa, data(2015, 6, 1)));
		inclui(prestacao(baixa, data(2015, 6, 2)));

		// The baixa's relationships count the 2 prestações and the single remaining estorno.
		Map relacionamentos = ((BaixarestosRetornoOk) executa("SUB_MAP_RELACIONAMENTO_BAIXARESTOS", "baixaRestos", baixa)).getRelacionamento();
		assertEquals(new Integer(2), relacionamentos.get(PrestacaoContasRecursoAntecipado.class));
		assertEquals(new Integer(1), relacionamentos.get(EstornoPagamentoRestosPagar.class));
		// the baixa goes with them
		assertEquals(20980L, executa("SUB_BAIXA_RESTOS_EXCLUIR", "saveObject", baixa).getMessageCode());
		// The baixa of 4 May is the one left for the restos.
		assertEquals(1, lista("SUB_LIST_BAIXA_RESTOS", "restosaPagar", restos).size());
		// Asking for the removed baixa's prestações yields none.
		assertEquals(0, lista("SUB_LIST_PRESTACAO_CONTAS_ANTECIPADO_BR", "baixaRestos", baixa).size());
	}

	/**
	 * Builds an unsaved prestação for the baixa on the given date, flagged as a restos a pagar
	 * prestação, in COMPETENCIA.
	 */
	private static PrestacaoContasRecursoAntecipado prestacao(BaixaPagamentoRestosAPagar baixa, Date data) {
		PrestacaoContasRecursoAntecipado prestacao = new PrestacaoContasRecursoAntecipado();
		prestacao.setBaixarestos(baixa);
		prestacao.setDataPrestacaoContas(data);
		prestacao.setIndicativoPrestacaoRestosAPagar(true);
		prestacao.setCompetencia(COMPETENCIA);
		return prestacao;
	}

	/**
	 * Asserts the inclusion code 21040 and returns the saved prestação.
	 */
	private static PrestacaoContasRecursoAntecipado inclui(PrestacaoContasRecursoAntecipado prestacao) throws Exception {
		PrestacaocontasantecipadoRetornoOk retorno = (PrestacaocontasantecipadoRetornoOk) executa("SUB_PRESTACAO_CONTAS_ANTECIPADO_INCLUIR",
			"saveObject", prestacao);
		assertEquals(21040L, retorno.getMessageCode());
		return retorno.getObject();
	}

	@Test
	public void prestacoesDeContas() throws Exception {
		BaixaPagamentoRestosAPagar baixa = baixa(20);
		// Baseline of all prestações, since other tests may already have added some.
		int todas = lista("SUB_LIST_PRESTACAO_CONTAS_ANTECIPADO").size();
		PrestacaoContasRecursoAntecipado prestacao = inclui(prestacao(baixa, data(2015, 6, 10)));
		inclui(prestacao(baixa, data(2015, 6, 11)));
		assertEquals(todas + 2, lista("SUB_LIST_PRESTACAO_CONTAS_ANTECIPADO").size());
		// A second prestação of the same baixa on 10 June must fail with 1653.
		esperaErro(1653L, "SUB_PRESTACAO_CONTAS_ANTECIPADO_INCLUIR", "saveObject", prestacao(baixa, data(2015, 6, 10)));

		// Moving the date to 12 June is altered with 21050; removing it with 21060 leaves only the
		// 11 June prestação for the baixa.
		prestacao.setDataPrestacaoContas(data(2015, 6, 12));
		assertEquals(21050L, executa("SUB_PRESTACAO_CONTAS_ANTECIPADO_ALTERAR", "saveObject", prestacao).getMessageCode());
		assertEquals(21060L, executa("SUB_PRESTACAO_CONTAS_ANTECIPADO_EXCLUIR", "saveObject", prestacao).getMessageCode());
		assertEquals(1, lista("SUB_LIST_PRESTACAO_CONTAS_ANTECIPADO_BR", "baixaRestos", baixa).size());
	}

	/**
	 * Builds an unsaved cancelamento of the restos dated 2015-06-(day), with separate processado
	 * and não processado values.
	 */
	private static CancelamentoRestosAPagar cancelamento(int dia, double processado, double naoProcessado) {
		CancelamentoRestosAPagar cancelamento = new CancelamentoRestosAPagar();
		cancelamento.setRestosapagar(restos);
		cancelamento.setDatacancelamento(data(2015, 6, dia));
		cancelamento.setValorprocessado(processado);
		cancelamento.setValornaoprocessado(naoProcessado);
		cancelamento.setCompetencia(COMPETENCIA);
		return cancelamento;
	}

	@Test
	public void cancelamentos() throws Exception {
		// Day 8 cancels 10 processado; its return object is kept to alter and remove later.
		CancelamentoRestosAPagar primeiro = ((CancelarestosRetornoOk) executa("SUB_CANCELA_RESTOS_INCLUIR", "saveObject",
			cancelamento(8, 10, 0))).getObject();
		// Day 9 cancels 5 não processado and answers 20880, giving 2 cancelamentos.
		assertEquals(20880L, executa("SUB_CANCELA_RESTOS_INCLUIR", "saveObject", cancelamento(9, 0, 5)).getMessageCode());
		assertEquals(2, lista("SUB_LIST_CANCELA_RESTOS", "restosaPagar", restos).size());
		// a second cancelamento on the same day
		esperaErro(20002L, "SUB_CANCELA_RESTOS_INCLUIR", "saveObject", cancelamento(8, 1, 1));

		// The processado value rises to 15 before the alteration (20890); removal (20900) leaves
		// day 9's cancelamento.
		primeiro.setValorprocessado(15);
		assertEquals(20890L, executa("SUB_CANCELA_RESTOS_ALTERAR", "saveObject", primeiro).getMessageCode());
		assertEquals(20900L, executa("SUB_CANCELA_RESTOS_EXCLUIR", "saveObject", primeiro).getMessageCode());
		assertEquals(1, lista("SUB_LIST_CANCELA_RESTOS", "restosaPagar", restos).size());
	}

	/** An imported cancelamento cancels some amount, on a date of the released competência. */
	@Test
	public void valoresEDataDoCancelamento() throws Exception {
		// Zero processado and 5 não processado on 12 June passes the import rule with no error.
		assertEquals("[]", erros(cancelamento(12, 0, 5)));
		// nothing cancelled, on 1 July, past the competência
		assertEquals("[20921, 1639]", erros(cancelamento(31, 0, 0)));
	}

	/**
	 * Runs the import rule of CancelaRestosBO for UG, which adds exceptions to a list, and returns
	 * their codes in order as text, such as [20921, 1639], or [] when none.
	 */
	private static String erros(CancelamentoRestosAPagar cancelamento) {
		List erros = new ArrayList();
		new CancelaRestosBO(SESSAO, UG).verificarRegraImportacao(cancelamento, erros);
		List codigos = new ArrayList();
		for (int i = 0; i < erros.size(); i++)
			codigos.add(new Long(((SfingeBusinessException) erros.get(i)).getErrorCode()));
		return codigos.toString();
	}

	/**
	 * Builds an unsaved transferência of 50 for the restos, dated 2015-05-(day).
	 */
	private static TransferenciaNaoProcessadoProcessado transferencia(int dia) {
		TransferenciaNaoProcessadoProcessado transferencia = new TransferenciaNaoProcessadoProcessado();
		transferencia.setRestosapagar(restos);
		transferencia.setDatatransferencia(data(2015, 5, dia));
		transferencia.setValortransferencia(50);
		transferencia.setCompetencia(COMPETENCIA);
		return transferencia;
	}

	@Test
	public void transferenciasDeNaoProcessadoAProcessado() throws Exception {
		// The transferência of 14 May is kept from the return to alter and remove later.
		TransferenciaNaoProcessadoProcessado primeira = ((TransferencianaoprocessadoprocessadoRetornoOk) executa(
			"SUB_NAO_PROCES_PARA_PROCES_INCLUIR", "saveObject", transferencia(14))).getObject();
		// 15 May answers 20820, giving 2 transferências for the restos.
		assertEquals(20820L, executa("SUB_NAO_PROCES_PARA_PROCES_INCLUIR", "saveObject", transferencia(15)).getMessageCode());
		assertEquals(2, lista("SUB_LIST_NAO_PROCES_PARA_PROCES", "restosaPagar", restos).size());
		// the database refuses a second transferência on the same day
		esperaErro(1652L, "SUB_NAO_PROCES_PARA_PROCES_INCLUIR", "saveObject", transferencia(15));

		// The value changes from 50 to 60 before the alteration (20830); removal (20840) leaves
		// the 15 May transferência.
		primeira.setValortransferencia(60);
		assertEquals(20830L, executa("SUB_NAO_PROCES_PARA_PROCES_ALTERAR", "saveObject", primeira).getMessageCode());
		assertEquals(20840L, executa("SUB_NAO_PROCES_PARA_PROCES_EXCLUIR", "saveObject", primeira).getMessageCode());
		assertEquals(1, lista("SUB_LIST_NAO_PROCES_PARA_PROCES", "restosaPagar", restos).size());
	}
}
