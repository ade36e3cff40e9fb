/*
 * Checks bidders' cotações for one item. Two bidders and an item of one process are stored. The
 * first bidder's cotação takes rank 1 and the second's rank 2. A second cotação for the first
 * bidder and item fails with 1543, as does moving the second to rank 1. Rank 3 is accepted and
 * read back. Deleting the first bidder's cotação leaves the second's, counted by bidder and item.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.cotacao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Cotacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ItemLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCotacao;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;

import org.junit.Test;

public class CotacaoImplTest extends AtoJuridicoDados {

	/**
	 * Unsaved cotação of the bidder for the item at the given classification rank.
	 */
	private static Cotacao cotacao(ParticipanteLicitacao participante, ItemLicitacao item, long ordem) {
		Cotacao cotacao = new Cotacao();
		cotacao.setParticipanteLicitacao(participante);
		cotacao.setItemLicitacao(item);
		cotacao.setNumeroOrdemClassificacao(ordem);
		cotacao.setCompetencia(COMPETENCIA);
		return cotacao;
	}

	/**
	 * Counts one bidder's cotações for one item, sent under idParticipante and idItem.
	 */
	private static int lista(ParticipanteLicitacao participante, ItemLicitacao item) throws Exception {
		return ((RetornoOKCotacao) executa("SUB_PRI_LIST_COTACAO", "idParticipante", new Long(participante.getId()),
			"idItem", new Long(item.getId()))).getListCotacao().size();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ProcessoLicitatorio processo = processo("2/2015");
		ParticipanteLicitacao primeiro = participante(processo, 11144477735L);
		ParticipanteLicitacao segundo = participante(processo, 22233344405L);
		// The builders leave the unidade gestora unset, so all three rows get it before being
		// stored together.
		primeiro.setIdentificadorUnidadeGestora(UG);
		segundo.setIdentificadorUnidadeGestora(UG);
		ItemLicitacao item = item(processo, 1);
		item.setIdentificadorUnidadeGestora(UG);
		grava(primeiro, segundo, item);

		Cotacao vencedora = ((RetornoOKCotacao) executa("SUB_INCLUIR_COTACAO", "cotacao", cotacao(primeiro, item, 1))).getCotacao();
		Cotacao outra = ((RetornoOKCotacao) executa("SUB_INCLUIR_COTACAO", "cotacao", cotacao(segundo, item, 2))).getCotacao();
		// One cotação a bidder and item, and one a classification rank.
		esperaErro(1543L, "SUB_INCLUIR_COTACAO", "cotacao", cotacao(primeiro, item, 3));
		outra.setNumeroOrdemClassificacao(1);
		// This row's bidder and item pair is its own, but rank 1 belongs to the first cotação.
		esperaErro(1543L, "SUB_ALTERAR_COTACAO", "cotacao", outra);
		outra.setNumeroOrdemClassificacao(3);
		executa("SUB_ALTERAR_COTACAO", "cotacao", outra);
		// Read by id to confirm that rank 3 was stored.
		assertEquals(3L, ((Cotacao) ((RetornoOKCotacao) executa("SUB_GET_COTACAO_POR_ID", "idCotacao", new Long(outra.getId())))
			.getListCotacao().get(0)).getNumeroOrdemClassificacao());

		assertEquals(1, lista(primeiro, item));
		executa("SUB_EXCLUIR_COTACAO", "cotacao", vencedora);
		// The first bidder's cotação is gone while the second's stays.
		assertEquals(0, lista(primeiro, item));
		assertEquals(1, lista(segundo, item));
	}
}
