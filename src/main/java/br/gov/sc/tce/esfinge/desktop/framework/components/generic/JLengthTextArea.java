/*
 * A text area that takes at most the given number of characters; typing or pasting beyond it
 * keeps only what fits.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import javax.swing.JTextArea;
import javax.swing.text.AbstractDocument;

public class JLengthTextArea extends JTextArea {

	private static final long serialVersionUID = 1L;

	public JLengthTextArea(int maxLength) {
		((AbstractDocument) getDocument()).setDocumentFilter(new FiltroTamanho(maxLength));
	}
}
