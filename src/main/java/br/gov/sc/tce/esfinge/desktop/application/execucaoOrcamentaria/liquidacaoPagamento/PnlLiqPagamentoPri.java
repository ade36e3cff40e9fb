/*
 * The pagamentos list: the unit's empenhos of the released competência's year; choosing one lists
 * its subempenhos and its pagamentos, under a text field and an open button, and choosing a
 * pagamento copies its date and nota into the field and lists its prestações de contas de recurso
 * antecipado. The button opens the pagamento chosen in FrmCadPagamentos, and otherwise (no row, or
 * the field emptied) a new pagamento of the empenho, of the subempenho chosen if any.
 * FrmLiqPagamentoPri reloads the pagamentos, or changes the selected row through
 * getJtblPagamento, after the edit screen saves or removes a pagamento.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.liquidacaoPagamento;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKPrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model.EmpenhoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model.SubempenhoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.liquidacaoPagamento.model.PagamentoEmpenhoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.pagamentos.FrmCadPagamentos;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.prestacaoContas.model.PrestacaoContasRecursoAntecipadoTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.DateUtils;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlLiqPagamentoPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** Read while the tables below are built, so it comes first. */
	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	/**
	 * These models are what the rows are read from by index. Each is set when recarrega loads its
	 * table; the empenho model is set at the end of the constructor, and the subempenho and
	 * pagamento models are set on the first empenho selection change.
	 */
	private EmpenhoTableModel empenhoTableModel;
	private SubempenhoTableModel subempenhoTableModel;
	private PagamentoEmpenhoTableModel pagamentoTableModel;
	/**
	 * The first models are built with the competência only, and recarrega replaces them when data
	 * is read.
	 */
	private final JTableCompetencia jtblEmpenho = new JTableCompetencia(new EmpenhoTableModel(competenciaAtual));
	private final JTableCompetencia jtblSubempenho = new JTableCompetencia(new SubempenhoTableModel(competenciaAtual));
	private final JTableCompetencia jtblPagamento = new JTableCompetencia(new PagamentoEmpenhoTableModel(null, competenciaAtual));
	private final JTableCompetencia jtblPrestacaoContas = new JTableCompetencia(
		new PrestacaoContasRecursoAntecipadoTableModel(competenciaAtual));
	private final JTextField jtxtPagamento = new JTextField();
	/**
	 * The button is enabled only by the empenho selection listener, and only while an empenho is
	 * chosen.
	 */
	private final JButton jbtnAbrir = new JButton(MessagesApplication.getString("PnlLiqPagamentoPri.0"));

	public PnlLiqPagamentoPri(FrmLiqPagamentoPri frmLiqPagamentoPri) {
		super(frmLiqPagamentoPri);
		setLayout(new GridBagLayout());
		// The pagamento panel puts the text field and the button on row 0, and the pagamentos
		// table below them spanning both columns and filling the rest.
		JPanel pnlPagamento = new JPanel(new GridBagLayout());
		pnlPagamento.setBorder(SwingUtils.getDefaultTitledBorder("PnlLiqPagamentoPri.2"));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.weightx = 50;
		c.anchor = GridBagConstraints.NORTHWEST;
		jtxtPagamento.setPreferredSize(new Dimension(160, 20));
		pnlPagamento.add(jtxtPagamento, c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.NORTHEAST;
		pnlPagamento.add(jbtnAbrir, c);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 100;
		pnlPagamento.add(rolagem(jtblPagamento), c);
		// Empenhos take row 0 across both columns, subempenhos and prestações sit side by side on
		// row 1, and the pagamento panel is on row 2.
		adiciona(titulado(jtblEmpenho, "MENU_EMPENHO"), 0, 0, 2);
		adiciona(titulado(jtblSubempenho, "PnlLiqPagamentoPri.1"), 0, 1, 1);
		adiciona(titulado(jtblPrestacaoContas, "PnlLiqPagamentoPri.3"), 1, 1, 1);
		adiciona(pnlPagamento, 0, 2, 2);

		// Emptying the field clears the pagamento selection; the selection listener then reloads
		// the prestações with none.
		jtxtPagamento.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (jtxtPagamento.getText().trim().equals(""))
					jtblPagamento.clearSelection();
			}
		});
		jbtnAbrir.setActionCommand("ABRIR_PAGAMENTO");
		jbtnAbrir.setEnabled(false);
		// FrmCadPagamentos gets the chosen empenho and the number of subempenho rows as a Long.
		// "Pagamento" is put only to open an existing pagamento, and "subEmpenho" only when one is
		// known.
		jbtnAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Hashtable parametros = new Hashtable();
				parametros.put("empenho", getEmpenhoSelecionado());
				parametros.put("qtdeSubEmpenho", new Long(jtblSubempenho.getRowCount()));
				PagamentoEmpenho pagamento = getPagamentoSelecionado();
				// With no subempenho row chosen, this is null.
				Subempenho subempenho = jtblSubempenho.getSelectedRow() < 0 ? null
					: subempenhoTableModel.getSubempenho(jtblSubempenho.getSelectedRow());
				// A pagamento opens only if a row is chosen and the field is not empty; then its
				// own subempenho replaces the one chosen in the table, even with null.
				if (pagamento != null && !jtxtPagamento.getText().trim().equals("")) {
					parametros.put("Pagamento", pagamento);
					subempenho = pagamento.getSubempenho();
				}
				// A Hashtable takes no null value, so the key is put only when there is a
				// subempenho.
				if (subempenho != null)
					parametros.put("subEmpenho", subempenho);
				((FrmLiqPagamentoPri) getFrmGeneric()).mudaTela(new FrmCadPagamentos(parametros));
			}
		});
		// Adjusting events are skipped, so the lists load once for each finished change of
		// empenho.
		jtblEmpenho.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return;
				Empenho empenho = getEmpenhoSelecionado();
				List subempenhos = null;
				if (empenho != null) {
					try {
						// The parameter is added before executeAction, which reads it for this
						// action.
						addParameter("idEmpenho", new Long(empenho.getId()));
						subempenhos = ((RetornoOKSubempenho) executeAction("PRI_LIST_SUBEMPENHO")).getLstSubempenho();
					} catch (SfingeScreenException ex) {
						ex.printStackTrace();
					}
				}
				// The field is assigned in the same expression, so getSubempenho in the button's
				// listener reads the model shown.
				recarrega(jtblSubempenho, subempenhoTableModel = new SubempenhoTableModel(subempenhos, competenciaAtual));
				// The pagamentos reload for the same empenho, which also empties the text field
				// and leaves no pagamento chosen.
				populaTblPagamento();
				jbtnAbrir.setEnabled(empenho != null);
			}
		});
		jtblPagamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return;
				PagamentoEmpenho pagamento = getPagamentoSelecionado();
				List prestacoes = null;
				if (pagamento != null) {
					// The field shows the formatted payment date, a space, then the nota de
					// liquidação.
					jtxtPagamento.setText(DateUtils.formatDate(pagamento.getDataPagamento()) + " " + pagamento.getNotaLiquidacao());
					// This puts the caret at the start with no text selected.
					jtxtPagamento.select(0, 0);
					try {
						addParameter("idPagamentoEmpenho", new Long(pagamento.getId()));
						prestacoes = ((RetornoOKPrestacaoContasRecursoAntecipado) executeAction("PRI_LIST_PRESTACAOCONTAS"))
							.getLstPrestacaoContasRecursoAntecipado();
					} catch (SfingeScreenException ex) {
						ex.printStackTrace();
					}
				}
				// The prestações reload on every finished change; with no pagamento chosen, or
				// when the call fails, the list is null and the table is empty.
				recarrega(jtblPrestacaoContas, new PrestacaoContasRecursoAntecipadoTableModel(prestacoes, competenciaAtual));
			}
		});
		// The empenhos load last, after the listeners are in place.
		List empenhos = null;
		try {
			empenhos = ((ListTableRetornoOK) super.executeAction("PRI_LIST_EMPENHO")).getListResults();
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		recarrega(jtblEmpenho, empenhoTableModel = new EmpenhoTableModel(empenhos, competenciaAtual));
	}

	/**
	 * Every cell fills its area with equal weights, so the tables share the extra space.
	 */
	private void adiciona(JComponent componente, int x, int y, int largura) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = largura;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 100;
		c.weighty = 100;
		add(componente, c);
	}

	/**
	 * Each table scrolls inside a 260 by 90 preferred area.
	 */
	private static JScrollPane rolagem(JTableCompetencia tabela) {
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.setPreferredSize(new Dimension(260, 90));
		return rolagem;
	}

	private static JPanel titulado(JTableCompetencia tabela, String titulo) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(SwingUtils.getDefaultTitledBorder(titulo));
		panel.add(rolagem(tabela));
		return panel;
	}

	/**
	 * When a row was chosen, clearing the selection before the model is swapped runs the selection
	 * listeners with no row chosen. For empenhos this empties the subempenhos and pagamentos and
	 * disables the button.
	 */
	private static void recarrega(JTableCompetencia tabela, AbstractListTableModelCompetencia model) {
		tabela.clearSelection();
		// The model is wrapped in a TableSorter each time; the row is read from the model by the
		// table's selected row number.
		tabela.setModel(new TableSorter(model));
	}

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

	private Empenho getEmpenhoSelecionado() {
		// This is null until the constructor's load has set the model.
		return empenhoTableModel == null ? null : empenhoTableModel.getEmpenho(jtblEmpenho.getSelectedRow());
	}

	private PagamentoEmpenho getPagamentoSelecionado() {
		int linha = jtblPagamento.getSelectedRow();
		// An unselected table gives null without touching the model, which is null until the first
		// empenho selection change.
		return linha < 0 ? null : pagamentoTableModel.getPagamentoEmpenho(linha);
	}

	/** The chosen empenho's pagamentos; the rows are read from the model by row number. */
	public JTableCompetencia getJtblPagamento() {
		return jtblPagamento;
	}

	/**
	 * FrmLiqPagamentoPri empties this field after a removal.
	 */
	public JTextField getJtxtPagamento() {
		return jtxtPagamento;
	}

	/** Reloads the chosen empenho's pagamentos, leaving none chosen; none when the manager fails (it shows why). */
	public void populaTblPagamento() {
		Empenho empenho = getEmpenhoSelecionado();
		// With no empenho chosen, or when the call fails, the list stays null and the table is
		// empty.
		List pagamentos = null;
		if (empenho != null) {
			try {
				// The empenho's id must be added before executeAction reads it.
				super.addParameter("idEmpenho", new Long(empenho.getId()));
				pagamentos = ((ListTableRetornoOK) super.executeAction("PRI_LIST_PAGAMENTO_EMPENHO")).getListResults();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		// The field is emptied because the reload leaves no pagamento chosen.
		jtxtPagamento.setText("");
		recarrega(jtblPagamento, pagamentoTableModel = new PagamentoEmpenhoTableModel(pagamentos, competenciaAtual));
	}
}
