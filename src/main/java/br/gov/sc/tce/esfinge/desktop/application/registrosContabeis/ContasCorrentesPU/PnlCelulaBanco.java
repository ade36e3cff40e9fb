/*
 * The cell of a conta bancária typed in by the user: bank, agency and account number, and the
 * account type picked from its list (LIST_TIPO_CONTA_BANCARIA, whose row goes to the screen's
 * panel). getInteiros gives the three typed texts to ManipuladorContaBancaria.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCelulaBanco extends JPanel implements IPnlContaCorrente {

	private static final long serialVersionUID = 1L;

	private final PnlInner pnlInner;

	private final JTextField cct_txtCodBanco = new JNumberTextField(6, 4);
	private final JTextField cct_txtCodAgenciaBancaria = new JNumberTextField(6, 6);
	private final JTextField cct_txtCodContaBancaria = new JLengthTextField(10);
	private final JTextField cct_txtTipoCodContaBancaria = new JTextField();
	private final JButtonListSelection cct_btnTipoContaBancaria;

	public PnlCelulaBanco(PnlInner pnlInner) {
		this.pnlInner = pnlInner;
		setLayout(new GridBagLayout());
		setBorder(SwingUtils.getDefaultTitledBorder("PnlCadBaseContasCorrentesPU.border"));
		cct_txtCodBanco.setPreferredSize(new Dimension(110, 20));
		cct_txtCodAgenciaBancaria.setPreferredSize(new Dimension(110, 20));
		cct_txtCodContaBancaria.setPreferredSize(new Dimension(110, 20));
		cct_txtTipoCodContaBancaria.setPreferredSize(new Dimension(200, 20));
		cct_txtTipoCodContaBancaria.setEnabled(false);
		cct_btnTipoContaBancaria = new JButtonListSelection(getListRequiredActionListener("LIST_TIPO_CONTA_BANCARIA",
			new int[] { 200, 800 }), "PnlCadBaseContasCorrentesPU.txtTipoCodContaBancaria", "LIST_TIPO_CONTA_BANCARIA");
	}

	/** The bank, agency, account and type rows, from the row given. */
	public void makeLayout(int linha) {
		linha(linha, "txtCodBanco", cct_txtCodBanco, null);
		linha(linha + 1, "txtCodAgenciaBancaria", cct_txtCodAgenciaBancaria, null);
		linha(linha + 2, "txtCodContaBancaria", cct_txtCodContaBancaria, null);
		linha(linha + 3, "txtTipoCodContaBancaria", cct_txtTipoCodContaBancaria, cct_btnTipoContaBancaria);
	}

	/** A row: the label of the field's name, the field and, when there is one, its list button. */
	protected void linha(int linha, String nome, JTextField campo, Component botao) {
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridy = linha;
		c.gridx = 0;
		c.insets = new Insets(5, 5, 5, 5);
		add(new JLabel(MessagesApplication.getString("PnlCadBaseContasCorrentesPU." + nome)), c);
		c.gridx = 1;
		add(campo, c);
		if (botao != null) {
			c.gridx = 2;
			c.insets = new Insets(0, 0, 0, 5);
			add(botao, c);
		}
	}

	/** The typed fields and the type's list follow the flag; the type's field stays off. */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		cct_txtCodBanco.setEnabled(enabled);
		cct_txtCodAgenciaBancaria.setEnabled(enabled);
		cct_txtCodContaBancaria.setEnabled(enabled);
		cct_btnTipoContaBancaria.setEnabled(enabled);
	}

	/** The screen panel's list listener: the row picked goes to that panel. */
	protected ListRequiredActionListener getListRequiredActionListener(String command, int[] columnWidths) {
		return pnlInner.getListRequiredActionListener(command, columnWidths);
	}

	public Map getInteiros() {
		Map inteiros = new HashMap();
		inteiros.put("txtCodBanco", cct_txtCodBanco.getText());
		inteiros.put("txtCodAgenciaBancaria", cct_txtCodAgenciaBancaria.getText());
		inteiros.put("txtCodContaBancaria", cct_txtCodContaBancaria.getText());
		return inteiros;
	}

	public Map getStrings() {
		return null;
	}

	public JTextField getCct_txtCodBanco() {
		return cct_txtCodBanco;
	}

	public JTextField getCct_txtCodAgenciaBancaria() {
		return cct_txtCodAgenciaBancaria;
	}

	public JTextField getCct_txtCodContaBancaria() {
		return cct_txtCodContaBancaria;
	}

	public JTextField getCct_txtTipoCodContaBancaria() {
		return cct_txtTipoCodContaBancaria;
	}
}
