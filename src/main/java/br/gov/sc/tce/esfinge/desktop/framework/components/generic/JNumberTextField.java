/*
 * A text field for numbers. Its type says which: 4 and 7 are amounts in reais, typed and shown
 * with two decimal places as 1.300,00 (R$ 1.300,00 also reads); any other type (5 for quantities,
 * 6 for numeric codes) holds a whole number of at most the length's digits. The field refuses
 * characters that cannot belong to its number.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import br.gov.sc.tce.esfinge.common.Util;

import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class JNumberTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	/** Digits an amount may have when no length is given. */
	private static final int TAMANHO_VALOR = 15;

	private final boolean valor;
	private final int tamanho;

	/** A field of the type with the type's usual length. */
	public JNumberTextField(int tipo) {
		this(tipo, TAMANHO_VALOR);
	}

	/** A field of the type for numbers of at most the length's digits. */
	public JNumberTextField(int tipo, int tamanho) {
		this.valor = tipo == 4 || tipo == 7;
		this.tamanho = tamanho;
		setHorizontalAlignment(SwingConstants.RIGHT);
		((AbstractDocument) getDocument()).setDocumentFilter(new Filtro());
	}

	/** The number typed: a Double for an amount, a Long otherwise; empty or bad text throws. */
	public Number getNumber() throws ParseException {
		String texto = getText().trim();
		if (texto.length() == 0)
			throw new ParseException("No number typed", 0);
		if (valor) {
			if (!Util.validateStrDouble(texto))
				throw new ParseException("Not an amount: " + texto, 0);
			return new Double(Util.isDouble(texto));
		}
		try {
			return Long.valueOf(texto);
		} catch (NumberFormatException e) {
			throw new ParseException("Not a whole number: " + texto, 0);
		}
	}

	/** Shows the number (an amount as 1.300,00); null empties the field. */
	public void setNumber(Number number) {
		if (number == null)
			setText("");
		else if (valor)
			setText(Util.formataDouble(number.doubleValue()));
		else
			setText(String.valueOf(number.longValue()));
	}

	private boolean aceita(String texto) {
		int digitos = texto.replaceAll("\\D", "").length();
		if (digitos > tamanho)
			return false;
		if (valor)
			return texto.matches("(R\\$? ?)?-?[0-9.]*(,[0-9]{0,2})?");
		return texto.matches("-?[0-9]*");
	}

	/** Lets through only the changes that leave a possible number in the field. */
	private class Filtro extends DocumentFilter {

		public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
			throws BadLocationException {
			replace(fb, offset, 0, string, attr);
		}

		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
			throws BadLocationException {
			String atual = fb.getDocument().getText(0, fb.getDocument().getLength());
			String novo = atual.substring(0, offset) + (text == null ? "" : text) + atual.substring(offset + length);
			if (aceita(novo))
				fb.replace(offset, length, text, attrs);
		}
	}
}
