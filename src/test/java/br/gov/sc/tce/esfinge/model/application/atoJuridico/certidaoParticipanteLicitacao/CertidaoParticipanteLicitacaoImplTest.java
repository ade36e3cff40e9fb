/*
 * Checks a bidder's certidões in a process whose certame opens on 4 May. Each certidão is issued
 * on 1 May and is valid to a chosen day. Two valid to 30 May are included. One valid only to 3 May
 * is expected to fail with 2517, and repeating number 1 with 2514. Inclusion and alteration take
 * the process alongside the certidão. Afterwards the second is renumbered, the first deleted, and
 * the remaining one counted by bidder. Process and bidder live in static fields that the helpers
 * read, so they are set first.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoParticipanteLicitacao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;

import org.junit.Test;

public class CertidaoParticipanteLicitacaoImplTest extends AtoJuridicoDados {

	private static ProcessoLicitatorio processo;
	private static ParticipanteLicitacao participante;

	/**
	 * diaValidade is the May 2015 day the certidão expires: 3 ends before the 4 May opening, 30
	 * ends after it.
	 */
	private static CertidaoParticipanteLicitacao certidao(String numero, int diaValidade) throws Exception {
		CertidaoParticipanteLicitacao certidao = new CertidaoParticipanteLicitacao();
		certidao.setParticipanteLicitacao(participante);
		certidao.setTipoCertidao(tipoCertidao());
		certidao.setNumeroCertidao(numero);
		certidao.setDataEmissaoCertidao(data(2015, 5, 1));
		certidao.setDataValidadeCertidao(data(2015, 5, diaValidade));
		certidao.setCompetencia(COMPETENCIA);
		return certidao;
	}

	/**
	 * Sends the static process under processoLicitatorio together with the certidão, and returns
	 * the certidão from the reply.
	 */
	private static CertidaoParticipanteLicitacao inclui(CertidaoParticipanteLicitacao certidao) throws Exception {
		return ((RetornoOKCertidaoParticipanteLicitacao) executa("SUB_INCLUIR_CERTIDAO_PARTICIPANTE_LICITACAO",
			"processoLicitatorio", processo, "certidaoParticipanteLicitacao", certidao)).getCertidaoParticipanteLicitacao();
	}

	/**
	 * Runs any list function with its key-value parameters and returns how many certidões came
	 * back.
	 */
	private static int lista(String function, Object... parametros) throws Exception {
		return ((RetornoOKCertidaoParticipanteLicitacao) executa(function, parametros)).getLstCertidaoParticipanteLicitacao().size();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		processo = processo("9/2015");
		participante = participante(processo, 11144477735L);
		participante.setIdentificadorUnidadeGestora(UG);
		grava(participante);
		CertidaoParticipanteLicitacao primeira = inclui(certidao("1", 30));
		CertidaoParticipanteLicitacao segunda = inclui(certidao("2", 30));
		// The certidão must be valid when the certame opens (4 May), and is taken once.
		esperaErro(2517L, "SUB_INCLUIR_CERTIDAO_PARTICIPANTE_LICITACAO", "processoLicitatorio", processo,
			"certidaoParticipanteLicitacao", certidao("3", 3));
		esperaErro(2514L, "SUB_INCLUIR_CERTIDAO_PARTICIPANTE_LICITACAO", "processoLicitatorio", processo,
			"certidaoParticipanteLicitacao", certidao("1", 30));
		segunda.setNumeroCertidao("4");
		executa("SUB_ALTERAR_CERTIDAO_PARTICIPANTE_LICITACAO", "processoLicitatorio", processo, "certidaoParticipanteLicitacao", segunda);
		// The unfiltered listing should find both, since the failed attempts stored nothing.
		assertEquals(2, lista("SUB_LIST_CERTIDAO_PARTICIPANTE_LICITACAO"));

		executa("SUB_EXCLUIR_CERTIDAO_PARTICIPANTE_LICITACAO", "certidaoParticipanteLicitacao", primeira);
		// Counted by bidder under idParticipante, only the renumbered certidão is left.
		assertEquals(1, lista("SUB_LIST_CERTIDAO_PARTICIPANTE_LICITACAO_POR_PARTICIPANTE", "idParticipante", new Long(participante.getId())));
	}
}
