/*
 * Wraps a one-digit numeric code in a BaseInt built from SIZE and FORMATTER, then checks it
 * against a reference table of expense nature groups. Constructors route input through setValue
 * and turn any failure into a business error. verificaComponente later looks the stored code up in
 * a lookup cache held in a static field, so all instances share the first cache built.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GrupoNaturezaDespesa implements Serializable, IComponente
{
	public static final String NAME = "grupo de natureza da despesa";
	public static final int SIZE = 1;
	public static final NumberFormat FORMATTER = new DecimalFormat("0");
	/**
	 * Built lazily by the first verificaComponente call that manages to create it; that call's
	 * sessionID and competencia stay in effect for every later call.
	 */
	private static TabelaBasicaCacheBO tiposBO = null;

	private BaseInt value;

	public GrupoNaturezaDespesa()
	{
	}

	public GrupoNaturezaDespesa(Object grupo) throws SfingeBusinessException
	{
		try
		{
			setValue(grupo);
		}
		catch (Exception e)
		{
			// Whatever setValue throws becomes business error 51316, labelled with the component
			// name and the rejected input.
			throw new SfingeBusinessException(51316L, new String[] { "grupo de natureza da despesa [" + grupo.toString() + "]" });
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
		try
		{
			if (tiposBO == null)
			{
				tiposBO = new TabelaBasicaCacheBO(sessionID, br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa.class, competencia);
			}
		}
		catch (SfingeHibernateException | SfingeApplicationException e)
		{
		}

		int codigo = (int) ((BaseInt) this.getValue()).getValue();
		// Without a cache the code passes unchecked; with one, a code for which get returns null
		// raises error 51321.
		if (tiposBO == null || tiposBO.get(codigo) != null)
			return;
		throw new SfingeBusinessException(51321L, new String[] { "grupo de natureza da despesa [" + codigo + "]" });
	}

	@Override
	public boolean equals(Object obj)
	{
		if ((obj == null) || (!(obj instanceof GrupoNaturezaDespesa)))
		{
			return false;
		}
		// Equality is delegated to the two wrapped BaseInt values.
		return this.getValue().equals(((GrupoNaturezaDespesa)obj).getValue());
	}

	@Override
	public boolean isPresent()
	{
		return true;
	}
}
