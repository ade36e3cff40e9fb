/*
 * Starts the program with no empenhos and, in one test, drives the empenho edit screen opened from
 * the Empenhos list. The steps are an include refused for an empty credor name, two includes, an
 * alteration and a removal. On every call, preenche types the number fields, the date and the
 * credor name and picks the first entry of the first combo box, so each step differs only in
 * number, value and credor. The final check reads a list opened anew after both screens are
 * closed.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.ExecucaoTelas;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.FrmEmpenhoSubempenhoPri;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;

import java.awt.Color;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The empenhos opened from the menu: two included through the edit screen (one refused first for
 * its missing credor, its person type picked in the credor's list), listed, one altered and one
 * removed.
 */
public class EmpenhoTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
	}

	private static void preenche(JInternalFrame cadastro, String numero, String valor, final String credor) throws Exception {
		// The three number fields get "1", the empenho number and the value; the "1" shows as the
		// first column of each listed row.
		digita(cadastro, JNumberTextField.class, "1", numero, valor);
		final PnlCadEmpenhos painel = (PnlCadEmpenhos) procura(cadastro, PnlCadEmpenhos.class);
		final JComboBox tipo = (JComboBox) procura(cadastro, JComboBox.class);
		naEdt(new Callable<Object>() {
			public Object call() {
				// GregorianCalendar months start at 0, so this is 4 May 2015, listed as
				// 04/05/2015.
				painel.getPnlDataEmpenho().setDate(new GregorianCalendar(2015, 4, 4).getTime());
				tipo.setSelectedIndex(0);
				((PnlCredor) procura(painel, PnlCredor.class)).getTxtNomeCredor().setText(credor);
				return null;
			}
		});
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame lista = abreMenu("Empenhos", FrmEmpenhoSubempenhoPri.class);
		JTable empenhos = tabela(lista, 0);
		assertEquals(0, empenhos.getRowCount());

		clica(lista, "ABRIR_EMPENHO").terminou();
		JInternalFrame cadastro = tela(FrmCadEmpenhos.class);
		preenche(cadastro, "10", "1.500,00", "");
		esperaErro(clica(cadastro, "INCLUIR_EMPENHO"), "Erro 6710: O nome do credor deve ser informado.");
		PnlCredor credor = (PnlCredor) procura(cadastro, PnlCredor.class);
		assertEquals(Color.RED, credor.getLblNomeCredor().getForeground());

		preenche(cadastro, "10", "1.500,00", "Fornecedor A");
		// Only the first empenho gets a person type, index 1 of its list; reopening that empenho
		// later expects Jurídica.
		escolheNaLista(cadastro, "LIST_TIPO_PESSOA_EMPENHO", 1);
		clica(cadastro, "INCLUIR_EMPENHO").terminou();
		clica(cadastro, "NOVO").terminou();
		preenche(cadastro, "11", "200,00", "Fornecedor B");
		clica(cadastro, "INCLUIR_EMPENHO").terminou();
		fecha(cadastro);
		assertEquals("[[1, 10, 04/05/2015, Ordinário, R$ 1.500,00], [1, 11, 04/05/2015, Ordinário, R$ 200,00]]", linhas(empenhos));

		selecionaLinha(empenhos, 0);
		clica(lista, "ABRIR_EMPENHO").terminou();
		cadastro = tela(FrmCadEmpenhos.class);
		assertEquals("Jurídica", ((PnlCredor) procura(cadastro, PnlCredor.class)).getTipoPessoa().getDescricao());
		// The two nulls leave the first two number fields alone, so only the value changes, from
		// 1.500,00 to 1.750,00.
		digita(cadastro, JNumberTextField.class, null, null, "1.750,00");
		clica(cadastro, "ALTERAR_EMPENHO").terminou();
		assertEquals("[[1, 10, 04/05/2015, Ordinário, R$ 1.750,00], [1, 11, 04/05/2015, Ordinário, R$ 200,00]]", linhas(empenhos));

		JDialog confirmacao = clica(cadastro, "EXCLUIR_EMPENHO").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		fecha(cadastro);
		fecha(lista);
		lista = abreMenu("Empenhos", FrmEmpenhoSubempenhoPri.class);
		assertEquals("[[1, 11, 04/05/2015, Ordinário, R$ 200,00]]", linhas(tabela(lista, 0)));
	}
}
