/*
 * Runs the text-file functions of a prestação de contas process: two names are included on one
 * process, a repeated name is refused, and then one file is renamed and removed. The process comes
 * from ExecucaoDados.processo with type 1. lista counts files by the process identifier, so the
 * counts checked refer to this process alone.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.arquivoTextoPrestacaoContasTCE;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ArquivoTextoPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKArquivoTextoPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class ArquivoTextoPrestacaoContasTCEImplTest extends ExecucaoDados {

	private static ArquivoTextoPrestacaoContasTCE arquivo(ProcessoPrestacaoTCE processo, String nome) {
		// Only the process, the file name and COMPETENCIA are filled, so the file name is the only
		// thing that differs between the beans in the test.
		ArquivoTextoPrestacaoContasTCE arquivo = new ArquivoTextoPrestacaoContasTCE();
		arquivo.setProcesso(processo);
		arquivo.setNomeArquivo(nome);
		arquivo.setCompetencia(COMPETENCIA);
		return arquivo;
	}

	private static int lista(ProcessoPrestacaoTCE processo) throws Exception {
		// The process identifier is narrowed to int and boxed as an Integer for idProcesso.
		return ((ListTableRetornoOK) executa("SUB_LIST_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE", "idProcesso", new Integer((int) processo.getId())))
			.getListResults().size();
	}

	/** A file name is recorded once a process. */
	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ProcessoPrestacaoTCE processo = processo("1/2015", 1);
		ArquivoTextoPrestacaoContasTCE primeiro = ((RetornoOKArquivoTextoPrestacaoContasTCE) executa(
			"SUB_INCLUIR_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE", "arquivoTextoPrestacaoContasTCE", arquivo(processo, "a.txt"))).getArquivoTexto();
		executa("SUB_INCLUIR_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE", "arquivoTextoPrestacaoContasTCE", arquivo(processo, "b.txt"));
		// Two different names on the same process are both accepted.
		assertEquals(2, lista(processo));
		// Including "a.txt" again on the same process is refused with 51532, while "b.txt" was
		// accepted, so the check is on the name within the process.
		esperaErro(51532L, "SUB_INCLUIR_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE", "arquivoTextoPrestacaoContasTCE", arquivo(processo, "a.txt"));

		primeiro.setNomeArquivo("c.txt");
		executa("SUB_ALTERAR_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE", "arquivoTextoPrestacaoContasTCE", primeiro);
		executa("SUB_EXCLUIR_ARQUIVO_TEXTO_PRESTACAO_CONTAS_TCE", "arquivoTextoPrestacaoContasTCE", primeiro);
		// After "a.txt" is renamed to "c.txt" and then removed, one file is left, the "b.txt"
		// entry.
		assertEquals(1, lista(processo));
	}
}
