/*
 * The dívida list, two tables side by side: the unit's dívidas (table 0, LIST_DIVIDA) and the
 * movements of the dívida chosen (table 1, LIST_MOVIMENTO_DIVIDA). Each has an open button: the
 * left one opens the chosen dívida in FrmCadDivida, or a new one when none is chosen; the right
 * one, enabled once a dívida is chosen, opens the chosen movement in FrmCadMovimentoDivida, or a
 * new movement of that dívida. FrmDivida calls updateTableData after the edit screens save or
 * remove a record: table 0 reloads the dívidas, table 1 the movements of the dívida given.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida.model.DividaTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida.model.MovimentoDividaTableModel;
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
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class PnlDivida extends PnlInner {

	private static final long serialVersionUID = 1L;

	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	private PnlListBtnOpen pnlDividas = null;
	private PnlListBtnOpen pnlMovimentos = null;
	/** The dívida whose movements the right table shows; null when none is chosen. */
	private Divida divida = null;

	public PnlDivida(FrmDivida frmDivida) {
		super(frmDivida);
		JButton botAbrirDivida = new JButton(MessagesApplication.getString("PnlDividaPrincipal.1"));
		botAbrirDivida.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getFrmGeneric().changeFrame(new FrmCadDivida(selecionado(pnlDividas)), true);
			}
		});
		JButton botAbrirMovimento = new JButton(MessagesApplication.getString("PnlDividaPrincipal.3"));
		botAbrirMovimento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Hashtable parametros = new Hashtable();
				parametros.put("objectReference", divida);
				getFrmGeneric().changeFrame(
					new FrmCadMovimentoDivida((MovimentoDivida) selecionado(pnlMovimentos), parametros), true);
			}
		});
		pnlDividas = new PnlListBtnOpen(loadTableData(0, null), botAbrirDivida, true, 20, false, false, false,
			MessagesApplication.getString("PnlDividaPrincipal.0"));
		pnlMovimentos = new PnlListBtnOpen(loadTableData(1, null), botAbrirMovimento, true, 20, false, false, false,
			MessagesApplication.getString("PnlDividaPrincipal.2"));
		pnlDividas.addTableRowListener(createTableListener(0));
		pnlMovimentos.addTableRowListener(createTableListener(1));
		limpaEscolhaAoEsvaziar(pnlDividas);
		limpaEscolhaAoEsvaziar(pnlMovimentos);
		botAbrirMovimento.setEnabled(false);
		setLayout(new GridLayout(1, 2));
		add(pnlDividas);
		add(pnlMovimentos);
	}

	/** Table 0 reloads the dívidas (none chosen, so no movements); table 1 the movements of the dívida given. */
	public void updateTableData(int nrTable, Object object) {
		if (nrTable == 0) {
			divida = null;
			pnlDividas.rebuildTable(loadTableData(0, null), createTableListener(0));
			pnlDividas.getTxtTopText().setText("");
			pnlMovimentos.getOpenButton().setEnabled(false);
		}
		pnlMovimentos.rebuildTable(loadTableData(1, nrTable == 0 ? null : object), createTableListener(1));
		pnlMovimentos.getTxtTopText().setText("");
	}

	/** The dívidas, or the movements of the dívida (none without one); none when the manager fails. */
	private TableModel loadTableData(int nrTable, Object object) {
		try {
			if (nrTable == 0) {
				ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction("LIST_DIVIDA");
				return new DividaTableModel(r.getListResults(), competenciaAtual);
			}
			if (object != null) {
				super.addParameter("divida", object);
				ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction("LIST_MOVIMENTO_DIVIDA");
				return new MovimentoDividaTableModel(r.getListResults(), competenciaAtual);
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		return nrTable == 0 ? (TableModel) new DividaTableModel(competenciaAtual) : new MovimentoDividaTableModel(competenciaAtual);
	}

	/** Emptying the text field above the table drops the chosen row, so its button opens a new record. */
	private static void limpaEscolhaAoEsvaziar(final PnlListBtnOpen lista) {
		lista.getTxtTopText().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (lista.getTxtTopText().getText().equals(""))
					lista.getTblDataViewCompetencia().clearSelection();
			}
		});
	}

	/** The record of the table's chosen row, or null. */
	private static Object selecionado(PnlListBtnOpen lista) {
		int linha = lista.getTblDataViewCompetencia().getSelectedRow();
		if (linha < 0)
			return null;
		TableModel modelo = lista.getTblModelCompetencia();
		return modelo instanceof DividaTableModel ? ((DividaTableModel) modelo).getValueAt(linha)
			: ((MovimentoDividaTableModel) modelo).getValueAt(linha);
	}

	/**
	 * Choosing a dívida shows its contract number and lists its movements (none when the choice is
	 * dropped); choosing a movement shows its type.
	 */
	private ListSelectionListener createTableListener(final int nrTable) {
		return new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return;
				if (nrTable == 0) {
					divida = (Divida) selecionado(pnlDividas);
					if (divida != null)
						pnlDividas.getTxtTopText().setText(divida.getNumerocontratodivida());
					updateTableData(1, divida);
					pnlMovimentos.getOpenButton().setEnabled(divida != null);
				} else {
					MovimentoDivida movimento = (MovimentoDivida) selecionado(pnlMovimentos);
					if (movimento != null)
						pnlMovimentos.getTxtTopText().setText(
							movimento.getTipomovimentodivida().getDescricaotipomovimentodivida());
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
