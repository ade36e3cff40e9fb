/*
 * The prestação de contas de recurso antecipado list: above, the baixas de restos a pagar that
 * call for a prestação de contas (table 0, LIST_BAIXA_RESTOS_PC); below, the prestações de contas
 * of the baixa chosen (table 1, LIST_PRESTACAO_CONTAS_ANTECIPADO_BR with the baixa as
 * "baixaRestos"). The open button, enabled once a baixa is chosen, opens the prestação chosen in
 * FrmCadPrestacaoContasAntecipado, or a new prestação of that baixa. FrmPrestacaoContasAntecipado
 * calls updateTableData(1, baixa) after the edit screen saves or removes a prestação.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.prestacaoContasAntecipado;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.prestacaoContasAntecipado.model.BaixaPagamentoRestosTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.prestacaoContasAntecipado.model.PrestacaoContasAntecipadoTableModel;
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
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class PnlPrestacaoContasAntecipado extends PnlInner {

	private static final long serialVersionUID = 1L;

	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	private PnlListBtnOpen pnlBaixas = null;
	private PnlListBtnOpen pnlPrestacoes = null;
	/** The baixa whose prestações are shown; null when none is chosen. */
	private BaixaPagamentoRestosAPagar baixa = null;

	public PnlPrestacaoContasAntecipado(FrmPrestacaoContasAntecipado frmPrestacaoContasAntecipado) {
		super(frmPrestacaoContasAntecipado);
		JButton botAbrir = new JButton(MessagesApplication.getString("PnlPrestacaoContasAntecipadoPrincipal.1"));
		botAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int linha = pnlPrestacoes.getTblDataViewCompetencia().getSelectedRow();
				Object prestacao = linha < 0 ? null
					: ((PrestacaoContasAntecipadoTableModel) pnlPrestacoes.getTblModelCompetencia()).getValueAt(linha);
				Hashtable parametros = new Hashtable();
				parametros.put("objectReference", baixa);
				getFrmGeneric().changeFrame(new FrmCadPrestacaoContasAntecipado(prestacao, parametros), true);
			}
		});
		pnlBaixas = new PnlListBtnOpen(loadTableData(0), null, false, 20, false, false, false,
			MessagesApplication.getString("PnlPrestacaoContasAntecipadoPrincipal.0"));
		pnlPrestacoes = new PnlListBtnOpen(loadTableData(1), botAbrir, true, 20, false, false, false,
			MessagesApplication.getString("PnlPrestacaoContasAntecipadoPrincipal.2"));
		botAbrir.setEnabled(false);
		pnlBaixas.addTableRowListener(createTableListener(0));
		pnlPrestacoes.addTableRowListener(createTableListener(1));
		pnlPrestacoes.getTxtTopText().addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (pnlPrestacoes.getTxtTopText().getText().equals(""))
					pnlPrestacoes.getTblDataViewCompetencia().clearSelection();
			}
		});
		setLayout(new GridLayout(2, 1));
		add(pnlBaixas);
		add(pnlPrestacoes);
	}

	/** Table 0 reloads the baixas; any other the prestações of the baixa chosen. */
	public void updateTableData(int nrTable, Object object) {
		PnlListBtnOpen lista = nrTable == 0 ? pnlBaixas : pnlPrestacoes;
		lista.rebuildTable(loadTableData(nrTable), createTableListener(nrTable));
		lista.getTxtTopText().setText("");
	}

	/** The baixas, or the prestações of the baixa chosen (none without one); none when the manager fails. */
	private TableModel loadTableData(int nrTable) {
		try {
			if (nrTable == 0) {
				ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction("LIST_BAIXA_RESTOS_PC");
				return new BaixaPagamentoRestosTableModel(r.getListResults(), competenciaAtual);
			}
			if (baixa != null) {
				super.addParameter("baixaRestos", baixa);
				ListTableRetornoOK r = (ListTableRetornoOK) super.executeAction("LIST_PRESTACAO_CONTAS_ANTECIPADO_BR");
				return new PrestacaoContasAntecipadoTableModel(r.getListResults(), competenciaAtual);
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		return nrTable == 0 ? (TableModel) new BaixaPagamentoRestosTableModel(competenciaAtual)
			: new PrestacaoContasAntecipadoTableModel(competenciaAtual);
	}

	/** Choosing a baixa shows its date and lists its prestações; choosing a prestação shows its date. */
	private ListSelectionListener createTableListener(final int nrTable) {
		return new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return;
				SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
				if (nrTable == 0) {
					int linha = pnlBaixas.getTblDataViewCompetencia().getSelectedRow();
					if (linha < 0)
						return;
					baixa = (BaixaPagamentoRestosAPagar) ((BaixaPagamentoRestosTableModel) pnlBaixas.getTblModelCompetencia()).getValueAt(linha);
					pnlBaixas.getTxtTopText().setText(formato.format(baixa.getDatabaixa()));
					updateTableData(1, baixa);
					pnlPrestacoes.getOpenButton().setEnabled(true);
				} else {
					int linha = pnlPrestacoes.getTblDataViewCompetencia().getSelectedRow();
					if (linha >= 0)
						pnlPrestacoes.getTxtTopText().setText(formato.format(((PrestacaoContasRecursoAntecipado) ((PrestacaoContasAntecipadoTableModel) pnlPrestacoes
							.getTblModelCompetencia()).getValueAt(linha)).getDataPrestacaoContas()));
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
