/*
 * The fields of the movimento de dívida screen, one row a field: the dívida's contract number
 * (shown, not typed), the movement type (shown beside its list button), the movement date and its
 * value. PnlCadMovimentoDivida reads and fills them through the getters.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractPanelSave;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Abstract, so it is only used through a subclass. It builds the components and returns them
 * through the getters, and leaves editableComponents and postInitialize empty.
 */
public abstract class PnlCadMovimentoDividaView extends AbstractPanelSave {

	private static final long serialVersionUID = 1L;

	private JTextField txtDivida = null;
	private JTextField txtTpMovDivida = null;
	private JButtonListSelection btnListTpMovDivida = null;
	private PnlDateChooser pnlDataMovimento = null;
	private JNumberTextField txtValorMovimento = null;

	public PnlCadMovimentoDividaView(FrmGeneric frmGeneric) {
		super(frmGeneric);
		txtDivida = new JTextField();
		txtDivida.setPreferredSize(new Dimension(310, 20));
		txtTpMovDivida = new JTextField();
		txtTpMovDivida.setPreferredSize(new Dimension(310, 20));
		Color colorGray = new Color(102, 102, 102);
		// The two shown fields are read only, yet they get a white background and gray text. Being
		// not editable rather than disabled, they keep their text readable; the type is set only
		// through the list button beside it.
		JTextField[] exibidos = { txtDivida, txtTpMovDivida };
		for (int i = 0; i < exibidos.length; i++) {
			exibidos[i].setEditable(false);
			exibidos[i].setBackground(Color.white);
			exibidos[i].setForeground(colorGray);
		}
		// The action name is given twice: once to build the button's listener (with the two-value
		// array) and once as the button's own command.
		btnListTpMovDivida = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_MOVIMENTO_DIVIDA",
			new int[] { 200, 800 }), "PnlDividaCadastro.list.1.0", "LIST_TIPO_MOVIMENTO_DIVIDA");
		// The date chooser gets its own constraints, with a 5-pixel inset on the right only.
		GridBagConstraints cData = new GridBagConstraints();
		cData.insets = new Insets(0, 0, 0, 5);
		pnlDataMovimento = new PnlDateChooser(cData);
		txtValorMovimento = new JNumberTextField(4);
		txtValorMovimento.setPreferredSize(new Dimension(145, 20));

		JPanel pnlTpMovDivida = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		pnlTpMovDivida.add(txtTpMovDivida);
		pnlTpMovDivida.add(btnListTpMovDivida);
		// The order here fixes the labels: row i takes key "PnlDividaCadastro.label.2." + (i + 1).
		// So the contract number takes .2.1 and the value takes .2.4, and reordering the rows
		// means reordering those keys.
		Component[] linhas = { txtDivida, pnlTpMovDivida, pnlDataMovimento, txtValorMovimento };
		JPanel mainPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0, 5, 5, 5);
		c.anchor = GridBagConstraints.LINE_START;
		// One constraints object serves every row. GridBagLayout copies the constraints on each
		// add, so changing gridx and gridy afterwards does not move components already placed.
		for (int i = 0; i < linhas.length; i++) {
			c.gridy = i;
			c.gridx = 0;
			mainPanel.add(new JLabel(MessagesApplication.getString("PnlDividaCadastro.label.2." + (i + 1))), c);
			c.gridx = 1;
			mainPanel.add(linhas[i], c);
		}
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
	}

	/** Turns the typed fields on or off (off for a movement of another competência). */
	public void enableComponents(boolean enable) {
		// The contract number and type fields are left as they are. They are never editable, and
		// turning the list button off is enough to block a new type.
		btnListTpMovDivida.setEnabled(enable);
		pnlDataMovimento.setEnabled(enable);
		txtValorMovimento.setEnabled(enable);
	}

	public void editableComponents(boolean editable) {
	}

	public void postInitialize() {
	}

	public JTextField getTxtDivida() {
		return txtDivida;
	}

	public JTextField getTxtTpMovDivida() {
		return txtTpMovDivida;
	}

	public JButtonListSelection getBtnListTpMovDivida() {
		return btnListTpMovDivida;
	}

	public PnlDateChooser getPnlDataMovimento() {
		return pnlDataMovimento;
	}

	public JNumberTextField getTxtValorMovimento() {
		return txtValorMovimento;
	}
}
