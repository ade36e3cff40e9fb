/*
 * Keeps a document within a number of characters, cutting what is typed or pasted to what fits.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

class FiltroTamanho extends DocumentFilter {

	private final int maximo;

	FiltroTamanho(int maximo) {
		this.maximo = maximo;
	}

	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
		throws BadLocationException {
		replace(fb, offset, 0, string, attr);
	}

	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
		throws BadLocationException {
		int cabe = maximo - (fb.getDocument().getLength() - length);
		if (text != null && text.length() > cabe)
			text = text.substring(0, Math.max(cabe, 0));
		fb.replace(offset, length, text, attrs);
	}
}
