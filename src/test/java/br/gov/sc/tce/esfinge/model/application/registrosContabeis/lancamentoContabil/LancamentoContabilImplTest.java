package br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.CREDITO;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.DEBITO;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.MOVIMENTO;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.lista;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.LancamentoContabilPURetornoOk;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.LancamentocontabilRetornoOk;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import org.junit.Test;

/** Lançamentos contábeis in the unit's own plan and in the plano único; a slip line is unique. */
public class LancamentoContabilImplTest extends ManagerTestSupport {

	/**
	 * Builds a line of slip 7 on 4 May 2015 with value 100; the sequencial both numbers the line
	 * and picks its side, debit for 1 and credit otherwise.
	 */
	private static LancamentoContabil lancamento(ContaContabil conta, int sequencial) {
		LancamentoContabil lancamento = new LancamentoContabil();
		lancamento.setContacontabil(conta);
		lancamento.setNumeroslip("7");
		lancamento.setNumerosequencial(sequencial);
		lancamento.setDatalancamento(data(2015, 5, 4));
		lancamento.setValorlancamento(100);
		lancamento.setTipolancamento(sequencial == 1 ? DEBITO : CREDITO);
		lancamento.setTipomovimentocontabil(MOVIMENTO);
		lancamento.setCompetencia(COMPETENCIA);
		return lancamento;
	}

	/**
	 * Asserts the inclusion code 20270 and returns the saved lançamento, which is the one later
	 * altered and removed.
	 */
	private static LancamentoContabil inclui(LancamentoContabil lancamento) throws Exception {
		LancamentocontabilRetornoOk retorno = (LancamentocontabilRetornoOk) executa("SUB_LANCAMENTO_CONTABIL_INCLUIR", "lancamentoContabil", lancamento);
		assertEquals(20270L, retorno.getMessageCode());
		return retorno.getLancamentocontabil();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ContaContabil conta = conta("4111", true, 3, 0);
		grava(conta);
		LancamentoContabil primeiro = inclui(lancamento(conta, 1));
		inclui(lancamento(conta, 2));
		assertEquals(2, lista("SUB_LIST_LANCAMENTO_CONTABIL", "contaContabil", conta).size());
		esperaErro(1643L, "SUB_LANCAMENTO_CONTABIL_INCLUIR", "lancamentoContabil", lancamento(conta, 2));

		primeiro.setValorlancamento(250);
		assertEquals(20280L, executa("SUB_LANCAMENTO_CONTABIL_ALTERAR", "lancamentoContabil", primeiro).getMessageCode());
		assertEquals(20290L, executa("SUB_LANCAMENTO_CONTABIL_EXCLUIR", "lancamentoContabil", primeiro).getMessageCode());
		assertEquals(1, lista("SUB_LIST_LANCAMENTO_CONTABIL", "contaContabil", conta).size());
	}

	/**
	 * Plano único counterpart: the slip is identified by the control number C-7 instead of a slip
	 * number.
	 */
	private static LancamentoContabilPlanoUnico lancamentoPU(ContaContabilPlanoUnico conta, int sequencial) {
		LancamentoContabilPlanoUnico lancamento = new LancamentoContabilPlanoUnico();
		lancamento.setContaContabilPlanoUnico(conta);
		lancamento.setNumeroControle("C-7");
		lancamento.setNumeroSequencial(sequencial);
		lancamento.setDataLancamento(data(2015, 5, 4));
		lancamento.setValorLancamento(100);
		lancamento.setTipoLancamento(sequencial == 1 ? DEBITO : CREDITO);
		lancamento.setTipoMovimentoContabil(MOVIMENTO);
		lancamento.setCompetencia(COMPETENCIA);
		return lancamento;
	}

	/**
	 * Counts the account's plano único lançamentos within COMPETENCIA, passed as an Integer.
	 */
	private static int listaPU(ContaContabilPlanoUnico conta) throws Exception {
		return lista("SUB_LIST_LANCAMENTO_CONTABIL_PU", "contaContabil", conta, "competencia", new Integer(COMPETENCIA)).size();
	}

	@Test
	public void incluiListaAlteraERemoveNoPlanoUnico() throws Exception {
		// the shipped caixa
		ContaContabilPlanoUnico conta = contaPU(111110100, true, 1, 0);
		// The account is not saved first, and the inclusion's message code is not checked; the
		// returned lançamento is kept.
		LancamentoContabilPlanoUnico primeiro = ((LancamentoContabilPURetornoOk) executa("SUB_LANCAMENTO_CONTABIL_INCLUIR_PU",
			"lancamentoContabil", lancamentoPU(conta, 1))).getLancamentocontabil();
		executa("SUB_LANCAMENTO_CONTABIL_INCLUIR_PU", "lancamentoContabil", lancamentoPU(conta, 2));
		assertEquals(2, listaPU(conta));
		esperaErro(1643L, "SUB_LANCAMENTO_CONTABIL_INCLUIR_PU", "lancamentoContabil", lancamentoPU(conta, 1));

		primeiro.setHistorico("Corrigido");
		// Only the histórico changes before the alteration.
		assertEquals(20280L, executa("SUB_LANCAMENTO_CONTABIL_ALTERAR_PU", "lancamentoContabil", primeiro).getMessageCode());
		assertEquals(20290L, executa("SUB_LANCAMENTO_CONTABIL_EXCLUIR_PU", "lancamentoContabil", primeiro).getMessageCode());
		assertEquals(1, listaPU(conta));
	}
}
