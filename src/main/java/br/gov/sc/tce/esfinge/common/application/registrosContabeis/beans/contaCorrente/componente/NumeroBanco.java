/*
 * Holds a four-digit bank number as a BaseInt built from SIZE and FORMATTER; construction converts
 * any setValue failure into a business error, and no table verification is performed.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumeroBanco implements Serializable, IComponente
{
	public static final String NAME = "número de banco";
	public static final int SIZE = 4;
	/**
	 * DecimalFormat with "0000" keeps four digits, so 12 renders as "0012".
	 */
	public static final NumberFormat FORMATTER = new DecimalFormat("0000");

	private BaseInt value;

	public NumeroBanco()
	{
	}

	public NumeroBanco(Object numero) throws SfingeBusinessException
	{
		try
		{
			setValue(numero);
		}
		catch (Exception e)
		{
			// The input is concatenated directly, so a null number shows as "null" in the error
			// label.
			throw new SfingeBusinessException(51316L, new String[] { "número de banco [" + numero + "]" });
		}
	}

	@Override
	public int getSize()
	{
		return SIZE;
	}

	@Override
	public void setValue(Object value) throws Exception
	{
		this.value = new BaseInt(SIZE, FORMATTER, value);
	}

	@Override
	public Object getValue()
	{
		return this.value;
	}

	@Override
	public String toString()
	{
		return this.value.toString();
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
