/*
 * Builds the same financial investment entry form as a standalone PnlInner, with no
 * current-accounts section. The constructor calls initialize, which creates the labels, then the
 * account area, month buttons and value fields, then makes the account area read-only, and finally
 * lays all of it out in a GridBagLayout panel that it adds to this panel. Each step depends on
 * components made by the step before it. The month button texts come from the digits of the
 * competence number via verificaMes and addMesAno.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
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
public class PnlCadAplicacaoFinanceiraView extends PnlInner {

    private long competenciaAtual = 0;

    private JPanel mainPanel = null;

    private JPanel cadPanel = null;
    private JLabel lbl1 = null;
    private JLabel lbl2 = null;
    private JLabel lbl3 = null;
    private JLabel lbl4 = null;
    private JLabel lbl5 = null;
    
    public JTextArea txtContaContabil = null;

    private JScrollPane jscpNomeConta = null;

    private JNumberTextField txtValorAplicado = null;
    private JNumberTextField txtValorResgatado = null;
    private JNumberTextField txtValorRendimento = null;

    private JRadioButton rbMes1 = null;
    private JRadioButton rbMes2 = null;
    /**
     * It goes into btngMesAno but not onto the panel, so selecting it clears both visible month
     * buttons.
     */
    private JRadioButton rbMesHidden = null;

    private ButtonGroup btngMesAno = null;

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

    /**
     * Read-only with a white background so the area does not look disabled. The grey text colour
     * is defined locally because this class has no inherited one.
     */
    private void componentRule() {

    	Color colorGray = new Color(102, 102, 102);

        txtContaContabil.setEditable(false);
        txtContaContabil.setBackground(Color.white);
        txtContaContabil.setForeground(colorGray);
        
    }

    /**
     * Labels go in column 0 and inputs in column 1. Row 2 has no label, so lbl2 covers both month
     * rows. The constraints object is mutated and reused, which is fine because GridBagLayout
     * copies it on each add.
     */
    private JPanel componentPosition() {

        GridBagLayout gridBagLayout = new GridBagLayout();
        mainPanel = new JPanel(gridBagLayout);

        Insets ins = new Insets(0, 0, 0, 0);
        ins.left = 5;
        ins.bottom = 5;
        ins.right = 5;
        ins.top = 0;

        GridBagConstraints c = new GridBagConstraints();
        c.insets = ins;
        c.anchor = GridBagConstraints.LINE_START;

        // The group and the buttons come from initializeText, so calling this earlier throws a
        // NullPointerException.
        btngMesAno.add(rbMes1);
        btngMesAno.add(rbMes2);
        btngMesAno.add(rbMesHidden);
               
        c.gridy = 0;
        c.gridx = 0;
        mainPanel.add(lbl1, c);

        c.gridy = 1;
        c.gridx = 0;
        mainPanel.add(lbl2, c);

        c.gridy = 3;
        c.gridx = 0;
        mainPanel.add(lbl3, c);
        
        c.gridy = 4;
        c.gridx = 0;
        mainPanel.add(lbl4, c);
        
        c.gridy = 5;
        c.gridx = 0;
        mainPanel.add(lbl5, c);
        
        c.gridy = 0;
        c.gridx = 1;
        mainPanel.add(jscpNomeConta, c);
        
        c.gridy = 1;
        c.gridx = 1;
        mainPanel.add(rbMes1, c);

        c.gridy = 2;
        c.gridx = 1;
        mainPanel.add(rbMes2, c);

        c.gridy = 3;
        c.gridx = 1;
        mainPanel.add(txtValorAplicado, c);

        c.gridy = 4;
        c.gridx = 1;
        mainPanel.add(txtValorResgatado, c);

        c.gridy = 5;
        c.gridx = 1;
        mainPanel.add(txtValorRendimento, c);
        
        Insets insSec = new Insets(0, 0, 0, 0);
        insSec.left = 0;
        insSec.bottom = 0;
        insSec.right = 5;
        insSec.top = 0;

        GridBagConstraints cSec = new GridBagConstraints();
        cSec.insets = insSec;
        
        return mainPanel;

    }

    /**
     * verificaMes creates rbMes1 and rbMes2 here, and componentPosition later adds them to the
     * group created just after.
     */
    private void initializeText() {

		txtContaContabil = new JLengthTextArea(100);
		txtContaContabil.setRows(2);
		txtContaContabil.setColumns(46);
		txtContaContabil.setLineWrap(true);

		// With line wrap on and no horizontal scrollbar, long account text wraps inside the two
		// rows, and the vertical bar is always visible.
		jscpNomeConta = new JScrollPane(txtContaContabil,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		verificaMes();
		
        rbMesHidden = new JRadioButton();
        btngMesAno = new ButtonGroup();

        txtValorAplicado = new JNumberTextField(7);
        txtValorResgatado = new JNumberTextField(7);
        txtValorRendimento = new JNumberTextField(7);

        // The preferred size set here outranks the column count set below, so these fields stay
        // 145 by 20 pixels.
        txtValorAplicado.setPreferredSize(new Dimension(145, 20));
        txtValorResgatado.setPreferredSize(new Dimension(145, 20));
        txtValorRendimento.setPreferredSize(new Dimension(145, 20));

        txtValorAplicado.setColumns(20);
        txtValorResgatado.setColumns(20);
        txtValorRendimento.setColumns(20);
        
    }

    private void initializeLabel() {
    	
        lbl1 = new JLabel(MessagesApplication.getString("PnlCadAplicacao.1")); //$NON-NLS-1$
        lbl2 = new JLabel(MessagesApplication.getString("PnlCadAplicacao.2")); //$NON-NLS-1$
        lbl3 = new JLabel(MessagesApplication.getString("PnlCadAplicacao.3")); //$NON-NLS-1$
        lbl4 = new JLabel(MessagesApplication.getString("PnlCadAplicacao.4")); //$NON-NLS-1$
        lbl5 = new JLabel(MessagesApplication.getString("PnlCadAplicacao.5")); //$NON-NLS-1$

    }
    
    /**
     * The order is required: componentRule and componentPosition use components that the two calls
     * before them create.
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
     * Maps a month code to two consecutive month names. For example, "06" with "2023" gives "Nov /
     * 2023" and "Dez / 2023". Codes other than "01" to "06" leave the texts unchanged, and a null
     * code throws a NullPointerException.
     */
    public void addMesAno(String mesCompetencia, String anoCompetencia) {

        if (mesCompetencia.equals("01")) { //$NON-NLS-1$
            rbMes1.setText("Jan / " + anoCompetencia);
            rbMes2.setText("Fev / " + anoCompetencia);
        }

        if (mesCompetencia.equals("02")) { //$NON-NLS-1$
            rbMes1.setText("Mar / " + anoCompetencia);
            rbMes2.setText("Abr / " + anoCompetencia);
        }

        if (mesCompetencia.equals("03")) { //$NON-NLS-1$
            rbMes1.setText("Mai / " + anoCompetencia);
            rbMes2.setText("Jun / " + anoCompetencia);
        }

        if (mesCompetencia.equals("04")) { //$NON-NLS-1$
            rbMes1.setText("Jul / " + anoCompetencia);
            rbMes2.setText("Ago / " + anoCompetencia);
        }

        if (mesCompetencia.equals("05")) { //$NON-NLS-1$
            rbMes1.setText("Set / " + anoCompetencia);
            rbMes2.setText("Out / " + anoCompetencia);
        }

        if (mesCompetencia.equals("06")) { //$NON-NLS-1$
            rbMes1.setText("Nov / " + anoCompetencia);
            rbMes2.setText("Dez / " + anoCompetencia);
        }

    }

    /**
     * Takes characters 0 to 3 of the competence number as the year and characters 4 to 5 as the
     * code, so 202401 gives Jan and Fev of 2024. A number with fewer than six digits throws
     * StringIndexOutOfBoundsException. Calling it again replaces the buttons with new ones that
     * are neither on the panel nor in the group.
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
     * All components exist only once initialize has run after the superclass constructor.
     */
    @SuppressWarnings("hiding")
    public PnlCadAplicacaoFinanceiraView(FrmGeneric frmGeneric) {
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
  
}
