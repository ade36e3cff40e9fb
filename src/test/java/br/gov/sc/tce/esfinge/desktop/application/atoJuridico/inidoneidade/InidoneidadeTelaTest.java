package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.inidoneidade;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.AtoJuridicoTelas;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Inidoneidades screens opened from the menu: two declarations included through the creditor
 * fields and the type lists (one refused first for want of its person type), listed, one altered
 * and one removed.
 */
public class InidoneidadeTelaTest extends AtoJuridicoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
	}

	/** Picks the person type and the type of inidoneidade, then types name, CPF and publication date. */
	private static void preenche(JInternalFrame cadastro, String nome, String cpf, String publicacao) throws Exception {
		escolheNaLista(cadastro, "LIST_TIPO_PESSOA_EMPENHO", 0);
		escolheNaLista(cadastro, "LIST_TIPO_INIDONEIDADE", 0);
		digita(cadastro, nome, cpf, publicacao);
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		clicaMenu("Inidoneidades").terminou();
		JInternalFrame lista = tela(FrmInidoneidadePri.class);
		PnlInidoneidadePri painel = (PnlInidoneidadePri) procura(lista, PnlInidoneidadePri.class);
		JTable tabela = painel.getTblInidoneidade();
		JInternalFrame cadastro = abre(lista, "Abrir", FrmCadInidoneidade.class);

		recusa(cadastro, "INCLUIR_INIDONEIDADE", "Erro 3001: O tipo de pessoa deve ser informado.");
		preenche(cadastro, "Empresa A", "111.444.777-35", "04/05/2015");
		clica(cadastro, "INCLUIR_INIDONEIDADE").terminou();
		clica(cadastro, "NOVA_INIDONEIDADE").terminou();
		preenche(cadastro, "Empresa B", "22233344405", "05/05/2015");
		clica(cadastro, "INCLUIR_INIDONEIDADE").terminou();
		fecha(cadastro);
		// the latest publication first
		assertEquals("[[222.333.444-05, 05/05/2015, Empresa B, , Tipo de inidoneidade 1], "
			+ "[111.444.777-35, 04/05/2015, Empresa A, , Tipo de inidoneidade 1]]", linhas(tabela));
		// a row chosen from the keyboard fills the code the open button reads
		selecionaLinha(tabela, 0);
		assertEquals("22233344405", painel.getJtxtGrupo().getText());

		clicaLinha(tabela, 1);
		cadastro = abre(lista, "Abrir", FrmCadInidoneidade.class);
		digita(cadastro, "Empresa A Ltda");
		clica(cadastro, "ALTERAR_INIDONEIDADE").terminou();
		assertEquals("Empresa A Ltda", tabela.getValueAt(1, 2));
		remove(cadastro, "REMOVER_INIDONEIDADE", null);
		assertEquals(1, tabela.getRowCount());
		painel.populaTblGrupo();
		assertEquals("[[222.333.444-05, 05/05/2015, Empresa B, , Tipo de inidoneidade 1]]", linhas(tabela));
	}
}
