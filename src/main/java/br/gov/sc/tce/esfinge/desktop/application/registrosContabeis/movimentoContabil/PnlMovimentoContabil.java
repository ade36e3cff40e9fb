/*
 * The movimentos contábeis list: the unit's analytic accounts on the left; choosing one lists its
 * movimentos on the right, under a text field that shows the type of the movimento chosen and an
 * open button. The button opens the movimento chosen in FrmCadMovimentoContabil, and otherwise (no
 * row, or the field emptied) a new movimento of the account. FrmMovimentoContabil reloads the
 * movimentos (table 1) after the edit screen saves or removes one. The plano único's lists of
 * movimentos (PnlMovimentoContabilPU) and of lançamentos (PnlLancamentoContabilPU) work the same
 * way on their own tables, actions and edit screens, which they give through loadTableData,
 * getRegistro, getDescricaoRegistro and abreRegistro.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class PnlMovimentoContabil extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** Read while the tables below are built, so it comes first. */
	protected final long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
	private final JButton botAbrir = new JButton(MessagesApplication.getString("PnlMovimentoContabilPrincipal.1"));
	private final PnlListBtnOpen pnl1Panel = new PnlListBtnOpen(loadTableData(0, null), null, false, 20, false, false, false,
		MessagesApplication.getString("PnlContaContabilPrincipal.0"));
	private final PnlListBtnOpen pnl2Panel;
	/** The account chosen on the left, or null. */
	private Object contacontabil = null;

	public PnlMovimentoContabil(FrmGeneric frmGeneric) {
		this(frmGeneric, "PnlMovimentoContabilPrincipal.0");
	}

	/** The title of the right-hand list is the key's text. */
	protected PnlMovimentoContabil(FrmGeneric frmGeneric, String tituloRegistros) {
		super(frmGeneric);
		pnl2Panel = new PnlListBtnOpen(loadTableData(1, null), botAbrir, true, 20, false, false, false,
			MessagesApplication.getString(tituloRegistros));
		JPanel mainPanel = new JPanel(new GridLayout(1, 2));
		mainPanel.add(pnl1Panel);
		mainPanel.add(pnl2Panel);
		setLayout(new GridLayout());
		add(mainPanel);
		pnl2Panel.getOpenButton().setEnabled(false);
		pnl1Panel.addTableRowListener(createTableListener(0));
		pnl2Panel.addTableRowListener(createTableListener(1));
		// Emptying the text field drops the record chosen: the button then opens a new one.
		pnl2Panel.getTxtTopText().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (pnl2Panel.getTxtTopText().getText().equals(""))
					pnl2Panel.getTblDataViewCompetencia().clearSelection();
			}
		});
		botAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abreRegistro(contacontabil, getRegistro(1, pnl2Panel.getTblDataViewCompetencia().getSelectedRow()));
			}
		});
	}

	/** Table 1 reloads the records of the account given. */
	public void updateTableData(int nrTable, Object object) {
		pnl2Panel.rebuildTable(loadTableData(nrTable, object), createTableListener(nrTable));
	}

	/** The account chosen on the left, or null. */
	protected Object getContacontabil() {
		return contacontabil;
	}

	/**
	 * Table 0 is the accounts; any other number the movimentos of the account given (none for a
	 * null account).
	 */
	public TableModel loadTableData(int nrTable, Object object) {
		try {
			if (nrTable == 0)
				return new ContaContabilTableModel(lista("LIST_CONTA_CONTABIL_INDICATIVO"), competenciaAtual);
			if (object == null)
				return new MovimentoContabilTableModel(competenciaAtual);
			super.addParameter("contaContabil", object);
			return new MovimentoContabilTableModel(lista("LIST_MOVIMENTO_CONTABIL"), competenciaAtual);
		} catch (SfingeScreenException e) {
			return nrTable == 0 ? (TableModel) new ContaContabilTableModel(competenciaAtual)
				: new MovimentoContabilTableModel(competenciaAtual);
		}
	}

	/** The rows the list action returns. */
	protected List lista(String action) throws SfingeScreenException {
		return (List) ((ListTableRetornoOK) super.executeAction(action)).getListResults();
	}

	/** The model of the table (0 accounts, 1 records). */
	protected TableModel modelo(int nrTable) {
		return (nrTable == 0 ? pnl1Panel : pnl2Panel).getTblModelCompetencia();
	}

	/** The bean of the row of the table (0 accounts, 1 records); null for no row. */
	protected Object getRegistro(int nrTable, int linha) {
		return linha < 0 ? null : nrTable == 0 ? ((ContaContabilTableModel) modelo(0)).getValueAt(linha)
			: ((MovimentoContabilTableModel) modelo(1)).getValueAt(linha);
	}

	/** What the text field shows of the record chosen. */
	protected String getDescricaoRegistro(Object registro) {
		return ((MovimentoContabil) registro).getTipomovimentocontabil().getDescricaotipomovimentocontabil();
	}

	/** Opens the record, or a new one (null) of the account. */
	protected void abreRegistro(Object conta, Object registro) {
		getFrmGeneric().changeFrame(new FrmCadMovimentoContabil((ContaContabil) conta, (MovimentoContabil) registro), true);
	}

	private ListSelectionListener createTableListener(final int nrTable) {
		return new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting())
					rowSelected(nrTable);
			}
		};
	}

	/** An account lists its records; a record shows its type in the text field. */
	private void rowSelected(int nrTable) {
		if (nrTable == 0) {
			Object conta = getRegistro(0, pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
			if (conta == null)
				return;
			contacontabil = conta;
			pnl2Panel.getTxtTopText().setText("");
			updateTableData(1, contacontabil);
			pnl2Panel.getOpenButton().setEnabled(true);
		} else {
			Object registro = getRegistro(1, pnl2Panel.getTblDataViewCompetencia().getSelectedRow());
			pnl2Panel.getTxtTopText().setText(registro == null ? "" : getDescricaoRegistro(registro));
			pnl2Panel.getTxtTopText().select(0, 0);
		}
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit();
	}

	public void postInitialize() {
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}
}
