/*
 * Builds the Swing form for a financial investment entry inside the current-accounts screen. The
 * form has a read-only account text area, two radio buttons that name a pair of months taken from
 * getCompetenciaLiberada, and three numeric value fields, followed by the current-accounts section
 * that the superclass places. The constructor calls initialize, which creates the labels, then the
 * text components and radio buttons, then applies the read-only styling, and finally lays
 * everything out in a GridBagLayout panel that it adds to this panel. Each step uses components
 * made by the step before it, so that order has to be kept.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU.PnlCadBaseContasCorrentesPUView;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 *
 * Painel de cadastro de Aplicação Financeiras
 * 
 */
public class PnlCadAplicacaoFinanceiraPUView extends PnlCadBaseContasCorrentesPUView {

    private long competenciaAtual = 0;

    private JPanel mainPanel = null;

    private JPanel cadPanel = null;
 
    private JLabel lbl1 = null;
    private JLabel lbl2 = null;
    private JLabel lbl3 = null;
    private JLabel lbl4 = null;
    private JLabel lbl5 = null;
    
    /**
     * Public and also returned by getTxtContaContabil; it stays null until initializeText has run.
     */
    public JTextArea txtContaContabil = null;

    private JScrollPane jscpNomeConta = null;

    private JNumberTextField txtValorAplicado = null;
    private JNumberTextField txtValorResgatado = null;
    private JNumberTextField txtValorRendimento = null;

    private JRadioButton rbMes1 = null;
    private JRadioButton rbMes2 = null;
    /**
     * It joins the group in componentPosition but is never added to the panel, so selecting it
     * through the group clears rbMes1 and rbMes2 without showing anything.
     */
    private JRadioButton rbMesHidden = null;

    /**
     * Filled in componentPosition so that only one of rbMes1, rbMes2 and rbMesHidden can be
     * selected at a time.
     */
    private ButtonGroup btngMesAno = null;

    private JPanel pnlCntBancaria = null;

    
    public JPanel getCadPanel() {
        return cadPanel;
    }

    public long getCompetenciaAtual() {
        return competenciaAtual;
    }

    public JLabel getLbl1() {
        return lbl1;
    }

    public JLabel getLbl2() {
        return lbl2;
    }

    public JLabel getLbl3() {
        return lbl3;
    }

    public JLabel getLbl4() {
        return lbl4;
    }

    public JLabel getLbl5() {
        return lbl5;
    }
    
    public JPanel getMainPanel() {
        return mainPanel;
    }

    public JTextArea getTxtContaContabil() {
        return txtContaContabil;
    }
    
    public ButtonGroup getBtngMesAno() {
        return btngMesAno;
    }

    public JRadioButton getRbMes1() {
        return rbMes1;
    }

    public JRadioButton getRbMesHidden() {
        return rbMesHidden;
    }

    public JRadioButton getRbMes2() {
        return rbMes2;
    }

    public JNumberTextField getTxtValorResgatado() {
        return txtValorResgatado;
    }

    public JNumberTextField getTxtValorAplicado() {
        return txtValorAplicado;
    }

    public JNumberTextField getTxtValorRendimento() {
        return txtValorRendimento;
    }

    @Override
    protected void componentRule() {
    	// The superclass rules run first, and then the account area is set read-only. Its white
    	// background keeps it from looking disabled. colorGray is inherited.
    	super.componentRule();
    	
        txtContaContabil.setEditable(false);
        txtContaContabil.setBackground(Color.white);
        txtContaContabil.setForeground(colorGray);
        
    }

