/*
 * Shows a two-pane screen: the left table lists ledger accounts fetched by the action
 * LIST_CONTA_CONTABIL_TIPO_CONTA_BANCARIA, and the right table lists financial applications for
 * the chosen account, fetched by LIST_APLICACAO_FINANCEIRA. Picking a left row reloads the right
 * table and enables the open button. The selection listeners keep contaContabil and
 * aplicacaoFinanceira up to date. The button handler reads them and opens
 * FrmCadAplicacaoFinanceira, either to edit a selected application or to create one for the
 * selected account. loadTableData is the single path by which both tables get their models, and
 * createTableListener wires each table's row events back to its handler.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira.model.AplicacaoFinanceiraTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model.ContaContabilTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model.MovimentoContabilTableModel;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class PnlAplicacaoFinanceira extends PnlInner {
	/**
	 * Field initializers run after super(frmGeneric) returns, so this period number is already set
	 * when the constructor calls initialize() and the first models are built with it.
	 */
	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
	private JPanel mainPanel = null;
	private PnlListBtnOpen pnl1Panel = null;
	private PnlListBtnOpen pnl2Panel = null;
	private JButton botaoAbrirAplicacaoFinanceira = null;
	private ContaContabil contaContabil = null;
	private AplicacaoFinanceira aplicacaoFinanceira = null;

	/**
	 * Rebuilds the right table from loadTableData(nrTable, object) with the listener chosen by the
	 * same number. Column widths and renderers are then applied again to both tables. For example,
	 * nrTable 1 with an account fills the right table with that account's applications, and
	 * nrTable 0 gives it the account model and left-table listener.
	 */
	public void updateTableData(int nrTable, Object object) {
		pnl2Panel.rebuildTable(loadTableData(nrTable, object),
				createTableListener(nrTable));
		pnl2Panel.getTxtTopText().setText("");

		// New renderer instances on every call; left, right and center alignment are shared across
		// columns of both tables.
		DefaultTableCellRenderer leftRenderer0 = new DefaultTableCellRenderer();
		leftRenderer0.setHorizontalAlignment(SwingConstants.LEFT);

		DefaultTableCellRenderer rightRenderer0 = new DefaultTableCellRenderer();
		rightRenderer0.setHorizontalAlignment(SwingConstants.RIGHT);

		DefaultTableCellRenderer centerRenderer0 = new DefaultTableCellRenderer();
		centerRenderer0.setHorizontalAlignment(SwingConstants.CENTER);

		// Tabela de Conta Contábil
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0)
		.setPreferredWidth(100);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0)
		.setCellRenderer(centerRenderer0);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1)
		.setPreferredWidth(250);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1)
		.setCellRenderer(leftRenderer0);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2)
		.setPreferredWidth(250);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2)
		.setCellRenderer(leftRenderer0);
		pnl1Panel.getTblDataViewCompetencia().repaint();

		// Tabela de Aplicação Financeira
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0)
		.setPreferredWidth(80);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0)
		.setCellRenderer(centerRenderer0);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1)
		.setPreferredWidth(120);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1)
		.setCellRenderer(leftRenderer0);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2)
		.setPreferredWidth(100);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2)
		.setCellRenderer(rightRenderer0);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3)
		.setPreferredWidth(100);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3)
		.setCellRenderer(rightRenderer0);
		pnl2Panel.getTblDataViewCompetencia().repaint();
	}

	private void pnl2PanelRowSelected(ListSelectionEvent e) {
		try {
			// Events fired while the selection is still changing are skipped, so the handler acts
			// once per finished selection.
			if (!e.getValueIsAdjusting()) {
				MovimentoContabilTableModel tableModel = (MovimentoContabilTableModel) pnl2Panel
						.getTblModelCompetencia();
				aplicacaoFinanceira = (AplicacaoFinanceira) tableModel
						.getValueAt(pnl2Panel.getTblDataViewCompetencia()
								.getSelectedRow());
				if (!pnl2Panel.getTblDataViewCompetencia().getSelectionModel()
						.isSelectionEmpty())
					pnl2Panel.getTxtTopText().select(0, 0);
			}
		}

		catch (RuntimeException rntException) {
			// On any runtime failure while reading the selection, the right table's top text is
			// cleared instead of the error propagating.
			pnl2Panel.getTxtTopText().setText("");
		}
	}

	private void pnl1PanelRowSelected(ListSelectionEvent e) {
		try {
			// Acts only on the final event of a selection change, so one click reloads the right
			// table once.
			if (!e.getValueIsAdjusting()) {
				ContaContabilTableModel tableModel = (ContaContabilTableModel) pnl1Panel
						.getTblModelCompetencia();

				// Remembered for the open button, which reuses it when editing a selected
				// application.
				contaContabil = (ContaContabil) tableModel.getValueAt(pnl1Panel
						.getTblDataViewCompetencia().getSelectedRow());
				pnl2Panel.getTxtTopText().setText("");
				// Reloads the right table with the applications of the chosen account, passing the
				// account as the contaContabil parameter in loadTableData.
				pnl2Panel.rebuildTable(loadTableData(1, contaContabil),
						createTableListener(1));
				// The open button starts disabled in initialize and becomes usable only once an
				// account row has been picked here.
				pnl2Panel.getOpenButton().setEnabled(true);

				DefaultTableCellRenderer leftRenderer = new DefaultTableCellRenderer();
				leftRenderer.setHorizontalAlignment(SwingConstants.LEFT);

				DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
				rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

				DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
				centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

				// Widths and renderers match those set in initialize and updateTableData, and are
				// set again after each rebuild of the right table.
				pnl2Panel.getTblDataViewCompetencia().getColumnModel()
				.getColumn(0).setPreferredWidth(80);
				pnl2Panel.getTblDataViewCompetencia().getColumnModel()
				.getColumn(0).setCellRenderer(centerRenderer);
				pnl2Panel.getTblDataViewCompetencia().getColumnModel()
				.getColumn(1).setPreferredWidth(120);
				pnl2Panel.getTblDataViewCompetencia().getColumnModel()
				.getColumn(1).setCellRenderer(leftRenderer);
				pnl2Panel.getTblDataViewCompetencia().getColumnModel()
				.getColumn(2).setPreferredWidth(100);
				pnl2Panel.getTblDataViewCompetencia().getColumnModel()
				.getColumn(2).setCellRenderer(rightRenderer);
				pnl2Panel.getTblDataViewCompetencia().getColumnModel()
				.getColumn(3).setPreferredWidth(100);
				pnl2Panel.getTblDataViewCompetencia().getColumnModel()
				.getColumn(3).setCellRenderer(rightRenderer);
				pnl2Panel.getTblDataViewCompetencia().repaint();
			}
		}

		catch (RuntimeException rntException) {
		}
	}

	/**
	 * Maps 0 to the left-table handler; every other number, including 1, gets the right-table
	 * handler.
	 */
	private ListSelectionListener createTableListener(final int nrTable) {
		switch (nrTable) {
		case 0:
			return new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					pnl1PanelRowSelected(e);
				}
			};
		default:
			return new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					pnl2PanelRowSelected(e);
				}
			};
		}

	}

	/**
	 * Builds a table model for the given table number. Case 0 ignores object and loads accounts;
	 * any other number sends object as the contaContabil parameter and loads applications. On
	 * SfingeScreenException the model is built from competenciaAtual alone, so callers never get
	 * null.
	 */
	public TableModel loadTableData(int nrTable, Object object) {
		ListTableRetornoOK listTableRetornoOK = null;
		List lista = null;

		switch (nrTable) {
		case 0:
			try {
				listTableRetornoOK = (ListTableRetornoOK) super
						.executeAction("LIST_CONTA_CONTABIL_TIPO_CONTA_BANCARIA");
				lista = (List) listTableRetornoOK.getListResults();
				return new ContaContabilTableModel(lista, competenciaAtual);
			}

			catch (SfingeScreenException screenException) {
				return new ContaContabilTableModel(competenciaAtual);
			}

		default:
			try {
				// The parameter must be added before executeAction so the listing is filtered by
				// this account.
				super.addParameter("contaContabil", object);
				listTableRetornoOK = (ListTableRetornoOK) super
						.executeAction("LIST_APLICACAO_FINANCEIRA");

				lista = (List) listTableRetornoOK.getListResults();
				return new AplicacaoFinanceiraTableModel(lista,
						competenciaAtual);
			}

			catch (SfingeScreenException screenException) {
				return new AplicacaoFinanceiraTableModel(competenciaAtual);
			}
		}
	}

	/**
	 * With a right-table row selected, opens that application together with the contaContabil kept
	 * from the last left-table selection. With no right row but a left row selected, opens a new
	 * application (null) for that account. With neither selected, clears both fields, shows error
	 * 20155 and returns without changing frames.
	 */
	private void botaoAbrirAplicacaoFinanceiraPerformed(ActionEvent e) {
		if (!pnl2Panel.getTblDataViewCompetencia().getSelectionModel()
				.isSelectionEmpty()) {
			AplicacaoFinanceiraTableModel aplicacaoFinanceiraTableModel = (AplicacaoFinanceiraTableModel) pnl2Panel
					.getTblModelCompetencia();
			aplicacaoFinanceira = (AplicacaoFinanceira) aplicacaoFinanceiraTableModel
					.getValueAt(pnl2Panel.getTblDataViewCompetencia()
							.getSelectedRow());
		}
		else {
			// Clearing this makes the next frame treat the request as a new application for the
			// account.
			aplicacaoFinanceira = null;

			if (pnl1Panel.getTblDataViewCompetencia().getSelectionModel()
					.isSelectionEmpty()) {
				contaContabil = null;
				super.showErrorDialog(20155L);
				return;
			}
			ContaContabilTableModel contaContabilTableModel = (ContaContabilTableModel) pnl1Panel
					.getTblModelCompetencia();
			contaContabil = (ContaContabil) contaContabilTableModel.getValueAt(pnl1Panel
					.getTblDataViewCompetencia().getSelectedRow());
		}

		((FrmAplicacaoFinanceira) super.getFrmGeneric()).changeFrame(
				new FrmCadAplicacaoFinanceira(contaContabil, aplicacaoFinanceira),
				true);

	}

	/**
	 * Must run after initialize, which creates the button this attaches to.
	 */
	private void addEvents() {
		botaoAbrirAplicacaoFinanceira.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botaoAbrirAplicacaoFinanceiraPerformed(e);
			}
		});
	}

	/**
	 * Builds both panels, placing accounts on the left and applications on the right in a one-row,
	 * two-column grid. It registers row listeners, the text-field key listener and column layouts.
	 * The right panel is first loaded with a new ContaContabil, so it starts out from that blank
	 * account until a real one is chosen.
	 */
	private void initialize() {
		botaoAbrirAplicacaoFinanceira = 
			new JButton(MessagesApplication.getString("PnlMovimentoContabilPrincipal.1")); 

		pnl1Panel = new PnlListBtnOpen((ContaContabilTableModel) loadTableData(0, null),
				null, false, 20, false, false, false,
				MessagesApplication.getString("PnlContaContabilPrincipal.0"));
		pnl2Panel = new PnlListBtnOpen((AplicacaoFinanceiraTableModel) loadTableData(1, new ContaContabil()),
				botaoAbrirAplicacaoFinanceira, true, 20, false, false, false,
				MessagesApplication.getString("PnlCadAplicacao.title.1")); 

		GridLayout gridLayout0 = new GridLayout();
		gridLayout0.setColumns(2);
		gridLayout0.setRows(1);

		mainPanel = new JPanel(gridLayout0);
		mainPanel.add(pnl1Panel, null);
		mainPanel.add(pnl2Panel, null);

		setLayout(new GridLayout());
		add(mainPanel, null);

		// Disabled until pnl1PanelRowSelected enables it, so the button cannot run before an
		// account is available.
		pnl2Panel.getOpenButton().setEnabled(false);

		// Listener 0 drives the left table, and listener 1 drives the right table.
		pnl1Panel.addTableRowListener(createTableListener(0));
		pnl2Panel.addTableRowListener(createTableListener(1));

		pnl2Panel.getTxtTopText().addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				// When the right panel's top text is emptied, the current right-table row is
				// deselected, so the open button falls back to creating for the selected account.
				if (pnl2Panel.getTxtTopText().getText().equals("")
						|| pnl2Panel.getTxtTopText().getText() == null)
					pnl2Panel.getTblDataViewCompetencia()
					.removeRowSelectionInterval(
							pnl2Panel.getTblDataViewCompetencia()
							.getSelectedRow(),
							pnl2Panel.getTblDataViewCompetencia()
							.getSelectedRow());
			}

			public void keyTyped(KeyEvent e) {
			}
		});

		// Tabela de Conta Contábil
		DefaultTableCellRenderer leftRenderer0 = new DefaultTableCellRenderer();
		leftRenderer0.setHorizontalAlignment(SwingConstants.LEFT);

		DefaultTableCellRenderer centerRenderer0 = new DefaultTableCellRenderer();
		centerRenderer0.setHorizontalAlignment(SwingConstants.CENTER);

		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0)
		.setPreferredWidth(100);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0)
		.setCellRenderer(centerRenderer0);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1)
		.setPreferredWidth(250);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1)
		.setCellRenderer(leftRenderer0);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2)
		.setPreferredWidth(250);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2)
		.setCellRenderer(leftRenderer0);
		pnl1Panel.getTblDataViewCompetencia().repaint();

		// Tabela de Aplicação Financeira
		DefaultTableCellRenderer rightRenderer1 = new DefaultTableCellRenderer();
		rightRenderer1.setHorizontalAlignment(SwingConstants.RIGHT);

		// Right-table layout: column 0 centered, column 1 left, and columns 2 and 3 right-aligned.
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0)
		.setPreferredWidth(80);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0)
		.setCellRenderer(centerRenderer0);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1)
		.setPreferredWidth(120);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1)
		.setCellRenderer(leftRenderer0);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2)
		.setPreferredWidth(100);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2)
		.setCellRenderer(rightRenderer1);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3)
		.setPreferredWidth(100);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3)
		.setCellRenderer(rightRenderer1);
		pnl2Panel.getTblDataViewCompetencia().repaint();
	}

	/**
	 * Returns a fresh default GenericPnlInit on each call.
	 */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit();
	}

	/**
	 * The PnlInner hooks below and the table callbacks at the end are no-ops for this panel.
	 */
	public void editableComponents(boolean editable) {
	}

	public void postInitialize() {
	}

	public void clearFields() {
	}

	public void enableComponents(boolean enable) {
	}
	
	/**
	 * The order matters: initialize creates the button and tables, and addEvents then attaches the
	 * button's action listener.
	 */
	public PnlAplicacaoFinanceira(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
		addEvents();
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String origin) {
	}
	
	@Override
	public void deselectObjectFromTable(String origin) {
	}
}
