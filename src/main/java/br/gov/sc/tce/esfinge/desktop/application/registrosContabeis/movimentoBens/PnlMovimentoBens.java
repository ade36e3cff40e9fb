/*
 * The movimento de bens list, two tables side by side: the unit's analytic accounts (table 0,
 * LIST_CONTA_CONTABIL) and the goods movements of the account chosen (table 1, LIST_MOVIMENTO_BENS
 * with the account as "contaContabil"). The open button, enabled once an account is chosen, opens
 * the movement chosen in FrmCadMovimentoBens, or a new movement of the account. FrmMovimentoBens
 * calls updateTableData(1, account) after the edit screen saves or removes a movement.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens.model.ContaContabilTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens.model.MovimentoBensTableModel;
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
import javax.swing.table.TableModel;

public class PnlMovimentoBens extends PnlInner {

	private static final long serialVersionUID = 1L;

	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	private PnlListBtnOpen pnlContas = null;
	private PnlListBtnOpen pnlMovimentos = null;
	/** The account whose movements are shown; null when none is chosen. */
	private ContaContabil contacontabil = null;

	public PnlMovimentoBens(FrmMovimentoBens frmMovimentoBens) {
		super(frmMovimentoBens);
		JButton botAbrir = new JButton(MessagesApplication.getString("PnlMovimentoBensPrincipal.1"));
		botAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int linha = pnlMovimentos.getTblDataViewCompetencia().getSelectedRow();
				MovimentoBens movimento = linha < 0 ? null
					: (MovimentoBens) ((MovimentoBensTableModel) pnlMovimentos.getTblModelCompetencia()).getValueAt(linha);
				getFrmGeneric().changeFrame(new FrmCadMovimentoBens(contacontabil, movimento), true);
			}
		});
		pnlContas = new PnlListBtnOpen(loadTableData(0), null, false, 20, false, false, false,
			MessagesApplication.getString("PnlContaContabilPrincipal.0"));
		pnlMovimentos = new PnlListBtnOpen(loadTableData(1), botAbrir, true, 20, false, false, false,
			MessagesApplication.getString("PnlMovimentoBensPrincipal.0"));
		botAbrir.setEnabled(false);
		pnlContas.addTableRowListener(createTableListener(0));
		pnlMovimentos.addTableRowListener(createTableListener(1));
		pnlMovimentos.getTxtTopText().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (pnlMovimentos.getTxtTopText().getText().equals(""))
					pnlMovimentos.getTblDataViewCompetencia().clearSelection();
			}
		});
		setLayout(new GridLayout(1, 2));
		add(pnlContas);
		add(pnlMovimentos);
	}

	/** Table 0 reloads the accounts; any other the movements of the account chosen. */
	public void updateTableData(int nrTable, Object object) {
		PnlListBtnOpen lista = nrTable == 0 ? pnlContas : pnlMovimentos;
		lista.rebuildTable(loadTableData(nrTable), createTableListener(nrTable));
		lista.getTxtTopText().setText("");
	}

	/** The accounts, or the movements of the account chosen (none without one); none when the manager fails. */
	private TableModel loadTableData(int nrTable) {
		try {
			if (nrTable == 0) {
				ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction("LIST_CONTA_CONTABIL");
				return new ContaContabilTableModel(r.getListResults(), competenciaAtual);
			}
			if (contacontabil != null) {
				super.addParameter("contaContabil", contacontabil);
				ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction("LIST_MOVIMENTO_BENS");
				return new MovimentoBensTableModel(r.getListResults(), competenciaAtual);
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		return nrTable == 0 ? (TableModel) new ContaContabilTableModel(competenciaAtual) : new MovimentoBensTableModel(competenciaAtual);
	}

	/** Choosing an account shows its name and lists its movements; choosing a movement shows its type. */
	private ListSelectionListener createTableListener(final int nrTable) {
		return new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return;
				if (nrTable == 0) {
					int linha = pnlContas.getTblDataViewCompetencia().getSelectedRow();
					if (linha < 0)
						return;
					contacontabil = (ContaContabil) ((ContaContabilTableModel) pnlContas.getTblModelCompetencia()).getValueAt(linha);
					pnlContas.getTxtTopText().setText(contacontabil.getNomeconta());
					updateTableData(1, contacontabil);
					pnlMovimentos.getOpenButton().setEnabled(true);
				} else {
					int linha = pnlMovimentos.getTblDataViewCompetencia().getSelectedRow();
					if (linha >= 0)
						pnlMovimentos.getTxtTopText().setText(((MovimentoBens) ((MovimentoBensTableModel) pnlMovimentos
							.getTblModelCompetencia()).getValueAt(linha)).getTipomovimentoben().getDescricaotipomovimentobens());
				}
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