    /**
     * Lays out two columns, with labels in column 0 and inputs in column 1. Column 0 has no label
     * in row 2, so lbl2 sits beside both month buttons in rows 1 and 2. One GridBagConstraints
     * object is reused for every component, which works because GridBagLayout copies the
     * constraints when a component is added.
     */
    private JPanel componentPosition() {

        GridBagLayout gridBagLayout = new GridBagLayout();
        mainPanel = new JPanel(gridBagLayout);

        Insets ins = new Insets(0, 0, 0, 0);
        ins.left = 5;
        ins.bottom = 5;
        ins.right = 5;
        ins.top = 0;

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = ins;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;

        // Needs initializeText to have created the buttons and the group, otherwise this throws a
        // NullPointerException.
        btngMesAno.add(rbMes1);
        btngMesAno.add(rbMes2);
        btngMesAno.add(rbMesHidden);
               
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        mainPanel.add(lbl1, gridBagConstraints);

        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 0;
        mainPanel.add(lbl2, gridBagConstraints);

        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 0;
        mainPanel.add(lbl3, gridBagConstraints);
        
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 0;
        mainPanel.add(lbl4, gridBagConstraints);
        
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 0;
        mainPanel.add(lbl5, gridBagConstraints);
        
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 1;
        mainPanel.add(jscpNomeConta, gridBagConstraints);
        
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 1;
        mainPanel.add(rbMes1, gridBagConstraints);

        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridx = 1;
        mainPanel.add(rbMes2, gridBagConstraints);

        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridx = 1;
        mainPanel.add(txtValorAplicado, gridBagConstraints);

        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridx = 1;
        mainPanel.add(txtValorResgatado, gridBagConstraints);

        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridx = 1;
        mainPanel.add(txtValorRendimento, gridBagConstraints);
        
		// Row 6 sits below the rendimento field, and the span of 5 columns is set last so it
		// affects only the section handed to the superclass.
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = 5;

		// The superclass adds its current-accounts section to mainPanel using these constraints.
		super.setPnlContasCorrentes(mainPanel, gridBagConstraints);

        Insets insSec = new Insets(0, 0, 0, 0);
        insSec.left = 0;
        insSec.bottom = 0;
        insSec.right = 5;
        insSec.top = 0;

        GridBagConstraints cSec = new GridBagConstraints();
        cSec.insets = insSec;
        
        return mainPanel;
    }

