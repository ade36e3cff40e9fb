/*
 * Shows goods movements on a two-table screen. The left table lists accounting accounts, and
 * choosing one reloads the right table with that account's movements through loadTableData and the
 * framework's executeAction. The constructor runs initialize, which builds both panels and their
 * row listeners, then addEvents, which wires the open button. The row handlers keep the chosen
 * account and movement in contacontabil and movimentoben, and the button handler passes both to a
 * new FrmCadMovimentoBensPU.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBensPlanoUnico;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens.model.MovimentoBensPUTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model.ContaContabilPUTableModel;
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

public class PnlMovimentoBensPU extends PnlInner {

	/**
	 * Competência number handed to every table model; it stays 0 until initialize reads the
	 * released competência, which happens before the first table load.
	 */
	private long competenciaAtual = 0;

	/**
	 * Rebuilds the right panel with data for the given table number and the matching row listener,
	 * then applies the column layout again to the rebuilt table.
	 */
	public void updateTableData(int nrTable, Object object) {
		pnl2Panel.rebuildTable(loadTableData(nrTable, object), createTableListener(nrTable));
		updateTablesView();
	}

	/**
	 * Sets renderers and preferred widths on the columns each table has at this moment, so callers
	 * run it after every rebuildTable.
	 */
	private void updateTablesView() {

		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(centerRenderer);

		DefaultTableCellRenderer DESCCelula = new DefaultTableCellRenderer();
		DESCCelula.setHorizontalAlignment(SwingConstants.RIGHT);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(DESCCelula);

		DefaultTableCellRenderer centerCelula = new DefaultTableCellRenderer();
		centerCelula.setHorizontalAlignment(SwingConstants.CENTER);

		DefaultTableCellRenderer leftCelula = new DefaultTableCellRenderer();
		leftCelula.setHorizontalAlignment(SwingConstants.LEFT);

		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(centerCelula);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(130);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(250);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftCelula);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(90);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setPreferredWidth(70);
		pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
		pnl1Panel.getTblDataViewCompetencia().repaint();

		// The right table only gets widths here; its column 0 and 2 alignment comes from the
		// renderers set at the top of this method.
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(100);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(200);
		pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(200);
		pnl2Panel.getTblDataViewCompetencia().repaint();

	}

	/**
	 * Fills the top text field with the movement type description of the selected movement row and
	 * keeps that row in movimentoben.
	 */
	private void pnl2PanelRowSelected(ListSelectionEvent event) {
		try {
			// Events fired while the selection is still changing are skipped, so the work runs
			// once per final selection.
			if (event.getValueIsAdjusting()) { return; }
			MovimentoBensPUTableModel tableModel = (MovimentoBensPUTableModel) pnl2Panel.getTblModelCompetencia();
			movimentoben = (MovimentoBensPlanoUnico) tableModel.getValueAt(pnl2Panel.getTblDataViewCompetencia().getSelectedRow());
			pnl2Panel.getTxtTopText().setText(movimentoben.getTipoMovimentoBens().getDescricaotipomovimentobens());
			// Leaves no text highlighted and puts the caret at the start of the description.
			pnl2Panel.getTxtTopText().select(0, 0);

		} catch (RuntimeException e) {
			pnl2Panel.getTxtTopText().setText("");
		}
	}

	/**
	 * On a new account row: stores the account, clears the movement description, reloads the right
	 * table with that account's movements and enables the open button that initialize left
	 * disabled.
	 */
	private void pnl1PanelRowSelected(ListSelectionEvent event) {
		try {
			if (event.getValueIsAdjusting()) { return; }
			ContaContabilPUTableModel tableModel = (ContaContabilPUTableModel) pnl1Panel.getTblModelCompetencia();
			contacontabil = (ContaContabilPlanoUnico) tableModel.getValueAt(pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
			pnl2Panel.getTxtTopText().setText("");
			pnl2Panel.rebuildTable(loadTableData(1, contacontabil), createTableListener(1));
			pnl2Panel.getOpenButton().setEnabled(true);
			updateTablesView();
		} catch (RuntimeException e) {}
	}

	/**
	 * Table 0 gets the account handler; every other number falls to the movement handler.
	 */
	private ListSelectionListener createTableListener(int nrTable) {
		switch (nrTable) {
			case 0:
				return new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent event) {
						pnl1PanelRowSelected(event);
					}
				};
			default:
				return new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent event) {
						pnl2PanelRowSelected(event);
					}
				};
		}
	}

	@SuppressWarnings("unchecked")
	public TableModel loadTableData(int nrTable, Object object) {
		switch (nrTable) {
			case 0: {
				try {
					ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction("LIST_CONTA_CONTABIL_TIPO_MOVIMENTO_BENS_PU");
					List lst = (List) r.getListResults();
					return new ContaContabilPUTableModel(lst, competenciaAtual);
				} catch (SfingeScreenException e) {
					return new ContaContabilPUTableModel(competenciaAtual);
				}
			}
			default: {
				try {
					// The account must be added as a parameter before executeAction runs so the
					// movement action receives it; initialize passes a new ContaContabilPlanoUnico
					// here for the starting list.
					super.addParameter("contaContabil", object);
					ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction("LIST_MOVIMENTO_BENS_PU");
					List lst = (List) r.getListResults();
					return new MovimentoBensPUTableModel(lst, competenciaAtual);
				} catch (SfingeScreenException e) {
					return new MovimentoBensPUTableModel(competenciaAtual);
				}
			}
		}
	}

	/**
	 * Left panel with the account table; pnl2Panel is the right panel with the movements and the
	 * open button.
	 */
	private PnlListBtnOpen pnl1Panel = null;
	private PnlListBtnOpen pnl2Panel = null;

	/**
	 * With a movement row selected, that movement opens under contacontabil as last set by the
	 * account row handler. With none, movimentoben is null and the selected account is used. With
	 * neither selected, an error dialog is shown and nothing opens.
	 */
	private void botAbrirMovimentoBensPerformed(ActionEvent e) {
		if (!pnl2Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty()) {

			MovimentoBensPUTableModel tblModel = ((MovimentoBensPUTableModel) pnl2Panel.getTblModelCompetencia());
			movimentoben = (MovimentoBensPlanoUnico) tblModel.getValueAt(pnl2Panel.getTblDataViewCompetencia().getSelectedRow());

		} else {
			movimentoben = null;
			if (pnl1Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty()) {
				contacontabil = null;
				super.showErrorDialog(20155L);
				return;
			} else {
				ContaContabilPUTableModel tblModel = ((ContaContabilPUTableModel) pnl1Panel.getTblModelCompetencia());
				contacontabil = (ContaContabilPlanoUnico) tblModel.getValueAt(pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
			}
		}
		((FrmMovimentoBensPU) super.getFrmGeneric()).changeFrame(new FrmCadMovimentoBensPU(contacontabil, movimentoben), true);
	}

	private JPanel mainPanel = null;

	private JButton botAbrirMovimentoBens = null;

	/**
	 * Current account and movement, written by the row handlers and the button handler; a null
	 * movement means no movement row was chosen.
	 */
	private ContaContabilPlanoUnico contacontabil = null;
	private MovimentoBensPlanoUnico movimentoben = null;

	private void addEvents() {
		botAbrirMovimentoBens.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botAbrirMovimentoBensPerformed(e);
			}
		});
	}

	/**
	 * Order matters here: the button must exist before pnl2Panel receives it, and competenciaAtual
	 * must be set before either loadTableData call.
	 */
	private void initialize() {

		this.botAbrirMovimentoBens = new JButton(MessagesApplication.getString("PnlMovimentoBensPrincipal.1"));
		this.competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		pnl1Panel = new PnlListBtnOpen((ContaContabilPUTableModel) loadTableData(0, null), null, false, 20, false, false, false, MessagesApplication.getString("PnlContaContabilPrincipal.0"));
		pnl2Panel = new PnlListBtnOpen((MovimentoBensPUTableModel) loadTableData(1, new ContaContabilPlanoUnico()), botAbrirMovimentoBens, true, 20, false, false, false, MessagesApplication.getString("PnlMovimentoBensPrincipal.0"));
		// One row and two columns put accounts on the left and movements on the right, each taking
		// half the width.
		GridLayout gridLayout = new GridLayout();
		gridLayout.setColumns(2);
		gridLayout.setRows(1);
		mainPanel = new JPanel(gridLayout);
		mainPanel.add(pnl1Panel, null);
		mainPanel.add(pnl2Panel, null);
		this.setLayout(new GridLayout());
		this.add(mainPanel, null);
		pnl2Panel.getOpenButton().setEnabled(false);
		pnl1Panel.addTableRowListener(createTableListener(0));
		pnl2Panel.addTableRowListener(createTableListener(1));
		updateTablesView();
		// Emptying the description field by typing also drops the selected movement row, so the
		// open button then works from the account alone.
		pnl2Panel.getTxtTopText().addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent k) {}

			public void keyPressed(KeyEvent k) {}

			public void keyReleased(KeyEvent k) {
				if (pnl2Panel.getTxtTopText().getText().equals("") || pnl2Panel.getTxtTopText().getText() == null) {
					pnl2Panel.getTblDataViewCompetencia().removeRowSelectionInterval(pnl2Panel.getTblDataViewCompetencia().getSelectedRow(), pnl2Panel.getTblDataViewCompetencia().getSelectedRow());
					pnl2Panel.getTxtTopText().setText("");
				}
			}

		});

	}

	/**
	 * These PnlInner hooks do nothing here; the screen changes only through the table listeners
	 * and the open button.
	 */
	@Override
	public void clearFields() {}

	@Override
	public void editableComponents(boolean b) {}

	@Override
	public void enableComponents(boolean b) {}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit();
	}

	@Override
	public void postInitialize() {}

	/**
	 * initialize runs before addEvents because addEvents attaches its listener to the button that
	 * initialize creates.
	 */
	public PnlMovimentoBensPU(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initialize();
		addEvents();
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {}

	@Override
	public void deselectObjectFromTable(String command) {}

}
