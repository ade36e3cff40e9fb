/*
 * Holds an authorizing-law number as a String of up to SIZE characters that is not all blank, and
 * renders it right-aligned in a SIZE-wide field by left-padding with spaces. Unlike the other
 * String components here, shorter values are accepted; construction still converts any rejection
 * into a business error.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;

public class NumeroLeiAutorizativa implements Serializable, IComponente {
	
	private static final long serialVersionUID = 1L;
	public static final String NAME = "Número da Lei Autorizativa";
	public static final int SIZE = 16;
	
	private String value;
	
	public NumeroLeiAutorizativa() {
	}
	
	public NumeroLeiAutorizativa(Object conta) throws SfingeBusinessException {
		try {
			setValue(conta);
		} catch (Exception e) {
			e.printStackTrace();
			// Prints the trace, then raises error 51315 labelled only with NAME.
			throw new SfingeBusinessException(51315L, new String[] { NAME });
		}
	}

	@Override
	public int getSize() {
		return SIZE;
	}

	@Override
	public void setValue(Object object) {
		if (object == null) {
			throw new IllegalArgumentException("valor nulo");
		}

		if (!(object instanceof String)) {
			throw new IllegalArgumentException("valor não string");
		}

		String value = (String) object;

		// Only values longer than 16 fail; an empty string passes here but is rejected by the
		// blank test below.
		if (value.length() > SIZE) {
			throw new IllegalArgumentException("tamanho não confere");
		}

		if (value.trim().compareTo("") == 0) {
			throw new IllegalArgumentException("tamanho não confere");
		}

		this.value = value;
	}

	public static boolean validaFormato(String value) {
		return true;
	}

	@Override
	public Object getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Pads to SIZE: a stored value of "1234" gets 12 leading spaces, giving a 16-character
		// field.
		for (int i = 0; i < SIZE - value.length(); i++) {
			sb.append(" ");
		}
		sb.append(value);
		return sb.toString();
	}
	
	@Override
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
	}

	@Override
	public boolean isPresent() {
		// Always reports the component as present.
		return true;
	}
	
	public static void main(String[] args) {
		System.out.println("'" + NumeroLeiAutorizativa.class.getName() + "'");
	}
}
