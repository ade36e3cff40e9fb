/*
 * Holds the Numero Precatorio value as a String of exactly SIZE characters with some non-space
 * content. Input passes through setValue, whose rejections the constructor turns into a business
 * error, and verificaComponente does no lookup.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;

public class NumeroPrecatorio implements Serializable, IComponente
{

	public static final String NAME = "Numero Precatorio";
	public static final int SIZE = 16;

	private String value;

	public NumeroPrecatorio()
	{
	}

	public NumeroPrecatorio(Object numeroPrecatorio) throws SfingeBusinessException
	{
		try
		{
			setValue(numeroPrecatorio);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure, whatever its message, becomes error 51315 labelled only with NAME after
			// the trace is printed.
			throw new SfingeBusinessException(51315L, new String[] { NAME });
		}
	}

	@Override
	public int getSize()
	{
		return SIZE;
	}

	@Override
	public void setValue(Object object) throws Exception
	{
		// The checks run in order null, type, exact length, blank, and the first one failing
		// decides the message.
		if (object == null)
		{
			throw new IllegalArgumentException("valor nulo");
		}

		if (!(object instanceof String))
		{
			throw new IllegalArgumentException("valor não string");
		}

		String value = (String) object;

		if (value.length() != SIZE)
		{
			throw new IllegalArgumentException("tamanho não confere");
		}

		// Rejects a 16-character value made only of whitespace, such as sixteen spaces.
		if (value.trim().compareTo("") == 0)
		{
			throw new IllegalArgumentException("tamanho não confere");
		}

		this.value = value;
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
		// With the length fixed at 16 by setValue, the loop body never runs and toString returns
		// the stored value.
		for (int i = 0; i < SIZE - this.value.length(); i++)
		{
			sb.append(" ");
		}
		sb.append(this.value);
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
