/*
 * Builds the expense section of the form as seven rows of label and text field. Two rows are
 * numeric fields for direct entry; the other five are disabled fields, each paired with a
 * list-selection button. The overridden hooks create labels, then fields and buttons, then set
 * each field's enabled state, and each one calls the base version afterwards. makeLayout fills
 * rows 0 to 6 and lets the base panel add its rows from row 7. getInteiros copies the two numeric
 * fields into a shared map on every call, while getStrings returns null.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PnlCelulaDespesa extends PnlCelulaBase {

    private JLabel          cct_label1;

    /**
     * This field is edited directly by the user and is one of the two values read by getInteiros.
     */
    private JTextField      cct_txtUnidOrcamentaria;

    private JTextField      cct_txtTipoAcao;

    private JButtonListSelection  cct_btnTipoAcao;

    private JLabel          cct_label2;

    private JLabel          cct_label3;

    private JTextField      cct_txtProjetoAtividade;

    private JTextField      cct_txtCategoriaEconom;

    private JButtonListSelection  cct_btnCategoriaEconom;

    private JLabel          cct_label4;

    private JTextField      cct_txtGrupoNatureza;

    private JButtonListSelection  cct_btnGrupoNatureza;

    private JLabel          cct_label5;

    private JTextField      cct_txtModalidade;

    private JButtonListSelection  cct_btnModalidade;

    private JLabel          cct_label6;

    private JTextField      cct_txtElementoDespesa;

    private JButtonListSelection  cct_btnElementoDespesa;

    private JLabel          cct_label7;

    /**
     * The map is created once per panel and reused. Each getInteiros call overwrites the same two
     * keys and returns this same instance, so a map a caller keeps will change on later calls.
     */
    private Map             inteiros = new HashMap();

    public PnlCelulaDespesa(PnlInner pnlInner) {
        super(pnlInner);
    }

    @Override
    protected void initializeLabel() {
        // Labels 1 to 7 take message keys 8 to 14 in order, and makeLayout shows them in rows 0 to
        // 6 in the same order.
        cct_label1 = new JLabel(MessagesApplication
                .getString("PnlCadEmpenhos.8"));
        cct_label2 = new JLabel(MessagesApplication
                .getString("PnlCadEmpenhos.9"));
        cct_label3 = new JLabel(MessagesApplication
                .getString("PnlCadEmpenhos.10"));
        cct_label4 = new JLabel(MessagesApplication
                .getString("PnlCadEmpenhos.11"));
        cct_label5 = new JLabel(MessagesApplication
                .getString("PnlCadEmpenhos.12"));
        cct_label6 = new JLabel(MessagesApplication
                .getString("PnlCadEmpenhos.13"));
        cct_label7 = new JLabel(MessagesApplication
                .getString("PnlCadEmpenhos.14"));

        super.initializeLabel();
    }

    @Override
    protected void componentRule() {
        // This needs initializeText to have run first, since all seven fields are null before it.
        // The two numeric fields stay editable for typing, and the five list-backed fields are
        // disabled so the user cannot type into them.
        cct_txtUnidOrcamentaria.setEditable(true);
        cct_txtTipoAcao.setEnabled(false);
        cct_txtProjetoAtividade.setEditable(true);
        cct_txtCategoriaEconom.setEnabled(false);
        cct_txtGrupoNatureza.setEnabled(false);
        cct_txtElementoDespesa.setEnabled(false);
        cct_txtModalidade.setEnabled(false);

        super.componentRule();
    }

    @Override
    protected void initializeText() {
        // The JNumberTextField is stored in a JTextField variable, so the getters and setters
        // handle it only as a JTextField.
        cct_txtUnidOrcamentaria = new JNumberTextField(6, 5);
        cct_txtUnidOrcamentaria.setPreferredSize(new Dimension(110, 20));

        cct_txtTipoAcao = new JTextField();
        cct_txtTipoAcao.setPreferredSize(new Dimension(200, 20));
        // Each list-backed field is built with its button right after it. Every button gets the
        // inherited listener for its list key, a message key numbered 1 to 5 in row order, and the
        // same list key again.
        cct_btnTipoAcao = new JButtonListSelection(super
                .getListRequiredActionListener("LIST_TIPO_ACAO", new int[] {
                200, 800 }), "PnlCadBaseContasCorrentesPU.Despesa.list.1.0",
                "LIST_TIPO_ACAO"); //$NON-NLS-1$ //$NON-NLS-2$

        cct_txtProjetoAtividade = new JNumberTextField(6, 6);
        cct_txtProjetoAtividade.setPreferredSize(new Dimension(110, 20));

        cct_txtCategoriaEconom = new JTextField();
        cct_txtCategoriaEconom.setPreferredSize(new Dimension(200, 20));
        cct_btnCategoriaEconom = new JButtonListSelection(super
                .getListRequiredActionListener("LIST_CATEGORIA_ECONOMICA_LC",
                        new int[] { 200, 800 }),
                "PnlCadBaseContasCorrentesPU.Despesa.list.2.0",
                "LIST_CATEGORIA_ECONOMICA_LC"); //$NON-NLS-1$ //$NON-NLS-2$

        cct_txtGrupoNatureza = new JTextField();
        cct_txtGrupoNatureza.setPreferredSize(new Dimension(200, 20));
        cct_btnGrupoNatureza = new JButtonListSelection(super
                .getListRequiredActionListener("LIST_GRUPO_NATUREZA_LC",
                        new int[] { 200, 800 }),
                "PnlCadBaseContasCorrentesPU.Despesa.list.3.0",
                "LIST_GRUPO_NATUREZA_LC"); //$NON-NLS-1$ //$NON-NLS-2$

        cct_txtModalidade = new JTextField();
        cct_txtModalidade.setPreferredSize(new Dimension(200, 20));
        cct_btnModalidade = new JButtonListSelection(super
                .getListRequiredActionListener("LIST_MODALIDADE_LC",
                        new int[] { 200, 800 }),
                "PnlCadBaseContasCorrentesPU.Despesa.list.4.0",
                "LIST_MODALIDADE_LC"); //$NON-NLS-1$ //$NON-NLS-2$

        cct_txtElementoDespesa = new JTextField();
        cct_txtElementoDespesa.setPreferredSize(new Dimension(200, 20));
        cct_btnElementoDespesa = new JButtonListSelection(super
                .getListRequiredActionListener("LIST_ELEMENTO_DESPESA_LC",
                        new int[] { 200, 800 }),
                "PnlCadBaseContasCorrentesPU.Despesa.list.5.0",
                "LIST_ELEMENTO_DESPESA_LC"); //$NON-NLS-1$ //$NON-NLS-2$

        super.initializeText();
    }

    @Override
    public void makeLayout(int linha) {
        // The linha argument is not used, and this panel's rows are fixed at 0 to 6.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        // The WEST anchor keeps every component at the left of its cell. It is set once and
        // carried by the reused constraints object, which GridBagLayout copies on each add.
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Labels and text fields use insets of 5 on every side. Each button narrows them to a
        // 5-pixel right gap, so they are reset before the next label.
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(cct_label1, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Row 0 has no button, so column 2 stays empty, and the same is true of the
        // project-activity row 2.
        add(cct_txtUnidOrcamentaria, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(cct_label2, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(cct_txtTipoAcao, gridBagConstraints);

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(cct_btnTipoAcao, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(cct_label3, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // This field keeps the 5-pixel insets set for its label, because no button on row 2
        // changed them.
        add(cct_txtProjetoAtividade, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(cct_label4, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        add(cct_txtCategoriaEconom, gridBagConstraints);

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(cct_btnCategoriaEconom, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(cct_label5, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        add(cct_txtGrupoNatureza, gridBagConstraints);

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(cct_btnGrupoNatureza, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(cct_label6, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        add(cct_txtModalidade, gridBagConstraints);

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(cct_btnModalidade, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(cct_label7, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        add(cct_txtElementoDespesa, gridBagConstraints);

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(cct_btnElementoDespesa, gridBagConstraints);

        // Row 7 is the first row after the seven used above, so the base rows start right below
        // the expense-element row.
        super.makeLayout(7);

        setBorder(SwingUtils
                .getDefaultTitledBorder("PnlContaContabilCadastro.border.3"));
    }

    public JTextField getCct_txtTipoAcao() {
        return cct_txtTipoAcao;
    }

    public void setCct_txtTipoAcao(JTextField cct_txtTipoAcao) {
        this.cct_txtTipoAcao = cct_txtTipoAcao;
    }

    public JTextField getCct_txtUnidOrcamentaria() {
        return cct_txtUnidOrcamentaria;
    }

    /**
     * This swaps only the reference. The component already in the panel keeps its place and its
     * editable state, and getInteiros will then read the new field instead.
     */
    public void setCct_txtUnidOrcamentaria(JTextField cct_txtUnidOrcamentaria) {
        this.cct_txtUnidOrcamentaria = cct_txtUnidOrcamentaria;
    }

    public JButtonListSelection getCct_btnTipoAcao() {
        return cct_btnTipoAcao;
    }

    public JTextField getCct_txtCategoriaEconom() {
        return cct_txtCategoriaEconom;
    }

    public void setCct_txtCategoriaEconom(JTextField cct_txtCategoriaEconom) {
        this.cct_txtCategoriaEconom = cct_txtCategoriaEconom;
    }

    public JTextField getCct_txtProjetoAtividade() {
        return cct_txtProjetoAtividade;
    }

    public void setCct_txtProjetoAtividade(JTextField cct_txtProjetoAtividade) {
        this.cct_txtProjetoAtividade = cct_txtProjetoAtividade;
    }

    public JButtonListSelection getCct_btnCategoriaEconom() {
        return cct_btnCategoriaEconom;
    }

    public JTextField getCct_txtElementoDespesa() {
        return cct_txtElementoDespesa;
    }

    public void setCct_txtElementoDespesa(JTextField cct_txtElementoDespesa) {
        this.cct_txtElementoDespesa = cct_txtElementoDespesa;
    }

    public JTextField getCct_txtGrupoNatureza() {
        return cct_txtGrupoNatureza;
    }

    public void setCct_txtGrupoNatureza(JTextField cct_txtGrupoNatureza) {
        this.cct_txtGrupoNatureza = cct_txtGrupoNatureza;
    }

    public JTextField getCct_txtModalidade() {
        return cct_txtModalidade;
    }

    public void setCct_txtModalidade(JTextField cct_txtModalidade) {
        this.cct_txtModalidade = cct_txtModalidade;
    }

    public JButtonListSelection getCct_btnElementoDespesa() {
        return cct_btnElementoDespesa;
    }

    public JButtonListSelection getCct_btnGrupoNatureza() {
        return cct_btnGrupoNatureza;
    }

    public JButtonListSelection getCct_btnModalidade() {
        return cct_btnModalidade;
    }

    @Override
    public Map getInteiros() {
        // The raw text of the two numeric fields is stored as String values under fixed keys, and
        // nothing is parsed here. For example, with 12345 and 6 entered, the map holds
        // txtUnidOrcamentaria to "12345" and txtProjetoAtividade to "6".
        inteiros.put("txtUnidOrcamentaria", cct_txtUnidOrcamentaria.getText());
        inteiros.put("txtProjetoAtividade", cct_txtProjetoAtividade.getText());
        return inteiros;
    }

    /**
     * This always returns null, so callers must check before reading from it.
     */
    @Override
    public Map getStrings() {
        return null;
    }

}
