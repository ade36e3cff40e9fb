/*
 * Includes, lists, alters and removes lançamentos of the shipped caixa account of the plano único.
 * The preenche method fills each lançamento: the número de controle SL-1, a sequence, a tipo
 * picked by its row, and the date. Two are included on one edit screen. The second is then
 * reopened to move its date, and it is removed.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.ExecucaoTelas;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The lançamentos contábeis of an account of the plano único in the released competência: two of a
 * número de controle included, listed, one altered and one removed.
 */
public class LancamentoContabilPUTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
	}

	/** Types the lançamento of the número de controle: sequence, types, date and value. */
	private static void preenche(JInternalFrame cadastro, String sequencia, int tipo, String valor) throws Exception {
		// The single text field of this class takes the número de controle, which both lançamentos
		// share.
		digita(cadastro, JLengthTextField.class, "SL-1");
		// The number fields take the sequence first and the value second.
		digita(cadastro, JNumberTextField.class, sequencia, valor);
		// Tipo row 0 is listed as crédito and row 1 as débito.
		escolheNaLista(cadastro, "LIST_TIPO_LANCAMENTO", tipo);
		escolheNaLista(cadastro, "LIST_TIPO_MOVIMENTO_CONTABIL", 1);
		// dia(5, 10) is listed as 10/05/2015, so its arguments are the month and then the day.
		data(cadastro, dia(5, 10));
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame lista = abreMenu("Lançamentos contábeis do plano único", FrmLancamentoContabilPU.class);
		// the shipped caixa
		selecionaLinha(tabela(lista, 0), 0);
		JTable lancamentos = tabela(lista, 1);
		clica(lista, "Abrir").terminou();
		JInternalFrame cadastro = tela(FrmCadLancamentoContabilPU.class);
		preenche(cadastro, "1", 0, "100,00");
		clica(cadastro, "LANCAMENTO_CONTABIL_INCLUIR_PU").terminou();
		clica(cadastro, "LANCAMENTO_CONTABIL_NOVO_PU").terminou();
		preenche(cadastro, "2", 1, "100,00");
		clica(cadastro, "LANCAMENTO_CONTABIL_INCLUIR_PU").terminou();
		fecha(cadastro);
		// The list shows the número de controle, the sequence, the date and the tipo, in the order
		// the lançamentos were included.
		assertEquals("[[SL-1, 1, 10/05/2015, crédito, null, ], [SL-1, 2, 10/05/2015, débito, null, ]]", linhas(lancamentos));

		selecionaLinha(lancamentos, 1);
		clica(lista, "Abrir").terminou();
		cadastro = tela(FrmCadLancamentoContabilPU.class);
		// Only the date changes, to 11/05/2015, and only on the second row, which was selected
		// above.
		data(cadastro, dia(5, 11));
		clica(cadastro, "LANCAMENTO_CONTABIL_ALTERAR_PU").terminou();
		assertEquals("[[SL-1, 1, 10/05/2015, crédito, null, ], [SL-1, 2, 11/05/2015, débito, null, ]]", linhas(lancamentos));

		// Removing the débito row leaves only the crédito row of sequence 1.
		JDialog confirmacao = clica(cadastro, "LANCAMENTO_CONTABIL_EXCLUIR_PU").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[SL-1, 1, 10/05/2015, crédito, null, ]]", linhas(lancamentos));
	}
}
