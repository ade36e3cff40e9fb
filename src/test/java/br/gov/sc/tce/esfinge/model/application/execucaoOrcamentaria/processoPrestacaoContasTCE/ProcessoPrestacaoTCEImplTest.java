/*
 * Stores two processes with the same number but a different second helper argument, and checks
 * that the listing function, called with no arguments, returns both.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class ProcessoPrestacaoTCEImplTest extends ExecucaoDados {

	@Test
	public void listaOsProcessosDaUnidade() throws Exception {
		processo("1/2015", 1);
		processo("1/2015", 2);
		assertEquals(2, ((RetornoOKProcessoPrestacaoTCE) executa("SUB_PRI_LIST_PROCESSO_PRESTACAO_TCE")).getListaProcessoPrestacaoTCE().size());
	}
}
