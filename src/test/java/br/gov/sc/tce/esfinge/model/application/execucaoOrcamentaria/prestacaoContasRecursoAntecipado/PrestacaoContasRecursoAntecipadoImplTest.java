/*
 * Walks one inclusion function through its three stages, chosen by the Integer etapa, each taking
 * a differently named argument: processoPrestacaoTCE for stage 1, prestacaoContas for 2 and
 * tomadaContas for 3. The alteration and exclusion functions take the same etapa and argument
 * pairs. Each stage is included, refused a duplicate and removed in turn, and the process of the
 * last stage is finally excluded and included again.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.prestacaoContasRecursoAntecipado;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKPrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKTomadaContasEspecial;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.TomadaContasEspecial;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class PrestacaoContasRecursoAntecipadoImplTest extends ExecucaoDados {

	private static final String FUNCAO_INCLUIR = "SUB_INCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO";

	/**
	 * Builds an unsaved prestação of the pagamento under the process, dated on the given day of
	 * one month, in the test competência.
	 */
	private static PrestacaoContasRecursoAntecipado prestacao(PagamentoEmpenho pagamento, ProcessoPrestacaoTCE processo, int dia) {
		PrestacaoContasRecursoAntecipado prestacao = new PrestacaoContasRecursoAntecipado();
		prestacao.setPagamentoEmpenho(pagamento);
		prestacao.setProcesso(processo);
		prestacao.setDataPrestacaoContas(data(2015, 6, dia));
		prestacao.setCompetencia(COMPETENCIA);
		return prestacao;
	}

	private static int lista(PagamentoEmpenho pagamento) throws Exception {
		return ((RetornoOKPrestacaoContasRecursoAntecipado) executa("SUB_PRI_LIST_PRESTACAOCONTAS", "idPagamentoEmpenho",
			new Long(pagamento.getId()))).getLstPrestacaoContasRecursoAntecipado().size();
	}

	/** The three stages: the process, the accounting of a pagamento and the tomada de contas especial. */
	@Test
	public void incluiListaAlteraERemovePorEtapa() throws Exception {
		ProcessoPrestacaoTCE processo = processo("1/2015", 1);
		// The process was just stored by the helper, and including it again as stage 1 must fail
		// with 51547.
		esperaErro(51547L, FUNCAO_INCLUIR, "etapa", new Integer(1), "processoPrestacaoTCE", processo);

		PagamentoEmpenho pagamento = pagamento(empenho(1, 1000), null, "NL1", 500);
		PrestacaoContasRecursoAntecipado primeira = ((RetornoOKPrestacaoContasRecursoAntecipado) executa(FUNCAO_INCLUIR, "etapa",
			new Integer(2), "prestacaoContas", prestacao(pagamento, processo, 1))).getPrestacaoContasRecursoAntecipado();
		executa(FUNCAO_INCLUIR, "etapa", new Integer(2), "prestacaoContas", prestacao(pagamento, processo, 2));
		assertEquals(2, lista(pagamento));
		// Day 1 is the date the first prestação already holds for this pagamento, so the inclusion
		// must fail with 51536; the first one is then moved to day 3 before it is altered and
		// excluded.
		esperaErro(51536L, FUNCAO_INCLUIR, "etapa", new Integer(2), "prestacaoContas", prestacao(pagamento, processo, 1));
		primeira.setDataPrestacaoContas(data(2015, 6, 3));
		executa("SUB_ALTERAR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO", "etapa", new Integer(2), "prestacaoContas", primeira);
		executa("SUB_EXCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO", "etapa", new Integer(2), "prestacaoContas", primeira);
		assertEquals(1, lista(pagamento));

		TomadaContasEspecial tomada = new TomadaContasEspecial();
		tomada.setProcesso(processo("2/2015", 2));
		tomada.setCompetencia(COMPETENCIA);
		// The returned tomada replaces the built one, and that returned bean is what the
		// alteration and the exclusion receive.
		tomada = ((RetornoOKTomadaContasEspecial) executa(FUNCAO_INCLUIR, "etapa", new Integer(3), "tomadaContas", tomada))
			.getTomadaContasEspecial();
		executa("SUB_ALTERAR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO", "etapa", new Integer(3), "tomadaContas", tomada);
		TomadaContasEspecial outra = new TomadaContasEspecial();
		outra.setProcesso(tomada.getProcesso());
		// A second tomada on the same process must fail with 51545.
		esperaErro(51545L, FUNCAO_INCLUIR, "etapa", new Integer(3), "tomadaContas", outra);
		executa("SUB_EXCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO", "etapa", new Integer(3), "tomadaContas", tomada);
		// The process is excluded only after its tomada, and then included again as stage 1, this
		// time with no error expected.
		executa("SUB_EXCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO", "etapa", new Integer(1), "processoPrestacaoTCE", tomada.getProcesso());
		executa(FUNCAO_INCLUIR, "etapa", new Integer(1), "processoPrestacaoTCE", tomada.getProcesso());
	}
}
