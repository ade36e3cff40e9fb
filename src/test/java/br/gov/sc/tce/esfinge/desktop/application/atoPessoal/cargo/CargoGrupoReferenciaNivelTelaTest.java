/*
 * Drives a cargo's grupos through one JUnit test. Setup saves cargo "10" and starts the program;
 * the test selects that cargo, registers a law from the legal-text screen and creates two grupos
 * under it. It alters the second grupo and removes it, checking the grupos table each time. It
 * then opens the screen of grupo acts from the menu and includes an atualização of the grupo left,
 * which must show after its creation row. The removal and the closing of the frame come before the
 * second menu, since the atualização looks up the same frame class again.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.AtoPessoalTelas;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.atualizarGrupoReferenciaNivel.FrmAtualizarGrupoReferenciaNivelPri;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.atualizarGrupoReferenciaNivel.PnlAtualizarGrupoReferenciaNivelPri;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargoGrupoReferenciaNivel.FrmCadCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The grupos of a cargo from the menu: the law registered on the legal-text screen, two grupos
 * created under it, listed, one altered and one removed; then an atualização of the grupo left,
 * from the screen of a grupo's acts.
 */
public class CargoGrupoReferenciaNivelTelaTest extends AtoPessoalTelas {

	/**
	 * Unlike the other setups, the cargo is saved before the program starts; the test later
	 * selects row 0 of the cargo table.
	 */
	@BeforeClass
	public static void inicia() throws Exception {
		gravaCargo("10", "Professor");
		iniciaPrograma();
	}

	/** Types the codes of a new grupo and picks the law. */
	private static void preenche(JInternalFrame cadastro, String grupo) throws Exception {
		// The codes fill the first three editable fields as grupo, R1 and N1, yet the table lists
		// them as grupo, N1, R1.
		digita(cadastro, grupo, "R1", "N1");
		// Index 0 is the law registered on the legal-text screen within this test.
		escolheNaLista(cadastro, "LIST_NUMERO_LEI", 0);
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		clicaMenu("Cargos e seus grupos").terminou();
		JInternalFrame lista = tela(FrmCargoPri.class);
		PnlCargoPri pnlLista = (PnlCargoPri) procura(lista, PnlCargoPri.class);
		// The cargo row is chosen before NOVO_GRUPO_CARGO, which opens the registration frame for
		// that cargo.
		selecionaLinha(pnlLista.getJtblCargo(), 0);
		clica(lista, "NOVO_GRUPO_CARGO").terminou();
		JInternalFrame cadastro = tela(FrmCadCargoGrupoReferenciaNivel.class);

		// The law is registered from the grupo's frame with LIST_TIPO_TEXTO at index 0, and its
		// frame is closed before the grupo fields are filled.
		clica(cadastro, "INC_TEXTO_JURIDICO").terminou();
		JInternalFrame texto = tela(FrmCadTextoJuridico.class);
		digita(texto, "Lei 10/2015");
		escolheNaLista(texto, "LIST_TIPO_TEXTO", 0);
		clica(texto, "INCLUIR_TEXTO_JURIDICO").terminou();
		fecha(texto);

		preenche(cadastro, "G1");
		clica(cadastro, "INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL").terminou();
		clica(cadastro, "NOVO_CARGO_GRUPO_REFERENCIA_NIVEL").terminou();
		preenche(cadastro, "G2");
		clica(cadastro, "INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL").terminou();
		assertEquals("[[G1, N1, R1, Criação], [G2, N1, R1, Criação]]", linhas(pnlLista.getJtblGrupo()));

		// The nulls keep the grupo and the first code; the third field becomes N9, which the table
		// shows in its second column, and only the last grupo included, G2, changes.
		digita(cadastro, null, null, "N9");
		clica(cadastro, "ALTERAR_CARGO_GRUPO_REFERENCIA_NIVEL").terminou();
		assertEquals("[[G1, N1, R1, Criação], [G2, N9, R1, Criação]]", linhas(pnlLista.getJtblGrupo()));

		// The confirmation is answered yes and esperaFim waits, so the record the frame holds, G2,
		// is gone before the table is read.
		JDialog confirmacao = clica(cadastro, "EXCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[G1, N1, R1, Criação]]", linhas(pnlLista.getJtblGrupo()));
		// Closed so that the lookup after ABRIR_ATUALIZACAO_GRUPO finds the frame that click
		// opens.
		fecha(cadastro);

		clicaMenu("Atos de grupo, referência e nível").terminou();
		JInternalFrame atos = tela(FrmAtualizarGrupoReferenciaNivelPri.class);
		// The only grupo left, G1, is picked at index 0 before the atualização is opened.
		escolheNaLista(atos, "LIST_TODOS_CARGO_GRUPO_REFERENCIA_NIVEL", 0);
		clica(atos, "ABRIR_ATUALIZACAO_GRUPO").terminou();
		cadastro = tela(FrmCadCargoGrupoReferenciaNivel.class);
		escolheNaLista(cadastro, "LIST_NUMERO_LEI", 0);
		clica(cadastro, "INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL").terminou();
		PnlAtualizarGrupoReferenciaNivelPri pnlAtos = (PnlAtualizarGrupoReferenciaNivelPri) procura(atos,
			PnlAtualizarGrupoReferenciaNivelPri.class);
		// The atualização adds a second G1 row with the same codes, marked Atualização after the
		// Criação one.
		assertEquals("[[G1, N1, R1, Criação], [G1, N1, R1, Atualização]]", linhas(pnlAtos.getJtblAtualizacao()));
	}
}
