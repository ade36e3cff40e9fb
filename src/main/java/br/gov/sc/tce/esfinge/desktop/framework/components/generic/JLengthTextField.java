/*
 * A text field that takes at most the given number of characters; typing or pasting beyond it
 * keeps only what fits.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

public class JLengthTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	public JLengthTextField(int maxLength) {
		((AbstractDocument) getDocument()).setDocumentFilter(new FiltroTamanho(maxLength));
	}
}
