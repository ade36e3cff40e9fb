/*
 * Includes two budget blocks numbered 1 and 2 in one stored process. It then checks that number 1
 * cannot be taken again, either by inclusion or by altering the second block. Finally it moves the
 * second block to 3 and removes the first. Counts come from a list function filtered by the
 * process id.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.bloqueioOrcamentario;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.BloqueioOrcamentario;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKBloqueioOrcamentario;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;

import org.junit.Test;

public class BloqueioOrcamentarioImplTest extends AtoJuridicoDados {

	/**
	 * Unsaved block for the process with the given sequence number.
	 */
	private static BloqueioOrcamentario bloqueio(ProcessoLicitatorio processo, int numero) {
		BloqueioOrcamentario bloqueio = new BloqueioOrcamentario();
		bloqueio.setProcessoLicitatorio(processo);
		bloqueio.setNumeroSequencial(numero);
		bloqueio.setCompetencia(COMPETENCIA);
		return bloqueio;
	}

	private static BloqueioOrcamentario inclui(BloqueioOrcamentario bloqueio) throws Exception {
		return ((RetornoOKBloqueioOrcamentario) executa("SUB_INCLUIR_BLOQUEIO_ORCAMENTARIO", "bloqueioOrcamentario", bloqueio))
			.getBloqueioOrcamentario();
	}

	/**
	 * The process id travels under the key idBloqueioOrcamentario; only the count is returned.
	 */
	private static int lista(ProcessoLicitatorio processo) throws Exception {
		return ((RetornoOKBloqueioOrcamentario) executa("SUB_LIST_BLOQUEIO_ORCAMENTARIO", "idBloqueioOrcamentario",
			new Long(processo.getId()))).getLstBloqueioOrcamentario().size();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ProcessoLicitatorio processo = processo("5/2015");
		BloqueioOrcamentario primeiro = inclui(bloqueio(processo, 1));
		BloqueioOrcamentario segundo = inclui(bloqueio(processo, 2));
		// One block a sequential number in the process.
		esperaErro(3215L, "SUB_INCLUIR_BLOQUEIO_ORCAMENTARIO", "bloqueioOrcamentario", bloqueio(processo, 1));
		// Giving the second block the first one's number must fail too, so the rule holds on
		// alteration as well as inclusion.
		segundo.setNumeroSequencial(1);
		esperaErro(3215L, "SUB_ALTERAR_BLOQUEIO_ORCAMENTARIO", "bloqueioOrcamentario", segundo);
		// Number 3 is free, so this alteration goes through.
		segundo.setNumeroSequencial(3);
		executa("SUB_ALTERAR_BLOQUEIO_ORCAMENTARIO", "bloqueioOrcamentario", segundo);
		// The failed attempts added nothing, so the process still has two blocks.
		assertEquals(2, lista(processo));

		// Only the first block is removed and the count drops to one.
		executa("SUB_EXCLUIR_BLOQUEIO_ORCAMENTARIO", "bloqueioOrcamentario", primeiro);
		assertEquals(1, lista(processo));
	}
}
