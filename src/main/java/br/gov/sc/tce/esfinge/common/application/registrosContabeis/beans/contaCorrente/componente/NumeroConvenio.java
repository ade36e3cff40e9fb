/*
 * Keeps an agreement number as a String of exactly SIZE characters with at least one non-space
 * character. Invalid input makes the constructor raise a business error, and verificaComponente
 * adds no further check.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;

public class NumeroConvenio implements Serializable, IComponente
{
	private static final long serialVersionUID = 1L;

	public static final String NAME = "numero convenio";
	public static final int SIZE = 16;

	private String value;

	public NumeroConvenio()
	{
	}

	public NumeroConvenio(Object conta) throws SfingeBusinessException
	{
		try
		{
			setValue(conta);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The specific IllegalArgumentException is printed and then replaced by error 51315
			// carrying only NAME.
			throw new SfingeBusinessException(51315L, new String[] { NAME });
		}

	}

	@Override
	public int getSize()
	{
		return SIZE;
	}

	@Override
	public void setValue(Object object)
	{
		if (object == null)
		{
			throw new IllegalArgumentException("valor nulo");
		}

		if (!(object instanceof String))
		{
			throw new IllegalArgumentException("valor não string");
		}

		String value = (String) object;

		// Only length 16 is accepted; "123", for example, is rejected here before the blank test
		// runs.
		if (value.length() != SIZE)
		{
			throw new IllegalArgumentException("tamanho não confere");
		}

		// Shares its message with the length check; an all-space 16-character value ends here.
		if (value.trim().compareTo("") == 0)
		{
			throw new IllegalArgumentException("tamanho não confere");
		}

		this.value = value;
	}

	public static boolean validaFormato(String value)
	{
		return true;
	}

	@Override
	public Object getValue()
	{
		return this.value;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// Stored values are always 16 characters, so SIZE - length is 0 and the loop appends
		// nothing.
		for (int i = 0; i < SIZE - value.length(); i++)
		{
			sb.append(" ");
		}
		sb.append(value);
		return sb.toString();
	}

	@Override
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException
	{
	}

	@Override
	public boolean isPresent()
	{
		return true;
	}
}
