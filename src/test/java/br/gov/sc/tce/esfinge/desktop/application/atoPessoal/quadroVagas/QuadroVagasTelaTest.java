package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.quadroVagas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Quadro de vagas screens opened from the menu: a quadro included for each of two cargos (the
 * second through the edit screen's cargo search), both listed, one altered and one removed.
 */
public class QuadroVagasTelaTest extends QuadroVagasTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		gravaCargo("10", "Professor");
		gravaCargo("20", "Médico");
		iniciaPrograma();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		PnlQuadroVagasPri lista = abreLista();
		assertEquals(2, lista.getJtblCargo().getRowCount());

		// Professor: a new quadro from the list
		selecionaCargo(lista, "Professor");
		assertEquals(0, lista.getJtblGrupo().getRowCount());
		JInternalFrame cadastro = abreCadastro();
		preenche(cadastro, "10", "8");
		clica(cadastro, "INCLUIR_QUADRO_VAGAS").terminou();
		assertEquals("[[201503, 10, 8]]", linhas(lista.getJtblGrupo()));

		// Médico: New, then the cargo search, which lists only the cargo still without a quadro
		clica(cadastro, "NOVO_QUADRO_VAGAS").terminou();
		JDialog pesquisa = clica(cadastro, "LIST_CARGO_VAGAS_NAO_CADASTRADAS").espera();
		assertNotNull("the cargo list", pesquisa);
		assertEquals("[[20, Médico]]", linhas((JTable) procura(pesquisa, JTable.class)));
		clica(pesquisa, "SELECIONAR").terminou();
		preenche(cadastro, "5", "5");
		clica(cadastro, "INCLUIR_QUADRO_VAGAS").terminou();
		fecha(cadastro);

		selecionaCargo(lista, "Médico");
		assertEquals("[[201503, 5, 5]]", linhas(lista.getJtblGrupo()));
		selecionaCargo(lista, "Professor");
		assertEquals("[[201503, 10, 8]]", linhas(lista.getJtblGrupo()));

		// alter Professor's quadro: the list's selected row follows, and so does the database
		selecionaLinha(lista.getJtblGrupo(), 0);
		assertEquals("201503", lista.getJtxtGrupo().getText());
		cadastro = abreCadastro();
		preenche(cadastro, "10", "9");
		clica(cadastro, "ALTERAR_QUADRO_VAGAS").terminou();
		assertEquals("[[201503, 10, 9]]", linhas(lista.getJtblGrupo()));
		selecionaCargo(lista, "Médico");
		selecionaCargo(lista, "Professor");
		assertEquals("[[201503, 10, 9]]", linhas(lista.getJtblGrupo()));

		// remove it, once the removal is confirmed
		JDialog confirmacao = clica(cadastro, "REMOVER_QUADRO_VAGAS").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals(0, lista.getJtblGrupo().getRowCount());
		selecionaCargo(lista, "Médico");
		selecionaCargo(lista, "Professor");
		assertEquals(0, lista.getJtblGrupo().getRowCount());
		selecionaCargo(lista, "Médico");
		assertEquals("[[201503, 5, 5]]", linhas(lista.getJtblGrupo()));
	}
}
