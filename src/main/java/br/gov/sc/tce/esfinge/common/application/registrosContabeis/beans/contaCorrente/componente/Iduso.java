/*
 * Wraps a one-digit numeric usage indicator in a BaseInt built from SIZE and FORMATTER, and checks
 * it against the IndicadorUso reference table. Constructors route input through setValue,
 * converting any failure into a business error. verificaComponente looks the stored code up in a
 * lookup cache kept in a static field shared by all instances.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Iduso implements Serializable, IComponente
{
	public static final String NAME = "identificador de uso";
	public static final int SIZE = 1;
	public static final NumberFormat FORMATTER = new DecimalFormat("0");
	/**
	 * Created once, on the first verificaComponente call that succeeds in building it, and reused
	 * afterwards even when later calls pass another competencia.
	 */
	private static TabelaBasicaCacheBO tiposBO = null;

	private BaseInt value;

	public Iduso()
	{
	}

	public Iduso(Object iduso) throws SfingeBusinessException
	{
		try
		{
			setValue(iduso);
		}
		catch (Exception e)
		{
			// Any exception from setValue is replaced by business error 51316 naming the component
			// and echoing the input.
			throw new SfingeBusinessException(51316L, new String[] { "identificador de uso [" + iduso.toString() + "]" });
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
	public boolean equals(Object obj)
	{
		if ((obj == null) || (!(obj instanceof Iduso)))
		{
			return false;
		}
		return this.getValue().equals(((Iduso)obj).getValue());
	}

	@Override
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException
	{
		try
		{
			if (tiposBO == null)
			{
				tiposBO = new TabelaBasicaCacheBO(sessionID, IndicadorUso.class, competencia);
			}
		}
		catch (SfingeHibernateException | SfingeApplicationException e)
		{
		}

		// Unwraps the BaseInt and narrows its value to an int code for the lookup.
		int codigo = (int) ((BaseInt) this.getValue()).getValue();
		// Returns silently when no cache exists or the code is found; otherwise error 51321
		// reports the code.
		if (tiposBO == null || tiposBO.get(codigo) != null)
			return;
		throw new SfingeBusinessException(51321L, new String[] { "identificador de uso [" + codigo + "]" });
	}

	@Override
	public boolean isPresent()
	{
		return true;
	}
}
