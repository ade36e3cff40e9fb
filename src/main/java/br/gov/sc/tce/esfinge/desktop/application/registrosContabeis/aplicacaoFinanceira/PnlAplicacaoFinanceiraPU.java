/*
 * Shows two linked tables side by side: the left one lists the accounting accounts offered for
 * financial applications and the right one lists the financial applications of the account chosen
 * on the left. Choosing a left row stores that account and reloads the right table through
 * loadTableData, with a fresh selection listener from createTableListener. The fields
 * contaContabil and aplicacaoFinanceira hold the current choices between events. The open button
 * then swaps the frame for FrmCadAplicacaoFinanceiraPU, passing the account and either the
 * selected application or null. Column widths and renderers are reapplied by updateTablesView
 * after every reload.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceiraPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira.model.AplicacaoFinanceiraPUTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model.ContaContabilPUTableModel;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * <p>PnlAplicacaoFinanceiraPU.</p>
 */
public class PnlAplicacaoFinanceiraPU extends PnlInner {

	/** Campo competenciaAtual. */
	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	/** Campo mainPanel. */
	private JPanel mainPanel = null;

	/** Campo pnl1Panel. */
	private PnlListBtnOpen pnl1Panel = null;

	/** Campo pnl2Panel. */
	private PnlListBtnOpen pnl2Panel = null;

	/** Campo botaoAbrirAplicacaoFinanceira. */
	private JButton botaoAbrirAplicacaoFinanceira = null;

	/** Campo contaContabil. */
	private ContaContabilPlanoUnico contaContabil = null;

	/**
	 * Campo aplicacaoFinanceira.
	 */
	private AplicacaoFinanceiraPlanoUnico aplicacaoFinanceira = null;

	/**
	 * Update table data.
	 *
	 * @param nrTable
	 *            o valor a ser atribuido ao atributo nr table.
	 * @param object
	 *            o valor a ser atribuido ao atributo object.
	 */
	public void updateTableData(final int nrTable, final Object object) {
		// Rebuilds the right table for the given table number and filter object and pairs it with
		// the matching row listener, so selection on the new table still reaches this panel.
		this.pnl2Panel.rebuildTable(this.loadTableData(nrTable, object), this.createTableListener(nrTable));
		this.pnl2Panel.getTxtTopText().setText("");
		// Widths and renderers are set again on the table as it stands after the rebuild.
		this.updateTablesView();
	}

	/**
	 * <p>pnl2PanelRowSelected.</p>
	 *
	 * @param event
	 *            o evento de seleção da tabela.
	 */
	private void pnl2PanelRowSelected(final ListSelectionEvent event) {
		try {
			// Skips the intermediate events fired while the user is still dragging a selection;
			// only the final one updates the chosen application.
			if (!event.getValueIsAdjusting()) {
				final MovimentoContabilTableModel tableModel = (MovimentoContabilTableModel) this.pnl2Panel.getTblModelCompetencia();

				// The chosen row is read from the model by view index, so it follows the row the
				// user clicked.
				this.aplicacaoFinanceira = (AplicacaoFinanceiraPlanoUnico) tableModel.getValueAt(this.pnl2Panel.getTblDataViewCompetencia().getSelectedRow());

				if (!this.pnl2Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty()) {
					// Collapses any text selection in the filter field to position 0 once a row is
					// chosen.
					this.pnl2Panel.getTxtTopText().select(0, 0);
				}
			}
		} catch (final RuntimeException ex) {
			// Any runtime failure while reading the selection only clears the filter text;
			// aplicacaoFinanceira keeps whatever value it already had.
			this.pnl2Panel.getTxtTopText().setText("");
		}
	}

	/**
	 * <p>pnl1PanelRowSelected.</p>
	 *
	 * @param event
	 *            o evento de seleção da tabela.
	 */
	private void pnl1PanelRowSelected(final ListSelectionEvent event) {
		try {
			if (!event.getValueIsAdjusting()) {

				final ContaContabilPUTableModel tableModel = (ContaContabilPUTableModel) this.pnl1Panel.getTblModelCompetencia();

				// The account picked here stays in contaContabil and is reused by the open button
				// even if the left selection changes later without a new event.
				this.contaContabil = (ContaContabilPlanoUnico) tableModel.getValueAt(this.pnl1Panel.getTblDataViewCompetencia().getSelectedRow());

				this.pnl2Panel.getTxtTopText().setText("");
				// Table number 1 selects the application branch of loadTableData, which filters by
				// this account, and the listener for the right table.
				this.pnl2Panel.rebuildTable(this.loadTableData(1, this.contaContabil), this.createTableListener(1));
				// The open button starts disabled and is enabled only from here, once some account
				// has been chosen.
				this.pnl2Panel.getOpenButton().setEnabled(true);
				this.updateTablesView();
			}
		} catch (final RuntimeException ex) {
		}
	}

