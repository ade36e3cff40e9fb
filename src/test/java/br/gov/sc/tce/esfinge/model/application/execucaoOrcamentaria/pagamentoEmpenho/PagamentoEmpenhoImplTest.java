/*
 * Covers pagamentos of one empenho: two are included by the shared helper, listed, altered, and
 * one is refused a note already in use, then an estorno and a prestação de contas are hung on the
 * first before it is excluded. lista reads the generic ListTableRetornoOK result keyed by the
 * empenho's id, and relacionamentos returns the map of related records counted per bean class.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoPagamento;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKPagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import java.util.Map;

import org.junit.Test;

public class PagamentoEmpenhoImplTest extends ExecucaoDados {

	private static int lista(Empenho empenho) throws Exception {
		return ((ListTableRetornoOK) executa("SUB_PRI_LIST_PAGAMENTO_EMPENHO", "idEmpenho", new Long(empenho.getId()))).getListResults().size();
	}

	/**
	 * Builds, without storing, an estorno dated on the given day with the given value.
	 */
	private static EstornoPagamento estorno(PagamentoEmpenho pagamento, int dia, double valor) {
		EstornoPagamento estorno = new EstornoPagamento();
		estorno.setPagamentoEmpenho(pagamento);
		estorno.setDataEstorno(data(2015, 5, dia));
		estorno.setValorEstornoPagamento(valor);
		return estorno;
	}

	private static Map relacionamentos(PagamentoEmpenho pagamento) throws Exception {
		return ((RetornoOKPagamentoEmpenho) executa("SUB_MAP_RELACIONAMENTO_PAGAMENTO", "pagamento", pagamento)).getRelacionamentoPagamentoEmpenho();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Empenho empenho = empenho(1, 1000);
		PagamentoEmpenho primeiro = pagamento(empenho, null, "NL1", 300);
		PagamentoEmpenho segundo = pagamento(empenho, null, "NL2", 200);
		assertEquals(2, lista(empenho));

		segundo.setValorPagamento(250);
		executa("SUB_ALTERAR_PAGAMENTOS", "pagamentoempenho", segundo);
		segundo.setNotaLiquidacao("NL1");
		// The second pagamento now carries NL1, the note of the first, so the alteration must fail
		// with 5805; the bean keeps NL1 in memory afterwards but is not used again.
		esperaErro(5805L, "SUB_ALTERAR_PAGAMENTOS", "pagamentoempenho", segundo);

		// The pagamento's estornos and prestações de contas are counted and go with it.
		executa("SUB_INCLUIR_ESTORNO_PAGAMENTO", "estornoPagamento", estorno(primeiro, 8, 10));
		PrestacaoContasRecursoAntecipado prestacao = new PrestacaoContasRecursoAntecipado();
		prestacao.setPagamentoEmpenho(primeiro);
		prestacao.setDataPrestacaoContas(data(2015, 6, 1));
		prestacao.setCompetencia(COMPETENCIA);
		// The prestação goes in as stage 2 of the shared inclusion function, the stage that takes
		// a prestacaoContas argument.
		executa("SUB_INCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO", "etapa", new Integer(2), "prestacaoContas", prestacao);
		Map relacionamentos = relacionamentos(primeiro);
		assertEquals(new Integer(1), relacionamentos.get(EstornoPagamento.class));
		assertEquals(new Integer(1), relacionamentos.get(PrestacaoContasRecursoAntecipado.class));

		executa("SUB_EXCLUIR_PAGAMENTOS", "pagamentoempenho", primeiro);
		assertEquals(1, lista(empenho));
		// The map is still asked for the excluded pagamento and must give an Integer 0, not null,
		// for its estornos.
		assertEquals(new Integer(0), relacionamentos(primeiro).get(EstornoPagamento.class));
	}
}
