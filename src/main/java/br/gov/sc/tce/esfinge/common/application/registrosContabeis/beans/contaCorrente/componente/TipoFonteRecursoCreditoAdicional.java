/*
 * Holds one two-digit numeric part of a current-account key and checks it against a cached basic
 * table of additional-credit resource source types. The constructor stores the input through
 * setValue and turns any failure into business error 51316. verificaComponente builds the table
 * cache on its first call and then rejects any code the table lacks with error 51321. If the cache
 * cannot be built, the error is swallowed and the lookup is skipped, so the code is accepted
 * without a check.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TipoFonteRecursoCreditoAdicional implements Serializable, IComponente
{
  public static final String NAME = "tipo de fonte de recurso de crédito adicional";
  public static final int SIZE = 2;
  /**
   * Pads to two digits: 7 formats as "07" and 42 as "42".
   */
  public static final NumberFormat FORMATTER = new DecimalFormat("00");

  /**
   * Static, so one cache serves every instance; the first verificaComponente call builds it with
   * its own session and competencia, and later calls reuse it whatever they pass.
   */
  private static TabelaBasicaCacheBO tiposBO = null;

  private BaseInt value;

  public TipoFonteRecursoCreditoAdicional()
  {
  }

  /**
   * Cria componente tipo de fonte de recurso de crédito adicional
   *
   * @param tipo tipo de fonte de recurso de crédito adicional
   * @throws SfingeBusinessException se houver alguma problema ao criar o
   *                                 componente
   */
  public TipoFonteRecursoCreditoAdicional(Object tipo) throws SfingeBusinessException
  {
    try
    {
      setValue(tipo);
    }
    catch (Exception e)
    {
      // Any exception from BaseInt becomes error 51316; the message argument carries the name and
      // raw input, e.g. "tipo de fonte de recurso de crédito adicional [7]".
      throw new SfingeBusinessException(51316L, new String[]
      { NAME + " [" + tipo.toString() + "]" });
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
    // Each call replaces the stored value with a new BaseInt built from SIZE, FORMATTER and the
    // raw input; exceptions propagate to the caller.
    this.value = new BaseInt(SIZE, FORMATTER, value);
  }

  @Override
  public Object getValue()
  {
    return value;
  }

  @Override
  public String toString()
  {
    return value.toString();
  }

  @Override
  public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException
  {

    try
    {
      if( tiposBO == null ){
        tiposBO = new TabelaBasicaCacheBO(sessionID, RecursoCreditoAdicional.class, competencia);
      }      
    }
    catch (SfingeHibernateException | SfingeApplicationException e)
    {
    }

    // Needs a value already set by the constructor or setValue; the wrapped number is cast to int
    // for the table lookup.
    int codigo = (int) ((BaseInt) getValue()).getValue();

    // A null tiposBO means loading failed, so any code passes; otherwise a code with no table
    // entry, e.g. 99, raises 51321.
    if( tiposBO != null && tiposBO.get(codigo) == null ){
      throw new SfingeBusinessException(51321L, new String[]
      { NAME + " [" + codigo + "]" });
    }
  }

  @Override
  public boolean isPresent()
  {
    return true;
  }

}
