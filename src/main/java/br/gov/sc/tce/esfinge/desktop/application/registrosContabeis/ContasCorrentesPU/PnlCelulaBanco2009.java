/*
 * The cell of a conta bancária from 2009 on: the account is picked from the unit's registered
 * accounts (LIST_CONTA_BANCARIA_EXT_LUPA), and its bank, agency, number, type and name only show
 * what ManipuladorContaBancaria2009 loaded. The rows take six rows of the grid, from the one given.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTextField;

public class PnlCelulaBanco2009 extends PnlCelulaBanco {

	private static final long serialVersionUID = 1L;

	private final JTextField cct_txtNomeContaBancaria = new JTextField();
	private final JButtonListSelection cct_btnContaBancaria;

	public PnlCelulaBanco2009(PnlInner pnlInner) {
		super(pnlInner);
		cct_txtNomeContaBancaria.setPreferredSize(new Dimension(300, 20));
		cct_txtNomeContaBancaria.setEnabled(false);
		getCct_txtCodBanco().setEnabled(false);
		getCct_txtCodAgenciaBancaria().setEnabled(false);
		getCct_txtCodContaBancaria().setEnabled(false);
		cct_btnContaBancaria = new JButtonListSelection(getListRequiredActionListener("LIST_CONTA_BANCARIA_EXT_LUPA",
			new int[] { 60, 80, 120, 300 }), "PnlCadBaseContasCorrentesPU.txtNomeContaBancaria", "LIST_CONTA_BANCARIA_EXT_LUPA");
	}

	/** The bank rows without the type's list, then the account's name with the accounts' list. */
	public void makeLayout(int linha) {
		linha(linha, "txtCodBanco", getCct_txtCodBanco(), null);
		linha(linha + 1, "txtCodAgenciaBancaria", getCct_txtCodAgenciaBancaria(), null);
		linha(linha + 2, "txtCodContaBancaria", getCct_txtCodContaBancaria(), null);
		linha(linha + 3, "txtTipoCodContaBancaria", getCct_txtTipoCodContaBancaria(), null);
		linha(linha + 4, "txtNomeContaBancaria", cct_txtNomeContaBancaria, cct_btnContaBancaria);
	}

	/** Only the list buttons follow the flag: the fields show the account picked. */
	public void setEnabled(boolean enabled) {
		Component[] filhos = getComponents();
		for (int i = 0; i < filhos.length; i++)
			if (filhos[i] instanceof JButtonListSelection)
				filhos[i].setEnabled(enabled);
	}

	public JTextField getCct_txtNomeContaBancaria() {
		return cct_txtNomeContaBancaria;
	}

	public JButtonListSelection getCct_btnContaBancaria() {
		return cct_btnContaBancaria;
	}
}
