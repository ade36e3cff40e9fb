/*
 * Stores a servidor and a cargo, starts the program and, in one test, drives the exoneração edit
 * screen twice. It is first opened from the Exonerações list, where a missing act number is
 * refused and two records are included, altered and removed, and then opened from the Dispensas
 * list. The helper preenche fills every field the edit screen needs, so each include differs only
 * in the act number. The final step repopulates the Exonerações panel to check that the dispensa
 * stays out of it.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.demissaoExoneracao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.AtoPessoalTelas;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.dispensa.FrmDispensaPri;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.exoneracao.FrmCadExoneracao;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Exonerações screens opened from the menu: an exoneração without its act number refused with
 * its message, two included, both listed, one altered and one removed; then a dispensa, listed by
 * the Dispensas screen only.
 */
public class DemissaoExoneracaoTelaTest extends AtoPessoalTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		gravaServidor("100", "Ana");
		gravaCargo("10", "Professor");
		iniciaPrograma();
	}

	/** Picks the servidor, the cargo, the motivo and the tipo de desligamento, and types the act. */
	private static void preenche(JInternalFrame cadastro, String numeroAto) throws Exception {
		escolheNaLista(cadastro, "LIST_SERVIDOR", 0);
		escolheNaLista(cadastro, "LIST_CARGO", 0);
		escolheNaLista(cadastro, "LIST_MOTIVO_DESLIGAMENTO", 0);
		escolheNaLista(cadastro, "LIST_TIPO_DESLIGAMENTO", 0);
		// The act number is the first value typed, followed by two dates; an empty act number is
		// how the test provokes error 2530.
		digita(cadastro, numeroAto, "01/05/2015", "10/05/2015");
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		clicaMenu("Exonerações").terminou();
		JInternalFrame lista = tela(FrmDemissaoExoneracaoPri.class);
		final PnlDemissaoExoneracaoPri pnlLista = (PnlDemissaoExoneracaoPri) procura(lista, PnlDemissaoExoneracaoPri.class);
		clica(lista, "ABRIR_DEMISSAO_EXONERACAO").terminou();
		JInternalFrame cadastro = tela(FrmCadExoneracao.class);

		preenche(cadastro, "");
		esperaErro(clica(cadastro, "INCLUIR_DEMISSAO_EXONERACAO"), "Erro 2530: O número do ato deve ser informado");

		// Only the first field is retyped; the other fields keep what preenche put there before
		// the refusal.
		digita(cadastro, "1/2015");
		clica(cadastro, "INCLUIR_DEMISSAO_EXONERACAO").terminou();
		clica(cadastro, "NOVO_REGISTRO").terminou();
		preenche(cadastro, "2/2015");
		clica(cadastro, "INCLUIR_DEMISSAO_EXONERACAO").terminou();
		assertEquals("[[1/2015, 100, Ana], [2/2015, 100, Ana]]", linhas(pnlLista.getJtblExoneracao()));

		// The screen still shows the second record, so 2/2015 becomes 3/2015 while 1/2015 is
		// untouched.
		digita(cadastro, "3/2015");
		clica(cadastro, "ALTERAR_DEMISSAO_EXONERACAO").terminou();
		assertEquals("[[1/2015, 100, Ana], [3/2015, 100, Ana]]", linhas(pnlLista.getJtblExoneracao()));

		JDialog confirmacao = clica(cadastro, "EXCLUIR_DEMISSAO_EXONERACAO").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[1/2015, 100, Ana]]", linhas(pnlLista.getJtblExoneracao()));
		fecha(cadastro);

		// a dispensa goes to the Dispensas list only
		clicaMenu("Dispensas").terminou();
		JInternalFrame dispensas = tela(FrmDispensaPri.class);
		clica(dispensas, "ABRIR_DEMISSAO_EXONERACAO").terminou();
		cadastro = tela(FrmCadExoneracao.class);
		preenche(cadastro, "5/2015");
		clica(cadastro, "INCLUIR_DEMISSAO_EXONERACAO").terminou();
		PnlDemissaoExoneracaoPri pnlDispensas = (PnlDemissaoExoneracaoPri) procura(dispensas, PnlDemissaoExoneracaoPri.class);
		assertEquals("[[5/2015, 100, Ana]]", linhas(pnlDispensas.getJtblExoneracao()));
		// pnlLista is declared final so the anonymous Runnable can read it. Repopulating the
		// Exonerações table after the dispensa is included still shows only 1/2015, so the
		// dispensa went to the Dispensas list alone.
		inicia(new Runnable() {
			public void run() {
				pnlLista.populaTblDemissaoDispensaExoneracao();
			}
		}).terminou();
		assertEquals("[[1/2015, 100, Ana]]", linhas(pnlLista.getJtblExoneracao()));
	}
}
