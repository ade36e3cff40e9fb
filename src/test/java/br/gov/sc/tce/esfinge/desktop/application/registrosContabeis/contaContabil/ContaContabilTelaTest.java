/*
 * Tests the conta contábil screens through the menu against a freshly started program. Each test
 * takes the first list of its screen. The include test opens an empty edit screen through
 * ContabilTelas.abreLinha, adds two accounts with preenche, then renames one and removes it on the
 * same screen. The plano único test reads its list and checks only how it begins.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContabilTelas;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;

import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The conta contábil screens opened from the menu: two bank accounts included (after a first try
 * with no year, refused with its message), both listed, one renamed and one removed; and the plano
 * único list.
 */
public class ContaContabilTelaTest extends ContabilTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		PnlListBtnOpen lista = lista(abreMenu("Contas contábeis", FrmContaContabil.class), 0);
		// A row of -1 skips choosing a row, so the open button brings up an empty edit screen for
		// a new account.
		JInternalFrame cadastro = abreLinha(lista, -1, FrmCadContaContabil.class);
		// Including with nothing filled must fail with the year-of-creation message, because the
		// year is checked before anything is stored.
		esperaErro(clica(cadastro, "CONTA_CONTABIL_INCLUIR"), "Erro 20010: O ano de criação da conta deve ser informado");

		preenche(cadastro, "1111", "Caixa");
		clica(cadastro, "CONTA_CONTABIL_INCLUIR").terminou();
		clica(cadastro, "CONTA_CONTABIL_NOVO").terminou();
		preenche(cadastro, "1112", "Banco");
		clica(cadastro, "CONTA_CONTABIL_INCLUIR").terminou();
		fecha(cadastro);
		// Each row shows the year 2015, the code and the name typed by preenche, in the order they
		// were included.
		assertEquals("[[2015, 1111, Caixa, 1/Conta analítica do elenco padrão 1], [2015, 1112, Banco, 1/Conta analítica do elenco padrão 1]]",
			linhas(lista.getTblDataViewCompetencia()));

		// Row 0 is Caixa. After the rename, the list shows Caixa geral in that same row.
		cadastro = abreLinha(lista, 0, FrmCadContaContabil.class);
		PnlCadContaContabil painel = (PnlCadContaContabil) procura(cadastro, PnlCadContaContabil.class);
		digita(painel.getTxaNomeConta(), "Caixa geral");
		clica(cadastro, "CONTA_CONTABIL_ALTERAR").terminou();
		assertEquals("[[2015, 1111, Caixa geral, 1/Conta analítica do elenco padrão 1], [2015, 1112, Banco, 1/Conta analítica do elenco padrão 1]]",
			linhas(lista.getTblDataViewCompetencia()));
		// Removing the first account leaves only Banco, which shows that the list is refreshed
		// without closing the screen.
		remove(cadastro, "CONTA_CONTABIL_EXCLUIR");
		assertEquals("[[2015, 1112, Banco, 1/Conta analítica do elenco padrão 1]]", linhas(lista.getTblDataViewCompetencia()));
	}

	@Test(timeout = 60000)
	public void listaOPlanoUnico() throws Exception {
		PnlListBtnOpen lista = lista(abreMenu("Contas contábeis do plano único", FrmContaContabilPU.class), 0);
		// the shipped accounts, caixa and bancos (conta corrente 5) first
		String contas = linhas(lista.getTblDataViewCompetencia());
		// Only the beginning of the list is checked, so more accounts may follow. The whole table
		// text is the assertion message, which shows what was found when the check fails.
		assertTrue(contas, contas.startsWith("[[1.1.1.1.1.01.00, Caixa, Devedora, Sim, F, , Ativada], "
			+ "[1.1.1.1.2.01.00, Bancos conta movimento, Devedora, Sim, F, 5, Ativada], "));
	}

	/** An analytic bank account of level 1, its natureza, tipo and elenco picked from their lists. */
	private static void preenche(JInternalFrame cadastro, String codigo, String nome) throws Exception {
		PnlCadContaContabil painel = (PnlCadContaContabil) procura(cadastro, PnlCadContaContabil.class);
		// The texts go in field and text pairs, so the year, code, name and level 1 are all set in
		// one pass on the event thread.
		digita(painel.getTxtAnoCriacao(), "2015", painel.getTxtCodConta(), codigo, painel.getTxaNomeConta(), nome,
			painel.getTxtNrNivel(), "1");
		// The radio button is clicked through ContabilTelas.clica, and the test waits for the
		// click to finish before the lists are picked.
		clica(painel.getRdBtnIndiContaSim()).terminou();
		escolheNaLista(cadastro, "LIST_NATUREZA_SALDO", 0);
		escolheNaLista(cadastro, "LIST_TIPO_CONTA_CONTABIL", 0);
		escolheNaLista(cadastro, "LIST_ELENCO_CONTA_PADRAO", 0);
		digita(painel.getTxtCodBanco(), "1", painel.getTxtCodAgenciaBancaria(), "10", painel.getTxtCodContaBancaria(), "100");
	}
}