    @Override
	protected void initializeText() {
    	
		// verificaMes creates rbMes1 and rbMes2 here, before the group exists. They are only put
		// into btngMesAno later, in componentPosition.
		super.initializeText();
    	
		txtContaContabil = new JLengthTextArea(100);
		txtContaContabil.setRows(2);
		txtContaContabil.setColumns(46);
		txtContaContabil.setLineWrap(true);

		// The vertical scrollbar is always shown and the horizontal one never is. With line wrap
		// on, long text wraps within the two visible rows instead of scrolling sideways.
		jscpNomeConta = new JScrollPane(txtContaContabil, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		verificaMes();
		
        rbMesHidden = new JRadioButton();
        btngMesAno = new ButtonGroup();

        txtValorAplicado = new JNumberTextField(7);
        txtValorResgatado = new JNumberTextField(7);
        txtValorRendimento = new JNumberTextField(7);

        // An explicit preferred size takes precedence over the column count set below, so these
        // fields lay out at 145 by 20 pixels.
        txtValorAplicado.setPreferredSize(new Dimension(145, 20));
        txtValorResgatado.setPreferredSize(new Dimension(145, 20));
        txtValorRendimento.setPreferredSize(new Dimension(145, 20));

        txtValorAplicado.setColumns(20);
        txtValorResgatado.setColumns(20);
        txtValorRendimento.setColumns(20);
    }

    @Override
	protected void initializeLabel() {
    	
    	super.initializeLabel();
    	
        lbl1 = new JLabel(MessagesApplication.getString("PnlCadAplicacao.1")); //$NON-NLS-1$
        lbl2 = new JLabel(MessagesApplication.getString("PnlCadAplicacao.2")); //$NON-NLS-1$
        lbl3 = new JLabel(MessagesApplication.getString("PnlCadAplicacao.3")); //$NON-NLS-1$
        lbl4 = new JLabel(MessagesApplication.getString("PnlCadAplicacao.4")); //$NON-NLS-1$
        lbl5 = new JLabel(MessagesApplication.getString("PnlCadAplicacao.5")); //$NON-NLS-1$

    }
    
    /**
     * Labels and text components must exist before componentRule styles them and before
     * componentPosition places them.
     */
    private void initialize() {
        initializeLabel();
        initializeText();
        componentRule();
        this.add(componentPosition(), null);
    }

    /**
     * 
     * Metodo herdado da superclasse. Nao sera usado
     */
    @Override
    public void recieveObjectFromTable(IListTableObject listTableObject,
            String command) {
    }

    /**
     * 
     * Metodo herdado da superclasse. Nao sera usado
     */
    @Override
    public void deselectObjectFromTable(String command) {
    }

    /**
     * 
     * Metodo herdado da superclasse. Nao sera usado
     */
    @Override
    public void clearFields() {
    }

    /**
     * Sets the button texts to a pair of consecutive months for the code. For example, "03" with
     * "2024" gives "Mai / 2024" and "Jun / 2024". A code outside "01" to "06", such as "07" or
     * "3", matches no branch, and the buttons keep their current text, which is empty when called
     * from verificaMes. A null month code throws a NullPointerException.
     */
    public void addMesAno(String mesCompetencia, String anoCompetencia) {

        if (mesCompetencia.equals("01")) { //$NON-NLS-1$
            rbMes1.setText(new StringBuilder("Jan / ").append(anoCompetencia).toString()); //$NON-NLS-1$
            rbMes2.setText(new StringBuilder("Fev / ").append(anoCompetencia).toString()); //$NON-NLS-1$
        }

        if (mesCompetencia.equals("02")) { //$NON-NLS-1$
            rbMes1.setText(new StringBuilder("Mar / ").append(anoCompetencia).toString()); //$NON-NLS-1$
            rbMes2.setText(new StringBuilder("Abr / ").append(anoCompetencia).toString()); //$NON-NLS-1$
        }

        if (mesCompetencia.equals("03")) { //$NON-NLS-1$
            rbMes1.setText(new StringBuilder("Mai / ").append(anoCompetencia).toString()); //$NON-NLS-1$
            rbMes2.setText(new StringBuilder("Jun / ").append(anoCompetencia).toString()); //$NON-NLS-1$
        }

        if (mesCompetencia.equals("04")) { //$NON-NLS-1$
            rbMes1.setText(new StringBuilder("Jul / ").append(anoCompetencia).toString()); //$NON-NLS-1$
            rbMes2.setText(new StringBuilder("Ago / ").append(anoCompetencia).toString()); //$NON-NLS-1$
        }

        if (mesCompetencia.equals("05")) { //$NON-NLS-1$
            rbMes1.setText(new StringBuilder("Set / ").append(anoCompetencia).toString()); //$NON-NLS-1$
            rbMes2.setText(new StringBuilder("Out / ").append(anoCompetencia).toString()); //$NON-NLS-1$
        }

        if (mesCompetencia.equals("06")) { //$NON-NLS-1$
            rbMes1.setText(new StringBuilder("Nov / ").append(anoCompetencia).toString()); //$NON-NLS-1$
            rbMes2.setText(new StringBuilder("Dez / ").append(anoCompetencia).toString()); //$NON-NLS-1$
        }

    }

    /**
     * Splits the decimal digits of the competence number. The first four digits are the year and
     * the next two the code: 202402 gives "2024" and "02", which becomes Mar and Abr. Fewer than
     * six digits throws StringIndexOutOfBoundsException, and digits after the sixth are ignored.
     * Each call creates new buttons, so a call made after componentPosition leaves the new buttons
     * outside the panel and the group.
     */
    public void verificaMes(){
        String anoCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);
        String mesCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(4, 6);
        rbMes1 = new JRadioButton(""); //$NON-NLS-1$
        rbMes2 = new JRadioButton(""); //$NON-NLS-1$
        addMesAno(mesCompetencia, anoCompetencia);
    }

    @Override
    public GenericPnlInit getPnlInnerInit() {
        return null;
    }
    
    /**
     * Components exist only after initialize returns, so getters called during super construction
     * return null.
     */
    @SuppressWarnings("hiding")
    public PnlCadAplicacaoFinanceiraPUView(FrmGeneric frmGeneric) {
        super(frmGeneric);
        initialize();
    }

    @Override
	public void editableComponents(boolean editable) {

    }

    /**
     * Switches only the aplicado and resgatado fields and the two visible month buttons.
     */
    @Override
	public void enableComponents(boolean enable) {

        txtValorAplicado.setEnabled(enable);
        txtValorResgatado.setEnabled(enable);
        rbMes1.setEnabled(enable);
        rbMes2.setEnabled(enable);
    }

    @Override
	public void postInitialize() {
    }
  
    /**
	 * @return the jscpNomeConta
	 */
	public JScrollPane getJscpNomeConta() {
		return jscpNomeConta;
	}

}
