/*
 * Runs the liquidação estorno functions: two estornos on one liquidação, then a refused repeated
 * date, a refused date before the liquidação, an update and a removal. Inclusion and update send
 * the liquidação as a separate parameter next to the estorno, while removal sends only the
 * estorno.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoLiquidacao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoLiquidacao;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class EstornoLiquidacaoImplTest extends ExecucaoDados {

	private static EstornoLiquidacao estorno(Liquidacao liquidacao, int dia) {
		// The estorno has no number; only the day varies, so the date is what tells two estornos
		// apart.
		EstornoLiquidacao estorno = new EstornoLiquidacao();
		estorno.setLiquidacao(liquidacao);
		estorno.setDataEstorno(data(2015, 5, dia));
		estorno.setValorEstornoLiquidacao(10);
		return estorno;
	}

	private static int lista(Liquidacao liquidacao) throws Exception {
		// The listing takes the liquidação bean itself under the name "Liquidacao", not an
		// identifier.
		return ((RetornoOKEstornoLiquidacao) executa("SUB_LIST_ESTORNOLIQ_POR_LIQUIDACAO", "Liquidacao", liquidacao))
			.getLstEstornoLiquidacao().size();
	}

	/** An estorno may not come before its liquidação, and a liquidação has one estorno a date. */
	@Test
	public void incluiListaAlteraERemove() throws Exception {
		// The liquidação has no subempenho and is dated day 6, after its empenho's day 4.
		Liquidacao liquidacao = liquidacao(empenho(1, 1000), null, "NL1", 500);
		EstornoLiquidacao primeiro = ((RetornoOKEstornoLiquidacao) executa("SUB_INCLUIR_ESTORNO_LIQUIDACAO", "estornoLiquidacao",
			estorno(liquidacao, 8), "liquidacao", liquidacao)).getEstornoLiquidacao();
		executa("SUB_INCLUIR_ESTORNO_LIQUIDACAO", "estornoLiquidacao", estorno(liquidacao, 9), "liquidacao", liquidacao);
		assertEquals(2, lista(liquidacao));
		// A second estorno on day 8 is refused with 2552.
		esperaErro(2552L, "SUB_INCLUIR_ESTORNO_LIQUIDACAO", "estornoLiquidacao", estorno(liquidacao, 8), "liquidacao", liquidacao);
		// Day 5 comes before the liquidação's day 6, so the estorno is refused with 2554.
		esperaErro(2554L, "SUB_INCLUIR_ESTORNO_LIQUIDACAO", "estornoLiquidacao", estorno(liquidacao, 5), "liquidacao", liquidacao);

		primeiro.setValorEstornoLiquidacao(20);
		executa("SUB_ALTERAR_ESTORNO_LIQUIDACAO", "estornoLiquidacao", primeiro, "liquidacao", liquidacao);
		executa("SUB_EXCLUIR_ESTORNO_LIQUIDACAO", "estornoLiquidacao", primeiro);
		// Removing the first estorno leaves the one dated day 9.
		assertEquals(1, lista(liquidacao));
	}
}
