/*
 * Provides the beans that the budget-execution tests share, storing each one through executa the
 * same way the screens send it. Test classes extend it to get these factories together with the
 * ManagerTestSupport members. empenho, liquidacao, pagamento and processo return the bean from the
 * response, so callers hold identifiers set during inclusion, while subempenho returns the bean it
 * built. The fixed dates fall on consecutive days in the order empenho, subempenho, liquidação,
 * pagamento, so every dependent is dated after its empenho. All beans share unidade orçamentária 1
 * and COMPETENCIA.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKPagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEmpenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

/**
 * Beans of the budget-execution tests, stored through the managers as the screens send them: an
 * empenho of the unidade orçamentária 1 dated in the released competência, and what hangs on it.
 */
public class ExecucaoDados extends ManagerTestSupport {

	public static Empenho empenho(long numero, double valor) throws Exception {
		// Uses tipo 1, so most tests get an ordinário empenho unless they pick another type.
		return empenho(numero, valor, 1);
	}

	/** An empenho of the tipo (1 ordinário, 2 estimativo, 3 global). */
	public static Empenho empenho(long numero, double valor, int tipoEmpenho) throws Exception {
		Empenho empenho = new Empenho();
		empenho.setNumeroEmpenho(numero);
		empenho.setCodigoUnidadeOrcamentaria(1);
		empenho.setDataEmpenho(data(2015, 5, 4));
		empenho.setValorEmpenho(valor);
		empenho.setCompetencia(COMPETENCIA);
		// The creditor name comes from the number; número 7, for example, gives "Credor 7", so
		// each empenho in a test has a distinct creditor.
		empenho.setNomeCredor("Credor " + numero);
		TipoEmpenho tipo = new TipoEmpenho();
		tipo.setIdentificador(tipoEmpenho);
		empenho.setTipoEmpenho(tipo);
		// The stored empenho from the response is returned, and its getId is what the tests later
		// send to SUB_EXCLUIR_EMPENHO and the listings.
		return ((RetornoOKEmpenho) executa("SUB_INCLUIR_EMPENHO", "empenho", empenho)).getEmpenho();
	}

	public static Subempenho subempenho(Empenho empenho, long numero, double valor) throws Exception {
		Subempenho subempenho = new Subempenho();
		subempenho.setEmpenho(empenho);
		subempenho.setNumeroSubempenho(numero);
		subempenho.setDataEmissao(data(2015, 5, 5));
		subempenho.setValorSubempenho(valor);
		subempenho.setCompetencia(COMPETENCIA);
		// The response is not read, and the bean is returned as built here.
		executa("SUB_INCLUIR_SUBEMPENHO", "subempenho", subempenho);
		return subempenho;
	}

	public static Liquidacao liquidacao(Empenho empenho, Subempenho subempenho, String nota, double valor) throws Exception {
		Liquidacao liquidacao = new Liquidacao();
		liquidacao.setEmpenho(empenho);
		// subempenho may be null; EstornoLiquidacaoImplTest builds a liquidação with no
		// subempenho.
		liquidacao.setSubEmpenho(subempenho);
		liquidacao.setNotaLiquidacao(nota);
		liquidacao.setDataLiquidacao(data(2015, 5, 6));
		liquidacao.setValorLiquidacao(valor);
		liquidacao.setCompetencia(COMPETENCIA);
		return ((RetornoOKLiquidacao) executa("SUB_INCLUIR_LIQUIDACAO", "liquidacao", liquidacao)).getLiquidacao();
	}

	public static PagamentoEmpenho pagamento(Empenho empenho, Subempenho subempenho, String nota, double valor) throws Exception {
		PagamentoEmpenho pagamento = new PagamentoEmpenho();
		pagamento.setEmpenho(empenho);
		pagamento.setSubempenho(subempenho);
		// The pagamento carries the nota de liquidação, and EmpenhoImplTest calls this with a null
		// subempenho and the same nota, "NL1", as its liquidação.
		pagamento.setNotaLiquidacao(nota);
		pagamento.setDataPagamento(data(2015, 5, 7));
		pagamento.setValorPagamento(valor);
		pagamento.setCompetencia(COMPETENCIA);
		return ((RetornoOKPagamentoEmpenho) executa("SUB_INCLUIR_PAGAMENTOS", "pagamentoempenho", pagamento)).getPagamentoEmpenho();
	}

	/** A process of the type (1 prestação de contas, 2 tomada de contas especial). */
	public static ProcessoPrestacaoTCE processo(String numero, int tipo) throws Exception {
		ProcessoPrestacaoTCE processo = new ProcessoPrestacaoTCE();
		processo.setNumeroProcesso(numero);
		processo.setCompetencia(COMPETENCIA);
		TipoProcessoPrestacaoTCE tipoProcesso = new TipoProcessoPrestacaoTCE();
		tipoProcesso.setIdentificador(tipo);
		// identificador and codigo are given the same value, so one int selects the type either
		// way.
		tipoProcesso.setCodigo(tipo);
		processo.setTipoProcesso(tipoProcesso);
		// The process is included with etapa 1, and the stored process from the response is what
		// the dependent tests attach their beans to.
		return ((RetornoOKProcessoPrestacaoTCE) executa("SUB_INCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO", "etapa", new Integer(1),
			"processoPrestacaoTCE", processo)).getProcessoPrestacaoTCE();
	}
}
