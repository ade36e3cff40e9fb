/*
 * Lists the restos a pagar records for the released competência in a table and lets the user open
 * one in the registration form, or open the form empty when nothing is selected. initialize reads
 * the current competência, loads the rows through the LIST_RESTOS_A_PAGAR_A action into an
 * InscricaoRestosTableModel and builds a PnlListBtnOpen around it. The row listener copies the
 * selected record's empenho number into the top text field, and releasing a key with that field
 * empty clears the row selection. The constructor must run initialize before addEvents, because
 * the listeners are attached to the button and panel that initialize creates.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestos;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestos.model.InscricaoRestosTableModel;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class PnlInscricaoRestos extends PnlInner {
	
	//Variaveis
	private long competenciaAtual = 0L;
	// Componentes da tela
	private JPanel mainPanel = null;
	private PnlListBtnOpen pnl1Panel = null;
	private JButton botAbrirRestoAPagarExercicio = null;
	/**
	 * Record picked when the open button was last pressed, or null when no row was selected; it is
	 * what the registration form receives.
	 */
	private RestosAPagar restosapagar = null;
	
	private int numCompetencia = 0;
	private int dataCompetencia = 0;
	private int mesCompetencia = 0;
	
	@Override
	public void deselectObjectFromTable(String nameTable) {
	}
	
	/**
	 * Right-aligns the two currency columns (2 and 3, the processado and não processado values)
	 * and sets preferred widths, so the table needs at least four columns; updateTableData calls
	 * it again after every rebuild so the layout is reapplied.
	 */
	public void estruturaTabela(){
		DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		//alinhando a coluna da tabela  a direita
		rightRenderer.setHorizontalAlignment( JLabel.RIGHT );
		
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer( rightRenderer );
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setCellRenderer( rightRenderer );
		
		//redefinindo o tamanho das colunas da tabela
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(200);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(200);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(300);
		this.pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setPreferredWidth(300);
		
		this.pnl1Panel.getTblDataViewCompetencia().repaint();
		
	}
	
	/**
	 * Quando o registro é selecionado
	 */
	@SuppressWarnings("rawtypes")
	private ListSelectionListener createTableListener() {
		return new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				try {
				
					// Skips the intermediate events fired while a selection is still changing, so
					// the text field is set once per final selection.
					if (!event.getValueIsAdjusting()) {
						InscricaoRestosTableModel tableModel = (InscricaoRestosTableModel) pnl1Panel.getTblModelCompetencia();
						RestosAPagar restosapagar = (RestosAPagar) tableModel.getValueAt(pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
						pnl1Panel.getTxtTopText().setText(String.valueOf(restosapagar.getEmpenho().getNumeroEmpenho()));						
					}
				}catch (RuntimeException e) {
					pnl1Panel.getTxtTopText().setText("");
				}
			}
		};
	}
	
	/**
	 * nrTable is not read; the panel always reloads its single table with a fresh model and a new
	 * row listener, then clears the text field.
	 */
	public void updateTableData(int nrTable) {
		this.pnl1Panel.rebuildTable(loadTableData(), createTableListener());
		this.pnl1Panel.getTxtTopText().setText("");
		estruturaTabela();
		
	}
	
	@SuppressWarnings("rawtypes")
	public TableModel loadTableData() {
		try {
			// The action result is cast to ListTableRetornoOK, so the action must return that type
			// for the list to be read.
			ListTableRetornoOK r = ((ListTableRetornoOK) super.executeAction("LIST_RESTOS_A_PAGAR_A"));
			List lst = (List) r.getListResults();
			return new InscricaoRestosTableModel(lst, competenciaAtual);
		} catch (SfingeScreenException e) {
			return new InscricaoRestosTableModel( this.competenciaAtual);
		}
	}	

	
	
	/**
	 * esse evento esta registrado em addEvents
	 * @param e
	 */
	
	private void botAbrirRestoAPagarExercicioPerformed(ActionEvent e) {
		// With a row selected, the record at that row is passed on; otherwise null is passed to
		// FrmCadInscricaoRestos.
		if (!pnl1Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty()) {
			InscricaoRestosTableModel tblModel = ((InscricaoRestosTableModel)pnl1Panel.getTblModelCompetencia());
			this.restosapagar = (RestosAPagar) tblModel.getValueAt(pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
		}else{
			this.restosapagar = null;
		}
				
		((FrmInscricaoRestos) super.getFrmGeneric()).changeFrame(new FrmCadInscricaoRestos(this.restosapagar), true);		
	
	}

	
	private void txtTopTextReleased(KeyEvent k) {
		// Runs only when the field is empty: focus stays in the field, and any selected row is
		// deselected.
		if(pnl1Panel.getTxtTopText().getText().equals("") || pnl1Panel.getTxtTopText().getText() == null){
			pnl1Panel.getTxtTopText().requestFocus();
			if (!pnl1Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty()) {
				pnl1Panel.getTblDataViewCompetencia().removeRowSelectionInterval(pnl1Panel.getTblDataViewCompetencia().getSelectedRow(), pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
				pnl1Panel.getTxtTopText().setText("");
			}
		}
	}
	
	/**
	 * Funcao que adiciona eventos ao frame, chamando listeners atuais.
	 */
	private void addEvents() {
		//Botao Abrir
		this.botAbrirRestoAPagarExercicio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botAbrirRestoAPagarExercicioPerformed(e);
			}
		});
		
		pnl1Panel.getTxtTopText().addKeyListener(new KeyListener () {

			@Override
			public void keyPressed(KeyEvent k) {
				
			}

			@Override
			public void keyReleased(KeyEvent k) {
				txtTopTextReleased(k);;
			}

			@Override
			public void keyTyped(KeyEvent k) {
				
			}
			
		});
		
		
	
	}
	
	
	/**
	 * Metodo Responsavel por configurar o formulario de Inicio
	 */
	private void initialize() {
		
		
		//obtendo a competencia atual
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
		this.obtemCompetencia();	
		
		
		botAbrirRestoAPagarExercicio = new JButton(MessagesApplication.getString("PnlInscricaoRestosPrincipal.1"));
		// The model from loadTableData is passed in directly, so the panel has rows before the
		// listener and column setup below are applied.
		this.pnl1Panel = new PnlListBtnOpen(((InscricaoRestosTableModel) this.loadTableData()), this.botAbrirRestoAPagarExercicio, true, 20, false, false,false, MessagesApplication.getString("PnlInscricaoRestosPrincipal.0"));
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.setColumns(1);
		gridLayout.setRows(1);
		this.mainPanel = new JPanel(gridLayout);
		this.mainPanel.add(pnl1Panel, null);
		setLayout(new GridLayout());
		add(mainPanel, null);
		pnl1Panel.addTableRowListener(this.createTableListener());
		
				
		this.estruturaTabela();//ajuste da tabela
		
		botAbrirRestoAPagarExercicio.setEnabled(true);
		
	}
	
	@Override
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit();
	}
	
	@Override
	public void postInitialize() {
	}
	
	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String nameTable) {
	}
	
	@Override
	public void enableComponents(boolean enable) {
	}
	
	
	/**
	 * This method initializes
	 */
	public PnlInscricaoRestos(FrmGeneric frmGeneric) {
		super(frmGeneric);
		this.initialize();
		this.addEvents();
	}
	
	@Override
	public void editableComponents(boolean enable) {}
	


	
	/**
	 * Este metodo obtem o mes e ano da competencia 
	 *
	 */
	
	public void obtemCompetencia() {
		// The month is taken from characters 4 and 5 of the competência number as text, so a
		// number such as 201503 gives 3; a number with fewer than six digits makes substring
		// throw.
		this.numCompetencia = Integer.parseInt(String.valueOf(super.getCompetenciaLiberada().getNumeroCompetencia()));
		this.mesCompetencia = Integer.parseInt(String.valueOf(super.getCompetenciaLiberada().getNumeroCompetencia()).substring(4, 6));

	}
	

	@Override
	public void clearFields() {
	
		
	}
	
	
}
