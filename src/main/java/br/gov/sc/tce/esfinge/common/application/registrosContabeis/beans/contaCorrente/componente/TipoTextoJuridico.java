/*
 * Represents a two-digit code for a legal-text type and validates it against a cached basic table
 * of legal-text types. Construction stores the value through setValue. Unlike the sibling
 * components, it reports a construction failure as business error 51492. verificaComponente
 * creates a static, shared table cache on its first call and throws 51321 for a code that is
 * absent. Errors while loading the table are caught and ignored, which leaves the code unchecked.
 * Equality depends only on the wrapped value.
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

public class TipoTextoJuridico implements Serializable, IComponente
{

  /**
   * Fixes the serialization version for this class.
   */
  private static final long serialVersionUID = 1L;

  public static final String NAME = "tipo texto jurídico";
  public static final int SIZE = 2;
  public static final NumberFormat FORMATTER = new DecimalFormat("00");

  /**
   * Static and lazily built, so the first verificaComponente call's session and competencia fix
   * the table for all later calls and instances.
   */
  private static TabelaBasicaCacheBO tiposBO = null;

  private BaseInt value;

  public TipoTextoJuridico()
  {
  }

  /**
   * Cria componente tipo de texto jurídico
   * 
   * @param tipo
   *          tipo de texto jurídico
   * @throws SfingeBusinessException
   *           se houver algum problema ao criar o componente
   */
  public TipoTextoJuridico(Object tipo) throws SfingeBusinessException
  {
    try
    {
      setValue(tipo);
    }
    catch (Exception e)
    {
      // Uses error 51492, not 51316. The input is concatenated directly, so a null input shows as
      // "tipo texto jurídico [null]".
      throw new SfingeBusinessException(51492L, new String[]
      { NAME + " [" + tipo + "]" });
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
    // Width SIZE and the "00" pattern are passed to BaseInt along with the raw input; any
    // exception goes to the caller.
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
  public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug)
      throws SfingeBusinessException
  {
    try
    {
      if( tiposBO == null )
      {
        // The fully qualified name selects the basic-table class, not this component of the same
        // simple name.
        tiposBO = new TabelaBasicaCacheBO(sessionID,
            br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico.class, competencia);
      }
    }
    catch (SfingeHibernateException | SfingeApplicationException e)
    {
      // Não foi possível obter o objeto acima...
    }

    // Narrows the stored BaseInt's number to int; a value must already be set.
    int codigo = (int) ((BaseInt) getValue()).getValue();

    // Without a cache, every code passes. With one, a code missing from the table, e.g. 99, raises
    // 51321.
    if( tiposBO != null && tiposBO.get(codigo) == null )
    {
      throw new SfingeBusinessException(51321L, new String[]
      { NAME + " [" + codigo + "]" });
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    // Matches only another TipoTextoJuridico with an equal BaseInt; null or other types are never
    // equal.
    if( obj != null && obj instanceof TipoTextoJuridico )
    {
      return this.getValue().equals(((TipoTextoJuridico) obj).getValue());
    }
    return false;
  }

  @Override
  public boolean isPresent()
  {
    return true;
  }
}
