/*
 * Runs the empenho estorno functions: two estornos on one empenho, then a refused repeated number,
 * a refused date before the empenho, an update and a removal. lista counts estornos by empenho
 * identifier, and the empenho comes from ExecucaoDados.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoEmpenho;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoEmpenho;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class EstornoEmpenhoImplTest extends ExecucaoDados {

	private static EstornoEmpenho estorno(Empenho empenho, long numero, int dia) {
		// No competência is set on the estorno, unlike the other builders; the number and the day
		// of the month vary.
		EstornoEmpenho estorno = new EstornoEmpenho();
		estorno.setEmpenho(empenho);
		estorno.setNumeroEstorno(numero);
		estorno.setDataEstorno(data(2015, 5, dia));
		estorno.setValorEstorno(10);
		return estorno;
	}

	private static int lista(Empenho empenho) throws Exception {
		return ((RetornoOKEstornoEmpenho) executa("SUB_PRI_LIST_ESTORNO_EMPENHO", "idEmpenho", new Long(empenho.getId())))
			.getLstEstornoEmpenho().size();
	}

	/** An estorno may not come before its empenho, and its number is unique in the empenho. */
	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Empenho empenho = empenho(1, 1000);
		EstornoEmpenho primeiro = estorno(empenho, 1, 8);
		executa("SUB_INCLUIR_ESTORNO_EMPENHO", "estornoEmpenho", primeiro);
		executa("SUB_INCLUIR_ESTORNO_EMPENHO", "estornoEmpenho", estorno(empenho, 2, 9));
		assertEquals(2, lista(empenho));
		// Number 1 is already used on this empenho, so it is refused with 5204 even though the day
		// differs.
		esperaErro(5204L, "SUB_INCLUIR_ESTORNO_EMPENHO", "estornoEmpenho", estorno(empenho, 1, 10));
		// Day 3 comes before the empenho's day 4 in the same month, so the estorno is refused with
		// 5207.
		esperaErro(5207L, "SUB_INCLUIR_ESTORNO_EMPENHO", "estornoEmpenho", estorno(empenho, 3, 3));

		primeiro.setValorEstorno(20);
		executa("SUB_ALTERAR_ESTORNO_EMPENHO", "estornoEmpenho", primeiro);
		// Removal uses SUB_REMOVER_ESTORNO_EMPENHO, not an EXCLUIR name, and leaves the estorno
		// numbered 2.
		executa("SUB_REMOVER_ESTORNO_EMPENHO", "estornoEmpenho", primeiro);
		assertEquals(1, lista(empenho));
	}
}
