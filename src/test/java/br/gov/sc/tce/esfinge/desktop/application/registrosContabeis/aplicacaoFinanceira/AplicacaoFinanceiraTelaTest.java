/*
 * Runs the aplicações financeiras screens for one bank account of the unit's own plan. It stores
 * the account first, selects it in the first table and includes a May row and a June row through
 * the edit screen. It then checks the second table, alters the May value and removes that row.
 * Each step waits for its click to finish before the next one starts.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.ExecucaoTelas;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import net.sf.hibernate.Session;

import org.junit.BeforeClass;
import org.junit.Test;

/** The aplicações financeiras of a bank account of the unit's plan: two included, listed, one altered and one removed. */
public class AplicacaoFinanceiraTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		Session session = SfingeHibernateSession.getSession("preparo");
		// The account is saved, committed and closed in the preparo session, so it is already
		// stored when the menu screen lists the accounts.
		session.save(conta("1111", true, 3, 1));
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame lista = abreMenu("Aplicações financeiras", FrmAplicacaoFinanceira.class);
		// Row 0 is the account stored above. The second table then lists only that account's
		// aplicações.
		selecionaLinha(tabela(lista, 0), 0);
		JTable aplicacoes = tabela(lista, 1);
		clica(lista, "Abrir").terminou();
		JInternalFrame cadastro = tela(FrmCadAplicacaoFinanceira.class);
		clica(cadastro, "Mai / 2015").terminou();
		// Only the first number field is typed, so the May row shows R$ 1.000,00 followed by two
		// blank columns.
		digita(cadastro, JNumberTextField.class, "1.000,00");
		clica(cadastro, "INCLUIR_APLICACAO_FINANCEIRA").terminou();
		clica(cadastro, "NOVO_APLICACAO_FINANCEIRA").terminou();
		clica(cadastro, "Jun / 2015").terminou();
		// A null leaves the first field as it is. The June row fills the second and third fields,
		// giving a blank and then R$ 200,00 and R$ 5,00.
		digita(cadastro, JNumberTextField.class, null, "200,00", "5,00");
		clica(cadastro, "INCLUIR_APLICACAO_FINANCEIRA").terminou();
		fecha(cadastro);
		assertEquals("[[05/2015, R$ 1.000,00, , ], [06/2015, , R$ 200,00, R$ 5,00]]", linhas(aplicacoes));

		selecionaLinha(aplicacoes, 0);
		clica(lista, "Abrir").terminou();
		cadastro = tela(FrmCadAplicacaoFinanceira.class);
		// The screen opens on the May row selected just above, so only its first value becomes
		// 1.500,00.
		digita(cadastro, JNumberTextField.class, "1.500,00");
		clica(cadastro, "ALTERAR_APLICACAO_FINANCEIRA").terminou();
		assertEquals("[[05/2015, R$ 1.500,00, , ], [06/2015, , R$ 200,00, R$ 5,00]]", linhas(aplicacoes));

		// Confirming with YES and then waiting through esperaFim removes the May row and leaves
		// only June.
		JDialog confirmacao = clica(cadastro, "EXCLUIR_APLICACAO_FINANCEIRA").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[06/2015, , R$ 200,00, R$ 5,00]]", linhas(aplicacoes));
	}
}
