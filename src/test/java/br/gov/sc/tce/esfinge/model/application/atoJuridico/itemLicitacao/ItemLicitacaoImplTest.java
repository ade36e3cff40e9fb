/*
 * Exercises the item functions on processo "3/2015". Two items get sequential numbers 1 and 2, a
 * duplicate number is refused, and the second item's description is changed and read back by id. A
 * cotação is then tied to the first item through a saved participante, and the relationship map is
 * expected to count it. Deleting the item leaves one row. inclui returns the stored bean from the
 * reply, so later calls carry its id.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.itemLicitacao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Cotacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ItemLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKItemLicitacao;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;

import java.util.Map;

import org.junit.Test;

public class ItemLicitacaoImplTest extends AtoJuridicoDados {

	private static ItemLicitacao inclui(ItemLicitacao item) throws Exception {
		return ((RetornoOKItemLicitacao) executa("SUB_INCLUIR_ITEM_LICITACAO", "itemLicitacao", item)).getItemLicitacao();
	}

	private static int lista(ProcessoLicitatorio processo) throws Exception {
		// Counts the items of one processo, whose id goes under idLicitacao.
		return ((RetornoOKItemLicitacao) executa("SUB_PRI_LIST_ITEM_LICITACAO", "idLicitacao", new Long(processo.getId())))
			.getLstItemLicitacao().size();
	}

	@Test
	public void incluiListaAlteraERemoveComCotacoes() throws Exception {
		ProcessoLicitatorio processo = processo("3/2015");
		ItemLicitacao primeiro = inclui(item(processo, 1));
		ItemLicitacao segundo = inclui(item(processo, 2));
		// One item a sequential number in the process: the database refuses the second.
		esperaErro(2604L, "SUB_INCLUIR_ITEM_LICITACAO", "itemLicitacao", item(processo, 1));
		segundo.setDescricaoItemLicitacao("Outra descrição");
		executa("SUB_ALTERAR_ITEM_LICITACAO", "itemLicitacao", segundo);
		assertEquals(2, lista(processo));
		// Reads the second item back by id to check that the new description was stored, not only
		// that the count is right.
		assertEquals("Outra descrição", ((ItemLicitacao) ((ListTableRetornoOK) executa("SUB_GET_ITEM_LICITACAO",
			"idItemLicitacao", new Long(segundo.getId()))).getListResults().get(0)).getDescricaoItemLicitacao());

		ParticipanteLicitacao participante = participante(processo, 11144477735L);
		participante.setIdentificadorUnidadeGestora(UG);
		Cotacao cotacao = new Cotacao();
		cotacao.setParticipanteLicitacao(participante);
		cotacao.setItemLicitacao(primeiro);
		cotacao.setIdentificadorUnidadeGestora(UG);
		// The participante goes in before the cotação that points at it, and both are saved
		// through grava rather than through the item functions.
		grava(participante, cotacao);
		Map relacionamentos = ((RetornoOKItemLicitacao) executa("SUB_MAP_RELACIONAMENTO_ITEMLICITACAO", "ItemLicitacao", primeiro))
			.getRelacionamentoItemLicitacao();
		// The map is keyed by bean class and holds Integer counts, so the expected value is boxed.
		assertEquals(new Integer(1), relacionamentos.get(Cotacao.class));

		// Removing the item takes its cotação with it.
		executa("SUB_EXCLUIR_ITEM_LICITACAO", "itemLicitacao", primeiro);
		assertEquals(1, lista(processo));
	}
}
