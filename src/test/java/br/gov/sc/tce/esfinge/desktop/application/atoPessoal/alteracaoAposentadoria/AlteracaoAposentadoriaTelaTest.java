/*
 * Drives the Alterações de aposentadoria screens through one JUnit test. Setup saves a servidor
 * and runs the SUB_INCLUIR_APOSENTADORIA command with an act of that servidor, so the alteração
 * screens have an aposentadoria to pick. The test then includes two alterações from one
 * registration frame, alters the date of the record the frame still holds and removes it. The list
 * panel's table is checked after each step, and the record edited and removed is always the last
 * one included.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.alteracaoAposentadoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.AtoPessoalTelas;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.aposentadoria.PnlAposentadoriaPri;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Alterações de aposentadoria screens opened from the menu: two alterações of a servidor's
 * aposentadoria included, both listed, one altered and one removed.
 */
public class AlteracaoAposentadoriaTelaTest extends AtoPessoalTelas {

	/**
	 * Setup builds an AtoPessoal for a servidor saved with number "100", then runs one Entrada
	 * under UG that carries an empty Aposentadoria and that act.
	 */
	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto("1/2015");
		// Calendar months count from zero, so month 4 is May and the date is 10/05/2015.
		ato.setDataPublicacao(new GregorianCalendar(2015, 4, 10).getTime());
		ato.setCompetencia(COMPETENCIA);
		ato.setServidor(gravaServidor("100", "Ana"));
		TipoAtoPessoal aposentadoria = new TipoAtoPessoal();
		aposentadoria.setId(6);
		ato.setTipoAtoPessoal(aposentadoria);
		Entrada entrada = new Entrada("preparo", UG, "SUB_INCLUIR_APOSENTADORIA");
		entrada.addParameter("aposentadoria", new Aposentadoria());
		entrada.addParameter("atoPessoal", ato);
		SfingeManager.execute(entrada);
	}

	/**
	 * Both lists take their first entry before typing; the act number then goes to the first
	 * editable field and the date to the second, since this digita counts editable fields even
	 * when they are disabled.
	 */
	private static void preenche(JInternalFrame cadastro, String numeroAto) throws Exception {
		escolheNaLista(cadastro, "LIST_SERVIDOR_APOSENTADORIA", 0);
		escolheNaLista(cadastro, "LIST_APOSENTADORIA_ALT", 0);
		digita(cadastro, numeroAto, "20/05/2015");
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		clicaMenu("Alterações de aposentadoria").terminou();
		JInternalFrame lista = tela(FrmAlteracaoAposentadoriaPri.class);
		PnlAposentadoriaPri pnlLista = (PnlAposentadoriaPri) procura(lista, PnlAposentadoriaPri.class);
		// This base class has no abre, so the click and the frame lookup are two steps here.
		clica(lista, "ABRIR_ALTERACAO_APOSENTADORIA").terminou();
		JInternalFrame cadastro = tela(FrmCadAlteracaoAposentadoria.class);

		preenche(cadastro, "10/2015");
		clica(cadastro, "INCLUIR_ALTERACAO_APOSENTADORIA").terminou();
		clica(cadastro, "NOVO_ALTERACAO_APOSENTADORIA").terminou();
		preenche(cadastro, "11/2015");
		clica(cadastro, "INCLUIR_ALTERACAO_APOSENTADORIA").terminou();
		assertEquals("[[10/2015, 100, Ana, 20/05/2015], [11/2015, 100, Ana, 20/05/2015]]",
			linhas(pnlLista.getJtblAlteracaoAposentadoria()));

		// The frame still holds the second record just included; the null keeps its number and
		// only the date changes, so only row 2 shows 25/05/2015.
		digita(cadastro, null, "25/05/2015");
		clica(cadastro, "ALTERAR_ALTERACAO_APOSENTADORIA").terminou();
		assertEquals("[[10/2015, 100, Ana, 20/05/2015], [11/2015, 100, Ana, 25/05/2015]]",
			linhas(pnlLista.getJtblAlteracaoAposentadoria()));

		// espera returns the confirmation dialog, which is answered yes, and esperaFim waits for
		// the removal of the current record, the 11/2015 one.
		JDialog confirmacao = clica(cadastro, "EXCLUIR_ALTERACAO_APOSENTADORIA").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[10/2015, 100, Ana, 20/05/2015]]", linhas(pnlLista.getJtblAlteracaoAposentadoria()));
	}
}