	/**
	 * <p>createTableListener.</p>
	 *
	 * @param nrTable
	 *            o valor a ser atribuido ao atributo nr table.
	 * @return o valor de list selection listener.
	 */
	private ListSelectionListener createTableListener(final int nrTable) {
		// Table 0 maps to the left table's handler; every other number, such as 1, maps to the
		// right table's handler.
		switch (nrTable) {

		case 0:
			return new ListSelectionListener() {

				/**
				 * <p>valueChanged.</p>
				 *
				 * @param event
				 *            o valor a ser atribuido ao atributo event.
				 */
				@Override
				public void valueChanged(final ListSelectionEvent event) {
					PnlAplicacaoFinanceiraPU.this.pnl1PanelRowSelected(event);
				}
			};

		default:
			return new ListSelectionListener() {

				/**
				 * <p>valueChanged.</p>
				 *
				 * @param event
				 *            o valor a ser atribuido ao atributo event.
				 */
				@Override
				public void valueChanged(final ListSelectionEvent event) {
					PnlAplicacaoFinanceiraPU.this.pnl2PanelRowSelected(event);
				}
			};
		}
	}

	/**
	 * Load table data.
	 *
	 * @param nrTable
	 *            o valor a ser atribuido ao atributo nr table.
	 * @param object
	 *            a conta contábil usada como filtro.
	 * @return um objeto do tipo table model
	 */
	public TableModel loadTableData(final int nrTable, final Object object) {

		switch (nrTable) {

		case 0:
			try {
				// Lists accounts through a named action on the framework; the result is cast to
				// ListTableRetornoOK and its raw list is handed to the model.
				final ListTableRetornoOK listTableRetornoOK = (ListTableRetornoOK) super.executeAction("LIST_CONTA_CONTABIL_TIPO_APLICACAO_FINANCEIRA_PU");
				@SuppressWarnings("unchecked")
				final List lista = (List) listTableRetornoOK.getListResults();

				return new ContaContabilPUTableModel(lista, this.competenciaAtual);
			}

			catch (final SfingeScreenException ex) {
				// On a screen exception the table still gets a model, built without a list, so the
				// panel can be laid out without data.
				return new ContaContabilPUTableModel(this.competenciaAtual);
			}
		default:
			try {
				// Filtra pela conta contábil informada
				super.addParameter("contaContabil", object);
				final ListTableRetornoOK listTableRetornoOK = (ListTableRetornoOK) super.executeAction("LIST_APLICACAO_FINANCEIRA_PU");
				@SuppressWarnings("unchecked")
				final List lista = (List) listTableRetornoOK.getListResults();

				return new AplicacaoFinanceiraPUTableModel(lista, this.competenciaAtual);
			}

			catch (final SfingeScreenException ex) {
				// As in the account branch, a failed query yields a model built without a list
				// instead of propagating the exception.
				return new AplicacaoFinanceiraPUTableModel(this.competenciaAtual);
			}
		}
	}

