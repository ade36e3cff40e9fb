/*
 * Exercises the inclusion, listing, alteration and exclusion of estornos de pagamento through the
 * named service functions run by executa, on a pagamento built by the shared helper with no
 * subempenho. estorno only builds an unsaved bean worth 10 on the given day of one month, and
 * lista counts what the listing function returns for the pagamento, so each count reflects the
 * estornos stored at that moment.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoPagamento;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoPagamento;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoPagamento;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class EstornoPagamentoImplTest extends ExecucaoDados {

	private static EstornoPagamento estorno(PagamentoEmpenho pagamento, int dia) {
		EstornoPagamento estorno = new EstornoPagamento();
		estorno.setPagamentoEmpenho(pagamento);
		estorno.setDataEstorno(data(2015, 5, dia));
		estorno.setValorEstornoPagamento(10);
		return estorno;
	}

	private static int lista(PagamentoEmpenho pagamento) throws Exception {
		return ((RetornoOKEstornoPagamento) executa("SUB_LIST_ESTORNOPAGAMENTO_PAGAMENTO", "pagamento", pagamento)).getLstEstornoPagamento()
			.size();
	}

	/** An estorno may not come before its pagamento, and a pagamento has one estorno a date. */
	@Test
	public void incluiListaAlteraERemove() throws Exception {
		PagamentoEmpenho pagamento = pagamento(empenho(1, 1000), null, "NL1", 500);
		// The estorno kept for the later alteration and exclusion is the one the inclusion
		// returns, not the bean that was built and passed in.
		EstornoPagamento primeiro = ((RetornoOKEstornoPagamento) executa("SUB_INCLUIR_ESTORNO_PAGAMENTO", "estornoPagamento",
			estorno(pagamento, 8))).getEstornoPagamento();
		executa("SUB_INCLUIR_ESTORNO_PAGAMENTO", "estornoPagamento", estorno(pagamento, 9));
		assertEquals(2, lista(pagamento));
		// Day 8 repeats the date of the first estorno, so this inclusion must fail with 5611; day
		// 6 is the early date and must fail with 5608, and neither refused estorno is stored, as
		// the final count of one out of two shows.
		esperaErro(5611L, "SUB_INCLUIR_ESTORNO_PAGAMENTO", "estornoPagamento", estorno(pagamento, 8));
		esperaErro(5608L, "SUB_INCLUIR_ESTORNO_PAGAMENTO", "estornoPagamento", estorno(pagamento, 6));

		primeiro.setValorEstornoPagamento(20);
		executa("SUB_ALTERAR_ESTORNO_PAGAMENTO", "estornoPagamento", primeiro);
		executa("SUB_EXCLUIR_ESTORNO_PAGAMENTO", "estornoPagamento", primeiro);
		assertEquals(1, lista(pagamento));
	}
}
