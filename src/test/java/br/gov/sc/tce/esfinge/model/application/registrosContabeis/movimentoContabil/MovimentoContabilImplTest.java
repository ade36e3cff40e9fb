/*
 * Exercises the accounting movement functions through executa for the unit's own plan and for the
 * plano único, with the same sequence in each: include May and June, count two rows for the
 * account, have a repeated month refused with 1646, then alter and delete May and count one.
 * Unlike the bens builders, these builders set the competência themselves. Both tests create and
 * store their account before any movement refers to it. The alteration and deletion act on the
 * bean returned by the May inclusion.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.MOVIMENTO;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.lista;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentoContabilPURetornoOk;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentocontabilRetornoOk;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import org.junit.Test;

/** Movimentos contábeis of the month, in the unit's own plan and in the plano único. */
public class MovimentoContabilImplTest extends ManagerTestSupport {

	/**
	 * Each row has a debit of 100 and the shared MOVIMENTO type; only account and month vary, so
	 * repeating the pair is the duplicate the test expects refused.
	 */
	private static MovimentoContabil movimento(ContaContabil conta, int anoMes) {
		MovimentoContabil movimento = new MovimentoContabil();
		movimento.setContacontabil(conta);
		movimento.setAnomes(anoMes);
		movimento.setValordebito(100);
		movimento.setTipomovimentocontabil(MOVIMENTO);
		movimento.setCompetencia(COMPETENCIA);
		return movimento;
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ContaContabil conta = conta("5111", true, 3, 0);
		// Stored first so that each movement points at a saved account.
		grava(conta);
		// The returned bean, not the built one, is kept for the later alteration and deletion.
		MovimentoContabil maio = ((MovimentocontabilRetornoOk) executa("SUB_MOVIMENTO_CONTABIL_INCLUIR", "movimentoContabil",
			movimento(conta, 201505))).getMovimentocontabil();
		assertEquals(20190L, executa("SUB_MOVIMENTO_CONTABIL_INCLUIR", "movimentoContabil", movimento(conta, 201506)).getMessageCode());
		assertEquals(2, lista("SUB_LIST_MOVIMENTO_CONTABIL", "contaContabil", conta).size());
		// Repeats the account and 201505, so 1646 must come back instead of a third row being
		// added.
		esperaErro(1646L, "SUB_MOVIMENTO_CONTABIL_INCLUIR", "movimentoContabil", movimento(conta, 201505));

		// The alteration adds a credit of 40 beside the debit of 100 already on the row; only the
		// return code is checked.
		maio.setValorcredito(40);
		assertEquals(20200L, executa("SUB_MOVIMENTO_CONTABIL_ALTERAR", "movimentoContabil", maio).getMessageCode());
		assertEquals(20210L, executa("SUB_MOVIMENTO_CONTABIL_EXCLUIR", "movimentoContabil", maio).getMessageCode());
		assertEquals(1, lista("SUB_LIST_MOVIMENTO_CONTABIL", "contaContabil", conta).size());
	}

	/**
	 * The plano único bean also takes a conta corrente, which this builder sets explicitly.
	 */
	private static MovimentoContabilPlanoUnico movimentoPU(ContaContabilPlanoUnico conta, int anoMes) {
		MovimentoContabilPlanoUnico movimento = new MovimentoContabilPlanoUnico();
		movimento.setContaContabilPlanoUnico(conta);
		movimento.setAnoMes(anoMes);
		movimento.setValorDebito(100);
		movimento.setTipoMovimentoContabil(MOVIMENTO);
		movimento.setContaCorrente("");
		movimento.setCompetencia(COMPETENCIA);
		return movimento;
	}

	@Test
	public void incluiListaAlteraERemoveNoPlanoUnico() throws Exception {
		// Built and stored by the test itself, unlike the bens plano único test, which takes its
		// account from data already present.
		ContaContabilPlanoUnico conta = contaPU(511110100, true, 2, 0);
		grava(conta);
		MovimentoContabilPlanoUnico maio = ((MovimentoContabilPURetornoOk) executa("SUB_MOVIMENTO_CONTABIL_INCLUIR_PU",
			"movimentoContabil", movimentoPU(conta, 201505))).getMovimentocontabil();
		// The return code is not asserted; the count of 2 that follows stands for it.
		executa("SUB_MOVIMENTO_CONTABIL_INCLUIR_PU", "movimentoContabil", movimentoPU(conta, 201506));
		assertEquals(2, lista("SUB_LIST_MOVIMENTO_CONTABIL_PU", "contaContabil", conta).size());
		// Repeats June, 201506, where the own-plan test repeats May.
		esperaErro(1646L, "SUB_MOVIMENTO_CONTABIL_INCLUIR_PU", "movimentoContabil", movimentoPU(conta, 201506));

		maio.setValorCredito(40);
		// The plano único functions answer with the same codes as the own-plan ones, 20200 and
		// 20210.
		assertEquals(20200L, executa("SUB_MOVIMENTO_CONTABIL_ALTERAR_PU", "movimentoContabil", maio).getMessageCode());
		assertEquals(20210L, executa("SUB_MOVIMENTO_CONTABIL_EXCLUIR_PU", "movimentoContabil", maio).getMessageCode());
		// Two rows were included and May deleted, leaving one.
		assertEquals(1, lista("SUB_LIST_MOVIMENTO_CONTABIL_PU", "contaContabil", conta).size());
	}
}
