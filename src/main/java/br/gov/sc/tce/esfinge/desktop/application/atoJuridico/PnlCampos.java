/*
 * The fields of a legal-acts edit screen, one row each: the label, right-aligned, then the row's
 * components side by side (a field and its list button, say). limpaErros sets back every label a
 * failed validation marked, those of the components it holds too.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PnlCampos extends JPanel {

	private static final long serialVersionUID = 1L;

	private int linha = 0;

	public PnlCampos() {
		super(new GridBagLayout());
	}

	/** Adds a row labelled by the key's text; returns the label. */
	public JLabel linha(String chave, Component... campos) {
		JPanel valor = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		for (int i = 0; i < campos.length; i++)
			valor.add(campos[i]);
		SwingUtils.addLinha(this, linha++, chave, valor);
		// addLinha adds the row's label just before its field.
		return (JLabel) getComponent(getComponentCount() - 2);
	}

	/** The amount of the field; zero when it is left empty. */
	public static double valor(JNumberTextField campo) {
		try {
			return campo.getNumber().doubleValue();
		} catch (ParseException e) {
			return 0D;
		}
	}

	/** Sets every label back to black. */
	public void limpaErros() {
		limpaErros(this);
	}

	private static void limpaErros(Container container) {
		Component[] filhos = container.getComponents();
		for (int i = 0; i < filhos.length; i++) {
			if (filhos[i] instanceof JLabel)
				filhos[i].setForeground(Color.BLACK);
			else if (filhos[i] instanceof Container)
				limpaErros((Container) filhos[i]);
		}
	}
}
