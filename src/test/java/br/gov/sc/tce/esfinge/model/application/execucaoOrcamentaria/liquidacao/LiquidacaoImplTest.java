/*
 * Drives liquidações of one empenho through inclusion, two listings, alteration, a refused
 * duplicate, an estorno and exclusion. Two liquidações are made by the shared helper, one without
 * and one with a subempenho; lista counts those of the empenho, and the relationship map read
 * before the exclusion shows the estorno that the exclusion has to take along.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class LiquidacaoImplTest extends ExecucaoDados {

	private static int lista(Empenho empenho) throws Exception {
		return ((RetornoOKLiquidacao) executa("SUB_LIST_LIQUIDACAO_EMPENHO", "Empenho", empenho)).getLstLiquidacao().size();
	}

	/**
	 * Unlike the estorno builders of the other tests, this one also stores the estorno, passing
	 * the liquidação as a separate argument, and returns the stored bean.
	 */
	private static EstornoLiquidacao estorno(Liquidacao liquidacao, int dia, double valor) throws Exception {
		EstornoLiquidacao estorno = new EstornoLiquidacao();
		estorno.setLiquidacao(liquidacao);
		estorno.setDataEstorno(data(2015, 5, dia));
		estorno.setValorEstornoLiquidacao(valor);
		return ((RetornoOKEstornoLiquidacao) executa("SUB_INCLUIR_ESTORNO_LIQUIDACAO", "estornoLiquidacao", estorno, "liquidacao", liquidacao))
			.getEstornoLiquidacao();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Empenho empenho = empenho(1, 1000);
		Subempenho subempenho = subempenho(empenho, 1, 400);
		Liquidacao primeira = liquidacao(empenho, null, "NL1", 300);
		Liquidacao segunda = liquidacao(empenho, subempenho, "NL2", 200);
		assertEquals(2, lista(empenho));
		// The listing keyed by the subempenho returns both liquidações, so the one with no
		// subempenho is counted along with the one that has it.
		assertEquals(2, ((RetornoOKLiquidacao) executa("SUB_LIST_LIQUIDACAO_SUBEMPENHO_ISNULL", "subEmpenho", subempenho)).getLstLiquidacao()
			.size());

		segunda.setValorLiquidacao(250);
		executa("SUB_ALTERAR_LIQUIDACAO", "liquidacao", segunda);
		// The new liquidação reuses the note NL1 of the first one on the same empenho, and its
		// inclusion must fail with 5504.
		esperaErro(5504L, "SUB_INCLUIR_LIQUIDACAO", "liquidacao", novaLiquidacao(empenho, "NL1", 1));

		estorno(primeira, 8, 50);
		assertEquals(new Integer(1), ((RetornoOKLiquidacao) executa("SUB_MAP_RELACIONAMENTO_LIQUIDACAO", "liquidacao", primeira))
			.getRelacionamentoLiquidacao().get(EstornoLiquidacao.class));
		executa("SUB_EXCLUIR_LIQUIDACAO", "liquidacao", primeira);
		assertEquals(1, lista(empenho));
	}

	/**
	 * Builds an unsaved liquidação on a fixed date with the note and value given, used here for an
	 * inclusion that must be refused.
	 */
	private static Liquidacao novaLiquidacao(Empenho empenho, String nota, double valor) {
		Liquidacao liquidacao = new Liquidacao();
		liquidacao.setEmpenho(empenho);
		liquidacao.setNotaLiquidacao(nota);
		liquidacao.setDataLiquidacao(data(2015, 5, 6));
		liquidacao.setValorLiquidacao(valor);
		return liquidacao;
	}
}
