/*
 * Swing form for recording or editing a disbursement (DesembolsoPlanoUnico) tied to a
 * PagamentoEmpenho. The user picks an accounting account from a list, types an amount and, when
 * the chosen account has a current-account type, fills the current-account fields that
 * FacedeManipuladorPnlContasCorrentes manages below them. The constructor used sets the mode:
 * insert, or edit, which loads the existing record and then disables the current-account fields.
 * The selected account is kept in contaContabil: recieveObjectFromTable sets it,
 * deselectObjectFromTable and setDesembolso(null) clear it, and validateField and getDesembolso
 * read it. getDesembolso builds a new bean from the current field values on every call.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.desembolso;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DesembolsoPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU.FacedeManipuladorPnlContasCorrentes;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU.PnlCadBaseContasCorrentesPUView;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

public class PnlCadDesembolsoPU2009 extends PnlCadBaseContasCorrentesPUView implements IPnlCadDesembolsoPU
{
    /**
     * Payment the disbursement belongs to; getDesembolso always copies it into the bean it builds,
     * in both modes.
     */
    private PagamentoEmpenho pagamentoEmpenho;
	/**
	 * Record being edited; in edit mode it supplies the identifier and the values shown by
	 * carregarDados.
	 */
	private DesembolsoPlanoUnico desembolso;
	private JPanel pnlDesembolso;
    private JPanel pnlCadastro;
    private JScrollPane paneContent;
	private JTextField jtxtCodigoContaContabil;
	private JNumberTextField jtxtValorDesembolso;
	/**
	 * True in edit mode; it selects the carregarDados branch, makes getDesembolso copy the
	 * identifier, and is passed to GenericPnlInit.
	 */
	private boolean isAlteracao;
	// conta Contabil
    private JButtonListSelection btnListContaContabil;
    private JPanel pnlContaContabil;
    private JTextField jtxtContaContabil;
    /**
     * Currently selected account; null means nothing is selected, which validateField rejects with
     * code 20220 before getDesembolso dereferences it.
     */
    private ContaContabilPlanoUnico contaContabil;
    private FacedeManipuladorPnlContasCorrentes facedePnlContasCorrentes;
    /**
     * Number of the competence from getCompetenciaLiberada, read once at construction and used for
     * the facade and for new account selections.
     */
    private int competencia;

	/**
	 * Insert mode. The facade must exist before initialize, because initialize calls
	 * facedePnlContasCorrentes.visibleComponents().
	 */
	public PnlCadDesembolsoPU2009(FrmGeneric frmGeneric, PagamentoEmpenho pagamentoEmpenho)
	{
		super(frmGeneric);
		this.pagamentoEmpenho = pagamentoEmpenho;
		competencia = super.getCompetenciaLiberada().getNumeroCompetencia();
        facedePnlContasCorrentes = new FacedeManipuladorPnlContasCorrentes( PnlCadDesembolsoPU2009.this, competencia );
		setAlteracao( false );
		initialize();
	}
	
	/**
	 * Edit mode. contaContabil is taken from the record so validation passes without picking the
	 * account again; carregarDados runs last, once the facade and the layout exist.
	 */
	public PnlCadDesembolsoPU2009(FrmGeneric frmGeneric, DesembolsoPlanoUnico desembolso)
	{
		super(frmGeneric);
		this.desembolso = desembolso;
		pagamentoEmpenho = desembolso.getPagamentoEmpenho();
		contaContabil = desembolso.getContaContabilPlanoUnico();
		competencia = super.getCompetenciaLiberada().getNumeroCompetencia();
        facedePnlContasCorrentes = new FacedeManipuladorPnlContasCorrentes( PnlCadDesembolsoPU2009.this, competencia );
		setAlteracao( true );
		initialize();
		carregarDados();	
	}
	
    /**
     * In edit mode it shows the record's account name, code and formatted value. Only when the
     * account has a current-account type does it pass the record's own competence, not the
     * released one, to the facade and load the record's current account. The facade is disabled in
     * edit mode whether or not that happens. Insert mode just clears everything.
     */
    public void carregarDados()
    {
        if (isAlteracao)
        {
        	getJtxtContaContabil().setText( desembolso.getContaContabilPlanoUnico().getNomeConta() );
            getJtxtCodigoContaContabil().setText( desembolso.getContaContabilPlanoUnico().getCodigoFormatado() );
            getJtxtValorDesembolso().setText( Util.formataCurrency( desembolso.getValorDesembolso() ) );
            if( contaContabil.getTipoContaCorrente() != null )
            {
            	setContacontabil( desembolso.getContaContabilPlanoUnico(), desembolso.getCompetencia() );
                try
				{
					facedePnlContasCorrentes.setContaCorrente( desembolso.getContaCorrente() );
				}
				catch (SfingeApplicationException e)
				{
					// A failure to load the current account is shown as an error dialog by code;
					// the rest of the form still loads.
					super.showErrorDialog( e.getErrorCode() );
				}
            }
            facedePnlContasCorrentes.setEnabled( false );
        }
        else
        {
            clearFields();
        }
    }

    private  void initialize()
    {
        // Base class label, text and rule setup runs before the scroll pane holding the form is
        // added.
        super.initializeLabel();
        super.initializeText();
        super.componentRule();

        this.add( getPaneContent() );
        facedePnlContasCorrentes.visibleComponents();
    }

	/**
	 * Sets only the frame: no payment, facade, mode or components are created here.
	 */
	public PnlCadDesembolsoPU2009(FrmGeneric frmGeneric)
	{
	    super( frmGeneric );
	}

    public void postInitialize()
    {
        // Sends the final date of the released competence as parameter "dataCompetencia",
        // formatted as year-month-day with dashes.
        super.addParameter( "dataCompetencia", new SimpleDateFormat( "yyyy-MM-dd" )
                .format( super.getCompetenciaLiberada().getFinalCompetencia() ) );
    }

	public GenericPnlInit getPnlInnerInit()
	{
		// Action keys for include, alter, delete, cancel and new; the last argument tells the base
		// class which mode the form is in.
		return new GenericPnlInit( "INCLUIR_DESEMBOLSO_PU",
		        "ALTERAR_DESEMBOLSO_PU", "EXCLUIR_DESEMBOLSO_PU",
		        "CANCELAR_DESEMBOLSO", "NOVO_DESEMBOLSO", isAlteracao );
	}

	public boolean isAlteracao()
	{
		return isAlteracao;
	}
	
    /**
     * Lazy getter: the scroll pane and the panels inside it are built on the first call and reused
     * afterwards.
     */
    private JScrollPane getPaneContent()
    {
        if( paneContent == null )
        {
            paneContent = new JScrollPane( getPnlDesembolso(),
                                           ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                           ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        }
        return paneContent;
    }
	
	private JPanel getPnlDesembolso()
	{
		if( pnlDesembolso == null )
		{
		    pnlDesembolso = new JPanel();
		    pnlDesembolso.setLayout( new GridBagLayout() );
		    pnlDesembolso.add( getPnlCadastro() );
		}
		return pnlDesembolso;
	}
	
	private JPanel getPnlCadastro()
	{
		if( pnlCadastro == null )
		{
		    // Builds a three-row label/field grid. The current-account section that the base class
		    // adds goes in the row after it.
		    JLabel jlblElencoContaPadrao = new JLabel(
		                                        MessagesApplication
		                                                .getString( "PnlCadDesembolso.4" ) );
		    @SuppressWarnings("unused")
			JLabel jlblNomeContaPadrao = new JLabel(
		                                        MessagesApplication
		                                                .getString( "PnlCadDesembolso.1" ) );
			JLabel jlblCodigoContaContabil = new JLabel(
	                MessagesApplication
	                        .getString( "PnlCadDesembolso.2" ) );
		    JLabel jlblValorDesembolso = new JLabel(
		                                        MessagesApplication
		                                                .getString( "PnlCadDesembolso.3" ) );
		    GridBagConstraints gridBagConstraints = new GridBagConstraints();
		    GridBagConstraints cSec = new GridBagConstraints();
		    pnlCadastro = new JPanel();
		    pnlContaContabil = new JPanel();
		    pnlCadastro.setLayout( new GridBagLayout() );
		    pnlContaContabil.setLayout( new GridBagLayout() );

		    gridBagConstraints.gridx = 0;
		    gridBagConstraints.gridy = 0;
		    gridBagConstraints.gridwidth = 1;
		    gridBagConstraints.anchor = GridBagConstraints.WEST;
		    gridBagConstraints.insets = new Insets( 0, 5, 5, 5 );
		    pnlCadastro.add( jlblElencoContaPadrao, gridBagConstraints );

		    // The same constraints object is reused for every cell; GridBagLayout keeps its own
		    // copy on each add, so changing it afterwards leaves placed cells unchanged.
		    gridBagConstraints.gridx = 1;
		    gridBagConstraints.gridy = 0;
		    gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );

		    // cSec keeps default constraints, so the account name field and the list button sit
		    // side by side in the sub-panel.
		    pnlContaContabil.add( getJtxtContaContabil() , cSec );
		    pnlContaContabil.add( getBtnListContaContabil(), cSec );
		    pnlCadastro.add( pnlContaContabil, gridBagConstraints );

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new Insets( 0, 5, 5, 5 );
			pnlCadastro.add( jlblCodigoContaContabil, gridBagConstraints );
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
			pnlCadastro.add( getJtxtCodigoContaContabil(), gridBagConstraints );
			
		    gridBagConstraints.gridx = 0;
		    gridBagConstraints.gridy = 2;
			gridBagConstraints.insets = new Insets( 0, 5, 5, 5 );
		    pnlCadastro.add( jlblValorDesembolso, gridBagConstraints );
		    
		    gridBagConstraints.gridx = 1;
		    gridBagConstraints.gridy = 2;
		    gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );		    
		    pnlCadastro.add( getJtxtValorDesembolso(), gridBagConstraints );
		    
		    // Moves from row 2 to row 3, so the current-account fields appear below the value
		    // field.
		    gridBagConstraints.gridy ++;
		    super.setPnlContasCorrentes( pnlCadastro, gridBagConstraints );
		}
		return pnlCadastro;
	}
	
	/**
	 * Read-only; its text is set only from a selected account, or cleared.
	 */
	public JTextField getJtxtCodigoContaContabil()
	{
		if( jtxtCodigoContaContabil == null )
		{
			jtxtCodigoContaContabil = new JTextField();
			jtxtCodigoContaContabil.setPreferredSize( new Dimension( 150, 20 ) );
			jtxtCodigoContaContabil.setEditable( false );
			jtxtCodigoContaContabil.setBackground( Color.white );
			jtxtCodigoContaContabil.setForeground( new Color( 102, 102, 102 ) );
			jtxtCodigoContaContabil.setText( "" );
		}
		return jtxtCodigoContaContabil;
	}
	
    public JNumberTextField getJtxtValorDesembolso()
    {
        if( jtxtValorDesembolso == null )
        {
            jtxtValorDesembolso = new JNumberTextField( 4 );
            jtxtValorDesembolso.setEnabled( true );
            jtxtValorDesembolso.setPreferredSize( new Dimension( 150, 20 ) );
            jtxtValorDesembolso.setText( "" );
        }
        return jtxtValorDesembolso;
    }
    
    public JButtonListSelection getBtnListContaContabil()
    {
        if( btnListContaContabil == null )
        {
            // The command string is the one recieveObjectFromTable and deselectObjectFromTable
            // compare against to tell this list apart from the facade's lists.
            btnListContaContabil = new JButtonListSelection( super.getListRequiredActionListener(
                    "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU", new int[] { 80,
                            320, 200, 20 } ), MessagesApplication
                    .getString( "PnlContaContabilCadastro.list.4.0" ),
                    "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU" );
        }
        return btnListContaContabil;
    }
    
    protected JTextField getJtxtContaContabil()
    {
        if( jtxtContaContabil == null )
        {
            jtxtContaContabil = new JTextField();
            jtxtContaContabil.setPreferredSize( new Dimension( 310, 20 ) );
            jtxtContaContabil.setEditable( false );
            jtxtContaContabil.setBackground( Color.white );
            jtxtContaContabil.setForeground( new Color( 102, 102, 102 ) );
        }

        return jtxtContaContabil;
    }

    /**
     * Only the list button is toggled; the value field keeps its state, and the facade just
     * refreshes which of its components are visible.
     */
    public void enableComponents( boolean value )
    {
        getBtnListContaContabil().setEnabled( value );
        facedePnlContasCorrentes.visibleComponents();
    }

    public void editableComponents( boolean value )
    {
    }

    /**
     * Re-enables the facade, undoing the disable set by carregarDados in edit mode. contaContabil
     * itself is not cleared here.
     */
    public void clearFields()
    {
        getJtxtContaContabil().setText( "" );
        getJtxtCodigoContaContabil().setText( "" );
        getJtxtValorDesembolso().setText( "" );
        facedePnlContasCorrentes.clearFields();
        this.clearPanelFields();
        facedePnlContasCorrentes.setEnabled( true );
    }

    /**
     * A null account is ignored. Otherwise the account's current-account type and the given
     * competence decide which fields the facade shows.
     */
    private void setContacontabil(ContaContabilPlanoUnico contacontabil, int competenciaLcto )
    {
        if( contacontabil != null )
        {
            contaContabil = contacontabil;
            facedePnlContasCorrentes.setCodContaCorrente( contacontabil.getTipoContaCorrente(), competenciaLcto );
            facedePnlContasCorrentes.visibleComponents();
        }
    }

    /**
     * Checks run in order: account selected (20220), value text not empty (51264), then the
     * facade's own fields. Only an exactly empty string fails the value check.
     */
    public boolean validateField() throws SfingeValidateException
	{
        if( contaContabil == null )
            throw new SfingeValidateException( 20220 );
        if( getJtxtValorDesembolso().getText().equalsIgnoreCase( "" ) )throw new SfingeValidateException( 51264 );
        facedePnlContasCorrentes.validateField();
		return true;
	}

	public void setDesembolso(DesembolsoPlanoUnico desembolso)
	{
		this.desembolso = desembolso;
        // Clearing the record also drops the selected account, so a later validateField fails
        // until a new one is picked.
        if( this.desembolso == null )
            contaContabil = null;
    }

	public void setAlteracao(boolean isAlteracao)
	{
		this.isAlteracao = isAlteracao;
	}

    public PagamentoEmpenho getPagamentoEmpenho()
    {
        return pagamentoEmpenho;
    }

    public void setPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho)
    {
        this.pagamentoEmpenho = pagamentoEmpenho;
    }

	/**
	 * Assumes validateField has passed: contaContabil is dereferenced without a null check.
	 */
	public DesembolsoPlanoUnico getDesembolso() throws SfingeValidateException
	{
		DesembolsoPlanoUnico desembolso = new DesembolsoPlanoUnico();
		if( isAlteracao )
		{
		    desembolso.setIdentificador( this.desembolso.getIdentificador() );
		    // The next step replaces this payment with the panel's pagamentoEmpenho field, so the
		    // panel's value is the one kept.
		    desembolso.setPagamentoEmpenho( this.desembolso.getPagamentoEmpenho() );
		}
		desembolso.setPagamentoEmpenho( pagamentoEmpenho );
		desembolso.setContaContabilPlanoUnico( contaContabil );
        try
        {
            // Any failure while reading the number, such as an empty field, stores 0 instead of
            // throwing.
            desembolso.setValorDesembolso( this.getJtxtValorDesembolso().getNumber().doubleValue() );
        }
        catch( Exception e )
        {
            desembolso.setValorDesembolso( 0d );
        }
        // The competence is read again from the base class rather than taken from the competencia
        // field.
        desembolso.setCompetencia( super.getCompetenciaLiberada().getNumeroCompetencia() );
        // The current account is attached only for accounts with a current-account type; otherwise
        // the bean has none.
        if( contaContabil.getTipoContaCorrente() != null ) desembolso.setContaCorrente( facedePnlContasCorrentes.getContaCorrente() );
		return desembolso;
	}

    public void pocisionaFocusInicial()
    {
    }

    public void pocisionaFocusPosErro(long codigoErro)
    {
        // Only error 51263 moves focus, to the account list button; any other code leaves focus
        // where it is.
        if( codigoErro == 51263 )
            this.getBtnListContaContabil().requestFocus();
    }

    public void deselectObjectFromTable( String command )
    {
        // Deselecting the account list clears the selection and both account fields; any other
        // command belongs to the facade.
        if( command.equals( "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU" ) )
        {
            contaContabil = null;
            getJtxtCodigoContaContabil().setText( "" );
            getJtxtContaContabil().setText( "" );
        }
        else
        {
            facedePnlContasCorrentes.deselectObjectFromTable( command );
        }
    }

    public void recieveObjectFromTable( IListTableObject listTableObject, String command )
    {
        if( command.equals( "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU" ) )
        {
            // The list for this command is assumed to return ContaContabilPlanoUnico objects;
            // anything else fails this cast.
            contaContabil = (ContaContabilPlanoUnico) listTableObject;
            getJtxtCodigoContaContabil().setText( contaContabil.getCodigoFormatado() );
            getJtxtContaContabil().setText( contaContabil.getNomeConta() );
            // An empty selection at position 0 puts the caret at the start, so the beginning of a
            // long account name stays visible.
            getJtxtContaContabil().select( 0, 0 );
            setContacontabil( contaContabil, competencia );
        }
        else
        {
            facedePnlContasCorrentes.recieveObjectFromTable( listTableObject, command );
        }
    }

}
