/*
 * The list button ("lupa") of a field: its first child is the clickable button, which sends the
 * list's command to the list listener; the same command names both the list action and the button
 * command. The title (a message key or a plain text) is the button's tooltip and the list dialog's
 * title.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class JButtonListSelection extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JButton botao;

	public JButtonListSelection(ListRequiredActionListener listener, String title, String command) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		botao = new JButton("...");
		botao.setActionCommand(command);
		botao.setToolTipText(MessagesApplication.getString(title));
		botao.addActionListener(listener);
		add(botao);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		botao.setEnabled(enabled);
	}

	/** Puts the focus on the button. */
	public void requestFocusBotao() {
		botao.requestFocus();
	}
}
