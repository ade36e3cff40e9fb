/*
 * Runs the complementary-data functions of prestação de contas processes: inclusion, the refusal
 * of a second set on the same process, update and removal. listasDoPainel checks the lookups of
 * the same panel. Processes come from ExecucaoDados.processo, and lista counts rows by process
 * identifier.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.dadosComplementaresPrestacaoContasTCE;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DadosComplementaresPrestacaoTomada;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDadosComplementaresPrestacaoTomada;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoContrapartida;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import java.util.List;

import org.junit.Test;

public class DadosComplementaresPrestacaoTomadaImplTest extends ExecucaoDados {

	private static DadosComplementaresPrestacaoTomada dados(ProcessoPrestacaoTCE processo) {
		// Only the process, rendimentos of 10 and COMPETENCIA are set; the same builder serves
		// both processes and the repeated inclusion.
		DadosComplementaresPrestacaoTomada dados = new DadosComplementaresPrestacaoTomada();
		dados.setProcesso(processo);
		dados.setRendimentosAplicacoesFinanceiras(10);
		dados.setCompetencia(COMPETENCIA);
		return dados;
	}

	private static int lista(ProcessoPrestacaoTCE processo) throws Exception {
		// The process identifier is narrowed to int for idProcesso, so only rows of that process
		// are counted.
		return ((ListTableRetornoOK) executa("SUB_LIST_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE", "idProcesso", new Integer((int) processo.getId())))
			.getListResults().size();
	}

	/** A process has one set of complementary data. */
	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ProcessoPrestacaoTCE processo = processo("1/2015", 1);
		DadosComplementaresPrestacaoTomada primeiro = ((RetornoOKDadosComplementaresPrestacaoTomada) executa(
			"SUB_INCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE", "dadosComplementaresPrestacaoTomada", dados(processo))).getDadosComplementares();
		executa("SUB_INCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE", "dadosComplementaresPrestacaoTomada", dados(processo("2/2015", 1)));
		// The set included on process "2/2015" is not counted for the first process, so the
		// listing filters by process.
		assertEquals(1, lista(processo));
		// A second set on the same process is refused with 51534.
		esperaErro(51534L, "SUB_INCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE", "dadosComplementaresPrestacaoTomada", dados(processo));

		primeiro.setRendimentosAplicacoesFinanceiras(20);
		executa("SUB_ALTERAR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE", "dadosComplementaresPrestacaoTomada", primeiro);
		executa("SUB_EXCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE", "dadosComplementaresPrestacaoTomada", primeiro);
		// Once the only set on the first process is removed its count is 0; the set on "2/2015" is
		// untouched.
		assertEquals(0, lista(processo));
	}

	/** The panel's lookups list the basic-table rows in force. */
	@Test
	public void listasDoPainel() throws Exception {
		List tipos = ((ListTableRetornoOK) executa("SUB_LIST_TIPO_PROCESSO_PRESTACAO_TCE")).getListResults();
		// These counts and the first row depend on the basic-table rows present in the test
		// database, not on anything this class stores.
		assertEquals(2, tipos.size());
		assertEquals(TipoProcessoPrestacaoTCE.PRESTACAO_CONTAS, ((TipoProcessoPrestacaoTCE) tipos.get(0)).getCodigo());
		assertEquals(3, ((ListTableRetornoOK) executa("SUB_LIST_TIPO_CONTRAPARTIDA")).getListResults().size());
		// The first contrapartida row comes back as a TipoContrapartida bean, so the listing
		// returns typed beans and not raw rows.
		assertEquals(TipoContrapartida.class, ((ListTableRetornoOK) executa("SUB_LIST_TIPO_CONTRAPARTIDA")).getListResults().get(0).getClass());
	}
}
