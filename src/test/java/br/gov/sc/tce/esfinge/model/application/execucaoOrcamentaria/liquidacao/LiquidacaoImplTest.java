package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ReforcoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class LiquidacaoImplTest extends ExecucaoDados {

	private static int lista(Empenho empenho) throws Exception {
		return ((RetornoOKLiquidacao) executa("SUB_LIST_LIQUIDACAO_EMPENHO", "Empenho", empenho)).getLstLiquidacao().size();
	}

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
		assertEquals(2, ((RetornoOKLiquidacao) executa("SUB_LIST_LIQUIDACAO_SUBEMPENHO_ISNULL", "subEmpenho", subempenho)).getLstLiquidacao()
			.size());

		segunda.setValorLiquidacao(250);
		executa("SUB_ALTERAR_LIQUIDACAO", "liquidacao", segunda);
		esperaErro(5504L, "SUB_INCLUIR_LIQUIDACAO", "liquidacao", novaLiquidacao(empenho, "NL1", 1));

		estorno(primeira, 8, 50);
		assertEquals(new Integer(1), ((RetornoOKLiquidacao) executa("SUB_MAP_RELACIONAMENTO_LIQUIDACAO", "liquidacao", primeira))
			.getRelacionamentoLiquidacao().get(EstornoLiquidacao.class));
		executa("SUB_EXCLUIR_LIQUIDACAO", "liquidacao", primeira);
		assertEquals(1, lista(empenho));
	}

	/**
	 * The liquidações, each less its estornos, fit in the empenho's value less its estornos plus
	 * its reforços; a changed liquidação counts at its new value.
	 */
	@Test
	public void cabemNoSaldoDoEmpenho() throws Exception {
		Empenho empenho = empenho(2, 500);
		Liquidacao liquidacao = liquidacao(empenho, null, "NL1", 400);
		esperaErro(5506L, "SUB_INCLUIR_LIQUIDACAO", "liquidacao", novaLiquidacao(empenho, "NL2", 101));
		liquidacao.setValorLiquidacao(500);
		executa("SUB_ALTERAR_LIQUIDACAO", "liquidacao", liquidacao);

		// An estorno of the liquidação frees its value, as a reforço of the empenho adds to the saldo.
		estorno(liquidacao, 8, 100);
		liquidacao(empenho, null, "NL2", 100);
		ReforcoEmpenho reforco = new ReforcoEmpenho();
		reforco.setEmpenho(empenho);
		reforco.setNumeroReforco(1);
		reforco.setDataReforco(data(2015, 5, 9));
		reforco.setValorReforco(50);
		reforco.setIdentificadorUnidadeGestora(UG);
		grava(reforco);
		liquidacao(empenho, null, "NL3", 50);
		// An estorno of the empenho takes from it.
		EstornoEmpenho estorno = new EstornoEmpenho();
		estorno.setEmpenho(empenho);
		estorno.setNumeroEstorno(1);
		estorno.setDataEstorno(data(2015, 5, 9));
		estorno.setValorEstorno(10);
		executa("SUB_INCLUIR_ESTORNO_EMPENHO", "estornoEmpenho", estorno);
		esperaErro(5506L, "SUB_INCLUIR_LIQUIDACAO", "liquidacao", novaLiquidacao(empenho, "NL4", 0.01));
	}

	private static Liquidacao novaLiquidacao(Empenho empenho, String nota, double valor) {
		Liquidacao liquidacao = new Liquidacao();
		liquidacao.setEmpenho(empenho);
		liquidacao.setNotaLiquidacao(nota);
		liquidacao.setDataLiquidacao(data(2015, 5, 6));
		liquidacao.setValorLiquidacao(valor);
		return liquidacao;
	}
}
