package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.desembolso;

import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.empenho;
import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.pagamento;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.ExecucaoTelas;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.liquidacaoPagamento.FrmLiqPagamentoPri;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.pagamentos.FrmCadPagamentos;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The desembolsos of a pagamento, opened from the pagamento's screen in 2015, on the shipped
 * plano único accounts: one of the caixa, with no conta corrente (picked after the bank account,
 * whose hidden banco and agência fields the CPF is later typed past), and one of the fornecedores,
 * whose conta corrente is a credor's CPF, both listed in the pagamento's screen, one altered and
 * one removed.
 */
public class DesembolsoTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		pagamento(empenho(30, 1000), null, "NL-1", 100);
	}

	private static JInternalFrame abreDesembolso(JInternalFrame pagamento) throws Exception {
		clica(pagamento, "ABRIR_DESEMBOLSO").terminou();
		return tela(FrmCadDesembolsoPU.class);
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame lista = abreMenu("Pagamentos de empenho", FrmLiqPagamentoPri.class);
		selecionaLinha(tabela(lista, 0), 0);
		selecionaLinha(tabela(lista, 3), 0);
		clica(lista, "ABRIR_PAGAMENTO").terminou();
		JInternalFrame pagamento = tela(FrmCadPagamentos.class);
		JTable desembolsos = tabela(pagamento, 0);

		JInternalFrame desembolso = abreDesembolso(pagamento);
		escolheNaLista(desembolso, "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU", 1);
		escolheNaLista(desembolso, "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU", 0);
		digita(desembolso, JNumberTextField.class, "60,00");
		clica(desembolso, "INCLUIR_DESEMBOLSO_PU").terminou();
		clica(desembolso, "NOVO_DESEMBOLSO").terminou();
		escolheNaLista(desembolso, "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU", 2);
		digita(desembolso, JNumberTextField.class, "40,00", null, null, "11144477735");
		clica(desembolso, "INCLUIR_DESEMBOLSO_PU").terminou();
		fecha(desembolso);
		assertEquals("[[1.1.1.1.1.01.00, Caixa, , R$ 60,00], [2.1.1.1.1.01.00, Fornecedores, 11144477735, R$ 40,00]]",
			linhas(desembolsos));

		selecionaLinha(desembolsos, 0);
		desembolso = abreDesembolso(pagamento);
		digita(desembolso, JNumberTextField.class, "65,00");
		clica(desembolso, "ALTERAR_DESEMBOLSO_PU").terminou();
		assertEquals("[[1.1.1.1.1.01.00, Caixa, , R$ 65,00], [2.1.1.1.1.01.00, Fornecedores, 11144477735, R$ 40,00]]",
			linhas(desembolsos));

		JDialog confirmacao = clica(desembolso, "EXCLUIR_DESEMBOLSO_PU").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[2.1.1.1.1.01.00, Fornecedores, 11144477735, R$ 40,00]]", linhas(desembolsos));
	}
}
