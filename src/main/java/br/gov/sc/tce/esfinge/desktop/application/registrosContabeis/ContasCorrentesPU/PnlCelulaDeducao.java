/*
 * Lays out the deduction-type section. Its first row holds a label, a disabled text field and a
 * list-selection button, and the base panel's rows follow below it inside a titled border. Each
 * overridden hook creates or adjusts this panel's own components before it calls the base version.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PnlCelulaDeducao extends PnlCelulaBase {

    private JTextField cct_txtTipoDeducao;

    private JButtonListSelection cct_btnTipoDeducao;

    private JLabel cct_label1;

    public JTextField getCct_txtTipoDeducao() {
        return cct_txtTipoDeducao;
    }

    public void setCct_txtTipoDeducao(JTextField cct_txtTipoDeducao) {
        this.cct_txtTipoDeducao = cct_txtTipoDeducao;
    }

    public JButtonListSelection getCct_btnTipoDeducao() {
        return cct_btnTipoDeducao;
    }

    public PnlCelulaDeducao(PnlInner pnlInner) {
        super(pnlInner);
    }

    @Override
    protected void initializeLabel() {
        cct_label1 = new JLabel(
                MessagesApplication
                        .getString("PnlReceitaArrecadadaCadastro.label.10"));
        super.initializeLabel();
    }

    @Override
    protected void componentRule() {
        // This needs initializeText to have run first, because cct_txtTipoDeducao is null until
        // then and setEnabled would throw.
        cct_txtTipoDeducao.setEnabled(false);
        super.componentRule();
    }

    @Override
    protected void initializeText() {
        cct_txtTipoDeducao = new JTextField();
        cct_txtTipoDeducao.setPreferredSize(new Dimension(200, 20));

        // The button is bound to the inherited listener for the deduction-type list, along with
        // its message key and the same list key again.
        cct_btnTipoDeducao = new JButtonListSelection(super
                .getListRequiredActionListener(
                        "LIST_TIPO_DEDUCAO_RECEITA", new int[] { 200, 800 }), //$NON-NLS-1$
                "PnlReceitaArrecadadaCadastro.list.6.0",
                "LIST_TIPO_DEDUCAO_RECEITA"); //$NON-NLS-1$ //$NON-NLS-2$

        super.initializeText();
    }

    @Override
    public void makeLayout(int linha) {
        // The linha argument is not used here; this panel always starts at row 0.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        add(cct_label1, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;

        add(cct_txtTipoDeducao, gridBagConstraints);

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);

        add(cct_btnTipoDeducao, gridBagConstraints);

        // Passing 1 places the base rows directly beneath the single deduction row.
        super.makeLayout(1);

        setBorder(SwingUtils
                .getDefaultTitledBorder("PnlContaContabilCadastro.border.8"));
    }

	/**
	 * This method always returns null, and so does getStrings, so callers must check for null
	 * before they read either map.
	 */
	@Override
	public Map getInteiros() {
		return null;
	}

	@Override
	public Map getStrings() {
		return null;
	}
}
