/*
 * A field filled from a list: a read-only text showing the description of the row picked, and the
 * list button that opens the list of the command (see JButtonListSelection). The panel that gets
 * the row through recieveObjectFromTable shows its description with setValue.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlGenericListTable extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JTextField txtValor;
	private final JButtonListSelection botao;

	public PnlGenericListTable(ListRequiredActionListener listener, String title, String command) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		txtValor = new JTextField(30);
		txtValor.setEditable(false);
		botao = new JButtonListSelection(listener, title, command);
		add(txtValor);
		add(botao);
	}

	/** Shows the description of the row picked ("" for none). */
	public void setValue(String value) {
		txtValor.setText(value);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		txtValor.setEnabled(enabled);
		botao.setEnabled(enabled);
	}

	/** Puts the focus on the list button. */
	public void requestFocusBotao() {
		botao.requestFocusBotao();
	}
}
