/*
 * Drives the impugnação functions through executa for one processo, in the order include, alter,
 * list and delete, and checks the one-per-day rule on both include and alter. The impugnacao
 * helper builds unsaved beans that differ only in their day, and lista counts the rows that the
 * list function returns for the processo's id.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.impugnacaoPregao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ImpugnacaoPregao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKImpugnacaoPregao;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;

import org.junit.Test;

public class ImpugnacaoPregaoImplTest extends AtoJuridicoDados {

	private static ImpugnacaoPregao impugnacao(ProcessoLicitatorio processo, int dia) {
		ImpugnacaoPregao impugnacao = new ImpugnacaoPregao();
		impugnacao.setProcessoLicitatorio(processo);
		impugnacao.setDataImpugnacao(data(2015, 5, dia));
		impugnacao.setCompetencia(COMPETENCIA);
		return impugnacao;
	}

	private static int lista(ProcessoLicitatorio processo) throws Exception {
		// The processo's id goes under the key idImpugnacaoPregao, and only the size of the
		// returned list is used.
		return ((RetornoOKImpugnacaoPregao) executa("SUB_PRI_LIST_IMPUGNACAO", "idImpugnacaoPregao", new Long(processo.getId())))
			.getLstImpugnacaoPregao().size();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ProcessoLicitatorio processo = processo("4/2015");
		ImpugnacaoPregao primeira = ((RetornoOKImpugnacaoPregao) executa("SUB_INCLUIR_IMPUGNACAO_PREGAO", "impugnacaoPregao",
			impugnacao(processo, 5))).getImpugnacaoPregao();
		ImpugnacaoPregao segunda = ((RetornoOKImpugnacaoPregao) executa("SUB_INCLUIR_IMPUGNACAO_PREGAO", "impugnacaoPregao",
			impugnacao(processo, 6))).getImpugnacaoPregao();
		// One impugnação a day in the process: the database refuses the second.
		esperaErro(2033L, "SUB_INCLUIR_IMPUGNACAO_PREGAO", "impugnacaoPregao", impugnacao(processo, 5));
		// Day 5 already belongs to the first impugnação, so moving the second onto it must be
		// refused on alter as well as on include.
		segunda.setDataImpugnacao(data(2015, 5, 5));
		esperaErro(2033L, "SUB_ALTERAR_IMPUGNACAO_PREGAO", "impugnacaoPregao", segunda);
		// Day 7 is free, so this alteration goes through and both rows remain, which keeps the
		// count at 2.
		segunda.setDataImpugnacao(data(2015, 5, 7));
		executa("SUB_ALTERAR_IMPUGNACAO_PREGAO", "impugnacaoPregao", segunda);
		assertEquals(2, lista(processo));

		executa("SUB_EXCLUIR_IMPUGNACAO_PREGAO", "impugnacaoPregao", primeira);
		assertEquals(1, lista(processo));
	}
}
