/*
 * Runs the lançamentos contábeis screens for a unit that keeps its own plan. It sets the unit type
 * and stores one account, then includes two lançamentos of the same slip through the edit screen.
 * It then checks the list, changes the value of the second lançamento and removes it. Each click
 * is waited on before the next step runs.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.ExecucaoTelas;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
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
 * The lançamentos contábeis of an account of the plan of a unit that keeps its own (tipo 5): two
 * of a slip included, listed, one altered and one removed.
 */
public class LancamentoContabilTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		// The property is set before iniciaPrograma, so it is already present when the program
		// starts. The account below is then listed for this kind of unit.
		System.setProperty("esfinge.unidadeGestora.tipoUnidade", "5");
		iniciaPrograma();
		Session session = SfingeHibernateSession.getSession("preparo");
		// The account is saved, committed and closed in the preparo session before the menu screen
		// is opened. Row 0 of the first table is that account.
		session.save(conta("5111", true, 3, 0));
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
	}

	/** Types the lançamento of the slip: sequence, types, date and value. */
	private static void preenche(JInternalFrame cadastro, String sequencia, int tipo, String valor) throws Exception {
		digita(cadastro, JLengthTextField.class, "SL-1");
		// The number fields take the sequence and then the value. Both lançamentos have 100,00, so
		// the rows differ only by their sequence and tipo.
		digita(cadastro, JNumberTextField.class, sequencia, valor);
		escolheNaLista(cadastro, "LIST_TIPO_LANCAMENTO", tipo);
		escolheNaLista(cadastro, "LIST_TIPO_MOVIMENTO_CONTABIL", 1);
		data(cadastro, dia(5, 10));
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame lista = abreMenu("Lançamentos contábeis", FrmLancamentoContabil.class);
		selecionaLinha(tabela(lista, 0), 0);
		JTable lancamentos = tabela(lista, 1);
		clica(lista, "Abrir").terminou();
		JInternalFrame cadastro = tela(FrmCadLancamentoContabil.class);
		preenche(cadastro, "1", 0, "100,00");
		clica(cadastro, "LANCAMENTO_CONTABIL_INCLUIR").terminou();
		clica(cadastro, "LANCAMENTO_CONTABIL_NOVO").terminou();
		preenche(cadastro, "2", 1, "100,00");
		clica(cadastro, "LANCAMENTO_CONTABIL_INCLUIR").terminou();
		fecha(cadastro);
		// Tipo row 0 is shown as Crédito and row 1 as Débito, each with its value formatted in
		// reais.
		assertEquals("[[SL-1, 1, Crédito, R$ 100,00], [SL-1, 2, Débito, R$ 100,00]]", linhas(lancamentos));

		selecionaLinha(lancamentos, 1);
		clica(lista, "Abrir").terminou();
		cadastro = tela(FrmCadLancamentoContabil.class);
		// A null keeps the sequence 2, and only the value becomes 80,00 on the débito row selected
		// above.
		digita(cadastro, JNumberTextField.class, null, "80,00");
		clica(cadastro, "LANCAMENTO_CONTABIL_ALTERAR").terminou();
		assertEquals("[[SL-1, 1, Crédito, R$ 100,00], [SL-1, 2, Débito, R$ 80,00]]", linhas(lancamentos));

		// Confirming the removal with YES and then waiting leaves only the crédito row of sequence
		// 1.
		JDialog confirmacao = clica(cadastro, "LANCAMENTO_CONTABIL_EXCLUIR").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[SL-1, 1, Crédito, R$ 100,00]]", linhas(lancamentos));
	}
}
