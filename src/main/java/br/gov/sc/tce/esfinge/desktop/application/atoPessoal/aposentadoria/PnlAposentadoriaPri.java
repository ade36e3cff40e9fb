/*
 * The list of the unit's alterações de aposentadoria (the only kind, tipo 1, the program opens),
 * under a text field and an open button, and beside it, in tabs, the time of service and the
 * proventos of the act chosen and the pensões por morte (PnlPensaoPri). Choosing a row copies its
 * act number into the fields and lists that act's time of service and proventos; the button then
 * opens the alteração in FrmCadAlteracaoAposentadoria, and otherwise (no row, or the field emptied)
 * opens a new one. FrmAlteracaoAposentadoriaPri keeps the tables in step with the edit screen
 * through the getters, populaTblAlteracaoAposentadoria and desativaCampos.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.aposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKProventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKTempoServico;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.alteracaoAposentadoria.FrmAlteracaoAposentadoriaPri;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.alteracaoAposentadoria.FrmCadAlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.alteracaoAposentadoria.model.AlteracaoAposentadoriaTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.pensao.PnlPensaoPri;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.proventos.model.ProventosTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.tempoServico.model.TempoServicoTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Extending PnlPensaoPri lets the third tab reuse the parent's pensão panel through getPnlPensao;
 * the tipo given to the constructor is not read.
 */
public class PnlAposentadoriaPri extends PnlPensaoPri {

	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run after super(frm) and in declaration order, so the competência is
	 * known before the two tables below build their models with it.
	 */
	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	private AlteracaoAposentadoriaTableModel alteracaoTableModel = null;
	private JTableCompetencia jtblAlteracaoAposentadoria = null;
	/**
	 * Both tables are final and start empty; a chosen act swaps their models, never the tables, so
	 * the tabs keep showing the same components.
	 */
	private final JTableCompetencia jtblTempoServico = new JTableCompetencia(new TempoServicoTableModel(null, competenciaAtual));
	private final JTableCompetencia jtblProventos = new JTableCompetencia(new ProventosTableModel(competenciaAtual));
	/**
	 * Only this field is editable; the two number fields below are made read-only by aba.
	 */
	private final JTextField jtxtIdAposentadoria = new JTextField(12);
	private final JTextField jtxtIdTempoServico = new JTextField(12);
	private final JTextField jtxtIdProventos = new JTextField(12);

