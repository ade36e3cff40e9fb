/*
 * Drives the plano único movimento contábil screens and checks how the cadastro panel's two
 * facades choose their visible cells. Setup starts the program and then, through a "preparo"
 * session, gives account 400000000 conta corrente type 6 and stores two especificações de receita.
 * One test includes, lists, alters and removes movimentos through the list and cadastro frames,
 * with preenche filling each one. The other builds a cadastro in memory and records the panel each
 * facade shows, case by case.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.TipoContaCorrente;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa.FacedeManipuladorPnlCodigoContaReceitaDespesa;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU.FacedeManipuladorPnlContasCorrentes;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.ExecucaoTelas;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model.MovimentoContabilPUTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

import net.sf.hibernate.Session;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The movimentos contábeis of the plano único's receita account (the shipped one, given a credor's
 * CPF as conta corrente), which takes the especificação of the receita: two included, listed, one
 * altered and one removed.
 */
public class MovimentoContabilPUTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		// The loaded account is changed in place. The commit below writes its new type with no
		// save call, since Hibernate flushes changes made to loaded objects.
		Session session = SfingeHibernateSession.getSession("preparo");
		((ContaContabilPlanoUnico) session.load(ContaContabilPlanoUnico.class, new Integer(400000000)))
			.setTipoContaCorrente(tipo(new TipoContaCorrente(), 6));
		// Steps of 10000 from 11120000 to 11130000 give exactly two especificações, 11120000 and
		// 11130000. The rows asserted below read 411120000 and 411130000 after list items 0 and 1
		// are picked.
		for (int codigo = 11120000; codigo <= 11130000; codigo += 10000) {
			EspecificacaoReceita especificacao = tipo(new EspecificacaoReceita(), codigo);
			especificacao.setDescricao("Receita " + codigo);
			especificacao.setDataAtivacao(dia(1, 1));
			session.save(especificacao);
		}
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
	}

	/** Types the movimento of the month: its type, value, especificação and CPF. */
	private static void preenche(JInternalFrame cadastro, String mes, int especificacao, String debito) throws Exception {
		escolheNaLista(cadastro, "LIST_TIPO_MOVIMENTO_CONTABIL", 1);
		clica(cadastro, mes).terminou();
		escolheNaLista(cadastro, "LIST_ESPECIFICACAO_RECEITA", especificacao);
		// The number fields are filled in order: the first takes the débito, null leaves the
		// second as it is, and the third takes the CPF 11144477735 that ends every row asserted
		// below.
		digita(cadastro, JNumberTextField.class, debito, null, "11144477735");
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame lista = abreMenu("Movimentos contábeis do plano único", FrmMovimentoContabilPU.class);
		// the accounts in code order: caixa, bancos, bens, fornecedores, 3, its analytic one, 4...
		selecionaLinha(tabela(lista, 0), 6);
		JTable movimentos = tabela(lista, 1);
		clica(lista, "Abrir").terminou();
		JInternalFrame cadastro = tela(FrmCadMovimentoContabilPU.class);
		preenche(cadastro, "Mai / 2015", 0, "100,00");
		clica(cadastro, "MOVIMENTO_CONTABIL_INCLUIR_PU").terminou();
		clica(cadastro, "MOVIMENTO_CONTABIL_NOVO_PU").terminou();
		preenche(cadastro, "Jun / 2015", 1, "50,00");
		clica(cadastro, "MOVIMENTO_CONTABIL_INCLUIR_PU").terminou();
		fecha(cadastro);
		// Rows are listed by month as competência, type, especificação and CPF. No value column is
		// shown, so the altered value is checked through the table model instead.
		assertEquals("[[Mai/2015, 2, 411120000, 11144477735], [Jun/2015, 2, 411130000, 11144477735]]", linhas(movimentos));

		selecionaLinha(movimentos, 0);
		clica(lista, "Abrir").terminou();
		cadastro = tela(FrmCadMovimentoContabilPU.class);
		digita(cadastro, JNumberTextField.class, "120,00");
		clica(cadastro, "MOVIMENTO_CONTABIL_ALTERAR_PU").terminou();
		// Row 0 is May, and with a tolerance of 0 the typed 120,00 must arrive as exactly 120.
		assertEquals(120, ((MovimentoContabilPlanoUnico) ((MovimentoContabilPUTableModel) movimentos.getModel()).getValueAt(0))
			.getValorDebito(), 0);

		JDialog confirmacao = clica(cadastro, "MOVIMENTO_CONTABIL_EXCLUIR_PU").espera();
		assertNotNull("a confirmation", confirmacao);
		// esperaFim waits for the confirmed removal before the list is read, and the list then
		// holds only June.
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[Jun/2015, 2, 411130000, 11144477735]]", linhas(movimentos));
	}

	/** The class of the cell shown, or "nenhuma". */
	private static String nome(JPanel celula) {
		return celula == null ? "nenhuma" : celula.getClass().getSimpleName();
	}

	/**
	 * The conta corrente's cell by the account's type of conta corrente and the competência (the
	 * bank account's by its rules of before 2009, 2009 to 2012 and from 2013), and the natureza's
	 * by the class account.
	 */
	@Test(timeout = 120000)
	public void facadesEscolhemAsCelulasPeloTipoEPelaCompetencia() throws Exception {
		assertEquals("PnlCelulaBanco PnlCelulaBanco2009 PnlCelulaBanco2013 PnlCelulaDespesa nenhuma nenhuma"
			+ " | PnlCelulaCampos PnlContaReceita PnlContaDeducao nenhuma", naEdt(new Callable<String>() {
			public String call() {
				PnlCadMovimentoContabilPU painel = (PnlCadMovimentoContabilPU) procura(new FrmCadMovimentoContabilPU(
					contaPU(111101000, true, 1, 0), null), PnlCadMovimentoContabilPU.class);
				FacedeManipuladorPnlContasCorrentes contasCorrentes = new FacedeManipuladorPnlContasCorrentes(painel);
				StringBuffer celulas = new StringBuffer();
				// Each pair is a type code and a competência, with code 0 passed as null. Type 5
				// gives PnlCelulaBanco for 200806, PnlCelulaBanco2009 for 201005 and
				// PnlCelulaBanco2013 for 201301. Type 3 gives PnlCelulaDespesa, while 17 and null
				// show no cell.
				int[][] casos = { { 5, 200806 }, { 5, 201005 }, { 5, 201301 }, { 3, 201503 }, { 17, 201503 }, { 0, 201503 } };
				for (int i = 0; i < casos.length; i++) {
					// visibleComponents decides the cell from the last setting, and
					// getPainelVisivel reports it.
					contasCorrentes.setCodContaCorrente(casos[i][0] == 0 ? null : tipo(new TipoContaCorrente(), casos[i][0]), casos[i][1]);
					contasCorrentes.visibleComponents();
					celulas.append(nome(painel.getPainelVisivel())).append(' ');
				}
				// The bar splits the two loops' results. The second loop puts its space before
				// each name, which gives "nenhuma | PnlCelulaCampos".
				celulas.append('|');
				FacedeManipuladorPnlCodigoContaReceitaDespesa codigo = new FacedeManipuladorPnlCodigoContaReceitaDespesa(painel);
				// Accounts 300000000, 400000000 and 900000000 give PnlCelulaCampos,
				// PnlContaReceita and PnlContaDeducao, and 111101000 shows no código cell.
				int[] contas = { 300000000, 400000000, 900000000, 111101000 };
				for (int i = 0; i < contas.length; i++) {
					codigo.setCodContaContabilPlanoUnico(contaPU(contas[i], false, 1, 0));
					codigo.visibleComponents();
					celulas.append(' ').append(nome(painel.getPainelCodigoVisivel()));
				}
				return celulas.toString();
			}
		}));
	}
}
