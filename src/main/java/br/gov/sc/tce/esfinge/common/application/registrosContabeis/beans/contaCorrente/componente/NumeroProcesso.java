/*
 * Holds the Numero Processo value as a String exactly SIZE characters long and not entirely
 * whitespace. The constructor turns any setValue rejection into a business error, and
 * verificaComponente accepts every stored value.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;

public class NumeroProcesso implements Serializable, IComponente
{
	private static final long serialVersionUID = 1L;

	public static final String NAME = "Numero Processo";
	public static final int SIZE = 16;

	private String value;

	public NumeroProcesso()
	{
	}

	public NumeroProcesso(Object numeroProcesso) throws SfingeBusinessException
	{
		try
		{
			setValue(numeroProcesso);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The cause is only printed; the thrown error 51315 names the component through NAME.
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
		if (object == null)
		{
			throw new IllegalArgumentException("valor nulo");
		}

		// Non-String input, such as a Long, is rejected rather than formatted.
		if (!(object instanceof String))
		{
			throw new IllegalArgumentException("valor não string");
		}

		String value = (String) object;

		// "0000000000001234" passes, while "1234" fails for being 4 characters instead of 16.
		if (value.length() != SIZE)
		{
			throw new IllegalArgumentException("tamanho não confere");
		}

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
		// SIZE minus a length that setValue fixed at 16 is 0, so no spaces are ever prepended.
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
		// Always reports the component as present.
		return true;
	}
}