	/**
	 * <p>botaoAbrirAplicacaoFinanceiraPerformed.</p>
	 *
	 * @param e
	 *            o evento de ação.
	 */
	private void botaoAbrirAplicacaoFinanceiraPerformed(final ActionEvent e) {
		//Aplicação Financeira Selecionada.
		if (!this.pnl2Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty()) {
			// A selected row on the right means the selected application is opened together with
			// the account stored earlier.
			final AplicacaoFinanceiraPUTableModel aplicacaoFinanceiraTableModel = (AplicacaoFinanceiraPUTableModel) this.pnl2Panel.getTblModelCompetencia();
			this.aplicacaoFinanceira = (AplicacaoFinanceiraPlanoUnico) aplicacaoFinanceiraTableModel.getValueAt(this.pnl2Panel.getTblDataViewCompetencia().getSelectedRow());
		}

		else {
			// No row on the right means a new application: the application is cleared and an
			// account from the left table becomes required.
			this.aplicacaoFinanceira = null;
			//Não selecionou nenhuma conta contábil em pnl1.
			if (this.pnl1Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty()) {
				this.contaContabil = null;
				// With nothing selected on the left there is no account to attach, so an error
				// dialog with this message code is shown and no frame is opened.
				super.showErrorDialog(20155L);
				return;
			}
			final ContaContabilPUTableModel contaContabilTableModel = (ContaContabilPUTableModel) this.pnl1Panel.getTblModelCompetencia();
			this.contaContabil = (ContaContabilPlanoUnico) contaContabilTableModel.getValueAt(this.pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
		}

		((FrmAplicacaoFinanceiraPU) super.getFrmGeneric()).changeFrame(new FrmCadAplicacaoFinanceiraPU(this.contaContabil, this.aplicacaoFinanceira), true);
	}

	/**
	 * <p>addEvents.</p>
	 */
	private void addEvents() {
		// Must run after initialize(), which creates the button; before that the field is still
		// null.
		this.botaoAbrirAplicacaoFinanceira.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				PnlAplicacaoFinanceiraPU.this.botaoAbrirAplicacaoFinanceiraPerformed(e);
			}
		});
	}

	/**
	 * <p>initialize.</p>
	 */
	private void initialize() {
		// The same button is passed into the right panel, which is then asked for its open button
		// and keeps it disabled until an account is picked.
		this.botaoAbrirAplicacaoFinanceira = new JButton(MessagesApplication.getString("PnlMovimentoContabilPrincipal.1")); //$NON-NLS-1$
		this.pnl1Panel =
				new PnlListBtnOpen((ContaContabilPUTableModel) this.loadTableData(0, null), null, false, 20, false, false, false, MessagesApplication.getString("PnlContaContabilPrincipal.0")); //$NON-NLS-1$
		this.pnl2Panel =
				new PnlListBtnOpen((AplicacaoFinanceiraPUTableModel) this.loadTableData(1, new ContaContabilPlanoUnico()), this.botaoAbrirAplicacaoFinanceira, true, 20, false, false, false, MessagesApplication.getString("PnlCadAplicacao.title.1")); //$NON-NLS-1$
		final GridLayout gridLayout = new GridLayout();
		gridLayout.setColumns(2);
		// One row and two columns place the account list to the left of the application list with
		// equal widths.
		gridLayout.setRows(1);
		this.mainPanel = new JPanel(gridLayout);
		this.mainPanel.add(this.pnl1Panel, null);
		this.mainPanel.add(this.pnl2Panel, null);
		this.setLayout(new GridLayout());
		this.add(this.mainPanel, null);

		this.pnl2Panel.getOpenButton().setEnabled(false);
		// Listeners are attached only after both panels exist, because each handler reads both
		// panels.
		this.pnl1Panel.addTableRowListener(this.createTableListener(0));
		this.pnl2Panel.addTableRowListener(this.createTableListener(1));

		this.pnl2Panel.getTxtTopText().addKeyListener(new KeyListener() {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void keyPressed(final KeyEvent keyEvent) {
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void keyReleased(final KeyEvent keyEvent) {
				// When the filter text becomes empty after a key release, the current row
				// selection of the right table is removed.
				if (PnlAplicacaoFinanceiraPU.this.pnl2Panel.getTxtTopText().getText().equals("") || PnlAplicacaoFinanceiraPU.this.pnl2Panel.getTxtTopText().getText() == null) { //$NON-NLS-1$
					PnlAplicacaoFinanceiraPU.this.pnl2Panel.getTblDataViewCompetencia().removeRowSelectionInterval(PnlAplicacaoFinanceiraPU.this.pnl2Panel.getTblDataViewCompetencia().getSelectedRow(),
							PnlAplicacaoFinanceiraPU.this.pnl2Panel.getTblDataViewCompetencia().getSelectedRow());
				}
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void keyTyped(final KeyEvent keyEvent) {
			}
		});

		// Applies the initial column layout once both tables hold their first models.
		this.updateTablesView();
	}

	/**
	 * Update tables view.
	 */
	private void updateTablesView() {
		// Create the column renderers
		final DefaultTableCellRenderer leftRenderer = new DefaultTableCellRenderer();
		// New renderers are built on every call and each is shared by all columns that need the
		// same alignment.
		leftRenderer.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
		final DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		final DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);

		// Both tables are assumed to have at least four columns; a model with fewer makes
		// getColumn throw.
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(130);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(250);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftRenderer);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(90);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setPreferredWidth(70);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
		this.pnl1Panel.getTblDataViewCompetencia().repaint();

		this.pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(80);
		this.pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
		this.pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(120);
		this.pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftRenderer);
		this.pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(100);
		this.pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(rightRenderer);
		this.pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setPreferredWidth(100);
		this.pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setCellRenderer(rightRenderer);
		this.pnl2Panel.getTblDataViewCompetencia().repaint();
	}

	/** {@inheritDoc} */
	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Returns a new default init object on every call.
		return new GenericPnlInit();
	}

	public PnlAplicacaoFinanceiraPU(final FrmGeneric frmGeneric) {
		super(frmGeneric);
		// initialize() must come before addEvents() so the button exists when its listener is
		// added.
		this.initialize();
		this.addEvents();
	}

	/**
	 * These overrides are left empty, so framework calls to them have no effect on this panel.
	 */
	@Override
	public void recieveObjectFromTable(final IListTableObject listTableObject, final String command) {
	}

	@Override
	public void editableComponents(final boolean editable) {
	}

	@Override
	public void enableComponents(final boolean enable) {
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void deselectObjectFromTable(final String command) {
	}

	@Override
	public void clearFields() {
	}

}
