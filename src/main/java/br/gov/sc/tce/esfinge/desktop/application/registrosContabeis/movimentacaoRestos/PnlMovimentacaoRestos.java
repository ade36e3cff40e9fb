/*
 * The movimentação de restos list: above, the unit's restos a pagar (table 0, LIST_RESTOS_A_PAGAR);
 * below, side by side, the movements of the restos a pagar chosen: its transferências de não
 * processado para processado (table 1), cancelamentos (table 2) and baixas por pagamento (table
 * 3), each read with the restos a pagar as "restosaPagar". Each movement table has an open
 * button, enabled once a restos a pagar is chosen, that opens the chosen movement in its edit
 * screen, or a new movement of that restos a pagar. FrmMovimentacaoRestos calls updateTableData
 * after an edit screen saves or removes a movement, with that screen's table number and restos a
 * pagar; the estornos (table 5) are listed on the baixa's own screen, not here.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos.model.MovimentoRestosTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos.model.RestosAPagarTableModel;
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
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class PnlMovimentacaoRestos extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** The list function of each table. */
	private static final String[] LISTAS = { "LIST_RESTOS_A_PAGAR", "LIST_NAO_PROCES_PARA_PROCES", "LIST_CANCELA_RESTOS",
		"LIST_BAIXA_RESTOS" };

	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	/** Table 0 the restos a pagar, 1 to 3 its movements. */
	private final PnlListBtnOpen[] listas = new PnlListBtnOpen[LISTAS.length];
	/** The restos a pagar whose movements are shown; null when none is chosen. */
	private RestosAPagar restosapagar = null;

	public PnlMovimentacaoRestos(FrmMovimentacaoRestos frmMovimentacaoRestos) {
		super(frmMovimentacaoRestos);
		JPanel pnlMovimentos = new JPanel(new GridLayout(1, 3));
		for (int i = 0; i < LISTAS.length; i++) {
			JButton botAbrir = null;
			if (i > 0) {
				botAbrir = new JButton(MessagesApplication.getString("PnlMovimentacaoRestosPrincipal.1"));
				botAbrir.setEnabled(false);
				final int nrTable = i;
				botAbrir.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						abreMovimento(nrTable);
					}
				});
			}
			listas[i] = new PnlListBtnOpen(loadTableData(i), botAbrir, i > 0, 12, false, false, false,
				MessagesApplication.getString("PnlMovimentacaoRestosPrincipal.0." + i));
			listas[i].addTableRowListener(createTableListener(i));
			limpaEscolhaAoEsvaziar(listas[i]);
			if (i > 0)
				pnlMovimentos.add(listas[i]);
		}
		setLayout(new GridLayout(2, 1));
		add(listas[0]);
		add(pnlMovimentos);
	}

	/**
	 * Table 0 reloads the restos a pagar, none chosen; tables 1 to 3 reload those movements of the
	 * restos a pagar chosen (the one the edit screen was opened for). Other numbers have no table
	 * here.
	 */
	public void updateTableData(int nrTable, Object object) {
		if (nrTable == 0) {
			listas[0].rebuildTable(loadTableData(0), createTableListener(0));
			listas[0].getTxtTopText().setText("");
			escolheRestos(null);
		} else if (nrTable < LISTAS.length) {
			listas[nrTable].rebuildTable(loadTableData(nrTable), createTableListener(nrTable));
			listas[nrTable].getTxtTopText().setText("");
		}
	}

	/** Shows the movements of the restos a pagar (none without one). */
	private void escolheRestos(RestosAPagar restos) {
		restosapagar = restos;
		for (int i = 1; i < LISTAS.length; i++) {
			listas[i].rebuildTable(loadTableData(i), createTableListener(i));
			listas[i].getTxtTopText().setText("");
			listas[i].getOpenButton().setEnabled(restos != null);
		}
	}

	/** The rows of the table; none when the manager fails (it has shown why) or no restos a pagar is chosen. */
	private TableModel loadTableData(int nrTable) {
		if (nrTable == 0 || restosapagar != null) {
			try {
				if (nrTable > 0)
					super.addParameter("restosaPagar", restosapagar);
				ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction(LISTAS[nrTable]);
				return nrTable == 0 ? (TableModel) new RestosAPagarTableModel(r.getListResults(), competenciaAtual)
					: new MovimentoRestosTableModel(r.getListResults(), competenciaAtual);
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		return nrTable == 0 ? (TableModel) new RestosAPagarTableModel(competenciaAtual)
			: new MovimentoRestosTableModel(competenciaAtual);
	}

	/** The record of the table's chosen row, or null. */
	private Object selecionado(int nrTable) {
		int linha = listas[nrTable].getTblDataViewCompetencia().getSelectedRow();
		if (linha < 0)
			return null;
		TableModel modelo = listas[nrTable].getTblModelCompetencia();
		return nrTable == 0 ? ((RestosAPagarTableModel) modelo).getValueAt(linha)
			: ((MovimentoRestosTableModel) modelo).getValueAt(linha);
	}

	/** Opens the movement chosen in the table, or a new one, of the restos a pagar chosen. */
	private void abreMovimento(int nrTable) {
		Object movimento = selecionado(nrTable);
		Hashtable parametros = new Hashtable();
		parametros.put("objectReference", restosapagar);
		FrmGeneric tela;
		if (nrTable == 1)
			tela = new FrmCadNaoProcesParaProces(movimento, parametros);
		else if (nrTable == 2)
			tela = new FrmCadCancelaRestos(movimento, parametros);
		else
			tela = new FrmCadBaixaRestos(movimento, parametros);
		getFrmGeneric().changeFrame(tela, true);
	}

	/**
	 * Choosing a restos a pagar shows its empenho and lists its movements; choosing a movement
	 * shows its date.
	 */
	private ListSelectionListener createTableListener(final int nrTable) {
		return new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return;
				Object escolhido = selecionado(nrTable);
				if (escolhido != null)
					listas[nrTable].getTxtTopText().setText(String.valueOf(
						listas[nrTable].getTblModelCompetencia().getValueAt(listas[nrTable].getTblDataViewCompetencia().getSelectedRow(),
							nrTable == 0 ? 2 : 0)));
				if (nrTable == 0)
					escolheRestos((RestosAPagar) escolhido);
			}
		};
	}

	/** Emptying the text field above a table drops the chosen row, so its button opens a new record. */
	private static void limpaEscolhaAoEsvaziar(final PnlListBtnOpen lista) {
		lista.getTxtTopText().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (lista.getTxtTopText().getText().equals(""))
					lista.getTblDataViewCompetencia().clearSelection();
			}
		});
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
