/*
 * The conta contábil list: the unit's accounts (LIST_CONTA_CONTABIL) under a text field and an
 * open button. Choosing a row copies the account code into the field; the button opens that
 * account in FrmCadContaContabil, or a new account when no row is chosen (or the field was
 * emptied). FrmContaContabil calls updateTableData after the edit screen saves or removes one.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil.model.ContaContabilTableModel;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlContaContabil extends PnlInner {

	private static final long serialVersionUID = 1L;

	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	private PnlListBtnOpen pnlContas = null;

	public PnlContaContabil(FrmContaContabil frmContaContabil) {
		super(frmContaContabil);
		JButton botAbrir = new JButton(MessagesApplication.getString("PnlContaContabilPrincipal.1"));
		botAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int linha = pnlContas.getTblDataViewCompetencia().getSelectedRow();
				ContaContabil conta = linha < 0 ? null
					: (ContaContabil) ((ContaContabilTableModel) pnlContas.getTblModelCompetencia()).getValueAt(linha);
				getFrmGeneric().changeFrame(new FrmCadContaContabil(conta), true);
			}
		});
		pnlContas = new PnlListBtnOpen(loadTableData(), botAbrir, true, 20, false, false, false,
			MessagesApplication.getString("PnlContaContabilPrincipal.0"));
		pnlContas.addTableRowListener(createTableListener());
		pnlContas.getTxtTopText().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (pnlContas.getTxtTopText().getText().equals(""))
					pnlContas.getTblDataViewCompetencia().clearSelection();
			}
		});
		setLayout(new GridLayout());
		add(pnlContas);
	}

	/** Reloads the accounts (the panel has one table, whatever the number), none chosen. */
	public void updateTableData(int nrTable) {
		pnlContas.rebuildTable(loadTableData(), createTableListener());
		pnlContas.getTxtTopText().setText("");
	}

	/** The unit's accounts; none when the manager fails (it has shown why). */
	private ContaContabilTableModel loadTableData() {
		try {
			ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction("LIST_CONTA_CONTABIL");
			return new ContaContabilTableModel(r.getListResults(), competenciaAtual);
		} catch (SfingeScreenException e) {
			return new ContaContabilTableModel(competenciaAtual);
		}
	}

	private ListSelectionListener createTableListener() {
		return new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int linha = pnlContas.getTblDataViewCompetencia().getSelectedRow();
				if (!e.getValueIsAdjusting() && linha >= 0)
					pnlContas.getTxtTopText().setText(((ContaContabil) ((ContaContabilTableModel) pnlContas
						.getTblModelCompetencia()).getValueAt(linha)).getCodigoconta());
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
