/*
 * Keeps a two-digit code for the origin of a precatório and checks it against the cached basic
 * table of origin types. The constructor runs the value through setValue, and any failure becomes
 * business error 51316. verificaComponente loads the lookup table into a static field once, on its
 * first call. A code with no entry in that table raises 51321. If the table cannot be loaded, the
 * exception is discarded and the code is not checked. Two components are equal when their wrapped
 * values are.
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

public class TipoOrigemPrecatorio implements Serializable, IComponente
{
  public static final String NAME = "tipo de origem precatório";
  public static final int SIZE = 2;
  public static final NumberFormat FORMATTER = new DecimalFormat("00");

  /**
   * One cache for all instances, created on the first verificaComponente call using that call's
   * session and competencia and never reloaded afterwards.
   */
  private static TabelaBasicaCacheBO tiposBO = null;

  private BaseInt value;

  public TipoOrigemPrecatorio()
  {
  }

  /**
   * Cria componente tipo de origem precatório
   *
   * @param tipo tipo de origem precatório
   * @throws SfingeBusinessException se houver alguma problema ao criar o
   *                                 componente
   */
  public TipoOrigemPrecatorio(Object tipo) throws SfingeBusinessException
  {
    try
    {
      setValue(tipo);
    }
    catch (Exception e)
    {
      // Every construction failure is reported as 51316, with the name and input joined as "tipo
      // de origem precatório [input]".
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
    // Builds a fresh BaseInt of width SIZE formatted with FORMATTER, e.g. 3 formats as "03"; the
    // previous value is discarded.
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
        // Full qualification picks the basic-table class rather than this component class of the
        // same simple name.
        tiposBO = new TabelaBasicaCacheBO(sessionID,
            br.gov.sc.tce.esfinge.common.tabelabasico.TipoOrigemPrecatorio.class, competencia);
      }
    }
    catch (SfingeHibernateException | SfingeApplicationException e)
    {
    }

    // Reads the code from the stored BaseInt, so a value must have been set before verification.
    int codigo = (int) ((BaseInt) getValue()).getValue();

    // Skips the check when no cache is available; otherwise a missing code, e.g. 99 with no such
    // entry, throws 51321.
    if( tiposBO != null && tiposBO.get(codigo) == null ){
      throw new SfingeBusinessException(51321L, new String[]
      { NAME + " [" + codigo + "]" });
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    // Compares the wrapped BaseInt values; a null argument or a different class always yields
    // false.
    if( obj != null && obj instanceof TipoOrigemPrecatorio ){
      return this.getValue().equals(((TipoOrigemPrecatorio) obj).getValue());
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
