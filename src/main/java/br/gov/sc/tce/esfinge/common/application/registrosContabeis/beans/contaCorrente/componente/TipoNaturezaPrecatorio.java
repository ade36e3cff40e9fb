/*
 * Wraps a two-digit code for the nature of a precatório and validates it against a cached basic
 * table of the same name. Construction goes through setValue, and any failure becomes business
 * error 51316. On its first call, verificaComponente creates a table cache held in a static field
 * and shared by all instances. Each call then raises 51321 for a code the table lacks. A failure
 * while loading the table is ignored, and the lookup is skipped. Equality compares the wrapped
 * values.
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

public class TipoNaturezaPrecatorio implements Serializable, IComponente
{
  public static final String NAME = "tipo de natureza precatório";
  public static final int SIZE = 2;
  public static final NumberFormat FORMATTER = new DecimalFormat("00");

  /**
   * Shared across instances and filled lazily; the session and competencia of the first successful
   * verificaComponente call decide which table snapshot every later check uses.
   */
  private static TabelaBasicaCacheBO tiposBO = null;

  private BaseInt value;

  public TipoNaturezaPrecatorio()
  {
  }

  /**
   * Cria componente tipo de natureza precatório
   *
   * @param tipo tipo de natureza precatório
   * @throws SfingeBusinessException se houver alguma problema ao criar o
   *                                 componente
   */
  public TipoNaturezaPrecatorio(Object tipo) throws SfingeBusinessException
  {
    try
    {
      setValue(tipo);
    }
    catch (Exception e)
    {
      // The message argument names the component and echoes the rejected input, e.g. "tipo de
      // natureza precatório [ab]".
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
    // SIZE and the "00" pattern go to BaseInt with the raw input; whatever BaseInt throws reaches
    // the caller unchanged.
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
        // The table class is written fully qualified because its simple name is the same as this
        // component class.
        tiposBO = new TabelaBasicaCacheBO(sessionID,
            br.gov.sc.tce.esfinge.common.tabelabasico.TipoNaturezaPrecatorio.class, competencia);
      }
    }
    catch (SfingeHibernateException | SfingeApplicationException e)
    {
    }

    // The stored BaseInt is unwrapped and narrowed to int before the lookup.
    int codigo = (int) ((BaseInt) getValue()).getValue();

    // A code is rejected only when the cache exists and has no entry for it; with no cache, every
    // code is accepted.
    if( tiposBO != null && tiposBO.get(codigo) == null ){
      throw new SfingeBusinessException(51321L, new String[]
      { NAME + " [" + codigo + "]" });
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    // Equal only to another TipoNaturezaPrecatorio whose BaseInt is equal by BaseInt.equals; null
    // or any other type gives false.
    if( obj != null && obj instanceof TipoNaturezaPrecatorio ){
      return this.getValue().equals(((TipoNaturezaPrecatorio) obj).getValue());
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    return value == null ? 0 : value.hashCode();
  }

  @Override
  public boolean isPresent()
  {
    return true;
  }
}
