/*
 * Covers subempenhos of an empenho: one test includes, lists, alters and removes them, and a
 * second shows what a subempenho takes with it when removed. lista counts the subempenhos by the
 * empenho's id, relacionamentos reads the map of related records counted per bean class, and
 * estorno builds an unsaved estorno whose number is always 1.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import java.util.Map;

import org.junit.Test;

public class SubempenhoImplTest extends ExecucaoDados {

	private static int lista(Empenho empenho) throws Exception {
		return ((RetornoOKSubempenho) executa("SUB_PRI_LIST_SUBEMPENHO", "idEmpenho", new Long(empenho.getId()))).getLstSubempenho().size();
	}

	private static Map relacionamentos(Subempenho subempenho) throws Exception {
		return ((RetornoOKSubempenho) executa("SUB_MAP_RELACIONAMENTO_SUBEMPENHO", "subempenho", subempenho)).getRelacionamentoSubempenho();
	}

	private static EstornoSubempenho estorno(Subempenho subempenho, int dia, double valor) {
		EstornoSubempenho estorno = new EstornoSubempenho();
		estorno.setSubempenho(subempenho);
		estorno.setNumeroEstornoSubempenho(1);
		estorno.setDataEstorno(data(2015, 5, dia));
		estorno.setValorEstornoSubempenho(valor);
		return estorno;
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Empenho empenho = empenho(1, 1000);
		Subempenho primeiro = subempenho(empenho, 1, 300);
		Subempenho segundo = subempenho(empenho, 2, 200);
		assertEquals(2, lista(empenho));

		segundo.setValorSubempenho(250);
		executa("SUB_ALTERAR_SUBEMPENHO", "subempenho", segundo);
		segundo.setNumeroSubempenho(1);
		// Number 1 belongs to the first subempenho of the empenho, so giving it to the second must
		// fail with 5220.
		esperaErro(5220L, "SUB_ALTERAR_SUBEMPENHO", "subempenho", segundo);
		// The first subempenho has no liquidação, and the map must answer with an Integer 0 rather
		// than leave the class out.
		assertEquals(new Integer(0), relacionamentos(primeiro).get(Liquidacao.class));

		executa("SUB_REMOVER_SUBEMPENHO", "subempenho", primeiro);
		assertEquals(1, lista(empenho));
	}

	/** A subempenho's estornos, liquidações and pagamentos are counted and go with it. */
	@Test
	public void removeComOQueDependeDele() throws Exception {
		Empenho empenho = empenho(3, 1000);
		Subempenho subempenho = subempenho(empenho, 1, 500);
		executa("SUB_INCLUIR_ESTORNO_SUB_EMPENHO", "estornoSubempenho", estorno(subempenho, 8, 10));
		liquidacao(empenho, subempenho, "NL1", 100);
		// The liquidação and the pagamento both hang on the subempenho, so each shows up in its
		// relationship map; they share the note NL1 across the two kinds.
		pagamento(empenho, subempenho, "NL1", 100);
		Map relacionamentos = relacionamentos(subempenho);
		assertEquals(new Integer(1), relacionamentos.get(EstornoSubempenho.class));
		assertEquals(new Integer(1), relacionamentos.get(Liquidacao.class));
		assertEquals(new Integer(1), relacionamentos.get(PagamentoEmpenho.class));

		executa("SUB_REMOVER_SUBEMPENHO", "subempenho", subempenho);
		// After the removal both the subempenhos and the liquidações of the empenho count zero, so
		// the liquidação tied to the subempenho went with it.
		assertEquals(0, lista(empenho));
		assertEquals(0, ((RetornoOKLiquidacao) executa("SUB_LIST_LIQUIDACAO_EMPENHO", "Empenho", empenho)).getLstLiquidacao().size());
	}

	private static Subempenho subempenhoNovo(Empenho empenho, double valor) {
		Subempenho subempenho = new Subempenho();
		subempenho.setEmpenho(empenho);
		subempenho.setNumeroSubempenho(2);
		subempenho.setDataEmissao(data(2015, 5, 5));
		subempenho.setValorSubempenho(valor);
		return subempenho;
	}
}
