/*
 * Tests including, listing, altering and removing recebimentos à disposição. The inclusion helper
 * also checks the success code 3600, so every accepted include is verified in the same place. The
 * test shows that two records may share a CPF when their start dates differ, while a repeated CPF
 * and start date pair is refused.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.recebimentoDisposicao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RecebimentoDisposicao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOkRecebimentoDisposicao;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Servidores received at the unit's disposal, one a CPF and start date. */
public class RecebimentoDisposicaoImplTest extends ManagerTestSupport {

	/**
	 * Only the CPF and the start date vary between callers; the publication date and the
	 * competência are fixed.
	 */
	private static RecebimentoDisposicao recebimento(long cpf, Date inicio) {
		RecebimentoDisposicao recebimento = new RecebimentoDisposicao();
		recebimento.setCodigoCpf(cpf);
		recebimento.setDataInicioDisposicao(inicio);
		recebimento.setDataPublicacaoAto(data(2015, 5, 2));
		recebimento.setCompetencia(COMPETENCIA);
		return recebimento;
	}

	private static RecebimentoDisposicao inclui(RecebimentoDisposicao recebimento) throws Exception {
		RetornoOkRecebimentoDisposicao retorno = (RetornoOkRecebimentoDisposicao) executa("SUB_INCLUIR_RECEBIMENTO_DISPOSICAO",
			"recebimentoDisposicao", recebimento);
		assertEquals(3600L, retorno.getMessageCode());
		return retorno.getRecebimentoDisposicao();
	}

	private static List lista() throws Exception {
		return ((RetornoOkRecebimentoDisposicao) executa("SUB_PRI_LIST_RECEBIMENTO_DISPOSICAO")).getLstRecebimentoDisposicao();
	}

	@Test
	public void incluiListaAlteraERemoveRecebimentos() throws Exception {
		// Both records use the same CPF, with start dates of 4 May and 1 June 2015, and both are
		// accepted.
		RecebimentoDisposicao primeiro = inclui(recebimento(11144477735L, data(2015, 5, 4)));
		RecebimentoDisposicao segundo = inclui(recebimento(11144477735L, data(2015, 6, 1)));
		assertEquals(2, lista().size());

		// the same servidor from the same date again
		esperaErro(3601L, "SUB_INCLUIR_RECEBIMENTO_DISPOSICAO", "recebimentoDisposicao", recebimento(11144477735L, data(2015, 5, 4)));

		segundo.setDataInicioDisposicao(data(2015, 6, 2));
		segundo.setDataFimDisposicao(data(2015, 6, 30));
		// Moves the start date to 2 June and adds an end date of 30 June; the alter returns code
		// 3607 and the count stays at 2.
		assertEquals(3607L, executa("SUB_ALTERAR_RECEBIMENTO_DISPOSICAO", "recebimentoDisposicao", segundo).getMessageCode());
		assertEquals(2, lista().size());

		assertEquals(3608L, executa("SUB_REMOVER_RECEBIMENTO_DISPOSICAO", "recebimentoDisposicao", primeiro).getMessageCode());
		List restantes = lista();
		assertEquals(1, restantes.size());
		// Only segundo was given the end date of 30 June, so seeing it here proves that the alter
		// was written and that primeiro was the record removed.
		assertEquals(data(2015, 6, 30), ((RecebimentoDisposicao) restantes.get(0)).getDataFimDisposicao());
	}
}
