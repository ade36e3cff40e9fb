/*
 * Builds the input form for a debt record as an abstract Swing panel. The constructor runs
 * initialize, which creates labels, text fields, list buttons and a date chooser, and then makes
 * the type and contract fields read-only. It then lays everything out in a two-column grid and
 * records the released competência number. Labels sit in column 0 of rows 0 to 6, with each input
 * in column 1 of the same row. The contract number and the debt type are each grouped with their
 * list button in a small sub-panel, and subclasses reach every widget only through the public
 * getters.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractPanelSave;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

abstract public class PnlCadDividaView extends AbstractPanelSave {

    /* COMPONENTS */

    /************************************************************************
     * Variaveis
     ***********************************************************************/
    private long competenciaAtual = 0;

    private long competencia = 0;

    /************************************************************************
     * JPanel private
     ***********************************************************************/

    private JPanel mainPanel = null;

    private JPanel cadPanel = null;

    private JPanel pnlTpDivida = null;

    private JPanel pnlNumeroLei = null;

    private PnlDateChooser pnlDataLeiAutorizat = null;

    /************************************************************************
     * JLabel private
     ***********************************************************************/
    private JLabel lbl1 = null;

    private JLabel lbl2 = null;

    private JLabel lbl3 = null;

    private JLabel lbl4 = null;

    private JLabel lbl5 = null;

    /**
     * Alternative caption for row 4: componentPosition adds either this label or lbl5, never both,
     * depending on isMaiorIgual2011().
     */
    private JLabel lbl5_2011 = null;

    private JLabel lbl6 = null;

    private JLabel lbl7 = null;

    /************************************************************************
     * JTextField private
     ***********************************************************************/
    private JTextField txtNrContratoDivida = null;

    private JTextField txtTpDivida = null;

    private JTextField txtNrNrLeiAtorizat = null;

    /************************************************************************
     * JFormattedTextField private
     ***********************************************************************/

    private JFormattedTextField txtCNPJ = null;

    /************************************************************************
     * JNumberTextField private
     ***********************************************************************/
    private JNumberTextField txtValorAutorizado = null;

    private JNumberTextField txtValorContratado = null;

    /************************************************************************
     * Listas private
     ***********************************************************************/

    private JButtonListSelection btnListTpDivida = null;

    private JButtonListSelection btnListNumeroLei = null;

    /************************************************************************
     * MaskFormatter public
     ***********************************************************************/
    public MaskFormatter formatoJuridica = null;

    /*********************************************************************
     * Métodos Abstratos
     **********************************************************************/

    @Override
    public void editableComponents(boolean editable) {
    }

    /**
     * Toggles the user-entered inputs together: CNPJ, law number, law date, both amounts and the
     * debt-type list button. The contract-number and debt-type text fields are not touched because
     * componentRule made them non-editable, and the law-number list button is not toggled here.
     */
    @Override
    public void enableComponents(boolean activated) {

        this.getTxtCNPJ().setEnabled(activated);

        this.getTxtNrNrLeiAtorizat().setEnabled(activated);
        this.getPnlDataLeiAutorizat().setEnabled(activated);

        this.getTxtValorAutorizado().setEnabled(activated);
        this.getTxtValorContratado().setEnabled(activated);

        this.getBtnListTpDivida().setEnabled(activated);
    };

    /**
     * No post-construction work is done here; the whole form is already built inside the
     * constructor.
     */
    @Override
    public void postInitialize() {
    };

    /**
     * Always returns null, and setReferenceObject ignores its argument, so this view holds no
     * reference object of its own.
     */
    @Override
    public Object getReferenceObject() {
        return null;
    }

    @Override
    public void setReferenceObject(Object referenceObject) {
    }

    /* GETTERS */

    /************************************************************************
     * JButtonListSelection Getter
     ***********************************************************************/
    /**
     * @return the btnListTpDivida
     */
    public JButtonListSelection getBtnListTpDivida() {
        return btnListTpDivida;
    }

    /**
     * List button that shares the row 0 sub-panel with the contract-number field.
     */
    public JButtonListSelection getBtnListNumeroLei() {
        return btnListNumeroLei;
    }

    /************************************************************************
     * JPanel Getter
     ***********************************************************************/

    /**
     * @return the cadPanel
     */
    public JPanel getCadPanel() {
        return cadPanel;
    }

    /**
     * @return the competenciaAtual
     */
    public long getCompetenciaAtual() {
        return competenciaAtual;
    }

    /**
     * @return the mainPanel
     */
    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * @return the pnlDataLeiAutorizat
     */
    public PnlDateChooser getPnlDataLeiAutorizat() {
        return pnlDataLeiAutorizat;
    }

    /**
     * @return the pnlTpDivida
     */
    public JPanel getPnlTpDivida() {
        return pnlTpDivida;
    }

    /**
     * @return the pnlNumeroLei
     */
    public JPanel getPnlNumeroLei() {
        return pnlNumeroLei;
    }

    /************************************************************************
     * JTextField Getter
     ***********************************************************************/

    /**
     * @return the txtCNPJ
     */
    public JFormattedTextField getTxtCNPJ() {
        return txtCNPJ;
    }

    /**
     * @return the txtNrContratoDivida
     */
    public JTextField getTxtNrContratoDivida() {
        return txtNrContratoDivida;
    }

    /**
     * @return the txtNrNrLeiAtorizat
     */
    public JTextField getTxtNrNrLeiAtorizat() {
        return txtNrNrLeiAtorizat;
    }

    /**
     * @return the txtTpDivida
     */
    public JTextField getTxtTpDivida() {
        return txtTpDivida;
    }

    /**
     * @return the txtValorAutorizado
     */
    public JNumberTextField getTxtValorAutorizado() {
        return txtValorAutorizado;
    }

    /**
     * @return the txtValorContratado
     */
    public JNumberTextField getTxtValorContratado() {
        return txtValorContratado;
    }

    /* PRIVATE METHODS */

    /**
     * This method defines the components options.
     */
    private void componentRule() {
        // Forces a white background and grey text on the two fields made non-editable below, so
        // their look is set here instead of being left to the look-and-feel's read-only colours.
        Color colorGray = new Color(102, 102, 102);

        // Tipo Divida
        this.txtTpDivida.setEditable(false);
        this.txtTpDivida.setBackground(Color.white);
        this.txtTpDivida.setForeground(colorGray);

        // Numero do Contrato
        this.txtNrContratoDivida.setEditable(false);
        this.txtNrContratoDivida.setBackground(Color.white);
        this.txtNrContratoDivida.setForeground(colorGray);
    }

    /**
     * This method defines the components location.
     * @return the panel.
     */
    private JPanel componentPosition() {
        // Creates mainPanel here, so that field stays null until initialize reaches this call. The
        // method must run after every initializeX method because it adds the components they
        // create.
        GridBagLayout gridBagLayout = new GridBagLayout();
        mainPanel = new JPanel(gridBagLayout);

        /* Primeiro JPanel */
        Insets ins = new Insets(0, 0, 0, 0);
        ins.left = 5;
        ins.bottom = 5;
        ins.right = 5;
        ins.top = 0;

        // One constraints object is reused for every cell; only gridx and gridy change, so these
        // insets and the LINE_START anchor apply to all labels and inputs.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = ins;
        c.anchor = GridBagConstraints.LINE_START;

        /**************************************************************************************************************
         * JLabels
         **************************************************************************************************************/
        c.gridy = 0;
        c.gridx = 0;
        mainPanel.add(this.lbl1, c);

        c.gridy = 1;
        c.gridx = 0;
        mainPanel.add(this.lbl2, c);

        c.gridy = 2;
        c.gridx = 0;
        mainPanel.add(this.lbl3, c);

        c.gridy = 3;
        c.gridx = 0;
        mainPanel.add(this.lbl4, c);

        // Both row 4 labels always exist, but only the one picked by isMaiorIgual2011() is placed,
        // and that choice is fixed once layout is done.
        c.gridy = 4;
        c.gridx = 0;
        if (isMaiorIgual2011()) {
            mainPanel.add(this.lbl5_2011, c);
        }
        else {
            mainPanel.add(this.lbl5, c);
        }

        c.gridy = 5;
        c.gridx = 0;
        mainPanel.add(this.lbl6, c);

        c.gridy = 6;
        c.gridx = 0;
        mainPanel.add(this.lbl7, c);

        /**************************************************************************************************************
         * Outras informacoes
         **************************************************************************************************************/
        // Segundo Left to Rigth
        Insets insSec = new Insets(0, 0, 0, 0);
        insSec.left = 0;
        insSec.bottom = 0;
        insSec.right = 5;
        insSec.top = 0;

        // cSec keeps the default RELATIVE grid position, so successive adds into a sub-panel go
        // left to right: the field first, then its button.
        GridBagConstraints cSec = new GridBagConstraints();
        cSec.insets = insSec;

        /* Numero Lei */
        c.gridy = 0;
        c.gridx = 1;
        // The contract-number field and its list button go into pnlNumeroLei, which then occupies
        // the single cell at row 0.
        this.pnlNumeroLei.add(this.txtNrContratoDivida, cSec);
        this.pnlNumeroLei.add(this.btnListNumeroLei, cSec);
        mainPanel.add(this.pnlNumeroLei, c);

        /* Lei Autorizativa */
        c.gridy = 2;
        c.gridx = 1;
        mainPanel.add(this.txtNrNrLeiAtorizat, c);

        /* CNPJ */
        c.gridy = 4;
        c.gridx = 1;
        mainPanel.add(this.txtCNPJ, c);

        /* Valor Autorizado */
        c.gridy = 5;
        c.gridx = 1;
        mainPanel.add(this.txtValorAutorizado, c);

        /* Valor Contratado */
        c.gridy = 6;
        c.gridx = 1;
        mainPanel.add(this.txtValorContratado, c);

        /* Tipo Divida */
        c.gridy = 1;
        c.gridx = 1;
        this.pnlTpDivida.add(this.txtTpDivida, cSec);
        this.pnlTpDivida.add(this.btnListTpDivida, cSec);
        mainPanel.add(this.pnlTpDivida, c);

        /* Data Autorizativa */
        c.gridy = 3;
        c.gridx = 1;
        mainPanel.add(this.pnlDataLeiAutorizat, c);

        return mainPanel;
    }

    /**
     * This method initializes others.
     */
    private void initializeOther() {

        /* JPanel */
        pnlTpDivida = new JPanel(new GridBagLayout());
        pnlNumeroLei = new JPanel(new GridBagLayout());

        /* Tipo Divida */
        btnListTpDivida =
                new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_DIVIDA",
                        new int[] { 200, 800 }),
                        "PnlDividaCadastro.list.1.0", "LIST_TIPO_DIVIDA");

        /* Numero Lei */
        btnListNumeroLei =
                new JButtonListSelection(super.getListRequiredActionListener("LIST_NUMERO_LEI",
                        new int[] { 200, 800 }),
                        "PnlDividaCadastro.list.1.0", "LIST_NUMERO_LEI");

        /* Data Autorizativa */
        Insets ins = new Insets(0, 0, 0, 0);
        ins.left = 0;
        ins.bottom = 0;
        ins.right = 5;
        ins.top = 0;

        GridBagConstraints c = new GridBagConstraints();
        c.insets = ins;

        pnlDataLeiAutorizat = new PnlDateChooser(c);
    }

    /**
     * This method initializes texts.
     */
    private void initializeText() {

        /* Numero Contrato */
        this.txtNrContratoDivida =
                new JLengthTextField(16);
        // Contract number and debt type share a 310 px preferred width, so the sub-panels in rows
        // 0 and 1 line up; the law number below is narrower at 110 px.
        this.txtNrContratoDivida.setPreferredSize(new Dimension(310, 20));

        /* Tipo da Divida */
        this.txtTpDivida =
                new JLengthTextField(50);
        this.txtTpDivida.setPreferredSize(new Dimension(310, 20));

        /* Lei Autorizativa */
        this.txtNrNrLeiAtorizat = new JLengthTextField(16);
        this.txtNrNrLeiAtorizat.setPreferredSize(new Dimension(110, 20));

        /* Mascara de CNPJ */
        try {
            // If parsing fails, formatoJuridica stays null; either way the CNPJ field below is
            // built with the no-argument constructor, so it gets no formatter here.
            this.formatoJuridica = new MaskFormatter("##.###.###/####-##");
        } catch (ParseException e) {
        }

        /* CNPJ */
        this.txtCNPJ = new JFormattedTextField();
        this.txtCNPJ.setPreferredSize(new Dimension(130, 20));

        /** JNumberTextField ********************************************************************/

        /* Valor Autorizado */
        this.txtValorAutorizado = new JNumberTextField(4);
        this.txtValorAutorizado.setPreferredSize(new Dimension(145, 20));

        /* Valor Contratado */
        this.txtValorContratado = new JNumberTextField(4);
        this.txtValorContratado.setPreferredSize(new Dimension(145, 20));
    }

    /**
     * This method initializes the labels.
     */
    private void initializeLabel() {
        /* Labels */
        this.lbl1 = new JLabel(MessagesApplication.getString("PnlDividaCadastro.label.1.1"));
        this.lbl2 = new JLabel(MessagesApplication.getString("PnlDividaCadastro.label.1.2"));
        this.lbl3 = new JLabel(MessagesApplication.getString("PnlDividaCadastro.label.1.3"));
        this.lbl4 = new JLabel(MessagesApplication.getString("PnlDividaCadastro.label.1.4"));
        this.lbl5 = new JLabel(MessagesApplication.getString("PnlDividaCadastro.label.1.5"));
        this.lbl5_2011 = new JLabel(MessagesApplication.getString("PnlDividaCadastro.label.1.5.2011"));
        this.lbl6 = new JLabel(MessagesApplication.getString("PnlDividaCadastro.label.1.6"));
        this.lbl7 = new JLabel(MessagesApplication.getString("PnlDividaCadastro.label.1.7"));
    }

    /**
     * This method initializes this.
     * @return void
     */
    private void initialize() {
        initializeLabel();
        initializeText();
        initializeOther();
        componentRule();
        /* default layout */
        setLayout(new FlowLayout(FlowLayout.LEFT));
        // This replaces the FlowLayout set just above, so only BorderLayout is in effect, with the
        // grid panel filling the CENTER region.
        setLayout(new BorderLayout());
        add(componentPosition(), BorderLayout.CENTER);

        // set competencia
        this.competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
    }

    /********************************************************************
     * Métodos Construtores.
     ******************************************************************/

    public PnlCadDividaView(FrmGeneric frmGeneric) {
        super(frmGeneric);
        initialize();
    }
}
