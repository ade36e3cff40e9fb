/*
 * Drives the movimento contábil screens of the unit's plan. Setup starts the program and then
 * saves account 5111 through a "preparo" session. The test picks the first account from the list
 * and opens the cadastro. It first tries an inclusion with a month and a value but no type, which
 * must be refused. It then includes May and June, alters May and removes it, reading the list
 * table after each step.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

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

/**
 * The movimentos contábeis of an account of the unit's plan: one refused without its type, then two
 * included, listed, one altered and one removed.
 */
public class MovimentoContabilTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		Session session = SfingeHibernateSession.getSession("preparo");
		session.save(conta("5111", true, 3, 0));
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame lista = abreMenu("Movimentos contábeis", FrmMovimentoContabil.class);
		selecionaLinha(tabela(lista, 0), 0);
		JTable movimentos = tabela(lista, 1);
		clica(lista, "Abrir").terminou();
		JInternalFrame cadastro = tela(FrmCadMovimentoContabil.class);
		clica(cadastro, "Mai / 2015").terminou();
		digita(cadastro, JNumberTextField.class, "100,00");
		// The month and 100,00 are set but no type is chosen, so the inclusion is refused with
		// error 20230.
		esperaErro(clica(cadastro, "MOVIMENTO_CONTABIL_INCLUIR"), "Erro 20230: O tipo de movimento contábil deve ser informado.");

		// Only the type is added here. The month and the 100,00 typed before the refused attempt
		// are kept, and they are what gets included as the May row.
		escolheNaLista(cadastro, "LIST_TIPO_MOVIMENTO_CONTABIL", 1);
		clica(cadastro, "MOVIMENTO_CONTABIL_INCLUIR").terminou();
		clica(cadastro, "MOVIMENTO_CONTABIL_NOVO").terminou();
		escolheNaLista(cadastro, "LIST_TIPO_MOVIMENTO_CONTABIL", 1);
		clica(cadastro, "Jun / 2015").terminou();
		// null skips the first number field, so 30,00 goes to the second. The June row therefore
		// reads R$ 0,00 and R$ 30,00 in its two value columns, while May has its 100,00 in the
		// first.
		digita(cadastro, JNumberTextField.class, null, "30,00");
		clica(cadastro, "MOVIMENTO_CONTABIL_INCLUIR").terminou();
		fecha(cadastro);
		assertEquals("[[Mai/2015, 2, R$ 100,00, R$ 0,00], [Jun/2015, 2, R$ 0,00, R$ 30,00]]", linhas(movimentos));

		selecionaLinha(movimentos, 0);
		clica(lista, "Abrir").terminou();
		cadastro = tela(FrmCadMovimentoContabil.class);
		digita(cadastro, JNumberTextField.class, "120,00");
		clica(cadastro, "MOVIMENTO_CONTABIL_ALTERAR").terminou();
		assertEquals("[[Mai/2015, 2, R$ 120,00, R$ 0,00], [Jun/2015, 2, R$ 0,00, R$ 30,00]]", linhas(movimentos));

		// The removal goes through a confirmation dialog. YES and esperaFim must both come before
		// the list is read, and it then holds only June.
		JDialog confirmacao = clica(cadastro, "MOVIMENTO_CONTABIL_EXCLUIR").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[Jun/2015, 2, R$ 0,00, R$ 30,00]]", linhas(movimentos));
	}
}
