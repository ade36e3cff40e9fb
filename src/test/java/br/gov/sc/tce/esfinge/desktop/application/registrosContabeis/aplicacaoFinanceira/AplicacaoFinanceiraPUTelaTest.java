/*
 * Drives the screens for aplicações financeiras of a plano único account from start to finish. It
 * stores one account before the program lists anything, picks it in the accounts table, and
 * includes a May row and a June row. It then checks the second table, alters the May value and
 * removes that row. Each step waits for its click to finish before the next one starts, so every
 * assertion reads the table after the screen has updated it.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/**
 * The aplicações financeiras of an account of the plano único whose conta corrente is a credor's
 * CPF, typed in the cell of a new aplicação: two included, listed, one altered and one removed.
 */
public class AplicacaoFinanceiraPUTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		// The account goes through its own session named preparo, which is committed and then
		// closed, so it is stored before the menu screen loads its accounts.
		Session session = SfingeHibernateSession.getSession("preparo");
		session.save(contaPU(115400000, true, 1, 6));
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame lista = abreMenu("Aplicações financeiras do plano único", FrmAplicacaoFinanceiraPU.class);
		// after the shipped caixa and bancos
		selecionaLinha(tabela(lista, 0), 2);
		// The second table shows the aplicações of the selected account. It is fetched once and
		// read after each change, so the assertions show whether the list refreshed.
		JTable aplicacoes = tabela(lista, 1);
		clica(lista, "Abrir").terminou();
		JInternalFrame cadastro = tela(FrmCadAplicacaoFinanceiraPU.class);
		clica(cadastro, "Mai / 2015").terminou();
		// The CPF is typed into the fourth number field, so that field must accept typing for the
		// row to get its conta corrente.
		assertTrue("the conta corrente takes typing", todos(cadastro, JNumberTextField.class).get(3).isEnabled());
		// The texts go to the screen's number fields in order, and a null skips a field. The May
		// row gets only the first value plus the CPF, so its list row has 1.000,00 followed by two
		// blanks.
		digita(cadastro, JNumberTextField.class, "1.000,00", null, null, "11144477735");
		clica(cadastro, "INCLUIR_APLICACAO_FINANCEIRA_PU").terminou();
		clica(cadastro, "NOVO_APLICACAO_FINANCEIRA_PU").terminou();
		clica(cadastro, "Jun / 2015").terminou();
		// The June row leaves the first field alone and fills the next two, giving a blank and
		// then R$ 200,00 and R$ 5,00.
		digita(cadastro, JNumberTextField.class, null, "200,00", "5,00", "11144477735");
		clica(cadastro, "INCLUIR_APLICACAO_FINANCEIRA_PU").terminou();
		fecha(cadastro);
		assertEquals("[[05/2015, 11144477735, R$ 1.000,00, , ], [06/2015, 11144477735, , R$ 200,00, R$ 5,00]]", linhas(aplicacoes));

		selecionaLinha(aplicacoes, 0);
		clica(lista, "Abrir").terminou();
		cadastro = tela(FrmCadAplicacaoFinanceiraPU.class);
		digita(cadastro, JNumberTextField.class, "1.500,00");
		clica(cadastro, "ALTERAR_APLICACAO_FINANCEIRA_PU").terminou();
		assertEquals("[[05/2015, 11144477735, R$ 1.500,00, , ], [06/2015, 11144477735, , R$ 200,00, R$ 5,00]]", linhas(aplicacoes));

		// These are the same confirm-then-wait steps as ContabilTelas.remove, written out here
		// because this class extends ExecucaoTelas.
		JDialog confirmacao = clica(cadastro, "EXCLUIR_APLICACAO_FINANCEIRA_PU").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[06/2015, 11144477735, , R$ 200,00, R$ 5,00]]", linhas(aplicacoes));
	}
}
