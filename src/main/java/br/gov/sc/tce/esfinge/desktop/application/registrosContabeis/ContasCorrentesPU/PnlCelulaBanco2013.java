/*
 * Adds three rows to the inherited bank panel: a usage indicator, a source group and a source
 * specification. Each row has a label, a disabled text field and a list-selection button. The
 * constructor builds the labels, then the fields and buttons, and then disables the fields.
 * makeLayout first lets the parent lay out its own rows and then appends the three new rows below
 * them. The getters expose the fields and buttons, and the setters only swap a field reference.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PnlCelulaBanco2013 extends PnlCelulaBanco2009 implements IPnlContaCorrente {

    private static final long serialVersionUID = 1L;
    
    /**
     * These fields stay null until initializeText2013 runs in the constructor, and every method
     * that uses them depends on that.
     */
    private JTextField     cct_txtIdUso        = null;
    private JButtonListSelection cct_btnIdUso        = null;
    private JTextField     cct_txtGrupoFonte        = null;
    private JButtonListSelection cct_btnGrupoFonte        = null;
    private JTextField     cct_txtEspecifFonte = null;
    private JButtonListSelection cct_btnEspecifFonte = null;

    private JLabel          cct_label7     = null;
    private JLabel          cct_label8    = null;
    private JLabel          cct_label9     = null;
    

    public PnlCelulaBanco2013(PnlInner pnlInner) {
        super(pnlInner);
        
        initializeLabel2013();
        initializeText2013();
        
        // This call must come last because componentRule2013 calls setEnabled on the text fields;
        // running it before initializeText2013 would throw a NullPointerException.
        componentRule2013();
    }

    protected void initializeLabel2013() {
        // Each label matches the list key of the same number on its row's button: label.2 with
        // list.2.0 for the usage row, label.4 with list.4.0 for the source group, and label.3 with
        // list.3.0 for the specification.
        cct_label7           = new JLabel(MessagesApplication.getString("PnlReceitaArrecadadaCadastro.label.2"));//$NON-NLS-1$	
        cct_label8           = new JLabel(MessagesApplication.getString("PnlReceitaArrecadadaCadastro.label.4"));//$NON-NLS-1$
        cct_label9           = new JLabel(MessagesApplication.getString("PnlReceitaArrecadadaCadastro.label.3"));//$NON-NLS-1$
    }
    
    protected void componentRule2013() {
        // A disabled Swing field cannot take focus or typing, so these fields only show text that
        // code puts into them.
        cct_txtIdUso.setEnabled(false);
        cct_txtGrupoFonte.setEnabled(false);
        cct_txtEspecifFonte.setEnabled(false);
    }
    
    protected void initializeText2013() {
        cct_txtEspecifFonte = new JLengthTextField(170);
        cct_txtEspecifFonte.setPreferredSize(new Dimension(200, 20));
        cct_txtGrupoFonte = new JLengthTextField(170);
        cct_txtGrupoFonte.setPreferredSize(new Dimension(200, 20));
        cct_txtIdUso = new JLengthTextField(170);
        cct_txtIdUso.setPreferredSize(new Dimension(200, 20));

        // Each button gets the inherited listener built for its list key and a message key, and
        // the same list key is passed to the button a second time.
        cct_btnEspecifFonte = new JButtonListSelection(getListRequiredActionListener("LIST_ESPECIFICACAO_FONTE_RECURSO", new int[] {200, 800}), "PnlReceitaArrecadadaCadastro.list.3.0", "LIST_ESPECIFICACAO_FONTE_RECURSO"); //$NON-NLS-1$ //$NON-NLS-2$
        cct_btnGrupoFonte = new JButtonListSelection(getListRequiredActionListener("LIST_GRUPO_FONTE_RECURSO", new int[] {200, 800}), "PnlReceitaArrecadadaCadastro.list.4.0", "LIST_GRUPO_FONTE_RECURSO"); //$NON-NLS-1$ //$NON-NLS-2$
        cct_btnIdUso = new JButtonListSelection(getListRequiredActionListener("LIST_INDICADOR_USO", new int[] {200, 800}), "PnlReceitaArrecadadaCadastro.list.2.0", "LIST_INDICADOR_USO"); //$NON-NLS-1$ //$NON-NLS-2$
        
    }
    
    @Override
    public void makeLayout(int linha) {
        super.makeLayout(linha);
        
        // The new rows start six below the row passed in. With linha 0 they land on rows 6, 7 and
        // 8, which leaves rows 0 to 5 for whatever super.makeLayout placed.
        linha += 6;
        // One constraints object is reused for every add. GridBagLayout copies the constraints
        // when a component is added, so later changes to gridx, gridy or insets leave components
        // already placed unchanged.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = 1;
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = linha;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(cct_label7, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = linha;        
        this.add(cct_txtIdUso, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = linha;
        // Each button sits against its text field with only a 5-pixel right gap. The insets must
        // be put back to 5 on every side before the next label, as the following rows do.
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(cct_btnIdUso, gridBagConstraints);

        linha++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = linha;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(cct_label8, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = linha;
        add(cct_txtGrupoFonte, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = linha;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(cct_btnGrupoFonte, gridBagConstraints);
        
        linha++;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = linha;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(cct_label9, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = linha;
        add(cct_txtEspecifFonte, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = linha;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(cct_btnEspecifFonte, gridBagConstraints);
    }    

    public JTextField getCct_txtEspecifFonte() {
        return cct_txtEspecifFonte;
    }

    /**
     * This replaces only the field reference. The component that makeLayout already added stays in
     * the panel, and componentRule2013 has already run on the old field.
     */
    public void setCct_txtEspecifFonte(JTextField cct_txtEspecifFonte) {
        this.cct_txtEspecifFonte = cct_txtEspecifFonte;
    }

    public JTextField getCct_txtGrupoFonte() {
        return cct_txtGrupoFonte;
    }

    public void setCct_txtGrupoFonte(JTextField cct_txtGrupoFonte) {
        this.cct_txtGrupoFonte = cct_txtGrupoFonte;
    }

    public JTextField getCct_txtIdUso() {
        return cct_txtIdUso;
    }

    public void setCct_txtIdUso(JTextField cct_txtIdUso) {
        this.cct_txtIdUso = cct_txtIdUso;
    }

    public JButtonListSelection getCct_btnEspecifFonte() {
        return cct_btnEspecifFonte;
    }

    public JButtonListSelection getCct_btnGrupoFonte() {
        return cct_btnGrupoFonte;
    }

    public JButtonListSelection getCct_btnIdUso() {
        return cct_btnIdUso;
    }
}
