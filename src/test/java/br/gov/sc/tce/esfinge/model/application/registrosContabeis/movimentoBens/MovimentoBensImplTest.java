/*
 * Exercises the bens movement functions through executa, once for the unit's own plan and once for
 * the plano único. Each test includes May and June for one account, lists them, has a repeated
 * month refused with 1645, then alters and deletes May. Both builders share the INCORPORACAO type
 * and a value of 100, so rows differ only by account and month. The order matters: the duplicate
 * check needs May already stored, and the final count of 1 holds only because the alteration and
 * deletion act on the bean returned by the first inclusion.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoBens;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.lista;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBensPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentoBensPURetornoOk;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentobenRetornoOk;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.Test;

/** Movimentos de bens of the month, in the unit's own plan and in the plano único. */
public class MovimentoBensImplTest extends ManagerTestSupport {

	/**
	 * Built once through CargoDados.tipo with code 1; being static, every row of both tests points
	 * at this same instance.
	 */
	private static final TipoMovimentoBens INCORPORACAO = tipo(new TipoMovimentoBens(), 1);

	/**
	 * Only the account and anoMes vary between calls, so two calls with the same pair build rows
	 * the service must treat as duplicates.
	 */
	private static MovimentoBens movimento(ContaContabil conta, int anoMes) {
		MovimentoBens movimento = new MovimentoBens();
		movimento.setContacontabil(conta);
		movimento.setAnomes(anoMes);
		movimento.setValormovimento(100);
		movimento.setTipomovimentoben(INCORPORACAO);
		return movimento;
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ContaContabil conta = conta("1421", true, 3, 0);
		// The account is stored before any movement refers to it, since each movement holds the
		// account object itself.
		grava(conta);
		// The bean returned by the service is kept, not the one built: movimento never sets a
		// competência, yet the returned one carries COMPETENCIA, so the inclusion filled it in.
		MovimentoBens maio = ((MovimentobenRetornoOk) executa("SUB_MOVIMENTO_BENS_INCLUIR", "movimentoBens", movimento(conta, 201505)))
			.getMovimentoben();
		assertEquals(COMPETENCIA, maio.getCompetencia());
		assertEquals(20370L, executa("SUB_MOVIMENTO_BENS_INCLUIR", "movimentoBens", movimento(conta, 201506)).getMessageCode());
		assertEquals(2, lista("SUB_LIST_MOVIMENTO_BENS", "contaContabil", conta).size());
		// Same account and month 201505 as the stored May row, so the inclusion must fail with
		// 1645 instead of adding a third row.
		esperaErro(1645L, "SUB_MOVIMENTO_BENS_INCLUIR", "movimentoBens", movimento(conta, 201505));

		// Only the value changes, from 100 to 40; the alteration is checked by its return code
		// alone, not by reading the value back.
		maio.setValormovimento(40);
		assertEquals(20380L, executa("SUB_MOVIMENTO_BENS_ALTERAR", "movimentoBens", maio).getMessageCode());
		assertEquals(20390L, executa("SUB_MOVIMENTO_BENS_EXCLUIR", "movimentoBens", maio).getMessageCode());
		// Two rows were included and May deleted, so June alone remains: 2 - 1 = 1.
		assertEquals(1, lista("SUB_LIST_MOVIMENTO_BENS", "contaContabil", conta).size());
	}

	private static MovimentoBensPlanoUnico movimentoPU(ContaContabilPlanoUnico conta, int anoMes) {
		MovimentoBensPlanoUnico movimento = new MovimentoBensPlanoUnico();
		movimento.setContaContabilPlanoUnico(conta);
		movimento.setAnoMes(anoMes);
		movimento.setValorMovimento(100);
		movimento.setTipoMovimentoBens(INCORPORACAO);
		return movimento;
	}

	@Test
	public void incluiListaAlteraERemoveNoPlanoUnico() throws Exception {
		// This test creates no account; it takes the only one this listing returns and fails at
		// once if the data yields any other count.
		List contas = lista("SUB_LIST_CONTA_CONTABIL_TIPO_MOVIMENTO_BENS_PU");
		assertEquals(1, contas.size());
		// the shipped bens account
		ContaContabilPlanoUnico conta = (ContaContabilPlanoUnico) contas.get(0);
		MovimentoBensPlanoUnico maio = ((MovimentoBensPURetornoOk) executa("SUB_MOVIMENTO_BENS_INCLUIR_PU", "movimentoBens",
			movimentoPU(conta, 201505))).getMovimentoben();
		// Unlike the own-plan test, this return code is not asserted; the count of 2 that follows
		// is what shows June was stored.
		executa("SUB_MOVIMENTO_BENS_INCLUIR_PU", "movimentoBens", movimentoPU(conta, 201506));
		assertEquals(2, lista("SUB_LIST_MOVIMENTO_BENS_PU", "contaContabil", conta).size());
		// The repeated month here is June, 201506, where the own-plan test repeats May; both must
		// give 1645.
		esperaErro(1645L, "SUB_MOVIMENTO_BENS_INCLUIR_PU", "movimentoBens", movimentoPU(conta, 201506));

		maio.setValorMovimento(40);
		// The plano único functions answer with the same codes as the own-plan ones, 20380 and
		// 20390.
		assertEquals(20380L, executa("SUB_MOVIMENTO_BENS_ALTERAR_PU", "movimentoBens", maio).getMessageCode());
		assertEquals(20390L, executa("SUB_MOVIMENTO_BENS_EXCLUIR_PU", "movimentoBens", maio).getMessageCode());
		assertEquals(1, lista("SUB_LIST_MOVIMENTO_BENS_PU", "contaContabil", conta).size());
	}
}
