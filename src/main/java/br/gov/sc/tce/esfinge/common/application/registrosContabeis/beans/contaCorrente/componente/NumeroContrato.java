/*
 * Holds a contract number as a raw String that must be exactly SIZE characters and not all blank.
 * Construction turns any rejection into a business error, and verificaComponente performs no table
 * lookup.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;

public class NumeroContrato implements Serializable, IComponente {
	
	private static final long serialVersionUID = 1L;
	public static final String NAME = "Número do Contrato";
	public static final int SIZE = 16;
	
	private String value;
	
	public NumeroContrato() {
	}
	
	public NumeroContrato(Object conta) throws SfingeBusinessException {
		try {
			setValue(conta);
		} catch (Exception e) {
			// The stack trace goes to standard error, and business error 51315 carries only NAME,
			// not the rejected input.
			e.printStackTrace();
			throw new SfingeBusinessException(51315L, new String[] { NAME });
		}
	}

	@Override
	public int getSize() {
		return SIZE;
	}

	@Override
	public void setValue(Object object) {
		// Null is tested apart from the type test so it gets its own message, since instanceof
		// alone would report it as not a string.
		if (object == null) {
			throw new IllegalArgumentException("valor nulo");
		}

		if (!(object instanceof String)) {
			throw new IllegalArgumentException("valor não string");
		}

		String value = (String) object;

		if (value.length() != SIZE) {
			throw new IllegalArgumentException("tamanho não confere");
		}

		// Runs after the length test, so sixteen spaces pass the length check but are rejected
		// here.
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
		// Because setValue requires exactly 16 characters, the loop runs 16 - 16 = 0 times and the
		// stored value is returned unpadded.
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
		return true;
	}
}
