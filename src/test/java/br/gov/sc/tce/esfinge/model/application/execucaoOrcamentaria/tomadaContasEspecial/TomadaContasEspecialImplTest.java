/*
 * Includes two tomadas de contas especial as stage 3 of the shared inclusion function, on
 * processes 1/2015 and 2/2015, and checks that the listing by competência finds both in the test
 * competência and none in the one just before it.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.tomadaContasEspecial;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.TomadaContasEspecial;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class TomadaContasEspecialImplTest extends ExecucaoDados {

	private static int lista(int competencia) throws Exception {
		return ((ListTableRetornoOK) executa("SUB_LIST_PROCESSO_PRESTACAO_TCE", "competencia", new Integer(competencia))).getListResults().size();
	}

	@Test
	public void listaAsTomadasDaCompetencia() throws Exception {
		for (int i = 1; i <= 2; i++) {
			TomadaContasEspecial tomada = new TomadaContasEspecial();
			tomada.setProcesso(processo(i + "/2015", 2));
			tomada.setCompetencia(COMPETENCIA);
			executa("SUB_INCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO", "etapa", new Integer(3), "tomadaContas", tomada);
		}
		assertEquals(2, lista(COMPETENCIA));
		// COMPETENCIA - 1 is a plain integer step down, a competência no tomada was given.
		assertEquals(0, lista(COMPETENCIA - 1));
	}
}
