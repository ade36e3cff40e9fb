/*
 * Tests the inclusion, listing, alteration and removal of aplicações financeiras for one bank
 * account, once in the unit's own plan and once in the plano único. Each test saves its account
 * with grava and adds May and June aplicações built by a helper. It then checks the message codes
 * and the size of the account's list. The May aplicação returned by the inclusion is the one later
 * altered and removed, so the list drops from 2 to 1. Both plans answer alteration with 51272 and
 * removal with 51271.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.lista;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceiraPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.RetornoOKAplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.RetornoOKAplicacaoFinanceiraPU;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import org.junit.Test;

/** Aplicações financeiras of a bank account, in the unit's own plan and in the plano único. */
public class AplicacaoFinanceiraImplTest extends ManagerTestSupport {

	/**
	 * Builds an unsaved aplicação for the given account and month, with 1000 applied and the
	 * shared COMPETENCIA; 201505 is May 2015, and the account may be null, as in the failing
	 * inclusion below.
	 */
	private static AplicacaoFinanceira aplicacao(ContaContabil conta, int anoMes) {
		AplicacaoFinanceira aplicacao = new AplicacaoFinanceira();
		aplicacao.setContaContabil(conta);
		aplicacao.setAnoMes(anoMes);
		aplicacao.setValorAplicado(new Double(1000));
		aplicacao.setCompetencia(COMPETENCIA);
		return aplicacao;
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ContaContabil conta = conta("6111", true, 3, 1);
		// The account is saved before any aplicação names it.
		grava(conta);
		RetornoOKAplicacaoFinanceira retorno = (RetornoOKAplicacaoFinanceira) executa("SUB_INCLUIR_APLICACAO_FINANCEIRA",
			"aplicacaoFinanceira", aplicacao(conta, 201505));
		assertEquals(51273L, retorno.getMessageCode());
		// The aplicação taken from the inclusion's return, not the built bean, is kept as May's
		// and later altered and removed.
		AplicacaoFinanceira maio = retorno.getAplicacaoFinanceira();
		executa("SUB_INCLUIR_APLICACAO_FINANCEIRA", "aplicacaoFinanceira", aplicacao(conta, 201506));
		// Two inclusions for the same account, 201505 and 201506, give a list of 2.
		assertEquals(2, lista("SUB_LIST_APLICACAO_FINANCEIRA", "contaContabil", conta).size());
		// an aplicação needs its account
		esperaErro(51270L, "SUB_INCLUIR_APLICACAO_FINANCEIRA", "aplicacaoFinanceira", aplicacao(null, 201506));

		// Only the rendimento changes before the alteration; removing May's aplicação afterwards
		// leaves June's alone, so the list falls to 1.
		maio.setValorRendimento(new Double(12.5));
		assertEquals(51272L, executa("SUB_ALTERAR_APLICACAO_FINANCEIRA", "aplicacaoFinanceira", maio).getMessageCode());
		assertEquals(51271L, executa("SUB_EXCLUIR_APLICACAO_FINANCEIRA", "aplicacaoFinanceira", maio).getMessageCode());
		assertEquals(1, lista("SUB_LIST_APLICACAO_FINANCEIRA", "contaContabil", conta).size());
	}

	/**
	 * Plano único counterpart of the helper above, tied to a ContaContabilPlanoUnico.
	 */
	private static AplicacaoFinanceiraPlanoUnico aplicacaoPU(ContaContabilPlanoUnico conta, int anoMes) {
		AplicacaoFinanceiraPlanoUnico aplicacao = new AplicacaoFinanceiraPlanoUnico();
		aplicacao.setContaContabilPlanoUnico(conta);
		aplicacao.setAnoMes(anoMes);
		aplicacao.setValorAplicado(new Double(1000));
		aplicacao.setCompetencia(COMPETENCIA);
		return aplicacao;
	}

	@Test
	public void incluiListaAlteraERemoveNoPlanoUnico() throws Exception {
		ContaContabilPlanoUnico conta = contaPU(115220100, true, 1, 0);
		grava(conta);
		// Unlike the own-plan test, the inclusion's message code is not checked here; only the
		// returned aplicação is kept.
		AplicacaoFinanceiraPlanoUnico maio = ((RetornoOKAplicacaoFinanceiraPU) executa("SUB_INCLUIR_APLICACAO_FINANCEIRA_PU",
			"aplicacaoFinanceira", aplicacaoPU(conta, 201505))).getAplicacaoFinanceira();
		executa("SUB_INCLUIR_APLICACAO_FINANCEIRA_PU", "aplicacaoFinanceira", aplicacaoPU(conta, 201506));
		// The plano único list takes its account under the same contaContabil key.
		assertEquals(2, lista("SUB_LIST_APLICACAO_FINANCEIRA_PU", "contaContabil", conta).size());

		// Here the resgatado value is what changes, yet the expected alteration and removal codes
		// are the same as in the own plan.
		maio.setValorResgatado(new Double(300));
		assertEquals(51272L, executa("SUB_ALTERAR_APLICACAO_FINANCEIRA_PU", "aplicacaoFinanceira", maio).getMessageCode());
		assertEquals(51271L, executa("SUB_EXCLUIR_APLICACAO_FINANCEIRA_PU", "aplicacaoFinanceira", maio).getMessageCode());
		assertEquals(1, lista("SUB_LIST_APLICACAO_FINANCEIRA_PU", "contaContabil", conta).size());
	}
}
