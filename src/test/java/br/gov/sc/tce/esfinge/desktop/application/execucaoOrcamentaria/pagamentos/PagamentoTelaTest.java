/*
 * Before either test runs, stores three empenhos, a pagamento on the second and two prestações de
 * contas on that pagamento, so both tests share that data. The first test reads the stored
 * pagamento and its prestações, then includes, alters and removes pagamentos on the first empenho.
 * The second test includes on the third empenho, which the first never selects. preenche sets the
 * pagamento's date, value and nota through the helpers of ExecucaoTelas.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.pagamentos;

import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.empenho;
import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.pagamento;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.ExecucaoTelas;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.liquidacaoPagamento.FrmLiqPagamentoPri;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pagamentos screens opened from the menu: the prestações de contas of a pagamento listed with
 * it, then two pagamentos of another empenho included, listed, one altered and one removed.
 */
public class PagamentoTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		empenho(20, 1000);
		PagamentoEmpenho pagamento = pagamento(empenho(21, 1000), null, "NL-9", 100);
		empenho(22, 1000);
		// Counting down stores the prestação of 2 June before the one of 1 June, and the list is
		// expected in that same order: 02/06/2015, then 01/06/2015.
		for (int dia = 2; dia > 0; dia--) {
			PrestacaoContasRecursoAntecipado prestacao = new PrestacaoContasRecursoAntecipado();
			prestacao.setPagamentoEmpenho(pagamento);
			prestacao.setDataPrestacaoContas(dia(6, dia));
			prestacao.setCompetencia(COMPETENCIA);
			// The parameters pair up as key then value: "etapa" maps to 2 and "prestacaoContas" to
			// the prestação.
			executa("SUB_INCLUIR_PRESTACAO_CONTAS_RECURSO_ANTECIPADO", "etapa", new Integer(2), "prestacaoContas", prestacao);
		}
	}

	/** Types the date, value and nota of the pagamento. */
	private static void preenche(JInternalFrame cadastro, int dia, String valor, String nota) throws Exception {
		data(cadastro, dia(5, dia));
		digita(cadastro, JNumberTextField.class, valor);
		// The null skips the first JLengthTextField, so the nota goes into the second.
		digita(cadastro, JLengthTextField.class, null, nota);
	}

	@Test(timeout = 120000)
	public void listaPrestacoesEIncluiAlteraERemovePagamentos() throws Exception {
		JInternalFrame lista = abreMenu("Pagamentos de empenho", FrmLiqPagamentoPri.class);
		JTable empenhos = tabela(lista, 0);
		JTable prestacoes = tabela(lista, 2);
		JTable pagamentos = tabela(lista, 3);
		selecionaLinha(empenhos, 1);
		// Selecting the second empenho shows the pagamento stored in inicia; selecting that
		// pagamento then fills the prestações table.
		assertEquals("[[07/05/2015, , NL-9, R$ 100,00]]", linhas(pagamentos));
		selecionaLinha(pagamentos, 0);
		assertEquals("[[02/06/2015], [01/06/2015]]", linhas(prestacoes));

		selecionaLinha(empenhos, 0);
		assertEquals(0, pagamentos.getRowCount());
		clica(lista, "ABRIR_PAGAMENTO").terminou();
		JInternalFrame cadastro = tela(FrmCadPagamentos.class);
		preenche(cadastro, 10, "300,00", "NL-1");
		clica(cadastro, "INCLUIR_PAGAMENTOS").terminou();
		clica(cadastro, "NOVO_PAGAMENTOS").terminou();
		preenche(cadastro, 11, "50,00", "NL-2");
		clica(cadastro, "INCLUIR_PAGAMENTOS").terminou();
		fecha(cadastro);
		assertEquals("[[10/05/2015, , NL-1, R$ 300,00], [11/05/2015, , NL-2, R$ 50,00]]", linhas(pagamentos));

		selecionaLinha(pagamentos, 0);
		clica(lista, "ABRIR_PAGAMENTO").terminou();
		cadastro = tela(FrmCadPagamentos.class);
		// Only the value changes, from 300,00 to 350,00, in the pagamento selected in row 0.
		digita(cadastro, JNumberTextField.class, "350,00");
		clica(cadastro, "ALTERAR_PAGAMENTOS").terminou();
		assertEquals("[[10/05/2015, , NL-1, R$ 350,00], [11/05/2015, , NL-2, R$ 50,00]]", linhas(pagamentos));

		JDialog confirmacao = clica(cadastro, "EXCLUIR_PAGAMENTOS").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		fecha(cadastro);
		// The test switches to the second empenho and back before reading the pagamentos table, so
		// the table is checked as shown after a fresh selection: only NL-2 remains.
		selecionaLinha(empenhos, 1);
		selecionaLinha(empenhos, 0);
		assertEquals("[[11/05/2015, , NL-2, R$ 50,00]]", linhas(pagamentos));
	}

	/** After an include, Novo and an include refused for the missing nota, the new pagamento can still be included. */
	@Test(timeout = 120000)
	public void inclusaoRecusadaAposNovoMantemIncluir() throws Exception {
		JInternalFrame lista = abreMenu("Pagamentos de empenho", FrmLiqPagamentoPri.class);
		selecionaLinha(tabela(lista, 0), 2);
		clica(lista, "ABRIR_PAGAMENTO").terminou();
		JInternalFrame cadastro = tela(FrmCadPagamentos.class);
		preenche(cadastro, 15, "300,00", "NL-77");
		clica(cadastro, "INCLUIR_PAGAMENTOS").terminou();
		clica(cadastro, "NOVO_PAGAMENTOS").terminou();
		preenche(cadastro, 18, "120,00", "");
		esperaErro(clica(cadastro, "INCLUIR_PAGAMENTOS"), "Erro 5809: A nota de liquidação do pagamento deve ser informada.");
		// After the refused include, the screen must still offer Incluir and not Alterar, since
		// the new pagamento was never stored.
		assertTrue(botao(cadastro, "INCLUIR_PAGAMENTOS").isEnabled());
		assertFalse(botao(cadastro, "ALTERAR_PAGAMENTOS").isEnabled());
		fecha(cadastro);
	}
}
