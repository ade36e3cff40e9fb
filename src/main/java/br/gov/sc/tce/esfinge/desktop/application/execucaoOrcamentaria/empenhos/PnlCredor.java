/*
 * The credor of an empenho or of an inidoneidade: name, person type (picked from the list
 * LIST_TIPO_PESSOA_EMPENHO, whose row goes to the owner panel, which hands it back through
 * setTipoPessoa) and CPF or CNPJ, typed with or without its dots and dashes.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos;

import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCredor extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel lblNomeCredor = new JLabel(MessagesApplication.getString("PnlCredor.0"));
	private final JLabel lblTipoPessoa = new JLabel(MessagesApplication.getString("PnlCredor.1"));
	private final JLabel jlblCicCredor = new JLabel(MessagesApplication.getString("PnlCredor.2"));
	private final JTextField txtNomeCredor = new JLengthTextField(100);
	private final JTextField txtTipoPessoa = new JTextField(15);
	private final JTextField txtCicCredor = new JLengthTextField(18);
	private final JButtonListSelection jbtnTipoPessoa;
	private TipoPessoa tipoPessoa;

	public PnlCredor(PegaButtonList dono) {
		super(new GridBagLayout());
		txtNomeCredor.setColumns(30);
		txtCicCredor.setColumns(18);
		txtTipoPessoa.setEnabled(false);
		jbtnTipoPessoa = new JButtonListSelection(dono.getButtonList("LIST_TIPO_PESSOA_EMPENHO", new int[] { 100, 300 }),
			"PnlCredor.1", "LIST_TIPO_PESSOA_EMPENHO");
		linha(0, lblNomeCredor, txtNomeCredor, null);
		linha(1, lblTipoPessoa, txtTipoPessoa, jbtnTipoPessoa);
		linha(2, jlblCicCredor, txtCicCredor, null);
	}

	private void linha(int linha, JLabel rotulo, JComponent campo, JComponent botao) {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.gridy = linha;
		c.gridx = 0;
		c.anchor = GridBagConstraints.EAST;
		add(rotulo, c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		add(campo, c);
		if (botao != null) {
			c.gridx = 2;
			add(botao, c);
		}
	}

	/**
	 * Shows the person type picked ("" for none). A type picked opens the CPF or CNPJ, which a screen
	 * may have closed until the type is known (the inidoneidade screen does).
	 */
	public void setTipoPessoa(TipoPessoa tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
		txtTipoPessoa.setText(tipoPessoa == null ? "" : tipoPessoa.getDescricao());
		if (tipoPessoa != null)
			txtCicCredor.setEnabled(true);
	}

	public TipoPessoa getTipoPessoa() {
		return tipoPessoa;
	}

	/** The CPF or CNPJ's digits as a number; 0 when none is typed. */
	public long getLongCicCredor() {
		String digitos = txtCicCredor.getText().replaceAll("\\D", "");
		return digitos.length() == 0 ? 0 : Long.parseLong(digitos);
	}

	public void clearFields() {
		txtNomeCredor.setText("");
		txtCicCredor.setText("");
		setTipoPessoa(null);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		txtNomeCredor.setEnabled(enabled);
		txtCicCredor.setEnabled(enabled);
		jbtnTipoPessoa.setEnabled(enabled);
	}

	public JTextField getTxtNomeCredor() {
		return txtNomeCredor;
	}

	public JTextField getTxtCicCredor() {
		return txtCicCredor;
	}

	public JButtonListSelection getJbtnTipoPessoa() {
		return jbtnTipoPessoa;
	}

	public JLabel getLblNomeCredor() {
		return lblNomeCredor;
	}

	public JLabel getLblTipoPessoa() {
		return lblTipoPessoa;
	}

	public JLabel getJlblCicCredor() {
		return jlblCicCredor;
	}
}
