/*
 * The button bar of a frame: the new, include, alter, remove and cancel buttons its panel's
 * GenericPnlInit asks for, each sending its action command to the listener given, then the extra
 * buttons the frame adds. Enabling a button the bar does not have does nothing.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames.objects;

import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PnlGeneric extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ActionListener listener;
	private final JButton btnNova;
	private final JButton btnIncluir;
	private final JButton btnAlterar;
	private final JButton btnRemover;
	private final JButton btnCancelar;

	public PnlGeneric(GenericPnlInit init, ActionListener listener) {
		super(new FlowLayout(FlowLayout.RIGHT));
		this.listener = listener;
		btnNova = cria("BTN_NOVO", init.getNovoCommand(), 'N');
		btnIncluir = cria("BTN_INCLUIR", init.getIncluirCommand(), 'I');
		btnAlterar = cria("BTN_ALTERAR", init.getAlterarCommand(), 'A');
		btnRemover = cria("BTN_REMOVER", init.getRemoverCommand(), 'R');
		btnCancelar = cria("BTN_CANCELAR", init.getCancelarCommand(), 'C');
	}

	private JButton cria(String key, String command, char mnemonic) {
		if (command == null)
			return null;
		JButton button = new JButton(MessagesApplication.getString(key));
		button.setActionCommand(command);
		button.setMnemonic(mnemonic);
		button.addActionListener(listener);
		add(button);
		return button;
	}

	/** Adds a button after the others; its action command goes to the same listener. */
	public void addButton(JButton button) {
		button.addActionListener(listener);
		add(button);
		revalidate();
	}

	public void setNovaEnable(boolean enable) {
		enable(btnNova, enable);
	}

	public void setIncluirEnable(boolean enable) {
		enable(btnIncluir, enable);
	}

	public void setAlterarEnable(boolean enable) {
		enable(btnAlterar, enable);
	}

	public void setRemoverEnable(boolean enable) {
		enable(btnRemover, enable);
	}

	public void setCancelarEnable(boolean enable) {
		enable(btnCancelar, enable);
	}

	private static void enable(JButton button, boolean enable) {
		if (button != null)
			button.setEnabled(enable);
	}
}
