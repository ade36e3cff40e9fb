/*
 * Exercises the bidder functions on processo "1/2015". Two participantes with different CPFs are
 * included, a repeated CPF is refused on include and on alter, and a rename is read back by id.
 * The first bidder then gets a cotação on a new item, a registration and a certidão, all saved
 * through grava. The relationship map must count one of each, and deleting that bidder leaves the
 * other as the only row.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.participanteLicitacao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Cotacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ItemLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKParticipanteLicitacao;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;

import java.util.Map;

import org.junit.Test;

public class ParticipanteLicitacaoImplTest extends AtoJuridicoDados {

	private static ParticipanteLicitacao inclui(ParticipanteLicitacao participante) throws Exception {
		// Returns the stored bean from the reply, so later calls carry its id.
		return ((RetornoOKParticipanteLicitacao) executa("SUB_INCLUIR_PARTICIPANTE_LICITACAO", "participanteLicitacao", participante))
			.getParticipanteLicitacao();
	}

	private static int lista(ProcessoLicitatorio processo) throws Exception {
		// Counts the bidders of one processo, whose id goes under idLicitacao.
		return ((RetornoOKParticipanteLicitacao) executa("SUB_PRI_LIST_PARTICIPANTE_LICITACAO", "idLicitacao",
			new Long(processo.getId()))).getLstParticipanteLicitacao().size();
	}

	@Test
	public void incluiListaAlteraERemoveComCotacoes() throws Exception {
		ProcessoLicitatorio processo = processo("1/2015");
		ParticipanteLicitacao primeiro = inclui(participante(processo, 11144477735L));
		ParticipanteLicitacao segundo = inclui(participante(processo, 22233344405L));
		// One bidder a CPF in the process.
		esperaErro(2811L, "SUB_INCLUIR_PARTICIPANTE_LICITACAO", "participanteLicitacao", participante(processo, 11144477735L));
		// Giving the second bidder the first one's CPF must be refused on alter as well.
		segundo.setCodigoCicParticipante(11144477735L);
		esperaErro(2811L, "SUB_ALTERAR_PARTICIPANTE_LICITACAO", "participanteLicitacao", segundo);
		// The bidder's own CPF is restored before the rename; otherwise the alteration would clash
		// again.
		segundo.setCodigoCicParticipante(22233344405L);
		segundo.setNomeParticipante("Outro nome");
		executa("SUB_ALTERAR_PARTICIPANTE_LICITACAO", "participanteLicitacao", segundo);
		assertEquals(2, lista(processo));
		// Reads the second bidder back by id to check that the new name was stored.
		assertEquals("Outro nome", ((ParticipanteLicitacao) ((RetornoOKParticipanteLicitacao) executa("SUB_GET_PARTICIPANTE_LICITACAO_POR_ID",
			"idParticipanteLicitacao", new Long(segundo.getId()))).getLstParticipanteLicitacao().get(0)).getNomeParticipante());

		// The item is built unsaved here and reaches the store only through grava below.
		ItemLicitacao item = item(processo, 1);
		item.setIdentificadorUnidadeGestora(UG);
		Cotacao cotacao = new Cotacao();
		cotacao.setParticipanteLicitacao(primeiro);
		cotacao.setItemLicitacao(item);
		cotacao.setIdentificadorUnidadeGestora(UG);
		CadastroParticipanteLicitacao cadastro = new CadastroParticipanteLicitacao();
		cadastro.setParticipanteLicitacao(primeiro);
		cadastro.setIdentificadorUnidadeGestora(UG);
		CertidaoParticipanteLicitacao certidao = new CertidaoParticipanteLicitacao();
		certidao.setParticipanteLicitacao(primeiro);
		certidao.setTipoCertidao(tipoCertidao());
		certidao.setIdentificadorUnidadeGestora(UG);
		// The item goes first, ahead of the cotação that points at it. The registration and the
		// certidão point only at the bidder, which is already stored.
		grava(item, cotacao, cadastro, certidao);
		Map relacionamentos = ((RetornoOKParticipanteLicitacao) executa("SUB_MAP_RELACIONAMENTO_PARTICIPANTELICITACAO",
			"ParticipanteLicitacao", primeiro)).getRelacionamentoParticipanteLicitacao();
		assertEquals(new Integer(1), relacionamentos.get(Cotacao.class));
		assertEquals(new Integer(1), relacionamentos.get(CadastroParticipanteLicitacao.class));
		assertEquals(new Integer(1), relacionamentos.get(CertidaoParticipanteLicitacao.class));

		// Removing the bidder takes its cotação, registration and certidão with it.
		executa("SUB_EXCLUIR_PARTICIPANTE_LICITACAO", "participanteLicitacao", primeiro);
		assertEquals(1, lista(processo));
	}
}
