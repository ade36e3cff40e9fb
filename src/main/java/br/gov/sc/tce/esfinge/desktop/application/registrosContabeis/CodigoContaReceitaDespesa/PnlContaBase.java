/*
 * Base of the cells of the natureza of a receita (PnlContaReceita) and of a dedução da receita
 * (PnlContaDeducao): the especificação da receita, a field the list beside it fills. The subclass
 * puts its border after makeLayout. The row picked in the list goes to the screen's panel, which
 * hands it to the manipulador.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class PnlContaBase extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JTextField cct_txtEspecifReceita = new JTextField();
	private final JButtonListSelection cct_btnEspecifReceita;

	public PnlContaBase(PnlInner pnlInner) {
		super(new GridBagLayout());
		cct_txtEspecifReceita.setPreferredSize(new Dimension(300, 20));
		cct_txtEspecifReceita.setEnabled(false);
		cct_btnEspecifReceita = new JButtonListSelection(pnlInner.getListRequiredActionListener("LIST_ESPECIFICACAO_RECEITA",
			new int[] { 200, 800 }), "PnlCadBaseContasCorrentesPU.txtEspecifReceita", "LIST_ESPECIFICACAO_RECEITA");
	}

	/** Places the row of the especificação at the row given. */
	public void makeLayout(int linha) {
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridy = linha;
		c.insets = new Insets(5, 5, 5, 5);
		add(new JLabel(MessagesApplication.getString("PnlCadBaseContasCorrentesPU.txtEspecifReceita")), c);
		add(cct_txtEspecifReceita, c);
		c.insets = new Insets(0, 0, 0, 5);
		add(cct_btnEspecifReceita, c);
	}

	/** The list button follows the flag; the field the list fills stays off. */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		cct_btnEspecifReceita.setEnabled(enabled);
	}

	public JTextField getCct_txtEspecifReceita() {
		return cct_txtEspecifReceita;
	}
}
