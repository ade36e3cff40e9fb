/*
 * Runs the same cycle for estornos de subempenho, where each estorno carries a number as well as a
 * date and a value. The subempenho is created through the shared helper, estorno builds unsaved
 * beans worth 10, and lista passes the subempenho's id wrapped as a Long to the listing function
 * and counts what comes back.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoSubempenho;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class EstornoSubempenhoImplTest extends ExecucaoDados {

	private static EstornoSubempenho estorno(Subempenho subempenho, long numero, int dia) {
		EstornoSubempenho estorno = new EstornoSubempenho();
		estorno.setSubempenho(subempenho);
		estorno.setNumeroEstornoSubempenho(numero);
		estorno.setDataEstorno(data(2015, 5, dia));
		estorno.setValorEstornoSubempenho(10);
		return estorno;
	}

	private static int lista(Subempenho subempenho) throws Exception {
		return ((RetornoOKEstornoSubempenho) executa("SUB_PRI_LIST_ESTORNO_SUBEMPENHO", "idSubempenho", new Long(subempenho.getId())))
			.getLstEstornoSubempenho().size();
	}

	/** An estorno may not come before its subempenho, and its number is unique in the subempenho. */
	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Subempenho subempenho = subempenho(empenho(1, 1000), 1, 500);
		EstornoSubempenho primeiro = estorno(subempenho, 1, 8);
		// Unlike the pagamento test, the bean built here is itself altered and removed later, so
		// it is the same object that was handed to the inclusion.
		executa("SUB_INCLUIR_ESTORNO_SUB_EMPENHO", "estornoSubempenho", primeiro);
		executa("SUB_INCLUIR_ESTORNO_SUB_EMPENHO", "estornoSubempenho", estorno(subempenho, 2, 9));
		assertEquals(2, lista(subempenho));
		// Number 1 is already held by the first estorno, so a third one with it fails with 5212
		// whatever its date; day 4 with the free number 3 is the early-date case and fails with
		// 5215.
		esperaErro(5212L, "SUB_INCLUIR_ESTORNO_SUB_EMPENHO", "estornoSubempenho", estorno(subempenho, 1, 10));
		esperaErro(5215L, "SUB_INCLUIR_ESTORNO_SUB_EMPENHO", "estornoSubempenho", estorno(subempenho, 3, 4));

		primeiro.setValorEstornoSubempenho(20);
		executa("SUB_ALTERAR_ESTORNO_SUB_EMPENHO", "estornoSubempenho", primeiro);
		executa("SUB_REMOVER_ESTORNO_SUB_EMPENHO", "estornoSubempenho", primeiro);
		assertEquals(1, lista(subempenho));
	}
}
