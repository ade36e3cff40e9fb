/*
 * Lists the restos a pagar records returned by the "LIST_RESTOS_A_PAGAR_B" action in a
 * PnlListBtnOpen table and opens FrmCadInscricaoRestosAnteriores for the chosen record. The table
 * model is built from the server list plus competenciaAtual, so the released competencia must be
 * read before any load. Selecting a row copies its empenho number into the panel's top text field.
 * Clearing that field by hand drops the row selection. The open button passes the selected record,
 * or null when no row is selected. Column renderers and widths are applied again after every
 * rebuild.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestosAnteriores;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestosAnteriores.model.InscricaoRestosAnterioresTableModel;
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
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class PnlInscricaoRestosAnteriores extends PnlInner
{

    /**
     * Number of the released competencia, read at the start of initialize; every table model built
     * here receives it so rows can be compared against the current period.
     */
    private long      competenciaAtual   = 0;

    private JPanel    mainPanel          = null;

    private PnlListBtnOpen pnl1Panel            = null;

    private JButton   botAbrirRestoAPagarExercicioAnterior = null;

    /**
     * Record handed to the registration frame when the open button is pressed; null when no row
     * was selected.
     */
    private RestosAPagar restosapagar = null;

    /**
     * Column indexes 0 to 4 follow the order of the model's five column keys: year (1) is centered
     * and the two currency columns (3 and 4) are right-aligned. Both initialize and
     * updateTableData call this after the table is built.
     */
    public void estruturaTabela() {
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setCellRenderer(centerRenderer);

        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
        rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setCellRenderer(rightRenderer);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(4).setCellRenderer(rightRenderer);

        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(0).setPreferredWidth(150);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(1).setPreferredWidth(150);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(2).setPreferredWidth(200);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(3).setPreferredWidth(250);
        pnl1Panel.getTblDataViewCompetencia().getColumnModel().getColumn(4).setPreferredWidth(250);
        pnl1Panel.getTblDataViewCompetencia().repaint();
    }
    
    /**
     * Each call returns a new listener, so initialize and every updateTableData supply their own
     * instance to the panel.
     */
    private ListSelectionListener createTableListener()
    {
        return new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent event)
            {
                try
                {
                    // Skips the intermediate events fired while a selection is still changing, so
                    // the text field is updated once per settled selection.
                    if (!event.getValueIsAdjusting())
                    {
                    	InscricaoRestosAnterioresTableModel tableModel = (InscricaoRestosAnterioresTableModel) pnl1Panel.getTblModelCompetencia();
                        RestosAPagar restosapagar =
                            (RestosAPagar) tableModel.getValueAt(pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
                        pnl1Panel.getTxtTopText().setText(String.valueOf(restosapagar.getNumeroEmpenho()));
                    }
                }
                catch (RuntimeException e)
                {
                    // Reached when the lookup fails, for instance when the selection is cleared
                    // and getSelectedRow returns -1; the field is emptied instead of showing a
                    // stale number.
                    pnl1Panel.getTxtTopText().setText("");
                }
            }
        };
    }

    @Override
    public void deselectObjectFromTable( String command )
    {
    }

    @Override
    public void recieveObjectFromTable( IListTableObject listTableObject, String command )
    {
    }

    /**
     * Reloads the list from the server, swaps in the new model with a fresh selection listener,
     * clears the empenho field and reapplies the column formatting.
     */
    public void updateTableData(int nrTable)
    {
        pnl1Panel.rebuildTable(loadTableData(), createTableListener());
        pnl1Panel.getTxtTopText().setText("");
        estruturaTabela(); //Chama estruturaTabela sempre que for atualizar a tabela.
    }

    public TableModel loadTableData()
    {
        ListTableRetornoOK retorno;
        try
        {
            // Runs the list action through the superclass; a successful result is expected to be a
            // ListTableRetornoOK whose results are RestosAPagar beans.
            retorno = (ListTableRetornoOK) super.executeAction("LIST_RESTOS_A_PAGAR_B");
            List lst = (List) retorno.getListResults();
            return new InscricaoRestosAnterioresTableModel( lst, competenciaAtual );
        }
        catch( SfingeScreenException e )
        {
            // Carregar uma tabela vazia, para não gerar exceções
            return new InscricaoRestosAnterioresTableModel( competenciaAtual );
        }
    }

    /**
     * Picks the selected record through the model's single-argument getValueAt, which returns the
     * bean rather than a display string. With nothing selected the field becomes null. Either way,
     * the owning FrmInscricaoRestosAnteriores then switches to the registration frame.
     */
    private void botAbrirRestoAPagarExercicioPerformed( ActionEvent e )
    {
        if( !pnl1Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty() )
        {
        	InscricaoRestosAnterioresTableModel tblModel =  (InscricaoRestosAnterioresTableModel)pnl1Panel.getTblModelCompetencia();
            restosapagar = ( RestosAPagar )tblModel.getValueAt(pnl1Panel.getTblDataViewCompetencia().getSelectedRow());
        }
        else
        {
            restosapagar = null;
        }
        ( ( FrmInscricaoRestosAnteriores )super.getFrmGeneric() ).changeFrame(new FrmCadInscricaoRestosAnteriores( restosapagar ), true );
    }

    private void addEvents()
    {
    	botAbrirRestoAPagarExercicioAnterior.addActionListener(new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                botAbrirRestoAPagarExercicioPerformed( e );
            }
        });
    }

    /**
     * Order matters here: competenciaAtual is needed by loadTableData, and the button must exist
     * before PnlListBtnOpen receives it. The border title uses the same condition as the frame
     * title set in the constructor.
     */
    private void initialize()
    {
        competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
        botAbrirRestoAPagarExercicioAnterior = new JButton( MessagesApplication.getString( "PnlInscricaoRestosAnterioresPrincipal.1" ));
        String tituloBorda;
        if(isMaiorIgual2009() && !isUGEstadualModular() ){
            tituloBorda = MessagesApplication.getString("INSCRICAO_RESTOS_OUTRA_UG");
        }else{
            tituloBorda = MessagesApplication.getString("PnlInscricaoRestosAnterioresPrincipal.0");
        }
        pnl1Panel = new PnlListBtnOpen((InscricaoRestosAnterioresTableModel)loadTableData(),botAbrirRestoAPagarExercicioAnterior,true,20,false, false, false,tituloBorda);

        // When the user empties the empenho field while a row is selected, the row is deselected.
        // That deselection fires the table listener, which also leaves the field empty.
        pnl1Panel.getTxtTopText().addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if( (pnl1Panel.getTxtTopText().getText() == null || pnl1Panel.getTxtTopText().getText().equals("") ) && !pnl1Panel.getTblDataViewCompetencia().getSelectionModel().isSelectionEmpty() ){
                    pnl1Panel.getTblDataViewCompetencia().removeRowSelectionInterval(pnl1Panel.getTblDataViewCompetencia().getSelectedRow(), pnl1Panel.getTblDataViewCompetencia().getSelectedRow() );
                    pnl1Panel.getTxtTopText().setText("");
                }
            }
         });

        // A single 1x1 cell, so the list panel fills the whole inner panel.
        GridLayout gridLayout = new GridLayout();
        gridLayout.setColumns( 1 );
        gridLayout.setRows( 1 );
        mainPanel = new JPanel( gridLayout );
        mainPanel.add( pnl1Panel, null );

        setLayout( new GridLayout() );
        add( mainPanel, null );

        // Attaches the first selection listener; later reloads pass theirs through rebuildTable
        // instead.
        pnl1Panel.addTableRowListener(createTableListener());
        estruturaTabela(); //Chama estruturaTabela sempre que for atualizar a tabela.
    }

    @Override
    public void clearFields()
    {
    }

    @Override
    public void editableComponents( boolean elementsEditable )
    {
    }

    @Override
    public void enableComponents( boolean elementsEnabled )
    {
    }

    @Override
    public void postInitialize()
    {
    }

    @Override
    public GenericPnlInit getPnlInnerInit()
    {
        return new GenericPnlInit();
    }

    /**
     * addEvents must run after initialize, because the button it wires up is created there. The
     * frame title is replaced only when isMaiorIgual2009 is true and isUGEstadualModular is false,
     * matching the border title chosen in initialize.
     */
    public PnlInscricaoRestosAnteriores( FrmGeneric frmGeneric )
    {
        super( frmGeneric );
        initialize();
        if(isMaiorIgual2009() && !isUGEstadualModular() ){
            frmGeneric.setTitle( MessagesApplication.getString("INSCRICAO_RESTOS_OUTRA_UG"));
        }
        addEvents();
    }
    
}
