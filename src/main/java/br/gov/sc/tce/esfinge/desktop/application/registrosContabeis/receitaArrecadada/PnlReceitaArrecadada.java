/*
 * Lists collected-revenue records in a single-table panel and opens the selected one in the
 * registration frame. The constructor runs initialize, which reads the released period, loads rows
 * through the LIST_RECEITA_ARRECADADA action into a ReceitaArrecadadaTableModel, builds the list
 * panel around the open button, and wires the row and key listeners. addEvents then attaches the
 * button handler. Selecting a row shows its formatted period in the top text field, and emptying
 * that field clears the selection. updateTableData reloads the rows and reapplies the same column
 * setup that initialize uses.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.receitaArrecadada;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ReceitaArrecadada;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.receitaArrecadada.model.ReceitaArrecadadaTableModel;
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

public class PnlReceitaArrecadada extends PnlInner {

	/**
	 * Period number of the released competência, set at the start of initialize and handed to
	 * every table model built here; it stays 0 only until initialize runs.
	 */
	private long competenciaAtual = (long) 0;
	private JPanel mainPanel = null;
	private PnlListBtnOpen pnl1Panel = null;
	private JButton botAbrirContaContabil = null;
	/**
	 * Record picked by the last click on the open button, or null when no row was selected at that
	 * moment.
	 */
	private ReceitaArrecadada receitaarrecadada = null;

	// this method is not used in initial panel
	@Override
	public void clearFields() {
	}

	// this method is not used in initial panel
	@Override
	public void editableComponents(boolean editable) {
	}

	// this method is not used in initial panel
	@Override
	public void enableComponents(boolean enable) {
	}

	// this method is not used in initial panel
	@Override
	public void postInitialize() {
	}

	// this method is not used in table
	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String command) {
	}

	// this method is not used in table
	@Override
	public void deselectObjectFromTable(String command) {
	}

	/**
	 * A new listener is built for each table rebuild. When the selection settles, it reads the
	 * selected row's record from the model and shows its anomes formatted, so 200703 appears as
	 * "Mar/2007".
	 */
	private ListSelectionListener createTableListener() {
		return new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				try {
					// Intermediate events during a drag are skipped, so the field is written once
					// per settled selection.
					if (!e.getValueIsAdjusting()) {
						ReceitaArrecadadaTableModel tableModel = (ReceitaArrecadadaTableModel) PnlReceitaArrecadada.this.pnl1Panel
								.getTblModelCompetencia();
						ReceitaArrecadada receitaarrecadada = (ReceitaArrecadada) tableModel
								.getValueAt(PnlReceitaArrecadada.this.pnl1Panel
										.getTblDataViewCompetencia()
										.getSelectedRow());
						PnlReceitaArrecadada.this.pnl1Panel.getTxtTopText()
								.setText(
										String
												.valueOf(formataCompetencia(receitaarrecadada
														.getAnomes())));

					}
				} catch (RuntimeException nop) {
					// Any RuntimeException, such as an out-of-range lookup when no row is
					// selected, leaves the field blank instead of reaching the event thread.
					PnlReceitaArrecadada.this.pnl1Panel.getTxtTopText()
							.setText("");
				}
			}
		};
	}

	/**
	 * nrTable is ignored. The table is replaced with a freshly loaded model and listener. Columns
	 * 0 and 1 are centred, and columns 0 to 3 get widths 100, 50, 150 and 200. This duplicates the
	 * setup in initialize, so a change to the model's columns must be made in both places.
	 */
	public void updateTableData(int nrTable) {
		pnl1Panel.rebuildTable(loadTableData(), createTableListener());

		/****************************************
		 * Alinhar em CENTER a coluna Competência
		 ****************************************/
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				0).setCellRenderer(renderer);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				1).setCellRenderer(renderer);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				0).setPreferredWidth(100);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				1).setPreferredWidth(50);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				2).setPreferredWidth(150);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				3).setPreferredWidth(200);

		this.pnl1Panel.getTblDataViewCompetencia().repaint();
	}

	/**
	 * If the action throws SfingeScreenException, an empty model with the same period is returned,
	 * so the panel still builds with no rows.
	 */
	public TableModel loadTableData() {
		try {
			ListTableRetornoOK r = (ListTableRetornoOK) super
					.executeAction("LIST_RECEITA_ARRECADADA");
			List lst = (List) r.getListResults();
			return new ReceitaArrecadadaTableModel(lst, competenciaAtual);
		} catch (SfingeScreenException e) {
			return new ReceitaArrecadadaTableModel(competenciaAtual);

		}
	}

	/**
	 * Passes the selected record, or null when nothing is selected, to a new
	 * FrmCadReceitaArrecadada. The owning frame must be a FrmReceitaArrecadada or the cast fails.
	 */
	private void botAbrirContaContabilPerformed(ActionEvent e) {
		if (!pnl1Panel.getTblDataViewCompetencia().getSelectionModel()
				.isSelectionEmpty()) {
			ReceitaArrecadadaTableModel tblModel = (ReceitaArrecadadaTableModel) this.pnl1Panel
					.getTblModelCompetencia();
			receitaarrecadada = (ReceitaArrecadada) tblModel.getValueAt(this.pnl1Panel
					.getTblDataViewCompetencia().getSelectedRow());
		} else {
			receitaarrecadada = null;
		}

		((FrmReceitaArrecadada) super.getFrmGeneric())
				.changeFrame(new FrmCadReceitaArrecadada(receitaarrecadada),
						true);
	}

	private void addEvents() {

		botAbrirContaContabil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botAbrirContaContabilPerformed(e);
			}
		});
	}

	/**
	 * Order matters. competenciaAtual must be read before loadTableData builds the model, and
	 * pnl1Panel must exist before listeners and column settings are applied to its table.
	 */
	private void initialize() {
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

		botAbrirContaContabil = new JButton(MessagesApplication
				.getString("PnlReceitaArrecadadaPrincipal.1"));
		// The model built here is the one the selection listener and the open button later cast
		// back to ReceitaArrecadadaTableModel.
		pnl1Panel = new PnlListBtnOpen(
				(ReceitaArrecadadaTableModel) loadTableData(),
				botAbrirContaContabil, true, 20, false, false, false,
				MessagesApplication
						.getString("PnlReceitaArrecadadaPrincipal.0"));

		GridLayout gridLayout = new GridLayout();
		gridLayout.setColumns(1);
		gridLayout.setRows(1);
		mainPanel = new JPanel(gridLayout);
		mainPanel.add(pnl1Panel, null);

		setLayout(new GridLayout());
		add(mainPanel, null);
		pnl1Panel.addTableRowListener(createTableListener());

		/*************************************************
		 * Adicionando KeyListener ao campo de texto superior
		 *************************************************/
		pnl1Panel.getTxtTopText().addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
			}

			// After each key release, an empty field removes the current row's selection and
			// rewrites the field as empty.
			public void keyReleased(KeyEvent e) {
				if (PnlReceitaArrecadada.this.pnl1Panel.getTxtTopText().getText().equals("") || PnlReceitaArrecadada.this.pnl1Panel.getTxtTopText().getText() == null) {
					PnlReceitaArrecadada.this.pnl1Panel
							.getTblDataViewCompetencia().removeRowSelectionInterval(
									PnlReceitaArrecadada.this.pnl1Panel.getTblDataViewCompetencia()
											.getSelectedRow(),
									PnlReceitaArrecadada.this.pnl1Panel.getTblDataViewCompetencia()
											.getSelectedRow());
					PnlReceitaArrecadada.this.pnl1Panel.getTxtTopText().setText("");

				}
			}
		});

		/****************************************
		 * Alinhar em CENTER a coluna Competência
		 ****************************************/
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				0).setCellRenderer(renderer);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				1).setCellRenderer(renderer);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				0).setPreferredWidth(100);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				1).setPreferredWidth(50);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				2).setPreferredWidth(150);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(
				3).setPreferredWidth(200);

		this.pnl1Panel.getTblDataViewCompetencia().repaint();
	}

	/**
	 * initialize must run before addEvents, because addEvents registers on the button that
	 * initialize creates.
	 */
	public PnlReceitaArrecadada(FrmGeneric frmGeneric) {
		super(frmGeneric);

		initialize();
		addEvents();
	}

	/**
	 * This method to be implemented by each subclass of
	 * <code>PnlInner</code> specifying what <code>PnlInit</code> must be
	 * desplayed by the <code>frame</code>
	 * 
	 * @return new <code>PnlInit</code>
	 */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit();
	}
	
	/**
	 * Expects a yyyymm number. Characters 4 to 6 select a Portuguese month abbreviation and the
	 * first four give the year, so 200712 becomes "Dez/2007". A month outside 01 to 12 yields
	 * "null/2007", and fewer than six digits throws StringIndexOutOfBoundsException.
	 */
	public String formataCompetencia(long data) {
		String strMes = null;
		String strData = String.valueOf(data);
		if (strData.substring(4, 6).trim().equals("01")) {
			strMes = "Jan";
		} else if (strData.substring(4, 6).trim().equals("02")) {
			strMes = "Fev";
		} else if (strData.substring(4, 6).trim().equals("03")) {
			strMes = "Mar";
		} else if (strData.substring(4, 6).trim().equals("04")) {
			strMes = "Abr";
		} else if (strData.substring(4, 6).trim().equals("05")) {
			strMes = "Mai";
		} else if (strData.substring(4, 6).trim().equals("06")) {
			strMes = "Jun";
		} else if (strData.substring(4, 6).trim().equals("07")) {
			strMes = "Jul";
		} else if (strData.substring(4, 6).trim().equals("08")) {
			strMes = "Ago";
		} else if (strData.substring(4, 6).trim().equals("09")) {
			strMes = "Set";
		} else if (strData.substring(4, 6).trim().equals("10")) {
			strMes = "Out";
		} else if (strData.substring(4, 6).trim().equals("11")) {
			strMes = "Nov";
		} else if (strData.substring(4, 6).trim().equals("12")) {
			strMes = "Dez";
		}
		
		return strMes + "/" + strData.substring(0, 4);
	}
}
