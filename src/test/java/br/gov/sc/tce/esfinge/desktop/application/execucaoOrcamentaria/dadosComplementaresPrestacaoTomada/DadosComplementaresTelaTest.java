/*
 * Starts the program, stores two processes, P-1 and P-2, and in one test opens the dados
 * complementares of each from the list of processes through abre, which selects the row and opens
 * the edit screen. valores reads the first two number fields as one string, so an empty screen
 * reads as a single space. Each phase closes the edit screen and reopens it before checking the
 * values.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.dadosComplementaresPrestacaoTomada;

import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.processo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.ExecucaoTelas;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;

import java.awt.Component;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The dados complementares of two processes de prestação de contas, opened from the menu's list of
 * processes: both included, shown again, one altered and one removed.
 */
public class DadosComplementaresTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		processo("P-1", 1);
		processo("P-2", 1);
	}

	/** Opens the dados complementares of the process in the row. */
	private static JInternalFrame abre(JInternalFrame lista, int linha) throws Exception {
		selecionaLinha(tabela(lista, 0), linha);
		clica(lista, "ABRIR_DADOS_COMPLEMENTARES").terminou();
		return tela(FrmCadDadosComplementaresPrestacaoTomada.class);
	}

	/** The rendimentos and the contrapartida's value shown. */
	private static String valores(JInternalFrame cadastro) {
		List<Component> campos = todos(cadastro, JNumberTextField.class);
		return ((JNumberTextField) campos.get(0)).getText() + " " + ((JNumberTextField) campos.get(1)).getText();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame lista = abreMenu("Dados complementares de prestação de contas", FrmProcessoPrestacaoTCEPri.class);
		JTable processos = tabela(lista, 0);
		assertEquals("[[Prestação de contas, P-1], [Prestação de contas, P-2]]", linhas(processos));

		// Row i gets rendimentos of (i+1)00,00, so P-1 gets 100,00 and P-2 gets 200,00, both with
		// a contrapartida of 50,00.
		for (int i = 0; i < 2; i++) {
			JInternalFrame cadastro = abre(lista, i);
			assertEquals(" ", valores(cadastro));
			escolheNaLista(cadastro, "LIST_TIPO_CONTRAPARTIDA", 0);
			digita(cadastro, JNumberTextField.class, (i + 1) + "00,00", "50,00");
			clica(cadastro, "INCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE").terminou();
			fecha(cadastro);
		}

		JInternalFrame cadastro = abre(lista, 0);
		assertEquals("R$ 100,00 R$ 50,00", valores(cadastro));
		// The null leaves the rendimentos as they are, so only the contrapartida changes, to
		// 75,00.
		digita(cadastro, JNumberTextField.class, null, "75,00");
		clica(cadastro, "ALTERAR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE").terminou();
		fecha(cadastro);

		cadastro = abre(lista, 1);
		assertEquals("R$ 200,00 R$ 50,00", valores(cadastro));
		JDialog confirmacao = clica(cadastro, "EXCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		fecha(cadastro);

		// After the removal, P-2's screen is empty again, while P-1 keeps its altered values: R$
		// 100,00 and R$ 75,00.
		assertEquals(" ", valores(cadastro = abre(lista, 1)));
		fecha(cadastro);
		assertEquals("R$ 100,00 R$ 75,00", valores(abre(lista, 0)));
	}
}
