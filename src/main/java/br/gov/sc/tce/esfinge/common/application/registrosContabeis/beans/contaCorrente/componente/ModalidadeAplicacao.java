/*
 * Wraps a two-digit numeric application modality code in a BaseInt, built from SIZE and the
 * two-digit FORMATTER, and checks it against the matching reference table. Input passes through
 * setValue, where any failure becomes a business error. verificaComponente then looks the code up
 * in a lookup cache stored statically and shared by every instance.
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

public class ModalidadeAplicacao implements Serializable, IComponente
{
	public static final String NAME = "modalidade de aplicação";
	public static final int SIZE = 2;
	/**
	 * The "00" pattern keeps two digits, so DecimalFormat renders 5 as "05" and 42 as "42".
	 */
	public static final NumberFormat FORMATTER = new DecimalFormat("00");
	/**
	 * Built only once, by the first verificaComponente call that succeeds in creating it; its
	 * session and competencia then serve all later calls.
	 */
	private static TabelaBasicaCacheBO tiposBO = null;

	private BaseInt value;

	public ModalidadeAplicacao()
	{
	}

	public ModalidadeAplicacao(Object modalidade) throws SfingeBusinessException
	{
		try
		{
			setValue(modalidade);
		}
		catch (Exception e)
		{
			// Every setValue failure maps to business error 51316 with the component name and the
			// offered value.
			throw new SfingeBusinessException(51316L, new String[] { "modalidade de aplicação [" + modalidade.toString() + "]" });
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
				tiposBO = new TabelaBasicaCacheBO(sessionID, br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao.class, competencia);
			}
		}
		catch (SfingeHibernateException | SfingeApplicationException e)
		{
		}

		int codigo = (int) ((BaseInt) this.getValue()).getValue();
		// A missing cache lets the code through; a present cache whose get returns null triggers
		// error 51321 for that code.
		if (tiposBO == null || tiposBO.get(codigo) != null)
			return;
		throw new SfingeBusinessException(51321L, new String[] { "modalidade de aplicação [" + codigo + "]" });
	}

	@Override
	public boolean equals(Object obj)
	{
		if ((obj == null) || (!(obj instanceof ModalidadeAplicacao)))
		{
			return false;
		}
		return this.getValue().equals(((ModalidadeAplicacao)obj).getValue());
	}

	@Override
	public boolean isPresent()
	{
		return true;
	}
}
