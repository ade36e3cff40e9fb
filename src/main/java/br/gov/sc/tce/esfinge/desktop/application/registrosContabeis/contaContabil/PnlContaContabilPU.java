/*
 * The plano único accounts (LIST_CONTA_CONTABIL_PU), read only: code, name, natureza do saldo,
 * whether analytic, sistema de contas, conta corrente type and whether in force. Choosing a row
 * copies the account's code into the text field above the table.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil.model.ContaContabilPUTableFullModel;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.GridLayout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlContaContabilPU extends PnlInner {

	private static final long serialVersionUID = 1L;

	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	private PnlListBtnOpen pnlContas = null;

	public PnlContaContabilPU(FrmContaContabilPU frmContaContabilPU) {
		super(frmContaContabilPU);
		pnlContas = new PnlListBtnOpen(loadTableData(), null, false, 20, false, false, true,
			MessagesApplication.getString("CONTA_CONTABIL_PLANO_UNICO"));
		pnlContas.addTableRowListener(createTableListener());
		setLayout(new GridLayout());
		add(pnlContas);
	}

	/** Reloads the accounts (the panel has one table, whatever the number and object). */
	public void updateTableData(int nrTable, Object object) {
		pnlContas.rebuildTable(loadTableData(), createTableListener());
		pnlContas.getTxtTopText().setText("");
	}

	/** The plano único's accounts; none when the manager fails (it has shown why). */
	private ContaContabilPUTableFullModel loadTableData() {
		try {
			ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction("LIST_CONTA_CONTABIL_PU");
			return new ContaContabilPUTableFullModel(r.getListResults(), competenciaAtual);
		} catch (SfingeScreenException e) {
			return new ContaContabilPUTableFullModel(competenciaAtual);
		}
	}

	private ListSelectionListener createTableListener() {
		return new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int linha = pnlContas.getTblDataViewCompetencia().getSelectedRow();
				if (!e.getValueIsAdjusting() && linha >= 0)
					pnlContas.getTxtTopText().setText(((ContaContabilPlanoUnico) ((ContaContabilPUTableFullModel) pnlContas
						.getTblModelCompetencia()).getValueAt(linha)).getCodigoFormatado());
			}
		};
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
}
