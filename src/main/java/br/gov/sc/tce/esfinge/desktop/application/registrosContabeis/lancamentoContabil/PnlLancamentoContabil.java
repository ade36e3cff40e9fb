/*
 * Shows a two-pane browser of accounting records: the left list holds ContaContabil rows fetched
 * with the LIST_CONTA_CONTABIL_INDICATIVO action, and the right list holds the LancamentoContabil
 * rows of the selected account, fetched with LIST_LANCAMENTO_CONTABIL. Selecting an account row
 * rebuilds the right list through loadTableData and createTableListener and enables its open
 * button. Selecting an entry row writes getNumeroslip and getNumerosequencial into the right
 * panel's top text field. The open button hands the selected account and entry, or the account
 * with a null entry, to a new FrmCadLancamentoContabil frame. Both tables get the same column
 * widths and alignments at construction and after every reload.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil.model.LancamentoContabilTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model.ContaContabilTableModel;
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
 * Keeps the selected ContaContabil and LancamentoContabil in fields that the row handlers and the
 * open button share, so whichever handler ran last decides what the open button passes on.
 */
public class PnlLancamentoContabil extends PnlInner {

  /**
   * Rebuilds only the right-hand panel, with the model from loadTableData(nrTable, newData) and
   * the row listener from createTableListener(nrTable); nrTable 1 with a ContaContabil reloads
   * that account's entries. The top text is cleared because the old selection is gone. Both column
   * layouts are then set to the same widths and renderers that initialize uses. The pnl2 part
   * needs at least four columns and the pnl1 part at least three, otherwise getColumn throws, and
   * nothing here catches it.
   */
  public void updateTableData(int nrTable, Object newData) {
    pnl2Panel.rebuildTable(loadTableData(nrTable, newData), createTableListener(nrTable));
    pnl2Panel.getTxtTopText().setText("");
    DefaultTableCellRenderer leftRenderer = new DefaultTableCellRenderer();
    leftRenderer.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
    DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
    centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
    // Left table: column 0 is centered at 100, and columns 1 and 2 are left-aligned at 250 each, a
    // preferred total of 600 pixels.
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(100);
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(250);
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftRenderer);
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(250);
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(leftRenderer);
    pnl1Panel.getTblDataViewCompetencia().repaint();
    // Right table: columns 0 to 2 are left-aligned at 120, 60 and 120, and column 3 is
    // right-aligned at 230, which adds up to 530 pixels.
    DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
    rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(120);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(leftRenderer);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(60);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftRenderer);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(120);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(leftRenderer);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setPreferredWidth(230);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setCellRenderer(rightRenderer);
    pnl2Panel.getTblDataViewCompetencia().repaint();   
  }

  /**
   * Handles selection changes in the entries table. Once the selection settles, it stores the
   * row's LancamentoContabil and writes getNumeroslip()+"/"+getNumerosequencial() to the top text,
   * so 12 and 3 give "12/3". It then reapplies both column layouts. While the selection is still
   * adjusting, it only updates lancamentocontabil.
   */
  private void pnl2PanelRowSelected(ListSelectionEvent e) {
    try
    {
      if (!e.getValueIsAdjusting())
      {
        LancamentoContabilTableModel dataTModel =
          (LancamentoContabilTableModel) pnl2Panel.getTblModelCompetencia();
        // The lookup runs before the emptiness check below, so with no row selected it is asked
        // for row -1, the value getSelectedRow reports. The text is written only when a row is
        // really selected.
        lancamentocontabil = (LancamentoContabil) dataTModel.getValueAt(pnl2Panel.getTblDataViewCompetencia().getSelectedRow());
        if (!pnl2Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty()) {
          pnl2Panel.getTxtTopText().setText(lancamentocontabil.getNumeroslip()+"/"+lancamentocontabil.getNumerosequencial());
          // select(0, 0) leaves the caret at the start with nothing highlighted.
          pnl2Panel.getTxtTopText().select(0, 0);
        }
        
        DefaultTableCellRenderer leftRenderer = new DefaultTableCellRenderer();
        leftRenderer.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(100);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(250);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftRenderer);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(250);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(leftRenderer);
        pnl1Panel.getTblDataViewCompetencia().repaint();
        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
        rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(120);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(leftRenderer);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(60);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftRenderer);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(120);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(leftRenderer);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setPreferredWidth(230);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setCellRenderer(rightRenderer);
        pnl2Panel.getTblDataViewCompetencia().repaint();

      } else {
        // During an adjusting event, the entry is tracked but the text and layout wait for the
        // final event.
        LancamentoContabilTableModel dataTModel =
          (LancamentoContabilTableModel) pnl2Panel.getTblModelCompetencia();
        lancamentocontabil = (LancamentoContabil) dataTModel.getValueAt(pnl2Panel.getTblDataViewCompetencia().getSelectedRow());
      }
    }
    catch (RuntimeException e2) {
      // Any RuntimeException from the lookup, the casts or the column setup lands here and only
      // blanks the top text. If the lookup failed, lancamentocontabil keeps its earlier value.
      pnl2Panel.getTxtTopText().setText("");
    }
  }

  /**
   * Handles selection changes in the accounts table and ignores events whose getValueIsAdjusting
   * is true. When the selection settles, it stores the chosen ContaContabil, reloads the right
   * table filtered by it, attaches a fresh entries listener, enables the open button and reapplies
   * both layouts. Any RuntimeException is swallowed without a message. If the failure comes before
   * the rebuild, the right table and the open button stay as they were.
   */
  private void pnl1PanelRowSelected(ListSelectionEvent e) {
    try
    {
      if (!e.getValueIsAdjusting())
      {
        ContaContabilTableModel dataTModel =
          (ContaContabilTableModel) pnl1Panel.getTblModelCompetencia();
        contacontabil = (ContaContabil) dataTModel.getValueAt(pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
        pnl2Panel.getTxtTopText().setText("");
        // contacontabil is assigned first because it is the filter passed here. The top text was
        // cleared just before this because any entry shown there belonged to the previous account.
        pnl2Panel.rebuildTable(loadTableData(1, contacontabil), createTableListener(1));
        pnl2Panel.getOpenButton().setEnabled(true);
          
        DefaultTableCellRenderer leftRenderer = new DefaultTableCellRenderer();
        leftRenderer.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(100);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(250);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftRenderer);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(250);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(leftRenderer);
        pnl1Panel.getTblDataViewCompetencia().repaint();
        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
        rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(120);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(leftRenderer);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(60);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftRenderer);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(120);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(leftRenderer);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setPreferredWidth(230);
        pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setCellRenderer(rightRenderer);
        pnl2Panel.getTblDataViewCompetencia().repaint();
      } 
    }
    catch (RuntimeException e2) {
    }
  }

  /**
   * Maps a table number to its row listener: 0 gets the accounts handler, and every other value,
   * not only 1, gets the entries handler.
   */
  private ListSelectionListener createTableListener(int nrTable) {
    switch (nrTable) {
      case 0:
        return new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
            pnl1PanelRowSelected(e);
          }
        };

      default:
        return new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
            pnl2PanelRowSelected(e);
          }
        };
    }
  }

  /**
   * Fetches rows through executeAction and wraps them in the matching table model tied to
   * competenciaAtual. Table 0 ignores filters; any other number sends filters as the parameter
   * contaContabil. A SfingeScreenException yields a model built from competenciaAtual alone,
   * without a result list, so a table is still shown. A result that is not a ListTableRetornoOK
   * fails the cast, and that is not caught.
   */
  public TableModel loadTableData(int nrTable, Object filters) {
    switch (nrTable) {
      case 0:
        try {
          ListTableRetornoOK r = (ListTableRetornoOK)super.executeAction("LIST_CONTA_CONTABIL_INDICATIVO");
          List lst = (List)r.getListResults();
          return new ContaContabilTableModel(lst, competenciaAtual);
        }
        catch (SfingeScreenException e) {
          return new ContaContabilTableModel(competenciaAtual);
        }

      default:
    	try{  
          // The parameter is added before the action runs so that the entry query sees the given
          // account object.
          super.addParameter("contaContabil", filters);
          ListTableRetornoOK r = (ListTableRetornoOK)super.executeAction("LIST_LANCAMENTO_CONTABIL");
          List lst = (List)r.getListResults();
          return new LancamentoContabilTableModel(lst, competenciaAtual);
      }
      catch (SfingeScreenException e) {
        return new LancamentoContabilTableModel(competenciaAtual);
      }
        
    } 
  }

  /**
   * Opens FrmCadLancamentoContabil. A selected entry wins and is passed along with the current
   * contacontabil. With no entry selected, lancamentocontabil becomes null and the account is read
   * from the left table's selection. With neither table selected, both fields become null, error
   * dialog 20155 is shown and no frame opens. The hosting frame must be a FrmLancamentoContabil,
   * because getFrmGeneric() is cast to it before changeFrame.
   */
  private void botAbrirLancamentoContabilPerformed(ActionEvent e) {
    
    if (!pnl2Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty()) {
      LancamentoContabilTableModel tblModel =
        (LancamentoContabilTableModel) pnl2Panel.getTblModelCompetencia();
      // contacontabil is not re-read on this path; it keeps whatever value the last account
      // selection or open press left.
      lancamentocontabil =  (LancamentoContabil) tblModel.getValueAt(pnl2Panel.getTblDataViewCompetencia().getSelectedRow());
    } else {
      lancamentocontabil = null;
      if (pnl1Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty()) {
        contacontabil = null;
        super.showErrorDialog(20155L);
        return;
      }
      ContaContabilTableModel tblModel =
        (ContaContabilTableModel) pnl1Panel.getTblModelCompetencia();
      contacontabil = (ContaContabil) tblModel.getValueAt(pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
    }
      ((FrmLancamentoContabil) super.getFrmGeneric()).changeFrame(new FrmCadLancamentoContabil(contacontabil,lancamentocontabil), true);
    }

  /**
   * Connects the open button to its handler; this must run after initialize, which creates the
   * button.
   */
  private void addEvents() {
    botAbrirLancamentoContabil.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        botAbrirLancamentoContabilPerformed(e);
      }
    });
    
  }

  /**
   * Builds both list panels and lays them out. The button is created first because pnl2Panel
   * receives it in its constructor. The right panel starts with entries loaded for a freshly
   * constructed ContaContabil. Its open button stays disabled until an account row is picked. Row
   * listeners are attached only once both panels exist.
   */
  private void initialize() {
    botAbrirLancamentoContabil =
      new JButton(MessagesApplication.getString("PnlLancamentoContabilPrincipal.1"));
    pnl1Panel =
      new PnlListBtnOpen((ContaContabilTableModel)loadTableData(0, null), null, false, 20, false,
                         false, false,
                         MessagesApplication.getString("PnlContaContabilPrincipal.0"));
    pnl2Panel =
      new PnlListBtnOpen((LancamentoContabilTableModel)loadTableData(1, new ContaContabil()), botAbrirLancamentoContabil, true, 20, false, false,
                         false,
                         MessagesApplication.getString("PnlLancamentoContabilPrincipal.0"));

    // One row and two columns, so GridLayout gives the accounts list and the entries list equal
    // halves of the width.
    GridLayout gridLayout = new GridLayout();
    gridLayout.setColumns(2);
    gridLayout.setRows(1);
    mainPanel = new JPanel(gridLayout);
    mainPanel.add(pnl1Panel, null);
    mainPanel.add(pnl2Panel, null);
    pnl2Panel.getOpenButton().setEnabled(false);
    this.setLayout(new GridLayout());
    this.add(mainPanel, null);
    pnl1Panel.addTableRowListener(createTableListener(0));
    pnl2Panel.addTableRowListener(createTableListener(1));
    DefaultTableCellRenderer leftRenderer = new DefaultTableCellRenderer();
    leftRenderer.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
    DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
    centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
    // Same layout values as in updateTableData and the row handlers; all four places must change
    // together to keep the tables consistent.
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(100);
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(250);
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftRenderer);
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(250);
    pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(leftRenderer);
    pnl1Panel.getTblDataViewCompetencia().repaint();
    DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
    rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(120);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setCellRenderer(leftRenderer);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(60);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(leftRenderer);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(120);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setCellRenderer(leftRenderer);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setPreferredWidth(230);
    pnl2Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setCellRenderer(rightRenderer);
    pnl2Panel.getTblDataViewCompetencia().repaint();
    // clearing the search text also clears the selected row
    pnl2Panel.getTxtTopText().addKeyListener(new KeyListener()  {
      public void keyPressed(KeyEvent keyEvent) {
      }

      // Checked on key release, after the key has changed the text, so deleting the last character
      // is already seen as an empty field.
      public void keyReleased(KeyEvent keyEvent) {
        if (pnl2Panel.getTxtTopText().getText().equals("") || pnl2Panel.getTxtTopText().getText()==null)
          pnl2Panel.getTblDataViewCompetencia().removeRowSelectionInterval(pnl2Panel.getTblDataViewCompetencia().getSelectedRow(), pnl2Panel.getTblDataViewCompetencia().getSelectedRow());
      }

      public void keyTyped(KeyEvent keyEvent) {
      }
    });
    
  } 


  /**
   * clearFields, editableComponents, enableComponents and postInitialize have empty bodies, so
   * calls to them change nothing on this screen.
   */
  @Override
  public void clearFields() {
  
  }

  @Override
  public void editableComponents(boolean value) {
   
  }

  @Override
  public void enableComponents(boolean value) {
   
  }

  @Override
  public void postInitialize() {
 
  }

  /**
   * Returns a new GenericPnlInit on every call; no instance is kept.
   */
  @Override
  public GenericPnlInit getPnlInnerInit() {
    return new GenericPnlInit();
  }

  
  /**
   * Field initializers run after super(frmGeneric) returns and before initialize(), so
   * competenciaAtual is already set when the first tables load. initialize must also run before
   * addEvents, which needs the button it creates.
   */
  public PnlLancamentoContabil(FrmGeneric frmGeneric) {
    super(frmGeneric);
    initialize();
    addEvents();
  }

  /**
   * Read once at construction; every later load passes this same value to the table models.
   */
  private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
  private JPanel mainPanel = null;
  private PnlListBtnOpen pnl1Panel = null;
  private PnlListBtnOpen pnl2Panel = null;
  private JButton botAbrirLancamentoContabil = null;
  /**
   * The current account and entry. A null lancamentocontabil is what FrmCadLancamentoContabil
   * receives when no entry row is selected.
   */
  private ContaContabil contacontabil = null;
  private LancamentoContabil lancamentocontabil = null;


  @Override
  public void recieveObjectFromTable(IListTableObject iListTableObject, String nameTable) {
    System.out.println("tste");
  }
  
  @Override
  public void deselectObjectFromTable(String nameTable) {
  }

}