	public PnlAposentadoriaPri(FrmAlteracaoAposentadoriaPri frm, long tipo) {
		super(frm);
		setLayout(new BorderLayout());
		JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topo.add(jtxtIdAposentadoria);
		jtxtIdAposentadoria.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Emptying the field drops the selection, which through the selection listener
				// reaches mostraAtoEscolhido and so clears both tabs as well.
				if (jtxtIdAposentadoria.getText().trim().equals(""))
					getJtblAlteracaoAposentadoria().clearSelection();
			}
		});
		JButton jbtnAbrir = new JButton(MessagesApplication.getString("PnlAtoPessoalPri.abrir"));
		jbtnAbrir.setActionCommand("ABRIR_ALTERACAO_APOSENTADORIA");
		jbtnAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button always calls abreCadastro; the action command is not checked here.
				abreCadastro();
			}
		});
		topo.add(jbtnAbrir);
		JPanel alteracoes = new JPanel(new BorderLayout());
		alteracoes.setBorder(SwingUtils.getDefaultTitledBorder("ALTERACAO_APOSENTADORIA_PRI"));
		alteracoes.add(topo, BorderLayout.NORTH);
		// This first call creates the table and, through its model, loads the alterações from the
		// manager while the panel is still being built.
		alteracoes.add(rolagem(getJtblAlteracaoAposentadoria()), BorderLayout.CENTER);
		JTabbedPane abas = new JTabbedPane();
		abas.addTab(MessagesApplication.getString("PnlAposentadoriaPri.tempoServico"), aba(jtxtIdTempoServico, jtblTempoServico));
		abas.addTab(MessagesApplication.getString("PnlAposentadoriaPri.proventos"), aba(jtxtIdProventos, jtblProventos));
		// The pensão tab is the parent's panel, so it follows the parent's rules, not this panel's
		// selection.
		abas.addTab(MessagesApplication.getString("PnlAposentadoriaPri.pensoes"), getPnlPensao());
		add(alteracoes, BorderLayout.NORTH);
		add(abas, BorderLayout.CENTER);
	}

	private static JScrollPane rolagem(JTable tabela) {
		JScrollPane rolagem = new JScrollPane(tabela);
		// Both scroll panes share this 520 by 130 preferred size, the list above and each tab's
		// table.
		rolagem.setPreferredSize(new Dimension(520, 130));
		return rolagem;
	}

	/** A tab of the chosen act's rows, under the act's number. */
	private static JPanel aba(JTextField id, JTable tabela) {
		id.setEditable(false);
		JPanel panel = new JPanel(new BorderLayout());
		JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topo.add(id);
		panel.add(topo, BorderLayout.NORTH);
		panel.add(rolagem(tabela), BorderLayout.CENTER);
		return panel;
	}

	/**
	 * These overrides leave the framework hooks empty; the panel is driven by its own selection
	 * and key listeners instead.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	public void postInitialize() {
	}

	/** A list screen: no edit buttons. */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit();
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
	}

	public JTableCompetencia getJtblAlteracaoAposentadoria() {
		// Creating the table lazily keeps one table with one listener, whether the constructor or
		// populaTblAlteracaoAposentadoria asks first.
		if (jtblAlteracaoAposentadoria == null) {
			jtblAlteracaoAposentadoria = new JTableCompetencia(getAlteracaoTableModel());
			jtblAlteracaoAposentadoria.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Adjusting events are skipped so one click loads the chosen act's rows once,
					// not on every step of the drag.
					if (!e.getValueIsAdjusting())
						mostraAtoEscolhido();
				}
			});
		}
		return jtblAlteracaoAposentadoria;
	}

	/** The unit's alterações; none when the manager fails (it shows why). */
	private AlteracaoAposentadoriaTableModel getAlteracaoTableModel() {
		if (alteracaoTableModel == null) {
			List lista = null;
			try {
				// On a failed call lista stays null and the model is built with it; the model is
				// then cached until populaTblAlteracaoAposentadoria sets the field back to null.
				lista = ((RetornoOKAlteracaoAposentadoria) super.executeAction("PRI_LIST_ALTERACAO_APOSENTADORIA"))
					.getLstAlteracaoAposentadoria();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
			alteracaoTableModel = new AlteracaoAposentadoriaTableModel(lista, competenciaAtual);
		}
		return alteracaoTableModel;
	}

	/** Shows the chosen alteração's number, time of service and proventos; none chosen clears them. */
	private void mostraAtoEscolhido() {
		int linha = getJtblAlteracaoAposentadoria().getSelectedRow();
		// getSelectedRow gives -1 when nothing is chosen, which happens when the field is emptied
		// or the list is reloaded.
		if (linha < 0) {
			desativaCampos();
			return;
		}
		AlteracaoAposentadoria alteracao = alteracaoTableModel.getAlteracaoAposentadoria(linha);
		String numeroAto = alteracao.getAtoPessoal().getNumeroAto();
		jtxtIdAposentadoria.setText(numeroAto);
		jtxtIdTempoServico.setText(numeroAto);
		jtxtIdProventos.setText(numeroAto);
		Long idAtoPessoal = new Long(alteracao.getAtoPessoal().getId());
		// The models are emptied before the calls, so a failure leaves empty tabs rather than the
		// previous act's rows; if only the proventos call fails, the tempo de serviço rows of the
		// new act stay and proventos is empty.
		jtblTempoServico.setModel(new TempoServicoTableModel(null, competenciaAtual));
		jtblProventos.setModel(new ProventosTableModel(competenciaAtual));
		try {
			// The same idAtoPessoal is added again before the second call, so each list action is
			// sent with it whatever the first call did with the parameters.
			super.addParameter("idAtoPessoal", idAtoPessoal);
			List tempos = ((RetornoOKTempoServico) super.executeAction("PRI_LIST_TEMPO_SERVICO")).getLstTempoServico();
			jtblTempoServico.setModel(new TempoServicoTableModel(tempos, competenciaAtual));
			super.addParameter("idAtoPessoal", idAtoPessoal);
			List proventos = ((RetornoOKProventos) super.executeAction("PRI_LIST_PROVENTOS")).getLstProventos();
			jtblProventos.setModel(new ProventosTableModel(proventos, competenciaAtual));
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	/** Reloads the alterações, leaving none chosen. */
	public void populaTblAlteracaoAposentadoria() {
		// Nulling the cached model makes getAlteracaoTableModel below fetch the list again from
		// the manager.
		alteracaoTableModel = null;
		// Clearing the selection before the swap makes the listener run on the old model with -1,
		// so nothing reads a row of the list being replaced.
		getJtblAlteracaoAposentadoria().clearSelection();
		getJtblAlteracaoAposentadoria().setModel(getAlteracaoTableModel());
		desativaCampos();
	}

	/** No alteração chosen: its time of service and proventos are cleared. */
	public void desativaCampos() {
		// The alteração field is left as it is here; abreCadastro still opens a new alteração when
		// no row is chosen, because it also needs a selected row.
		jtxtIdTempoServico.setText("");
		jtxtIdProventos.setText("");
		// The empty models are the same ones the fields start with, so clearing restores the first
		// state of both tabs.
		jtblTempoServico.setModel(new TempoServicoTableModel(null, competenciaAtual));
		jtblProventos.setModel(new ProventosTableModel(competenciaAtual));
	}

	public JTableCompetencia getJtblTempoServico() {
		return jtblTempoServico;
	}

	public JTableCompetencia getJtblProventos() {
		return jtblProventos;
	}

	public JTextField getJtxtIdAposentadoria() {
		return jtxtIdAposentadoria;
	}

	public JTextField getJtxtIdTempoServico() {
		return jtxtIdTempoServico;
	}

	public JTextField getJtxtIdProventos() {
		return jtxtIdProventos;
	}

	/** Opens the alteração chosen, or a new one. */
	private void abreCadastro() {
		// Hashtable takes no null values, so the alteração is put only when both checks pass;
		// otherwise the edit screen gets an empty table.
		Hashtable parametros = new Hashtable();
		int linha = getJtblAlteracaoAposentadoria().getSelectedRow();
		// Both checks are needed: after a reload the field can keep an old number with no row
		// chosen, so a field holding 123 and row -1 still opens a new alteração.
		if (!jtxtIdAposentadoria.getText().trim().equals("") && linha >= 0)
			parametros.put("AlteracaoAposentadoria", alteracaoTableModel.getAlteracaoAposentadoria(linha));
		((FrmAlteracaoAposentadoriaPri) getFrmGeneric()).mudaTela(new FrmCadAlteracaoAposentadoria(parametros));
	}
}
